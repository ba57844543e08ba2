/*
 * Shows a list of songs, each with a sing button that opens the record screen for that song. In
 * sheet mode the rows are only the list given through setSongDatas. In query mode the fragment
 * also fetches a page of songs from the server and appends it. setShowSongMode and setSongDatas
 * must be called before the view is created, because onViewCreated reads both.
 */
package com.evdalix.rsktv.home.song;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.adapter.SongListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表
 */
public class SongListFragment extends BaseFragment {

    /**
     * page is the page number for the next getAllSongs request and starts at 0. mode holds a
     * SHOW_SONG_MODE code.
     */
    private int page, mode;

    private RecyclerView recyclerView;

    private SongListAdapter songListAdapter;

    private List<SongInfo> songInfoList = new ArrayList<>();

    private List<SongInfo> selectedSongInfoList = new ArrayList<>();

    /**
     * Kept so onDestroyView can dispose a request that is still running.
     */
    private Disposable songsDisposable;

    public void setSongDatas(List<SongInfo> songInfoList) {
        // The reference is stored as given, and null becomes a new empty list.
        this.songInfoList = songInfoList;
        if (this.songInfoList == null)
            this.songInfoList = new ArrayList<>();
    }

    public void setShowSongMode(int mode) {
        this.mode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        songListAdapter = new SongListAdapter(songInfoList);
        songListAdapter.setShowSongMode(mode);
        recyclerView.setAdapter(songListAdapter);
        songListAdapter.setNewData(songInfoList);
        songListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SongInfo songInfo = (SongInfo) adapter.getItem(position);
                // Only the sing button reacts. Other child clicks registered on the adapter are
                // ignored.
                if (view.getId() == R.id.item_song_list_sing) {
                    ARouter.getInstance().build("/play/activity_record").withParcelable("data", (SongInfo) adapter.getItem(position)).navigation();
                }
            }
        });
        // Only query mode fetches from the server. A mode of 0, which is the default when no extra
        // was sent, matches neither code and loads nothing.
        if (mode == SHOW_SONG_MODE.MODE_QUERY_SONG.getMode()) {
            getAllSongs();
        }

    }

    @Override
    public void onDestroyView() {
        if (songsDisposable != null) {
            // Disposing stops the callback from touching the adapter after the view is gone.
            // Nulling the field makes a repeated call a no-op.
            songsDisposable.dispose();
            songsDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * 获取所有歌曲
     */
    private void getAllSongs() {
        songsDisposable = RetroAdapter.createService(HomeApiService.class)
                .getSong(10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfoPage -> {
                    // The page number wraps after the last page. For example, with totalPages 3 a
                    // reply for page 3 resets page to 0, the content is appended, and page becomes
                    // 1.
                    if (page >= songInfoPage.getData().getTotalPages()) {
                        page = 0;
                    }
                    songListAdapter.addData(songInfoPage.getData().getContent());
                    page++;
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * getMode values are what the "show_song_mode" int extra carries: 0x1 for sheet songs and 0x2
     * for querying songs.
     */
    public enum SHOW_SONG_MODE {
        MODE_SHEET_SONG(0x1),//歌单歌曲模式
        MODE_QUERY_SONG(0x2);//查询歌曲模式

        private int mode;

        SHOW_SONG_MODE(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }
}
