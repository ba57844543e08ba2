/*
 * Binds SongInfo entries into selectable song rows showing the title, the cover and one line that
 * joins the author with the song length formatted by DateTimeUtils.formatSeconds. Taps on the sing
 * button and on the row container go to the child-click listener. The list passed to the
 * constructor, which may be null, becomes the adapter's initial data.
 */
package com.evdalix.rsktv.special.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.utils.DateTimeUtils;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

public class SingSelectAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public SingSelectAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_vo_sing_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        if (item != null) {
            helper.setText(R.id.item_trends_tv_song_name, item.getTitle());
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).into(((ImageView) helper.getView(R.id.item_trends_iv_song_cover)));
            int minute = item.getSeconds() / 60;
            int second = item.getSeconds() % 60;
            // Runs of spaces separate the author from the duration inside a single TextView.
            helper.setText(R.id.item_trends_tv_song_singer, item.getAuthor() + "      " + DateTimeUtils.formatSeconds(item.getSeconds()));
            helper.addOnClickListener(R.id.item_trends_btn_sing);
            helper.addOnClickListener(R.id.ll);
        }
    }

}
