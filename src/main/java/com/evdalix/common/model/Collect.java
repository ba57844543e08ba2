/*
 * Represents a favourite. As a request it carries collectorId, songId and type. Read back as a
 * list item, the topic fields describe a TOPIC entry and the song fields describe a SONG entry.
 */
package com.evdalix.common.model;

/**
 * 收藏: 收藏歌曲的请求体 (collectorId, songId, type), 也是收藏列表项. type 为 SONG 或 TOPIC
 */
public class Collect {
    /**
     * collectorId has only a setter: it can be sent out but is never read back through this class.
     */
    private int collectorId;
    private String type;
    private String collectTime;
    private int topicId;
    private String topicTitle;
    private int songId;
    private String songTitle;
    private String songAuthor;
    private String songCover;
    private int songCommented;// 评论次数
    private int songPlayed;// 演奏次数
    private int songScore;
    private int songSingerId;
    private String songSingerName;
    private String songSingerPic;
    private String songSource;

    public void setCollectorId(int collectorId) {
        this.collectorId = collectorId;
    }

    public String getType() {
        return type;
    }

    /**
     * type holds SONG or TOPIC, and that value decides which group of fields below applies to the
     * entry.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongAuthor() {
        return songAuthor;
    }

    public String getSongCover() {
        return songCover;
    }

    public int getSongCommented() {
        return songCommented;
    }

    public int getSongPlayed() {
        return songPlayed;
    }

    public int getSongScore() {
        return songScore;
    }

    public int getSongSingerId() {
        return songSingerId;
    }

    public String getSongSingerName() {
        return songSingerName;
    }

    public String getSongSingerPic() {
        return songSingerPic;
    }

    public String getSongSource() {
        return songSource;
    }
}
