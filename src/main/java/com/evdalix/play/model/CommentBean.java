/*
 * Plain data holder for one song comment. getItemType returns the constant
 * CommentListAdapter.TYPE_COMMENT, which lets the multi-type adapter tell these rows apart from
 * the TYPE_COUNT rows of CommentCountBean. Most fields have both getter and setter. id and the
 * three user fields have getters only, while songId and type have setters only.
 */
package com.evdalix.play.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdalix.play.playing.CommentListAdapter;

/**
 * 歌曲评论: 评论列表的评论行, 也是发表评论的请求体. 专家评论带 userId / userName / userPic.
 */
public class CommentBean implements MultiItemEntity {
    private int id;
    private String content;
    private int songId;
    private String type;
    private int praised;// 点赞次数
    private boolean ispraised;// 是否已点赞
    private int publisherId;
    private String publisherName;
    private String publisherPic;
    private String topicTitle;
    private String userId;
    private String userName;
    private String userPic;

    @Override
    public int getItemType() {
        // Fixed value, so every CommentBean uses the same row type whatever its fields hold.
        return CommentListAdapter.TYPE_COMMENT;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * praised and ispraised are separate fields; setting one does not update the other.
     */
    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public boolean isIspraised() {
        return ispraised;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherPic() {
        return publisherPic;
    }

    public void setPublisherPic(String publisherPic) {
        this.publisherPic = publisherPic;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }
}
