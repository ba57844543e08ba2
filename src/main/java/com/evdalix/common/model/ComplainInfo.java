/*
 * Request body for reporting a song: the reporter, the song's id, source and title, and the
 * reason. It has setters only, so nothing in it is read back through getters.
 */
package com.evdalix.common.model;

/**
 * 举报歌曲的请求体
 */
public class ComplainInfo {
    private int memberId;
    private int songId;
    private String songSource;
    private String songTitle;
    private String reason;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
