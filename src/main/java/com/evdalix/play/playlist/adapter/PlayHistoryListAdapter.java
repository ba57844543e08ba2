/*
 * Binds each HistoryInfo into an item_play_song row, showing the song author, the title and the
 * cover image loaded by Glide. The "more" and "play_song" views are registered as child clicks, so
 * the owner handles them through the adapter's child-click listener rather than a row click.
 */
package com.evdalix.play.playlist.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.HistoryInfo;
import com.evdalix.play.R;

public class PlayHistoryListAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {
    public PlayHistoryListAdapter() {
        super(R.layout.item_play_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryInfo item) {
        // These registrations run on every bind, so recycled rows keep forwarding child clicks for
        // whichever item they currently show.
        helper.addOnClickListener(R.id.more);
        helper.addOnClickListener(R.id.play_song);
        helper.setText(R.id.item_play_author_iv, item.getSongAuthor())
                .setText(R.id.item_play_title_iv, item.getSongTitle());
        ImageView coverImage = helper.getView(R.id.item_play_cover_iv);
        Glide.with(coverImage.getContext())
                .load(item.getSongCover())
                .into(coverImage);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
