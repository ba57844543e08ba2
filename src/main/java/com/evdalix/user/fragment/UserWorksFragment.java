/*
 * Shows one singer's published songs in a paged list with pull-to-refresh and load-more. The first
 * view creation and both gestures go through getData. A refresh resets the page counter and
 * replaces the adapter's data. A load-more requests the next page and appends it. The singer id is
 * read from the fragment arguments at attach time, the network call runs on an io thread, and each
 * subscription is kept in a composite that is cleared when the view is destroyed. The progress
 * overlay is shown only until the first successful load.
 */
package com.evdalix.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.UserWorksAdapter;
import com.evdalix.user.util.SongStatus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserWorksFragment extends BaseFragment {
    private SVProgressHUD progressDialog;
    private UserWorksAdapter adapter;
    private RecyclerView recyclerView;
    private List<SongInfo> songInfoList;

    private int singerId;
    /**
     * Zero-based index of the next page to request; it advances only after a page arrives.
     * Example: it starts at 0, a refresh loads page 0 and sets it to 1, a load-more loads page 1
     * and sets it to 2, and a later refresh goes back to 0.
     */
    private int page = 0;
    private SmartRefreshLayout layout_refresh;
    /**
     * Stays true until a successful response dismisses the overlay. An error dismisses the overlay
     * without clearing this flag, so the next refresh shows the overlay again.
     */
    private boolean isFirst = true;
    /**
     * Holds every in-flight request so onDestroyView can cancel them before their callbacks reach
     * views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // If the key is missing, this falls back to 0, and 0 is then sent as the singer id.
            singerId = getArguments().getInt("singerId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userworks, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this list at construction; later data changes go through setNewData and
        // addData.
        songInfoList = new ArrayList<>();
        adapter = new UserWorksAdapter(songInfoList);
        recyclerView.setAdapter(adapter);

        progressDialog = new SVProgressHUD(getActivity());

        layout_refresh = view.findViewById(R.id.layout_refresh);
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
        // The first load is started here, after onCreateView has built the adapter, refresh layout
        // and overlay that getData uses.
        getData(false);
    }

    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            if (isFirst && !progressDialog.isShowing()) progressDialog.show();
            page = 0;
        }

        // Results are handled on the main thread. A response whose content list is null is handled
        // as an empty page.
        disposables.add(RetroAdapter.createService(UserApiService.class).getWorksStatus(SongStatus.PUBLISHED, singerId, page)
                .subscribeOn(Schedulers.io())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .filter(list -> list != null)
                .defaultIfEmpty(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfos -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isFirst = false;
                    }

                    if (isLoadMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(songInfos);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(songInfos);
                    }
                    // Runs on success of both a refresh and a load-more, so after a refresh the
                    // next load-more asks for page 1.
                    page++;
                }, throwable -> {
                    throwable.printStackTrace();
                    progressDialog.dismiss();
                    // On failure the page counter is left unchanged, so a retried load-more asks
                    // for the same page again; the matching finish call still stops the header or
                    // footer spinner.
                    if (isLoadMore) {
                        layout_refresh.finishLoadMore();
                    } else {
                        layout_refresh.finishRefresh();
                    }
                }));

        // This check runs right after the request is queued, before its result arrives, so while
        // there are no rows the loading layout becomes the adapter's empty view.
        if (adapter.getData().size() == 0) {
            View emptyMsg = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyMsg);
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but, unlike dispose, leaves the composite usable if
        // the view is created again.
        disposables.clear();
        if (progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroyView();
    }

}
