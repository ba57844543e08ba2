/*
 * Holds base-layer constants: the LoginMode enum, which pairs each login method with a fixed
 * integer code from 1 to 5.
 */
package com.evdalix.core;

/**
 * base_lib描述: 定义base层的一些必要常量.
 */

public class BaseConstants {

    /**
     * 登录方式.
     */
    public static enum LoginMode {
        SMS(1),
        MOBILE(2),
        ACCOUNT(3),
        QQ(4),
        WECHAT(5);

        private int code;

        private LoginMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
