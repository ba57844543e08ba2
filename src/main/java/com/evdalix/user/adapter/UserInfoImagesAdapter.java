/*
 * Loads each URL string from the list into the pic view of an item_userinfo_photoalbum row through
 * Glide; it registers no click targets, so rows only display images.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.user.R;

import java.util.List;

public class UserInfoImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UserInfoImagesAdapter(@Nullable List<String> data) {
        super(R.layout.item_userinfo_photoalbum, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null entries are skipped, so Glide is only called with a non-null string.
        if (item != null) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            Glide.with(mContext)
                    .load(item)
                    .into(imageView);
        }
    }
}
