/*
 * Binds each song sheet to a row that shows its name and song count.
 */
package com.evdalix.widget.dialog.sheetadd;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.rsktv.utils.R;

import java.util.Locale;

public class SelectSongListAdapter extends BaseQuickAdapter<SongSheetInfo, BaseViewHolder> {

    public SelectSongListAdapter() {
        super(R.layout.item_select_song_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongSheetInfo item) {
        helper.setText(R.id.sheet_name_tv, item.getName());
        // Uses the stored count when it is positive and otherwise falls back to the size of the
        // song list, showing 0 if neither is available. For example, a count of 0 with a list of 5
        // songs displays "5首".
        int songCount = 0;
        if (item.getSongs() > 0) {
            songCount = item.getSongs();
        } else if (item.getSongList() != null){
            songCount = item.getSongList().size();
        }
        helper.setText(R.id.sheet_count_tv, String.format(Locale.CHINESE, "%d首", songCount));
        ImageView coverIv = helper.getView(R.id.sheet_cover_iv);
    }


}
