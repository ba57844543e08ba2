/*
 * Pairs an entry's song with its place in a contest ranking. The place is not taken from the song;
 * it is set through setPosition.
 */
package com.evdalix.common.model;

/**
 * 活动排行榜项: 参赛作品及其名次
 */
public class ActivitySongInfo {
    private SongInfo songReproduceVo;
    private int position;// 名次, 由客户端按顺序设置

    public SongInfo getSongReproduceVo() {
        return songReproduceVo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
