/*
 * Adapter for the rows of a song list's detail screen, built on BaseQuickAdapter so each
 * PlaySongBean added inflates one item_song_list_song row.
 */
package com.evdalix.play.songlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.play.R;
import com.evdalix.play.playlist.bean.PlaySongBean;

/**
 * 歌单详情列表
 */
@Deprecated
public class SongListDetailAdapter extends BaseQuickAdapter<PlaySongBean,
        BaseViewHolder> {

    public SongListDetailAdapter() {
        super(R.layout.item_song_list_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaySongBean item) {

    }
}
