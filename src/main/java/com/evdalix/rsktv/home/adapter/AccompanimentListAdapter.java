/*
 * Binds SongInfo entries to the accompaniment row layout item_search_banzou, which SearchAdapter
 * also uses for its accompaniment rows.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.home.R;

import java.util.List;

/**
 * Description：伴奏列表适配器
 */
public class AccompanimentListAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    public AccompanimentListAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_search_banzou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // Only the title is shown, and no child view is registered for clicks, unlike the
        // accompaniment header in SearchAdapter.
        helper.setText(R.id.search_banzou_name, item.getTitle());
    }

}
