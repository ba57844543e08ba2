/*
 * Holds the current play queue as one static list shared by all callers. Adding a song places it
 * at the front and first drops any existing entry with the same id.
 */
package com.evdalix.play;

import com.evdalix.common.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前播放队列
 */

public class CurrentSongQueue {

    private static List<SongInfo> mSongQueue = new ArrayList<>();

    /**
     * 获取当前队列
     */
    public static List<SongInfo> getSongQueue() {
        return mSongQueue;
    }

    public static void addSong(SongInfo song) {

        if (mSongQueue.isEmpty()) {
            mSongQueue.add(song);
        } else {
            for (int i = 0; i < mSongQueue.size(); i++) {
                if (mSongQueue.get(i).getId() == song.getId()) {
                    mSongQueue.remove(i);
                    break;
                }
            }
            // For example, with the queue [A, B], adding B removes the old B and then inserts it
            // at index 0, giving [B, A].
            mSongQueue.add(0, song);
        }

    }

    public static void removeSong(SongInfo song) {
        int position = mSongQueue.indexOf(song);
        if (position >= 0) {
            mSongQueue.remove(song);
        }
    }

    /**
     *  清空当前的播放队列
     */
    public static void clear() {
        mSongQueue.clear();
    }

    public static void setSongQueue(List<SongInfo> mSongQueue) {
        // This keeps the given list reference itself, so later queue changes modify the caller's
        // list.
        CurrentSongQueue.mSongQueue = mSongQueue;
    }
}
