/*
 * Vote request and vote-history item in one class. memberId and songId have setters only, while
 * the publisher fields, songTitle and voteTime have getters only. isfan has both, so the follow
 * flag of a listed publisher can be changed in place.
 */
package com.evdalix.common.model;

/**
 * 投票: 投票请求体 (memberId, songId), 也是投票记录列表项
 */
public class VoteInfo {
    private int memberId;
    private int songId;
    private int publisherId;
    private String publisherName;
    private String publisherPic;
    private String songTitle;
    private String voteTime;
    private boolean isfan;// 是否已关注

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherPic() {
        return publisherPic;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getVoteTime() {
        return voteTime;
    }

    public boolean isIsfan() {
        return isfan;
    }

    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }
}
