/*
 * Binds SongInfo items into the same item_play_song row used for history, showing the performer,
 * the title and the cover. The "more" and "play_song" views are reported as child clicks to the
 * adapter's listener.
 */
package com.evdalix.play.playlist.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.R;

public class PlayListAdapter extends BaseQuickAdapter<SongInfo,BaseViewHolder> {

    public PlayListAdapter() {
        super(R.layout.item_play_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        helper.addOnClickListener(R.id.more);
        helper.addOnClickListener(R.id.play_song);
        // The singer name is preferred, and the author is used when the singer name is null or
        // empty (TextUtils.isEmpty is true for both). For example, a singer of "" with author "X"
        // shows "X".
        helper.setText(R.id.item_play_author_iv, TextUtils.isEmpty(item.getSingerName()) ? item.getAuthor() : item.getSingerName())
                .setText(R.id.item_play_title_iv, item.getTitle());
        ImageView coverImage = helper.getView(R.id.item_play_cover_iv);
        Glide.with(coverImage.getContext())
                .load(item.getCover())
                .into(coverImage);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
