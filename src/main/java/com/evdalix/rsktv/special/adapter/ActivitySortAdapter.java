/*
 * Binds ranked activity song entries into rows of the item_vo_sort layout, reading every displayed
 * field from the nested reproduce record rather than from the entry itself. Each bound row shows a
 * Glide-loaded cover, a "NO." rank label built from the entry's position, the title, a performer
 * line and a vote button whose text and background follow the vote flag. Taps on the vote button,
 * the play control and the row container are reported through the adapter's child-click listener.
 */
package com.evdalix.rsktv.special.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.ActivitySongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.glide.GlideApp;

public class ActivitySortAdapter extends BaseQuickAdapter<ActivitySongInfo, BaseViewHolder> {

    public ActivitySortAdapter() {
        super(R.layout.item_vo_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitySongInfo item) {
        // When the entry or its nested record is null, no text, image or click registration is
        // applied to the row.
        if (item != null && item.getSongReproduceVo() != null) {
            GlideApp.with(mContext).load(item.getSongReproduceVo().getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.item_trends_iv_song_cover));
            helper.setText(R.id.item_trends_tv_song_name, "NO." + item.getPosition());
            helper.setText(R.id.item_trends_tv_name, item.getSongReproduceVo().getTitle());
            helper.setText(R.id.item_trends_tv_song_singer, String.format("演唱者: %s", item.getSongReproduceVo().getAuthor()));
            // Both branches set the text and the background, so a reused button always matches the
            // current entry's vote state.
            if (item.getSongReproduceVo().isIsvote()) {
                helper.setText(R.id.item_trends_btn_sing, "已投");
                helper.setBackgroundRes(R.id.item_trends_btn_sing, R.drawable.bg_selector_half_circle_rect_grey);
            } else {
                helper.setText(R.id.item_trends_btn_sing, "投票");
                helper.setBackgroundRes(R.id.item_trends_btn_sing, R.drawable.bg_selector_half_circle_rect_red);
            }

            helper.addOnClickListener(R.id.item_trends_btn_sing);
            helper.addOnClickListener(R.id.item_special_play);
            helper.addOnClickListener(R.id.ll);
        }
    }

}
