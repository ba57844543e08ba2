/*
 * Read-only visitor record apart from isfan. isfan is the only field with a setter, so the follow
 * state is the one value that can change after the object has been filled.
 */
package com.evdalix.common.model;

/**
 * 访客记录
 */
public class Vist {
    private int visitorId;
    private String visitorName;
    private String visitorPic;
    private int visitorFans;// 粉丝数
    private int visitorSongs;// 作品数
    private boolean isfan;// 是否已关注

    public int getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorPic() {
        return visitorPic;
    }

    public int getVisitorFans() {
        return visitorFans;
    }

    public int getVisitorSongs() {
        return visitorSongs;
    }

    public boolean isIsfan() {
        return isfan;
    }

    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }
}
