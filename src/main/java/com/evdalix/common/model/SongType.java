package com.evdalix.common.model;

/**
 * Reordering these values changes their ordinal() numbers.
 */
public enum SongType {
    SONG, //歌曲
    SONG_REPRODUCE //翻奏
}
