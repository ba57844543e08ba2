/*
 * Shows a header bound to this view as its presenter and, below it, a paged list of the logged-in
 * user's published songs, fetched from the server ten at a time. Each time setUserVisibleHint
 * reports the view visible, the list reloads from page 0, and the adapter's load-more callback
 * asks for the next page. Each response clears the rows on the first page, appends the new content
 * and refreshes the header's song count. The play and play-all controls start MusicService on the
 * list and post a play-bar event, while the more control opens a dialog that can delete a song
 * locally and on the server.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.event.Events;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ViewPlayListMysongBinding;
import com.evdalix.play.playlist.adapter.PlayListAdapter;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.LinearItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PlayListMySongListView extends LinearLayout implements PagerItem {
    private static final String TAG = "PlayListMySongListView";

    private Context mContext;
    private RecyclerView mPlayListView;
    private PlayListAdapter mListAdapter;
    private ViewPlayListMysongBinding mHeaderBinding;

    /**
     * Zero-based index of the last page requested; load-more increments it before the request, and
     * a failed later page rolls it back.
     */
    private int page = 0;
    /**
     * Mirrors the server's total count, but is decremented locally after a delete so the header
     * updates without a refetch.
     */
    private int totalElement = 0;

    public PlayListMySongListView(Context context) {
        this(context, null);
    }

    public PlayListMySongListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayListMySongListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the header the first child, so the RecyclerView
        // added afterwards sits below it.
        mHeaderBinding = ViewPlayListMysongBinding.inflate(LayoutInflater.from(context), this, true);
        mHeaderBinding.setPresenter(this);

        mPlayListView = new RecyclerView(context);
        initListView(context);

        addView(mPlayListView, LayoutParams
                .MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
    }

    private void initListView(final Context context) {
        mPlayListView.setHasFixedSize(true);
        mPlayListView.setLayoutManager(new LinearLayoutManager(context));
        LinearItemDecoration decoration = new LinearItemDecoration(LinearLayout.VERTICAL, 0, 1,
                0xffeeeeee);
        mPlayListView.addItemDecoration(decoration);
        mListAdapter = new PlayListAdapter();
        mListAdapter.bindToRecyclerView(mPlayListView);
        // The whole data list is passed with the tapped position so playback or the dialog can
        // start from that song.
        mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more) {
                showMoreDialog(mListAdapter.getData(), position);
            } else if (view.getId() == R.id.play_song) {
                EventBus.getDefault().post(new Events.OnPlayBarUpdated(true));
                MusicService.playMusicList(getContext(), mListAdapter.getData(), position);

            }
        });
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setEmptyView(R.layout.item_loading_view);
        mListAdapter.disableLoadMoreIfNotFullPage();
        // The pre-increment changes the field itself, e.g. after page 0 has loaded, the first
        // scroll to the end requests page 1.
        mListAdapter.setOnLoadMoreListener(() -> getMimeSongs(++page), mPlayListView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Resetting to 0 means the first response reports isFirst and clears the old rows, so
            // returning to the view does not duplicate them.
            page = 0;
            getMimeSongs(page);
        }
    }

    public void onCollectClicked() {
        if (LoginUtil.checkLogin(getContext())) {
            ARouter.getInstance().build("/user/activity_mycollect").navigation();
        } else {
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
        }
    }

    public void onDownloadClicked() {
        ARouter.getInstance().build("/user/activity_localmusic").navigation();
    }

    public void onSongListClicked() {
        if (LoginUtil.checkLogin(getContext())) {
            ARouter.getInstance().build("/home/activity_sheet_list").navigation();
        } else {
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
        }
    }

    public void onPlayAllClicked() {
        if (mListAdapter.getData().isEmpty()) {
            return;
        }
        EventBus.getDefault().post(new Events.OnPlayBarUpdated(true));
        MusicService.playMusicList(mContext, mListAdapter.getData());
    }

    @SuppressLint("CheckResult")
    private void getMimeSongs(int page) {
        if (!LoginUtil.checkLogin(getContext())) {
            return;
        }
        // Requests ten published songs for the stored user id, then switches to the main thread so
        // the adapter is only touched on the UI thread.
        RetroAdapter.createService(PlayApiService.class).getSongReproduce("published", Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())), 10, page).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(base -> {
            if (base.getData().isFirst()) {
                mListAdapter.getData().clear();
            }
            // The last page ends load-more; otherwise loadMoreComplete lets the next scroll
            // request another page.
            if (base.getData().isLast()) {
                mListAdapter.loadMoreEnd();
            } else {
                mListAdapter.loadMoreComplete();
            }
            mListAdapter.addData(base.getData().getContent());
            mListAdapter.notifyDataSetChanged();
            totalElement = base.getData().getTotalElements();
            setTotalData(totalElement);
        }, throwable -> {
            Logger.e(TAG, "getAllSongs: throwable" + throwable.getMessage());
            // The page is rolled back only if no newer request has moved it, e.g. page 2 fails
            // while the field is still 2, so it becomes 1 and a retry asks for 2 again. If the
            // first page fails, the loading placeholder is swapped for a blank view.
            if (page > 0) {
                if (this.page == page) {
                    this.page--;
                }
                mListAdapter.loadMoreFail();
            } else {
                mListAdapter.setEmptyView(new View(getContext()));
            }
        });
    }

    private void setTotalData(int total) {
        mHeaderBinding.songTotal.setText(String.format(Locale.CHINESE, "共%d首", total));
    }

    private void showMoreDialog(List<SongInfo> data, int position) {
        MoreDialog dialog = new MoreDialog(getContext(), data, position);
        dialog.setOnDeleteListener((dia, info) -> {
           dia.dismiss();
           // The server delete uses the id at the dialog's position, while the local list drops
           // the SongInfo the dialog hands back.
           remove(data.get(position).getId());
           mListAdapter.getData().remove(info);
           mListAdapter.notifyDataSetChanged();
           totalElement--;
           setTotalData(totalElement);
        });
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void remove(int id) {
        RetroAdapter.createService(PlayApiService.class).deleteSongReproduce(id).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(base -> {
            // On success the server's message is shown as a toast; failures are only logged and
            // the local row stays removed.
            Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
        }, throwable -> {
            Logger.e(TAG, "deleteHistory: throwable" + throwable.getMessage());
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
