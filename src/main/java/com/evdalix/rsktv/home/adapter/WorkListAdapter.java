/*
 * Binds SongInfo entries to the search work row, loading the cover and showing singer name, song
 * title and description; no child views are registered for clicks.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.core.BaseApplication;
import com.evdalix.rsktv.home.R;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

/**
 * Description：搜索作品列表 Adapter
 */
public class WorkListAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public WorkListAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_search_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // 作品封面
        GlideApp.with(BaseApplication.getInstance())
                .load(item.getCover())
                .placeholder(R.mipmap.ic_song_cover)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.search_work_cover));

        // The author avatar view in this layout is not loaded here, while SearchAdapter's work
        // rows load it from getSingerPic.
        helper.setText(R.id.search_work_author, item.getSingerName());
        // 作品Title
        helper.setText(R.id.search_work_name, item.getSongTitle());
        // SongDesc
        helper.setText(R.id.search_work_description, item.getDescription());
    }

}
