/*
 * Binds SongSheetInfo entries to the song-sheet row, showing each sheet's name and its song count.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.rsktv.home.R;

import java.util.List;

/**
 * Description：歌单列表 Adapter
 */
public class SheetListAdapter extends BaseQuickAdapter<SongSheetInfo, BaseViewHolder> {

    public SheetListAdapter(@Nullable List<SongSheetInfo> data) {
        super(R.layout.item_song_sheet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongSheetInfo item) {
        helper.setText(R.id.item_song_sheet_name, item.getName());
        // getSongs is concatenated with 首, so a count of 8 shows as 8首.
        helper.setText(R.id.item_song_sheet_count, item.getSongs() + "首");
    }

}
