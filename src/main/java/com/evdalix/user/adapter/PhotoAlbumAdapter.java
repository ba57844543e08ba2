/*
 * Shows one image per PhotoAlbum in an item_user_photoalbum row: an entry whose isMe() is true
 * shows the local photo_add drawable, and any other entry loads getPic() through Glide.
 */
package com.evdalix.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.user.R;
import com.evdalix.user.entity.PhotoAlbum;

import java.util.List;

public class PhotoAlbumAdapter extends BaseQuickAdapter<PhotoAlbum, BaseViewHolder> {
    public PhotoAlbumAdapter(@Nullable List<PhotoAlbum> data) {
        super(R.layout.item_user_photoalbum, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbum item) {
        if (item != null) {
            ImageView imageView = helper.itemView.findViewById(R.id.pic);
            // The isMe entry gets a fixed drawable set directly, with no Glide request.
            if (item.isMe()) {
                imageView.setImageResource(R.drawable.photo_add);
            } else {
                Glide.with(mContext)
                        .load(item.getPic())
                        .into(imageView);
            }
            // This is registered for every entry, the isMe one included, so the listener must tell
            // entries apart by position or item.
            helper.addOnClickListener(R.id.pic);
        }
    }
}
