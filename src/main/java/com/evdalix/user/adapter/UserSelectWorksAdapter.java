/*
 * Renders each SongInfo as a selectable item_user_select_works row: the checkbox background
 * reflects isSelected(), the cover loads through Glide, and the title, singer name and play count
 * are filled in. Selection state lives on each SongInfo, so the owner changes it on the model and
 * refreshes the row to update the checkbox.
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

public class UserSelectWorksAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {
    public UserSelectWorksAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_user_select_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo songInfo) {
        if (songInfo != null) {
            // Both branches set a background, so a recycled row never keeps the previous song's
            // checkbox look.
            if (songInfo.isSelected()) {
                helper.itemView.findViewById(R.id.checkbox).setBackground(mContext.getDrawable(R.drawable.select_works_checkbox));
            } else {
                helper.itemView.findViewById(R.id.checkbox).setBackground(mContext.getDrawable(R.drawable.user_checkbox_uncheck));
            }
            // An empty cover clears the ImageView, so a recycled row shows no earlier image.
            if (!TextUtils.isEmpty(songInfo.getCover())) {
                ImageView imageView = helper.itemView.findViewById(R.id.pic);
                Glide.with(mContext)
                        .load(songInfo.getCover())
                        .into(imageView);
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            helper.setText(R.id.name, songInfo.getTitle());
            helper.setText(R.id.singer_name, songInfo.getSingerName());
            // Concatenating with "" makes the argument a String, so setText treats it as text
            // whatever type getPlayed() returns.
            helper.setText(R.id.watchs_num, "" + songInfo.getPlayed());
        }
    }
}
