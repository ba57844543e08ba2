package com.evdalix.user.entity;

/**
 * 相册格子: isMe 为 true 的是 "添加照片" 格, 没有图片
 */
public class PhotoAlbum {
    private boolean isMe;
    private String pic;

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
