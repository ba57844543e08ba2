/*
 * Shows a paged, pull-to-refresh list of songs from getRankByincrement and routes row taps to
 * other screens, using the same adapter, routes and click handling as the new-song list.
 * onViewCreated injects the arguments, builds the adapter and listeners, then loads page 0. The
 * refresh paths reset paging, and onLoadMore requests the next page. The fields page and position
 * carry state between requests, and disposables holds every request so onDestroyView can cancel
 * them.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.adapter.SortAreaAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/special/fragment_sort_list_sort_rank_byincrement")
public class SortRankByincrementListFragment extends BaseFragment {
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Autowired(name = "area")
    String singerCity = "";
    private SortAreaAdapter mAdapter;
    /**
     * Offset for the next request; it advances only after a non-empty response.
     */
    private int page = 0;
    private SVProgressHUD progressDialog;
    private View notDataView;
    /**
     * Running 1-based number stamped on each song across pages; reset to 1 on refresh.
     */
    private int position = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels outstanding requests so no callback reaches the views of a destroyed view
        // hierarchy.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ARouter.getInstance().inject(this);
        initAdapter();
        getList(page, true);
    }


    private void initAdapter() {
        progressDialog = new SVProgressHUD(getContext());
        // Empty-state view, shown when the list has no rows after a refresh or a failure; tapping
        // it reloads from the start.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SortAreaAdapter();
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both counters are reset together so the replaced list restarts at offset 0 and
                // numbering restarts at 1.
                page = 0;
                position = 1;
                getList(page, true);
            }
        });
        // The position parameter is the tapped adapter index and hides the field, so the routes
        // get the row index, not the numbering counter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter == null) return;
            if (adapter.getData() == null) return;
            if (adapter.getData().size() <= position) return;
            SongInfo item = (SongInfo) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.item_trends_btn_sing) {
                ARouter.getInstance().build("/play/activity_record")
                        .withParcelable("data", item)
                        .navigation();
            } else if (id == R.id.ll) {
                if (item == null) return;
                // SONG rows go to the recommend screen and all other types go to the play screen,
                // each with the full adapter list cast to ArrayList and the tapped index.
                if (item.getType().equals("SONG")) {
                    ARouter.getInstance().build("/user/activity_recommend")
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) mAdapter.getData())
                            .withInt("position", position)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/play/activity_main")
                            .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) mAdapter.getData())
                            .withInt("position", position)
                            .navigation();
                }
            }
        });
    }

    private void getList(int offset, boolean isRefresh) {
        // The HUD shown here is dismissed by both the success handler and the error handler.
        if (!progressDialog.isShowing()) progressDialog.show();
        // Requests 20 entries at the given offset. The response data is itself the song list,
        // which is flattened, numbered on the main thread (observeOn precedes the maps) and
        // gathered back into one list.
        disposables.add(RetroAdapter.createService(RetroApiService.class)
                .getRankByincrement(offset, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .flatMap(Observable::fromIterable)
                .doOnNext(songInfo -> songInfo.setPosition(position++))
                .toList()
                .subscribe(songInfos -> {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A refresh replaces all rows, re-enables load-more and shows the empty view
                    // when there are no results; a load-more appends rows or, when none came,
                    // calls loadMoreEnd(false).
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.setNewData(songInfos);
                        mAdapter.setEnableLoadMore(true);
                        if (songInfos.size() <= 0)
                            mAdapter.setEmptyView(notDataView);
                    } else {
                        refreshLayout.finishLoadMore();
                        if (songInfos == null || songInfos.isEmpty()) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.addData(songInfos);
                            mAdapter.loadMoreComplete();
                        }
                    }
                    // Only a non-empty page moves the offset: after pages 0 and 1 succeed, page is
                    // 2, and an empty third response leaves it at 2, so a later load-more asks for
                    // offset 2 again.
                    if (songInfos != null && !songInfos.isEmpty()) page++;
                }, throwable -> {
                    throwable.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A failed request stops whichever spinner started it, shows the empty view if
                    // nothing is listed and marks load-more as failed; page is left unchanged.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (mAdapter.getData() == null || mAdapter.getData().size() <= 0)
                        mAdapter.setEmptyView(notDataView);
                    if (mAdapter != null) mAdapter.loadMoreFail();
                }));
    }

    /**
     * Reloads from offset 0 with numbering from 1; the empty view's tap calls this.
     */
    public void refresh() {
        page = 0;
        position = 1;
        getList(page, true);
    }
}
