/*
 * Binds SongInfo entries into item_vo_area_sort rows showing the cover, title, author and a
 * duration text that DateTimeUtils.formatSeconds builds from the song's length in seconds. Taps on
 * the sing button and the row container go to the child-click listener, and a null entry leaves
 * the row unbound.
 */
package com.evdalix.rsktv.special.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.utils.DateTimeUtils;
import com.evdalix.widget.glide.GlideApp;

public class SortAreaAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public SortAreaAdapter() {
        super(R.layout.item_vo_area_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        if (item != null) {
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.item_trends_iv_song_cover));
            helper.setText(R.id.item_trends_tv_song_name, item.getTitle());
            // The author goes into the view named as a name field, while the view named as a
            // singer field holds the duration.
            helper.setText(R.id.item_trends_tv_name, item.getAuthor());
            helper.setText(R.id.item_trends_tv_song_singer, DateTimeUtils.formatSeconds(item.getSeconds()));
            helper.addOnClickListener(R.id.item_trends_btn_sing);
            helper.addOnClickListener(R.id.ll);
        }
    }

}
