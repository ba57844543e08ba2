/*
 * Read-only list item of recent play history holding a song's id, title, cover and play count;
 * nothing here sets the fields.
 */
package com.evdalix.user.entity;

/**
 * 播放记录列表项 (选择作品页的 "最近播放")
 */
public class History {
    private int songId;
    private String songTitle;
    private String songCover;
    private int songPlayed;// 播放次数

    public int getSongId() {
        return songId;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongCover() {
        return songCover;
    }

    public int getSongPlayed() {
        return songPlayed;
    }
}
