/*
 * Binds songs to item_local_music rows, showing the cover, the title and the submit time. A null
 * item leaves its row unbound.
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

public class LocalMusicAdapter extends BaseQuickAdapter<SongInfo,BaseViewHolder>{


    public LocalMusicAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_local_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {

        if (item!=null){
            ImageView head=helper.getView(R.id.pic);
            // A missing cover still makes a Glide call, with a null URL, so a recycled row does
            // not keep the previous song's image.
            if (!TextUtils.isEmpty(item.getCover())){
                Glide.with(mContext).load(item.getCover()).into(head);
            } else {
                Glide.with(mContext).load((String) null).into(head);
            }
            helper.setText(R.id.name,""+item.getTitle());
            // The submit time is shown as it is stored, with no date formatting.
            helper.setText(R.id.time,item.getSubmitTime());
        }
    }
}
