/*
 * Shows the user's play history as a paged list tab, loaded from the server 20 entries per page.
 * Becoming visible restarts at page 0, and scrolling to the end fetches the next page. The shared
 * page field tracks the last page requested and steps back when a later page fails. Each play or
 * more-dialog action first converts every loaded HistoryInfo into a SongInfo in the same order, so
 * row positions still match. Deleting a row sends a delete request and, without waiting for the
 * reply, removes the row and lowers the total by one.
 */
package com.evdalix.play.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.event.Events;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ViewPlayListHistoryBinding;
import com.evdalix.play.playlist.adapter.PlayHistoryListAdapter;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.LinearItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能描述 <h1>播放列表里面的历史列表</h1>
 */

public class PlayListHistoryListView extends LinearLayout implements PagerItem {
    private static final String TAG = "PlayListHistoryListView";

    private ViewPlayListHistoryBinding mHeaderBinding;
    private PlayHistoryListAdapter mListAdapter;

    private RecyclerView mPlayListView;

    /**
     * Zero-based index of the last history page requested.
     */
    private int page = 0;
    /**
     * Total entry count reported by the server and shown in the header; it can exceed the number
     * of rows loaded.
     */
    private int totalElement = 0;
    private Context mContext;

    public PlayListHistoryListView(Context context) {
        this(context, null);
    }

    public PlayListHistoryListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayListHistoryListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderBinding = ViewPlayListHistoryBinding.inflate(LayoutInflater.from(context), this, true);
        mPlayListView = new RecyclerView(context);
        initListView(context);
        addView(mPlayListView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mHeaderBinding.playAll.setOnClickListener(v -> onPlayAllClicked());

    }

