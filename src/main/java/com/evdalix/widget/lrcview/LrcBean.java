/*
 * Holds one lyric line as a plain mutable bean; the setters store values as given, with no check
 * that start comes before end or that the text is non-null.
 */
package com.evdalix.widget.lrcview;

/**
 * 一行歌词: start 与 end 为毫秒, 行在 (start, end) 之间显示
 */
public class LrcBean {
    private int start;
    private int end;
    private String lrc;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }
}
