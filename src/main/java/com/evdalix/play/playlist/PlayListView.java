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

import java.util.ArrayList;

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
     * that first load sees type 0; the data is then cleared and loaded again for the given type.
     * Type 0 takes the current queue; types 1 and 2 page from the server.
     */
    public PlayListView(Context context, int type) {
        this(context, null);
        this.type = type;
        mListAdapter.setNewData(null);
        loadData();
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
            mListAdapter.setNewData(new ArrayList<>(CurrentSongQueue.getSongQueue()));
            mListAdapter.loadMoreEnd();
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
            // Each response appends up to 10 songs; a short page ends load-more.
            mListAdapter.addData(base.getData().getContent());
            if (base.getData().getContent().size() < 10) {
                mListAdapter.loadMoreEnd();
            } else {
                mListAdapter.loadMoreComplete();
            }
        }, throwable -> {
            // Errors are logged at debug level, the page is rolled back and load-more is marked failed.
            Logger.d(TAG, "getAllSongs: throwable" + throwable.getMessage());
            this.page = page - 1;
            mListAdapter.loadMoreFail();
        });
    }

    private void showMoreDialog(SongInfo item) {

    }
}
