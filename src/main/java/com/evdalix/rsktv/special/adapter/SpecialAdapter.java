/*
 * Binds SpecialInfo entries into video cards that show the title, the interviewee's name and
 * avatar, praise, comment and share counts, a cover image and an embedded JZVideoPlayerStandard.
 * The player is pointed at the item's video on every bind, and the same cover is loaded into its
 * thumbnail so the card shows an image before playback starts. The list constructor seeds the
 * adapter with initial data, and the no-argument one starts it empty.
 */
package com.evdalix.rsktv.special.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<SpecialInfo, BaseViewHolder> {

    public SpecialAdapter() {
        super(R.layout.item_special_video);
    }

    public SpecialAdapter(@Nullable List<SpecialInfo> data) {
        super(R.layout.item_special_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialInfo item) {
        if (item != null) {
            helper.setText(R.id.title_tv, item.getTitle());
            helper.setText(R.id.user_name_tv, item.getIntervieweeName());
            // Prefixing an empty string turns each count into text, so the string form of setText
            // is used.
            helper.setText(R.id.like_tv, "" + item.getPraised());
            helper.setText(R.id.edit_tv, "" + item.getCommented());
            helper.setText(R.id.share_tv, "" + item.getShared());
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img));
            GlideApp.with(mContext).load(item.getIntervieweePic()).placeholder(R.drawable.head_icon).centerCrop().into((ImageView) helper.getView(R.id.user_icon_iv));
            JZVideoPlayerStandard videoPlayer = helper.getView(R.id.videoplayer);
            // Runs on every bind with a blank title, so a reused card is repointed at the current
            // item's video.
            videoPlayer.setUp(item.getVideo(), 0, "");
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into(videoPlayer.thumbImageView);
        }
    }
}
