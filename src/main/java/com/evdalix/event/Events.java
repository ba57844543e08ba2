/*
 * Groups EventBus event classes as static nested types. The first three carry no data and are told
 * apart by class alone. Each of the other three holds one public, mutable field set by its
 * constructor.
 */
package com.evdalix.event;

/**
 * EventBus 事件
 */
public class Events {

    /**
     * 登录成功
     */
    public static class OnLoginSuccessUpdated {
    }

    /**
     * 投票成功
     */
    public static class OnVoteUpdated {
    }

    /**
     * 进入翻唱
     */
    public static class OnSongReproduce {
    }

    /**
     * 显示或隐藏播放条
     */
    public static class OnPlayBarUpdated {
        public boolean show;

        public OnPlayBarUpdated(boolean show) {
            this.show = show;
        }
    }

    /**
     * 比赛报名状态变化
     */
    public static class OnSingCompetitonUpdated {
        public int status;

        public OnSingCompetitonUpdated(int status) {
            this.status = status;
        }
    }

    /**
     * 下载进度
     */
    public static class OnProgressUpdated {
        /**
         * A double; nothing here fixes whether it is a fraction or a percent.
         */
        public double progress;

        public OnProgressUpdated(double progress) {
            this.progress = progress;
        }
    }
}
