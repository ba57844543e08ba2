/*
 * Binds SongInfo rows for choosing songs to add, with a status icon, the title, the author and the
 * cover. Selection lives in a SparseArray handed in by the caller and keyed by data index. A
 * non-null entry shows the selected icon, so the caller must update the array and refresh the
 * rows.
 */
package com.evdalix.play.playlist.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.R;

public class SelectAddSongAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    private SparseArray<SongInfo> mSelectedItems;

    public SelectAddSongAdapter(SparseArray<SongInfo> selectedItems) {
        super(R.layout.item_select_add_song);
        mSelectedItems = selectedItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // Subtracting the header count turns the layout position into a data index. With one
        // header, layout position 3 maps to key 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        SongInfo info = mSelectedItems.get(position);
        if (info == null) {
            helper.setImageResource(R.id.select_song_status, R.drawable.play_add_unselect);
        } else {
            helper.setImageResource(R.id.select_song_status, R.drawable.play_add_select);
        }

        helper.setText(R.id.song_title, item.getTitle());
        // The author is preferred here and the singer name is the fallback, the reverse of
        // PlayListAdapter.
        helper.setText(R.id.song_author, TextUtils.isEmpty(item.getAuthor()) ? item.getSingerName() : item.getAuthor());
        ImageView songCoverImg = helper.getView(R.id.select_song_cover);
        Glide.with(songCoverImg.getContext())
                .load(item.getCover())
                .into(songCoverImg);
    }
}
