/*
 * Shows a pull-to-refresh list of SpecialInfo items, fetched ten at a time from getTopicList, and
 * keeps it current. After the view is created, initAdapter builds the progress HUD, the empty view
 * and the adapter, and then getList loads page 0. Pull-to-refresh restarts at page 0, load-more
 * requests the current page, and each successful response advances the page field by one. Tapping
 * an item opens the detail route with the item as a parcelable, and a CommentUpdate event from
 * EventBus replaces the listed item that has the same id.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.event.SpecialEvents;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.adapter.SpecialAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_refresh)
    RefreshLayout refreshLayout;

    private SpecialAdapter mAdapter;
    private SVProgressHUD progressDialog;
    private View notDataView;
    /**
     * This is the next page to request, counted from 0, and only a successful response moves it
     * forward, so after a failure the same page is requested again. Example: the initial load asks
     * for 0 and leaves 1, one load-more asks for 1 and leaves 2, and a refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Holds every in-flight request so onDestroyView can cancel them, and no callback then touches
     * views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
        // onCreateView can run again on the same instance while it is still registered, and
        // EventBus rejects registering a subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels the pending requests but leaves the container usable, so requests made
        // after the view is recreated can still be added.
        disposables.clear();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        // initAdapter must run first, because getList uses progressDialog and mAdapter, which
        // initAdapter creates.
        getList(page, true);
    }

    private void initAdapter() {

        progressDialog = new SVProgressHUD(getContext());
        // The parent is passed only for layout params and the view is not attached. The adapter
        // shows it when the list is empty, and tapping it reloads from page 0.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_loading_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SpecialAdapter();
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the page field as it stands, which already points one past the last page
                // loaded.
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                getList(page, true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check skips a position that no longer exists in the adapter's data.
            if (null != adapter && null != adapter.getData() && adapter.getData().size() > position) {
                SpecialInfo item = (SpecialInfo) adapter.getData().get(position);
                ARouter.getInstance().build("/special/activity_detail")
                        .withParcelable("data", item)
                        .navigation();
            }
        });

    }

    /**
     * The page parameter shadows the field. The request uses the value passed in, while the
     * success handler increments the field through this.page.
     */
    private void getList(int page, boolean isRefresh) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 10 is the page size. The call runs on the io scheduler, while both map steps and the
        // callbacks run on the main thread after observeOn, unwrapping the response into its
        // content list.
        disposables.add(RetroAdapter.createService(RetroApiService.class)
                .getTopicList(10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(datas -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A refresh replaces the list rather than appending to it, and it re-enables
                    // load-more in case an earlier load had ended it. An empty result shows the
                    // reload view.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.setNewData(datas);
                        mAdapter.setEnableLoadMore(true);
                        if (datas.size() <= 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // An empty or null page on load-more means nothing is left, so load-more
                        // is ended rather than completed.
                        if (datas != null && !datas.isEmpty()) {
                            mAdapter.addData(datas);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    }
                    this.page++;
                }, e -> {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The finish call matches the kind of request, so the refresh or load-more
                    // indicator stops in either case.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // If the list holds no items at all, the reload view is shown so a tap can
                    // retry.
                    if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    if (this.mAdapter != null) {
                        mAdapter.loadMoreFail();
                    }
                }));
    }

    public void refresh() {
        this.page = 0;
        getList(page, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialEvents.CommentUpdate event) {
        // This runs on the main thread, so the adapter's list can be changed directly. Events
        // without an id, or that arrive before the adapter exists, are dropped.
        if (null == event || null == event.specialInfo || TextUtils.isEmpty(event.specialInfo.getId()) || mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        List<SpecialInfo> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            // Only the first item with a matching id is replaced, and if none matches the list
            // stays as it is.
            if (event.specialInfo.getId().equals(datas.get(i).getId())) {
                datas.set(i, event.specialInfo);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView. Between onDestroyView and a new
        // onCreateView, the fragment stays registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
