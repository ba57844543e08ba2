/*
 * Carries one tapped song, and whether it was selected (true) or deselected (false), from a picker
 * page to the activity.
 */
package com.evdalix.play.songlist;

import com.evdalix.play.playlist.bean.PlaySongBean;

@Deprecated
public class SelectSongEvent {
    public PlaySongBean songBean;
    public boolean isAdd;

    public SelectSongEvent(PlaySongBean songBean, boolean isAdd) {
        this.songBean = songBean;
        this.isAdd = isAdd;
    }
}
