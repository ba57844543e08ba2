/*
 * Mutable snapshot of playback state, filled through setters and read through getters. progress
 * and maxTime are raw millisecond ints. progressString and maxString hold display text that is set
 * separately, so setting one does not update the other. song stays null until it is set.
 */
package com.evdalix.event;

import com.evdalix.common.model.SongInfo;

/**
 * 播放服务发出的播放状态. event 为状态码, loop 为播放模式, 时间单位为毫秒
 */
public class SongState {
    private int event;
    private int loop;
    /**
     * An int holds about 24.8 days of milliseconds: 2147483647 ms is 2147483 s.
     */
    private int progress;
    private int maxTime;
    private String progressString;
    private String maxString;
    private SongInfo song;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public String getProgressString() {
        return progressString;
    }

    public void setProgressString(String progressString) {
        this.progressString = progressString;
    }

    public String getMaxString() {
        return maxString;
    }

    public void setMaxString(String maxString) {
        this.maxString = maxString;
    }

    public SongInfo getSong() {
        return song;
    }

    public void setSong(SongInfo song) {
        this.song = song;
    }
}
