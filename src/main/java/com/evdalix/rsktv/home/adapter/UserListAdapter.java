/*
 * Binds UserInfo entries to the search user row, loading the avatar and showing name, fan and work
 * counts plus a follow button styled by the item's isIsfan flag. Unlike the user rows in
 * SearchAdapter, the follow button is registered for child clicks in both states, and its
 * clickability is never changed here.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.UserInfo;
import com.evdalix.core.BaseApplication;
import com.evdalix.rsktv.home.R;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

/**
 * Description：用户列表Adapter
 */
public class UserListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserListAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // Null entries are skipped, so no getter runs on them.
        if (item != null) {

            GlideApp.with(BaseApplication.getInstance())
                    .load(item.getPic())
                    .placeholder(R.drawable.head_icon)
                    .into((ImageView) helper.getView(R.id.search_user_avatar));

            helper.setText(R.id.search_user_name, item.getName());
            // A space follows the colon, so 35 fans shows as 粉丝: 35.
            helper.setText(R.id.search_user_fans, "粉丝: " + item.getFanCount());
            helper.setText(R.id.search_user_works, "作品: " + item.getSongCount());

            TextView tvFollow = helper.getView(R.id.search_user_follow);
            // Registered before the branch, so taps on 已关注 also reach the adapter's child click
            // listener, which gets them for both follow states.
            helper.addOnClickListener(R.id.search_user_follow);
            if (item.isIsfan()) {
                // 已关注
                tvFollow.setText("已关注");
                tvFollow.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tvFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_half_circle_gray_solid));
            } else {
                // 加关注
                tvFollow.setText("+关注");
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.main_red));
                tvFollow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_half_circle_rect_red));
            }
        }
    }

}
