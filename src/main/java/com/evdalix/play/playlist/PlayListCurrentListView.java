/*
 * Shows the current play queue as a list tab with a song-count header. Each time the tab becomes
 * visible, it copies CurrentSongQueue into the adapter, updates the count and posts
 * OnPlayBarUpdated, so the host shows the play controls only when the queue has songs. A row tap
 * either plays the shown list from that row or opens a MoreDialog, whose delete action removes the
 * row from the shown list. Clearing empties both the shown list and CurrentSongQueue.
 */
package com.evdalix.play.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.event.Events;
import com.evdalix.play.CurrentSongQueue;
import com.evdalix.play.MusicService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ViewPlayListCurrentBinding;
import com.evdalix.play.playlist.adapter.PlayListAdapter;
import com.evdalix.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能描述 <h1>播放列表里面的当前列表</h1>
 */
public class PlayListCurrentListView extends LinearLayout implements PagerItem {
    private static final String TAG = "PlayListCurrentListView";
    private ViewPlayListCurrentBinding mHeaderBinding;
    private PlayListAdapter mListAdapter;
    private RecyclerView mPlayListView;
    private int page = 0;
    private Context mContext;

    public PlayListCurrentListView(Context context) {
        this(context, null);
    }

    public PlayListCurrentListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayListCurrentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderBinding = ViewPlayListCurrentBinding.inflate(LayoutInflater.from(context), this, true);
        mHeaderBinding.setPresenter(this);
        mPlayListView = new RecyclerView(context);
        initListView(context);
        // Added after the header inflated above, so in this vertical layout the list sits below
        // the header and fills the rest.
        addView(mPlayListView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initListView(Context context) {
        mPlayListView.setHasFixedSize(true);
        mPlayListView.setLayoutManager(new LinearLayoutManager(context));
        LinearItemDecoration decoration = new LinearItemDecoration(LinearLayoutManager.VERTICAL,
                0, 1, 0xffeeeeee);
        mPlayListView.addItemDecoration(decoration);
        mListAdapter = new PlayListAdapter();
        mListAdapter.bindToRecyclerView(mPlayListView);
        // R.id.more opens the dialog for that row. R.id.play_song hands the whole shown list to
        // MusicService and starts at the tapped row.
        mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more) {
                showMoreDialog(mListAdapter.getData(), position);
            } else if (view.getId() == R.id.play_song) {
                MusicService.playMusicList(getContext(), mListAdapter.getData(), position);
            }
        });
        // Stays visible until the first loadData call fills the list.
        mListAdapter.setEmptyView(R.layout.item_loading_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The bar is hidden first, then loadData posts again with the real answer, so it ends
            // up shown only if the queue is non-empty.
            EventBus.getDefault().post(new Events.OnPlayBarUpdated(false));
            loadData();
        }
    }

    /**
     * @说明 <h2>添加点击</h2>
     */
    public void onAddClicked() {
        if (mListAdapter.getData().isEmpty()) {
            return;
        }
        // The cast requires the adapter's data list to be an ArrayList at run time.
        ARouter.getInstance().build("/play/activity_selectAddSong")
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) mListAdapter.getData())
                .navigation();
    }

    /**
     *@说明 <h2>清空点击</h2>
     */
    public void onClearClicked() {
        mListAdapter.getData().clear();
        mListAdapter.notifyDataSetChanged();
        mHeaderBinding.songTotal.setText("共0首");
        // Unlike a single delete, clearing also empties the shared queue, not just the shown list.
        CurrentSongQueue.clear();
    }

    private void loadData() {

        // A copy, so removing rows from the adapter does not change the list returned by
        // getSongQueue.
        mListAdapter.setNewData(new ArrayList<>(CurrentSongQueue.getSongQueue()));
        getSongsTotal();

        EventBus.getDefault().post(new Events.OnPlayBarUpdated(CurrentSongQueue.getSongQueue().size() > 0));
    }

    @SuppressLint("CheckResult")
    private void getSongsTotal() {

        // Example: three shown songs give 共3首.
        mHeaderBinding.songTotal.setText(String.format(Locale.CHINESE, "共%d首", mListAdapter.getData().size()));
    }

    /**
     *@说明 <h2>显示更多弹窗</h2>
     */
    private void showMoreDialog(List<SongInfo> songInfoList, int position) {
        // The adapter's own list is passed, so the dialog works on the same SongInfo objects that
        // are shown here.
        MoreDialog dialog = new MoreDialog(getContext(), songInfoList, position);
        dialog.setOnDeleteListener((moreDialog, songInfo) -> {
            moreDialog.dismiss();
            // Only the shown list and the count change; CurrentSongQueue keeps the song.
            mListAdapter.getData().remove(songInfo);
            mListAdapter.notifyDataSetChanged();
            getSongsTotal();
        });
        dialog.show();
    }

    @Override
    public View getView() {
        return this;
    }
}
