/*
 * Adapter for the song rows on the new-song-list screen, built on BaseQuickAdapter so each
 * PlaySongBean added inflates one item_added_song row.
 */
package com.evdalix.play.songlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.play.R;
import com.evdalix.play.playlist.bean.PlaySongBean;

/**
 * 歌单的歌曲列表
 */
@Deprecated
public class NewSongListSongAdapter extends BaseQuickAdapter<PlaySongBean,
        BaseViewHolder> {

    public NewSongListSongAdapter() {
        super(R.layout.item_added_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaySongBean item) {

    }
}
