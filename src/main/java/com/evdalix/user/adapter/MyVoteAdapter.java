/*
 * Binds each VoteInfo to one item_myvote row: the publisher picture through Glide, the name, a
 * vote sentence chosen by the type given at construction, a follow button styled from isIsfan(),
 * and the vote time. watch_btn is registered as a child click target, so taps on it reach the
 * adapter owner's child click listener along with the row position.
 */
package com.evdalix.user.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.user.R;

import java.util.List;

public class MyVoteAdapter extends BaseQuickAdapter<VoteInfo, BaseViewHolder> {
    /**
     * Set once in the constructor; 0 selects the first sentence wording in convert, and any other
     * value selects the second.
     */
    private int type;

    public MyVoteAdapter(@Nullable List<VoteInfo> data, int type) {
        super(R.layout.item_myvote, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteInfo voteInfo) {
        if (voteInfo != null) {
            if (!TextUtils.isEmpty(voteInfo.getPublisherPic())) {
                ImageView imageView = helper.itemView.findViewById(R.id.pic);
                Glide.with(mContext)
                        .load(voteInfo.getPublisherPic())
                        .into(imageView);
            } else {
                // Loading a null model clears the pic view, so a recycled row does not keep the
                // previous publisher's picture.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            // Concatenating with "" makes a null name show as the text "null" instead of passing
            // null to setText.
            helper.setText(R.id.name, "" + voteInfo.getPublisherName());
            if (type == 0) {
                helper.setText(R.id.info_str, "您为他演唱的" + voteInfo.getSongTitle() + "投了票");
            } else {
                helper.setText(R.id.info_str, "他为您演唱的" + voteInfo.getSongTitle() + "投了票");
            }
            // Both branches set text, colour and background, since a recycled row may still carry
            // the other state.
            if (voteInfo.isIsfan()) {
                helper.setText(R.id.watch_btn, "已关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#ffffff"));
                helper.itemView.findViewById(R.id.watch_btn).setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_circle_rect));
            } else {
                helper.setText(R.id.watch_btn, "+关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#f24949"));
                helper.itemView.findViewById(R.id.watch_btn).setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_watch));
            }
            helper.setText(R.id.time, voteInfo.getVoteTime());
            helper.addOnClickListener(R.id.watch_btn);

        }
    }
}
