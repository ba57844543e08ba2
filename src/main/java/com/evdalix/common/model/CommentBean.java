/*
 * A comment that serves as the request body when posting one (content, publisherId, topicId,
 * type). It is also a list item carrying the publisher's name, avatar and praise state.
 */
package com.evdalix.common.model;

/**
 * 评论: 发表评论的请求体, 也是评论列表项
 */
public class CommentBean {
    private int id;
    private String content;
    private int praised;// 点赞次数
    private boolean ispraised;// 是否已点赞
    private String publishTime;
    private int publisherId;
    private String publisherName;
    private String publisherPic;
    private String songTitle;
    private String topicId;
    private String type;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPraised() {
        return praised;
    }

    /**
     * The comment adapter shows praised as the count text and ispraised as the checked state of
     * the praise view, so changing these and rebinding the row updates what the user sees.
     */
    public void setPraised(int praised) {
        this.praised = praised;
    }

    public boolean isIspraised() {
        return ispraised;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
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

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
