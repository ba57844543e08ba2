/*
 * A row in a follow or fan list: the member's id, name, avatar, fan and song counts, and whether
 * they are already followed.
 */
package com.evdalix.common.model;

/**
 * 关注/粉丝列表项
 */
public class FollowInfo {
    private int memberId;
    private String name;
    private String pic;
    private int fanCount;
    private int songCount;
    private boolean isfan;// 是否已关注

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getFanCount() {
        return fanCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public boolean isIsfan() {
        return isfan;
    }

    /**
     * This is the only setter, so a row's follow state can be flipped after a follow or unfollow.
     */
    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }
}
