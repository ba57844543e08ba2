/*
 * Binds follow records to item_vist rows. For each row it shows the avatar, name, fan count, song
 * count and a follow button. The button's text, color and background show whether the person is
 * already followed. Button taps go to the hosting screen's child-click listener.
 */
package com.evdalix.user.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.FollowInfo;
import com.evdalix.user.R;

import java.util.List;

public class MyStarAdapter extends BaseQuickAdapter<FollowInfo,BaseViewHolder>{


    public MyStarAdapter(@Nullable List<FollowInfo> data) {
        super(R.layout.item_vist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowInfo item) {

        if (item!=null){
            // The avatar is loaded when a URL is present. Otherwise the recycled view is cleared.
            if (!TextUtils.isEmpty(item.getPic())){
                ImageView head=helper.getView(R.id.pic);
                Glide.with(mContext).load(item.getPic()).into(head);
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.pic));
            }
            // A null name shows as the text "null", because of the string prefix.
            helper.setText(R.id.name,""+item.getName());
            helper.setText(R.id.fans_num,"粉丝: "+item.getFanCount());
            helper.setText(R.id.works_num,"作品: "+item.getSongCount());
            // Both states set text, color and background so that recycled rows never mix styles.
            if (item.isIsfan()){
                helper.setText(R.id.watch_btn,"已关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#ffffff"));
                // The button is looked up through the item view here, but it is the same view that
                // setText updated.
                helper.itemView.findViewById(R.id.watch_btn)
                        .setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_circle_rect));
            }else {
                helper.setText(R.id.watch_btn,"+关注");
                helper.setTextColor(R.id.watch_btn, Color.parseColor("#f24949"));
                helper.itemView.findViewById(R.id.watch_btn)
                        .setBackground(mContext.getDrawable(R.drawable.selector_user_myvote_watch));
            }
            // Without this, taps on the button would not reach the child-click listener.
            helper.addOnClickListener(R.id.watch_btn);
        }
    }
}
