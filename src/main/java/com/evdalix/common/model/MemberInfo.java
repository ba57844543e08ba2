/*
 * Read-only holder for a member's profile page: all eight fields have getters and none has a
 * setter. getPhotos hands back the held list itself, so a caller that changes it changes this
 * object. The list is null if it was never filled.
 */
package com.evdalix.common.model;

import java.util.List;

/**
 * 个人主页资料
 */
public class MemberInfo {
    private int memberId;
    private String name;
    private String pic;
    private String specialSign;
    private int fanCount;// 粉丝数
    private int followerCount;// 关注数
    private int voteCount;// 得票数
    private List<String> photos;// 相册

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSpecialSign() {
        return specialSign;
    }

    public int getFanCount() {
        return fanCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
