/*
 * Write-only praise request: all six fields have setters and none has a getter. Which id is
 * meaningful depends on type. Unset int ids stay 0, and an unset type stays null.
 */
package com.evdalix.common.model;

/**
 * 点赞请求体. type 为 TOPIC, COMMENT 或 USERCOMMENT
 */
public class PraiseInfo {
    private int memberId;
    private int topicId;
    private int commentId;
    private int songId;
    private int userCommentId;
    private String type;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setUserCommentId(int userCommentId) {
        this.userCommentId = userCommentId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
