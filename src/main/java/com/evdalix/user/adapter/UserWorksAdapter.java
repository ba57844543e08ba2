/*
 * Fills each item_user_works row from a SongInfo: the cover loads through Glide, the title is set,
 * and four labelled counters are built from getPlayed(), getShared() and getCommented(). It
 * registers no click targets, so rows only display data.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.user.R;

import java.util.List;

public class UserWorksAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
    public UserWorksAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_user_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo songInfo) {
        if (songInfo != null) {
            // An empty cover clears the ImageView, so a recycled row shows no earlier image.
            if (!TextUtils.isEmpty(songInfo.getCover())) {
                ImageView imageView = helper.itemView.findViewById(R.id.pic);
                Glide.with(mContext)
                        .load(songInfo.getCover())
                        .into(imageView);
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            // Each counter below is a fixed label prefix joined to the number by string
            // concatenation; a played value of 12 gives the prefix followed by 12.
            helper.setText(R.id.name, songInfo.getTitle());
            helper.setText(R.id.play_num, "听过: " + songInfo.getPlayed());
            helper.setText(R.id.gift_num, "礼物: " + songInfo.getPlayed());
            helper.setText(R.id.zhuanfa_num, "转发: " + songInfo.getShared());
            helper.setText(R.id.comment_num, "评论: " + songInfo.getCommented());
        }
    }
}
