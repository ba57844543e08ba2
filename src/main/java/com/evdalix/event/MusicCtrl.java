/*
 * Mutable carrier for a player control event. Both ints start at 0, so a seek that was never set
 * reads as 0 ms.
 */
package com.evdalix.event;

/**
 * 发给播放服务的控制事件. event 为控制码, seek 为跳转位置 (毫秒)
 */
public class MusicCtrl {
    private int event;
    private int seek;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }
}
