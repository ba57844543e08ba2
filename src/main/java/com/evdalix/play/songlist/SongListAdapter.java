/*
 * Adapter for song-list rows, built on BaseQuickAdapter so each SongListBean added becomes one
 * item_song_list row.
 */
package com.evdalix.play.songlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.play.R;

/**
 * 歌单列表
 */
@Deprecated
public class SongListAdapter extends BaseQuickAdapter<SongListBean,
        BaseViewHolder> {

    public SongListAdapter() {
        super(R.layout.item_song_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongListBean item) {

    }
}
