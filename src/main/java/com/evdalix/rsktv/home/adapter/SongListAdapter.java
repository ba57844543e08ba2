/*
 * Binds SongInfo entries to song rows showing cover, title, author and a formatted play count. The
 * clickable target in each row depends on a display mode set by the owning screen, which is
 * compared with SongListFragment's MODE_SHEET_SONG value each time a row binds.
 */
package com.evdalix.rsktv.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdalix.common.model.SongInfo;
import com.evdalix.core.BaseApplication;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.song.SongListFragment;
import com.evdalix.utils.CommonUtil;
import com.evdalix.widget.glide.GlideApp;

import java.util.List;

/**
 * Description：歌曲列表Adapter
 */
public class SongListAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

    private int mode;

    /**
     * Rows keep their old button state until they are rebound, so call this before setting data or
     * refresh afterward.
     */
    public void setShowSongMode(int mode) {
        this.mode = mode;
    }

    public SongListAdapter(@Nullable List<SongInfo> data) {
        super(R.layout.item_song_list_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        GlideApp.with(BaseApplication.getInstance())
                .load(item.getCover())
                .placeholder(R.mipmap.ic_song_cover)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.item_song_list_cover));
        helper.setText(R.id.item_song_list_name, item.getTitle());
        helper.setText(R.id.item_song_list_singer, item.getAuthor());
        helper.setText(R.id.item_song_list_count, CommonUtil.formatNumber(item.getPlayed(), 10000, "W"));

        // In sheet-song mode only the sing button reports child clicks; otherwise it is hidden and
        // the row root is registered, so a tap anywhere on the row reports as a child click.
        if (mode == SongListFragment.SHOW_SONG_MODE.MODE_SHEET_SONG.getMode()) {
            helper.setVisible(R.id.item_song_list_sing, true);
            helper.addOnClickListener(R.id.item_song_list_sing);
        } else {
            helper.setVisible(R.id.item_song_list_sing, false);
            helper.addOnClickListener(R.id.item_song_list_root);
        }
    }

}
