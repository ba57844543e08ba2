/*
 * Write-only request body for publishing a cover recording: all nine fields have setters and none
 * has a getter. open stays false unless setOpen(true) is called. score, singerId and songId stay 0
 * until set, and the five String fields stay null.
 */
package com.evdalix.common.model;

/**
 * 发布翻唱作品的请求体
 */
public class PublishInfo {
    private String cover;
    private String description;
    private String lrc;
    private String source;
    private String type;
    private boolean open;// 是否公开
    private int score;
    private int singerId;
    private int songId;// 原曲ID

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }
}
