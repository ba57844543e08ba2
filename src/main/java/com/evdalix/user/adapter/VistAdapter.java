/*
 * Binds each Vist to one item_vist row: the visitor picture through Glide, the name, the fan and
 * works counts, and a follow button whose text, colour and background come from isIsfan(). The
 * follow button uses the same two drawables and colours as MyVoteAdapter's. watch_btn is
 * registered as a child click target, so a follow tap reaches the owner's child click listener
 * with the row position.
 */
package com.evdalix.user.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.Vist;
import com.evdalix.user.R;

import java.util.List;

public class VistAdapter extends BaseQuickAdapter<Vist, BaseViewHolder> {
    public VistAdapter(@Nullable List<Vist> data) {
        super(R.layout.item_vist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vist vist) {
        if (vist != null) {
            if (!TextUtils.isEmpty(vist.getVisitorPic())) {
                ImageView imageView = helper.itemView.findViewById(R.id.pic);
                Glide.with(mContext)
                        .load(vist.getVisitorPic())
                        .into(imageView);
            } else {
                // Loading null clears the view, so a recycled row does not show the previous
                // visitor's picture.
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            helper.setText(R.id.name, "" + vist.getVisitorName());
            // Each label is a fixed prefix plus the value; concatenation turns a null value into
            // "null".
            helper.setText(R.id.fans_num, "粉丝: " + vist.getVisitorFans());
            helper.setText(R.id.works_num, "作品: " + vist.getVisitorSongs());
            // Each branch sets text, colour and background, so moving a recycled row between
            // states leaves nothing stale.
            if (vist.isIsfan()) {
                helper.setText(R.id.watch_btn, "已关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#ffffff"));
                helper.itemView.findViewById(R.id.watch_btn).setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_circle_rect));
            } else {
                helper.setText(R.id.watch_btn, "+关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#f24949"));
                helper.itemView.findViewById(R.id.watch_btn).setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_watch));
            }
            helper.addOnClickListener(R.id.watch_btn);
        }
    }
}
