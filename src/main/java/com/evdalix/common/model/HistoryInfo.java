/*
 * Plain field holder for one play-history entry. memberId and type have setters but no getters,
 * while id and the four song fields have getters but no setters. songId is the only field with
 * both, so it is the one value that is both written and read through this class.
 */
package com.evdalix.common.model;

/**
 * 播放记录: 添加记录的请求体 (memberId, songId, type), 也是记录列表项
 */
public class HistoryInfo {
    private int id;
    private int memberId;
    private int songId;
    private String type;
    private String songTitle;
    private String songAuthor;
    private String songCover;
    private String songSource;

    public int getId() {
        return id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongAuthor() {
        return songAuthor;
    }

    public String getSongCover() {
        return songCover;
    }

    public String getSongSource() {
        return songSource;
    }
}
