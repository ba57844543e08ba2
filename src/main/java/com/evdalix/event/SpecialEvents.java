/*
 * Holds the EventBus event that carries an updated SpecialInfo in a public field; that field is
 * null if the event was built with null.
 */
package com.evdalix.event;

import com.evdalix.common.model.SpecialInfo;

/**
 * 专题相关的 EventBus 事件
 */
public class SpecialEvents {

    /**
     * 专题详情已更新
     */
    public static class CommentUpdate {
        public SpecialInfo specialInfo;

        public CommentUpdate(SpecialInfo specialInfo) {
            this.specialInfo = specialInfo;
        }
    }
}
