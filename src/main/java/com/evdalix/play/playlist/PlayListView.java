package com.evdalix.play.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.CurrentSongQueue;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.playlist.adapter.PlayListAdapter;
import com.evdalix.widget.LinearItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 播放列表
 */
@Deprecated
public class PlayListView extends RecyclerView {
    private static final String TAG = "PlayListView";

    private int type = 0;
    private int page = 0;
    private PlayListAdapter mListAdapter;

    /**
     * The type is assigned only after the chained constructor has run initView and loadData, so
     * that first load always sees type 0. Type 0 takes the current queue; types 1 and 2 page from
     * the server.
     */
    public PlayListView(Context context, int type) {
        this(context, null);
        this.type = type;
    }

    public PlayListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(final Context context) {
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(context));
        LinearItemDecoration decoration = new LinearItemDecoration(LinearLayout.VERTICAL, 0, 1, 0xffeeeeee);
        addItemDecoration(decoration);

        mListAdapter = new PlayListAdapter();
        mListAdapter.bindToRecyclerView(this);
        mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more) {
                showMoreDialog((SongInfo) adapter.getData().get(position));
            } else if (view.getId() == R.id.play_song) {

            }
        });

        mListAdapter.setEnableLoadMore(true);
        mListAdapter.disableLoadMoreIfNotFullPage();
        // Load-more reuses the same loader as the initial load.
        mListAdapter.setOnLoadMoreListener(this::loadData, this);

        loadData();
    }

    private void loadData() {
        if (type == 0) {
            mListAdapter.addData(CurrentSongQueue.getSongQueue());
        } else if (type == 1) {
            // The page is raised before the call, so server paging here starts at 1 rather than 0.
            getCurrentSongs(++page);
        } else if (type == 2) {
            getCurrentSongs(++page);
        }
    }

    @SuppressLint("CheckResult")
    private void getCurrentSongs(int page) {
        RetroAdapter.createService(PlayApiService.class).getSongs(10, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(base -> {
            // Each response appends up to 10 songs and marks the load-more step complete.
            mListAdapter.addData(base.getData().getContent());
            mListAdapter.loadMoreComplete();
        }, throwable -> {
            // Errors are only logged at debug level, and the load-more state is not updated.
            Logger.d(TAG, "getAllSongs: throwable" + throwable.getMessage());
        });
    }

    private void showMoreDialog(SongInfo item) {

    }
}
