/*
 * Lets the user pick songs from one of three paged sources, chosen by the integer "type" argument:
 * play history, own songs or collected songs. The selection is kept in step with the hosting
 * UserSelectWorksActivity. Each fetch runs on an io thread and is converted to SongInfo where
 * needed. Songs already in selectedSongInfo are marked, and the result is either appended or
 * replaces the list on the main thread. Tapping a row flips its flag and adds or removes it both
 * locally and in the activity. One page counter is reset on refresh and advanced after each
 * successful page.
 */
package com.evdalix.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.Collect;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.activity.UserSelectWorksActivity;
import com.evdalix.user.adapter.UserSelectWorksAdapter;
import com.evdalix.user.entity.History;
import com.evdalix.utils.SharedPreferenceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserSelectWorksFragment extends BaseFragment {

    /**
     * Source selector read from the arguments, -1 when absent. getData loads nothing for any value
     * other than 0, 1 or 2.
     */
    private int type;
    /**
     * Songs already chosen. It is used to mark fetched rows and to keep a song from being added
     * twice, with rows matched by getId rather than by object identity.
     */
    private List<SongInfo> selectedSongInfo;
    private RecyclerView recyclerView;
    private RefreshLayout layout_refresh;
    /**
     * Zero-based page for the next request, shared by the three loaders.
     */
    private int page = 0;
    private UserSelectWorksAdapter adapter;
    private boolean isFirst = true;
    /**
     * Collects every list request so onDestroyView can cancel them before the views go away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            // Read in onAttach so the type and the starting selection are ready before
            // onViewCreated triggers the first load.
            type = getArguments().getInt("type", -1);
            selectedSongInfo = getArguments().getParcelableArrayList("data");
            // A missing "data" list becomes an empty one, so the selection loops need no null
            // check.
            if (selectedSongInfo == null) {
                selectedSongInfo = new ArrayList<>();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_selectworks, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layout_refresh = (RefreshLayout) view.findViewById(R.id.layout_refresh);
        // Pull-to-refresh reloads from the first page, and scrolling to the end appends the next
        // one.
        layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(false);
            }
        });

        adapter = new UserSelectWorksAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's flag is flipped before the selection is updated. A row that was
                // selected is removed, and one that wasn't is added.
                SongInfo songInfo = (SongInfo) adapter.getData().get(position);
                if (songInfo.isSelected()) {
                    songInfo.setSelected(!songInfo.isSelected());
                    reduceSong((SongInfo) adapter.getData().get(position));
                } else {
                    songInfo.setSelected(!songInfo.isSelected());
                    addSong((SongInfo) adapter.getData().get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData(false);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }


    public void updateData(List<SongInfo> songInfos) {
        // Keeps the caller's list object itself, so later adds and removes here change that list
        // too. Songs in the new list are marked and all others are unmarked.
        selectedSongInfo = songInfos;
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelected(false);
            for (int j = 0; j < selectedSongInfo.size(); j++) {
                if (adapter.getData().get(i).getId() == selectedSongInfo.get(j).getId()) {
                    adapter.getData().get(i).setSelected(true);
                }
            }
        }
        // Any row's flag may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the song to both the local selection and the activity only when no selected song has
     * the same id, so repeated taps can't create duplicates. The host must be a
     * UserSelectWorksActivity, as the cast fails otherwise.
     */
    private void addSong(SongInfo songInfo) {
        boolean isContain = false;
        for (int i = 0; i < selectedSongInfo.size(); i++) {
            if (songInfo.getId() == selectedSongInfo.get(i).getId()) {
                isContain = true;
            }
        }
        if (!isContain) {
            UserSelectWorksActivity activity = (UserSelectWorksActivity) getActivity();
            selectedSongInfo.add(songInfo);
            activity.addSong(songInfo);
        }
    }

    /**
     * Removes the last entry with a matching id. For example, selection ids [5, 7] and song 7 give
     * index 1 and leave [5]. The activity is told to drop the song even when no local entry
     * matched.
     */
    private void reduceSong(SongInfo songInfo) {
        UserSelectWorksActivity activity = (UserSelectWorksActivity) getActivity();
        int index = -1;
        for (int i = 0; i < selectedSongInfo.size(); i++) {
            if (songInfo.getId() == selectedSongInfo.get(i).getId()) {
                index = i;
            }
        }
        if (index != -1) {
            selectedSongInfo.remove(index);
        }
        activity.reduceSong(songInfo);
    }

    // type 0: play history, 1: own songs, 2: collected songs
    private void getData(boolean isMore) {
        if (type == 0) {
            getPlayHistory(isMore);
        } else if (type == 1) {
            getMySong(isMore);
        } else if (type == 2) {
            getMyCollect(isMore);
        }
    }

    private void getMyCollect(boolean isMore) {
        // The stored id must be numeric text for parseInt. When it is empty, -1 is sent as the
        // user id.
        String uid = SharedPreferenceUtils.getUserId(getContext());

        int id = -1;
        if (!TextUtils.isEmpty(uid)) {
            id = Integer.parseInt(uid);
        }
        // A refresh restarts from page 0; page advances after each page arrives.
        if (!isMore) {
            page = 0;
        }
        // A null response or null data ends the stream with no items, so neither subscriber
        // callback runs and the list stays as it was. Collect entries are rebuilt as SongInfo
        // rows, and rows already in the selection are marked before they reach the main thread.
        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getCollect(id, "SONG", page)
                .subscribeOn(Schedulers.io())
                .filter(dataBase -> dataBase != null)
                .map(dataBase -> dataBase.getData())
                .filter(dataModel -> dataModel != null)
                .map(dataModel -> dataModel.getContent())
                .flatMap(collects -> collectToSong(collects))
                .map(songInfos -> setSelected(songInfos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfos -> {
                    if (isMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(songInfos);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(songInfos);
                    }
                    // Example: a refresh requests page 0 and moves page to 1, then a load more
                    // requests page 1 and moves it to 2. A failed request leaves page unchanged,
                    // so a retry asks for the same page again.
                    page++;
                }, error -> {
                    onLoadError(isMore, error);
                }));
        // This runs right after subscribing and before any result can reach the main thread. An
        // empty list therefore shows the loading layout as its empty view while the first page is
        // fetched.
        if (adapter.getData().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(view);
        }
    }

    private void getMySong(boolean isMore) {

        String uid = SharedPreferenceUtils.getUserId(getContext());
        int id = -1;
        if (!TextUtils.isEmpty(uid)) {
            id = Integer.parseInt(uid);
        }

        if (!isMore) {
            page = 0;
        }
        // getMySongs yields the page model directly, so there is no envelope to unwrap and no
        // conversion step, because the content is already SongInfo.
        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getMySongs(id, page)
                .subscribeOn(Schedulers.io())
                .filter(dataModel -> dataModel != null)
                .map(dataModel -> dataModel.getContent())
                .map(songInfos -> setSelected(songInfos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfos -> {
                    if (isMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(songInfos);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(songInfos);
                    }
                    page++;
                }, error -> {
                    onLoadError(isMore, error);
                }));
        if (adapter.getData().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(view);
        }
    }

    private void getPlayHistory(boolean isMore) {
        String uid = SharedPreferenceUtils.getUserId(getContext());

        int id = -1;
        if (!TextUtils.isEmpty(uid)) {
            id = Integer.parseInt(uid);
        }

        if (!isMore) {
            page = 0;
        }

        // Each History entry in the page is rebuilt as a SongInfo by historyToSong before rows are
        // marked as selected.
        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getPlayHistory(id, "PLAY", 10, page, "playedTime,desc")
                .subscribeOn(Schedulers.io())
                .filter(dataBase -> dataBase != null)
                .map(dataBase -> dataBase.getData())
                .filter(dataModel -> dataModel != null)
                .map(dataModel -> dataModel.getContent())
                .flatMap(histories -> historyToSong(histories))
                .map(songInfos -> setSelected(songInfos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfos -> {
                    if (isMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(songInfos);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(songInfos);
                    }
                    page++;

                }, error -> {
                    onLoadError(isMore, error);
                }));
        if (adapter.getData().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(view);
        }
    }

    // Ends the pending refresh or load more as failed and drops the loading view.
    private void onLoadError(boolean isMore, Throwable error) {
        error.printStackTrace();
        if (isMore) {
            layout_refresh.finishLoadMore();
        } else {
            layout_refresh.finishRefresh();
        }
        if (adapter.getData().size() == 0) {
            // A blank View replaces the loading layout, so a failed first load doesn't keep
            // showing a loading state.
            adapter.setEmptyView(new View(getContext()));
        }
    }

    // Marks songs that are already in the selection.
    private List<SongInfo> setSelected(List<SongInfo> songInfos) {
        // Flags are only set here, never cleared. Rows built by collectToSong and historyToSong
        // start unselected, so only matching rows end up true.
        for (int i = 0; i < songInfos.size(); i++) {
            for (int j = 0; j < selectedSongInfo.size(); j++) {
                if (songInfos.get(i).getId() == selectedSongInfo.get(j).getId()) {
                    songInfos.get(i).setSelected(true);
                }
            }
        }
        return songInfos;
    }


    /**
     * Copies id, cover, title and play count from each collect into a fresh, unselected SongInfo.
     * The list is wrapped in Observable.just so flatMap can splice it into the stream, and an
     * empty page yields an empty list.
     */
    private Observable<List<SongInfo>> collectToSong(List<Collect> collects) {
        List<SongInfo> songInfos = new ArrayList<>();
        for (int i = 0; i < collects.size(); i++) {
            SongInfo songInfo = new SongInfo();
            songInfo.setId(collects.get(i).getSongId());
            songInfo.setCover(collects.get(i).getSongCover());
            songInfo.setTitle(collects.get(i).getSongTitle());
            songInfo.setPlayed(collects.get(i).getSongPlayed());
            songInfo.setSelected(false);
            songInfos.add(songInfo);
        }
        return Observable.just(songInfos);
    }

    /**
     * Same conversion as collectToSong, applied to play history entries.
     */
    private Observable<List<SongInfo>> historyToSong(List<History> collects) {
        List<SongInfo> songInfos = new ArrayList<>();
        for (int i = 0; i < collects.size(); i++) {
            SongInfo songInfo = new SongInfo();
            songInfo.setId(collects.get(i).getSongId());
            songInfo.setCover(collects.get(i).getSongCover());
            songInfo.setTitle(collects.get(i).getSongTitle());
            songInfo.setPlayed(collects.get(i).getSongPlayed());
            songInfo.setSelected(false);
            songInfos.add(songInfo);
        }
        return Observable.just(songInfos);
    }

}
