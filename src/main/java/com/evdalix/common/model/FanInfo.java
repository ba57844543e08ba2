/*
 * Follow request in which member followerId follows starId; both fields are set and never read
 * back.
 */
package com.evdalix.common.model;

/**
 * 关注歌手的请求体: followerId 关注 starId
 */
public class FanInfo {
    private int followerId;
    private int starId;

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }
}
