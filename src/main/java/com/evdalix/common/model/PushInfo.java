/*
 * Home-page notice. id and content can be set; id has no getter, while content and the five other
 * fields can be read. type is held as a String, not as PushType, so checking it against the enum
 * has to go through PushType.MUSIC.name() or PushType.valueOf.
 */
package com.evdalix.common.model;

/**
 * 首页公告. type 为 MUSIC 时 source 是歌曲ID, sourceType 是 SongType 的名称
 */
public class PushInfo {
    private int id;
    private String content;
    private String type;
    private String source;
    private String sourceTitle;
    private String sourceUrl;
    private String sourceType;

    public enum PushType {
        MUSIC //歌曲
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSourceType() {
        return sourceType;
    }
}