    private void initListView(Context context) {
        mPlayListView.setHasFixedSize(true);
        mPlayListView.setLayoutManager(new LinearLayoutManager(context));
        LinearItemDecoration decoration = new LinearItemDecoration(LinearLayoutManager.VERTICAL,
                0, 1, 0xffeeeeee);
        mPlayListView.addItemDecoration(decoration);
        mListAdapter = new PlayHistoryListAdapter();
        mListAdapter.bindToRecyclerView(mPlayListView);
        mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more) {
                HistoryInfo historyInfo = mListAdapter.getData().get(position);
                // Builds SongInfo copies of all loaded rows in the same order, so position still
                // indexes the entry that was tapped.
                List<SongInfo> songInfoList = new ArrayList<>();
                for (int i = 0; i < mListAdapter.getData().size(); i++) {
                    HistoryInfo info = mListAdapter.getData().get(i);
                    SongInfo songInfo = new SongInfo();
                    songInfo.setId(info.getSongId());
                    songInfo.setAuthor(info.getSongAuthor());
                    songInfo.setCover(info.getSongCover());
                    songInfo.setSource(info.getSongSource());
                    songInfo.setTitle(info.getSongTitle());
                    songInfoList.add(songInfo);
                }
                showMoreDialog(historyInfo, songInfoList, position);
            } else if (view.getId() == R.id.play_song) {
                playAll(position);
            }
        });
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setEmptyView(R.layout.item_loading_view);
        mListAdapter.disableLoadMoreIfNotFullPage();
        // Increments the field before the request, so page names the page in flight; the error
        // handler undoes this on failure.
        mListAdapter.setOnLoadMoreListener(() -> getHistorySongs(++page), mPlayListView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Resets to the first page. That result clears the old rows before adding, so each
            // return to the tab reloads the list rather than appending to it.
            page = 0;
            getHistorySongs(page);
        }
    }

    @SuppressLint("CheckResult")
    private void getHistorySongs(int page) {
        // Without a login no request is sent, and the loading view is kept as the empty view.
        if (!LoginUtil.checkLogin(getContext())) {
            mListAdapter.setEmptyView(R.layout.item_loading_view, (ViewGroup) getParent());
            return;
        }

        PlayApiService playApiService = RetroAdapter.createService(PlayApiService.class);
        // Requests PLAY history for the stored user id, which must be a decimal integer string, at
        // 20 entries per page.
        playApiService.getHistory("PLAY", Integer.parseInt(SharedPreferenceUtils.getUserId(getContext()))
                , 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHistoryInfoBase -> {
                            // This page is the parameter, which shadows the field. Page 0 replaces
                            // the rows; later pages append.
                            if (page == 0) {
                                mListAdapter.getData().clear();
                            }
                            // isLast stops further load-more calls. Otherwise the footer is reset,
                            // so the next scroll to the end loads again.
                            if (baseHistoryInfoBase.getData().isLast()) {
                                mListAdapter.loadMoreEnd();
                            } else {
                                mListAdapter.loadMoreComplete();
                            }
                            mListAdapter.addData(baseHistoryInfoBase.getData().getContent());
                            // Uses the server total rather than the row count, so the header shows
                            // all history, e.g. 共45首 with only 20 rows loaded.
                            totalElement = baseHistoryInfoBase.getData().getTotalElements();
                            setTotalData(totalElement);
                        }
                        ,
                        throwable -> {
                            Logger.d(TAG, "getAllSongs: throwable" + throwable.getMessage());
                            if (page > 0) {
                                // Step back so the next load-more asks for the failed page again.
                                if (this.page == page) {
                                    this.page--;
                                }
                                mListAdapter.loadMoreFail();
                            } else {
                                // A failed first page replaces the loading view with a blank one,
                                // so the loading view does not stay.
                                mListAdapter.setEmptyView(new View(getContext()));
                            }
                        });
    }

    /**
     * @说明 <h2>全部播放</h2>
     */
    public void onPlayAllClicked() {
        // Nothing to play when no rows are loaded.
        if (mListAdapter.getData().size() == 0) {
            return;
        }
        playAll(0);
    }

    /**
     * @说明 <h2>全部播放</h2>  从指定位置开始播放历史列表
     */
    private void playAll(int index) {
        List<SongInfo> songInfoList = new ArrayList<>();
        for (int i = 0; i < mListAdapter.getData().size(); i++) {
            HistoryInfo info = mListAdapter.getData().get(i);
            SongInfo songInfo = new SongInfo();
            songInfo.setId(info.getSongId());
            songInfo.setAuthor(info.getSongAuthor());
            songInfo.setCover(info.getSongCover());
            songInfo.setSource(info.getSongSource());
            songInfo.setTitle(info.getSongTitle());
            songInfoList.add(songInfo);
        }
        // 点击播放的话，显示控制条
        EventBus.getDefault().post(new Events.OnPlayBarUpdated(true));

        // index is a row position. It stays valid because songInfoList holds one entry per loaded
        // row, in the same order.
        MusicService.playMusicList(mContext, songInfoList, index);
    }

    private void setTotalData(int size) {
        mHeaderBinding.songTotal.setText(String.format(Locale.CHINESE, "共%d首", size));
    }

    private void showMoreDialog(HistoryInfo historyInfo, List<SongInfo> songInfoList, int position) {
        MoreDialog dialog = new MoreDialog(getContext(), songInfoList, position);
        dialog.setOnDeleteListener((moreDialog, songInfo) -> {
            moreDialog.dismiss();
            // The server delete is not waited on. The row is removed and the total lowered at
            // once, e.g. 共35首 becomes 共34首, even if that request later fails.
            remove(historyInfo.getId());
            // Removes the captured HistoryInfo; the SongInfo passed to the listener is not used
            // here.
            mListAdapter.getData().remove(historyInfo);
            mListAdapter.notifyDataSetChanged();
            totalElement -= 1;
            setTotalData(totalElement);
        });
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void remove(int id) {
        PlayApiService playApiService = RetroAdapter.createService(PlayApiService.class);
        playApiService.deleteHistory(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseVoidBase -> Toast.makeText(mContext, baseVoidBase.getMessage(), Toast.LENGTH_SHORT).show(),
                        throwable -> Logger.e(TAG,"deleteHistory: throwable" + throwable.getMessage()));
    }

    @Override
    public View getView() {
        return this;
    }
}
