package com.evdalix.play.playlist.bean;

/**
 * 歌单界面的歌曲占位行, 还没有字段.
 */
@Deprecated
public class PlaySongBean {
}
