/*
 * Adapter for one picker page's song rows; it draws each row's select icon from a map of selected
 * positions that the page view owns and updates.
 */
package com.evdalix.play.songlist;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.play.R;
import com.evdalix.play.playlist.bean.PlaySongBean;

/**
 * 我的单曲、最近播放、我的收藏
 */
@Deprecated
public class SelectSongAdapter extends BaseQuickAdapter<PlaySongBean,
        BaseViewHolder> {

    /**
     * Keys are data positions; a non-null value means that row is selected.
     */
    private SparseArray<PlaySongBean> mSelectedItems;

    public SelectSongAdapter(SparseArray<PlaySongBean> selectedItems) {
        super(R.layout.item_select_song);
        mSelectedItems = selectedItems;

    }

    @Override
    protected void convert(BaseViewHolder helper, PlaySongBean item) {
        // Layout position counts header rows, so they are subtracted to match the data-position
        // keys; with one header, layout position 3 checks key 2.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (mSelectedItems.get(pos) == null) {
            helper.setImageResource(R.id.select_status, R.drawable.play_add_unselect);
        } else {
            helper.setImageResource(R.id.select_status, R.drawable.play_add_select);
        }
    }
}
