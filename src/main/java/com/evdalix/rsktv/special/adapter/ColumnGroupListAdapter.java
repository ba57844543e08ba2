/*
 * Binds each ColumnChannelSongs entry into one item_vo_column_group row showing its cover, title
 * and description; a null entry leaves the row unbound.
 */
package com.evdalix.rsktv.special.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.rsktv.special.R;
import com.evdalix.widget.glide.GlideApp;

public class ColumnGroupListAdapter extends BaseQuickAdapter<ColumnChannelSongs, BaseViewHolder> {

    public ColumnGroupListAdapter() {
        super(R.layout.item_vo_column_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnChannelSongs item) {
        if (item != null) {
            // The cover is center-cropped into img1, and the default song cover shows until the
            // image loads.
            GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into((ImageView) helper.getView(R.id.img1));
            helper.setText(R.id.text1, item.getTitle());
            helper.setText(R.id.desc1, item.getDescription());
        }
    }

}
