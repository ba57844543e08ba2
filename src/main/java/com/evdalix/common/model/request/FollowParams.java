/*
 * Write-only follow request; both ids stay 0 until their setters are called.
 */
package com.evdalix.common.model.request;

/**
 * 关注用户的请求体: followerId 关注 starId
 */
public class FollowParams {
    private int followerId;
    private int starId;

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }
}
