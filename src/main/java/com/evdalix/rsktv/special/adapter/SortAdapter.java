/*
 * Binds ranked SongInfo entries into the same item_vo_sort layout used for activity rankings,
 * reading every field directly from the song. Each row shows a center-cropped cover, a "NO." label
 * built from the song's position, the title, a performer line from the singer name and a vote
 * button whose text and background follow the vote flag. Vote, play and row taps are reported
 * through the child-click listener.
 */
package com.evdalix.rsktv.special.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.glide.GlideApp;

public class SortAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public SortAdapter() {
        super(R.layout.item_vo_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        if (item != null) {
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.item_trends_iv_song_cover));
            helper.setText(R.id.item_trends_tv_song_name, "NO." + item.getPosition());
            helper.setText(R.id.item_trends_tv_name, item.getTitle());
            helper.setText(R.id.item_trends_tv_song_singer, String.format("演唱者: %s", item.getSingerName()));
            // Setting both the text and the background in each branch keeps a reused button from
            // showing the previous song's vote state.
            if (item.isIsvote()) {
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
