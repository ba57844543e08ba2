/*
 * Lists a member's collected items (songs or topics, as the "type" argument selects) page by page
 * with pull-to-refresh and load-more, and opens the player or the topic detail screen on tap.
 * onAttach reads collectorId and type from the arguments. onCreateView builds the list and wires
 * the refresh layout, and onViewCreated fires the first request. getData is the single entry point
 * for requests: a refresh resets page to 0 and replaces the list, while load-more appends. Every
 * request subscription goes into disposables, which is cleared when the view is destroyed.
 */
package com.evdalix.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.Collect;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MyCollectAdapter adapter;
    private List<Collect> songInfoList;
    private SmartRefreshLayout layout_refresh;
    private SVProgressHUD progressDialog;
    /**
     * Zero-based index of the next page to request. A refresh resets it and each delivered page
     * increments it, so after pages 0 and 1 arrive it holds 2.
     */
    private int page = 0;
    /**
     * -1 when the bundle lacks the key, and 0 when there is no arguments bundle at all.
     */
    private int collectorId;
    private String type;
    private boolean isFirst = true;
    /**
     * Collects the subscription of every request so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyCollectFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            collectorId = getArguments().getInt("collectorId", -1);
            type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_only_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; getData fills it through setNewData or addData.
        adapter = new MyCollectAdapter(new ArrayList<>(), type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Collect collect = (Collect) adapter.getData().get(position);
            if (collect != null) {
                // The item's own type picks the target. A SONG becomes a one-item playlist for the
                // player, a TOPIC opens its detail screen, and any other type does nothing on tap.
                if ("SONG".equals(collect.getType())) {
                    // Rebuilds a SongInfo from the song fields flattened onto Collect. The song
                    // title fills both songTitle and title.
                    SongInfo songInfo = new SongInfo();
                    songInfo.setId(collect.getSongId());
                    songInfo.setSongTitle(collect.getSongTitle());
                    songInfo.setCover(collect.getSongCover());
                    songInfo.setAuthor(collect.getSongAuthor());
                    songInfo.setSingerId(collect.getSongSingerId());
                    songInfo.setSingerName(collect.getSongSingerName());
                    songInfo.setSingerPic(collect.getSongSingerPic());
                    songInfo.setScore(collect.getSongScore());
                    songInfo.setTitle(collect.getSongTitle());
                    songInfo.setPlayed(collect.getSongPlayed());
                    songInfo.setCommented(collect.getSongCommented());
                    songInfo.setSource(collect.getSongSource());

                    List<SongInfo> songInfoList = new ArrayList<>();
                    songInfoList.add(songInfo);
                    // Sends the one-song list with position 0, so the player starts on that song.
                    ARouter.getInstance().build("/play/activity_main")
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfoList)
                            .withInt("position", 0)
                            .navigation();
                } else if ("TOPIC".equals(collect.getType())) {
                    SpecialInfo info = new SpecialInfo();
                    // The topic id is held as a number on Collect but passed to SpecialInfo as a
                    // string.
                    info.setId(String.valueOf(collect.getTopicId()));
                    info.setTitle(collect.getTopicTitle());
                    ARouter.getInstance().build("/special/activity_detail")
                            .withParcelable("data", info)
                            .navigation();
                }
            }
        });

        progressDialog = new SVProgressHUD(getContext());
        layout_refresh = view.findViewById(R.id.layout_refresh);
        // Load-more requests the current page and appends it; refresh restarts from page 0 and
        // replaces the list.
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
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load goes through the refresh path, so it asks for page 0 and sets the list.
        getData(false);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    private void getData(boolean loadMore) {
        if (!loadMore) {
            page = 0;
        }

        // Runs the request on the IO scheduler, unwraps the response to its content list and
        // handles the result on the main thread.
        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getCollect(collectorId, type, page)
                .subscribeOn(Schedulers.io())
                .map(ModelBase::getData)
                .map(dataModel -> dataModel.getContent())
                .filter(list -> list != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each branch closes only its own indicator, the load-more footer or the
                    // refresh header, matching the gesture that started the request.
                    if (loadMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(list);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(list);
                    }
                    // Advances only on success, so a failed load-more retries the same page. After
                    // page 0 succeeds, page is 1; if page 1 then fails, the next load-more asks
                    // for page 1 again.
                    page++;
                }, throwable -> {
                    throwable.printStackTrace();
                    if (loadMore) {
                        layout_refresh.finishLoadMore();
                    } else {
                        layout_refresh.finishRefresh();
                    }
                    // Swaps the loading placeholder for a blank view, so an empty list shows
                    // nothing rather than a loading state after a failure.
                    adapter.setEmptyView(new View(getContext()));
                }));

        // Runs right after subscribing, before a response normally arrives. While the list holds
        // no items, the adapter shows this loading layout until data or the error view replaces
        // it.
        if (adapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }
    }
}
