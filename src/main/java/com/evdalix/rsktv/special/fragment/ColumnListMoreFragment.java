/*
 * Shows one category's channels in a two-column grid with pull-to-refresh, where the category
 * arrives under data in the fragment arguments. onCreateView binds the views and injects data
 * through ARouter, and onViewCreated sets up the adapter and requests page 0. getList then fetches
 * 20 channels per page for the category's id, replacing the grid on a refresh. Tapping a channel
 * opens the music book route when it has an lrc picture and the column detail route otherwise.
 * onDestroyView clears the getList subscriptions and dismisses the progress HUD.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.adapter.ColumnGroupListAdapter;
import com.evdalix.utils.BannerGlideImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/special/fragment_column_more_list")
public class ColumnListMoreFragment extends BaseFragment {
    @Autowired(name = "data")
    ColumnChannelListSongs data;

    Banner banner;
    @BindView(2131493158)
    RecyclerView mRecyclerView;
    @BindView(2131493069)
    RefreshLayout refreshLayout;

    private SVProgressHUD progressDialog;
    private View notDataView;
    private int page = 0;
    private ColumnGroupListAdapter mAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_recyclerview_column, container, false);
        ButterKnife.bind(this, view);
        // Injection runs here, before onViewCreated calls getList, which needs data's id.
        ARouter.getInstance().inject(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // A request disposed by the clear above never reaches its dismiss call, so the HUD is
        // dismissed here instead.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        getList(page, true);
    }

    private void initAdapter() {
        progressDialog = new SVProgressHUD(getContext());
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
        //设置RecyclerView 布局
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new ColumnGroupListAdapter();
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more pull only closes the indicator; it does not request another page.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getList(page, true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position is checked against the current data so a click on a row that no longer
            // exists is ignored.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                ColumnChannelSongs channelSongs = (ColumnChannelSongs) adapter.getData().get(position);
                if (channelSongs != null) {
                    // A non-empty lrc picture selects the music book route; otherwise the column
                    // detail route opens. Either one receives the channel as data.
                    if (!TextUtils.isEmpty(channelSongs.getLrcPic())) {
                        ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", channelSongs).navigation();
                    } else {
                        ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", channelSongs).navigation();
                    }
                }
            }
        });
    }

    private void getList(int page, boolean isRefresh) {
        // Without injected data there is no category id, so nothing is requested and the HUD is
        // not shown.
        if (data == null) return;

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroApiService server = RetroAdapter.createService(RetroApiService.class);
        // Requests the given page of 20 channels for this category and unwraps the response to the
        // category's channel list.
        disposables.add(server.getChannelCategoryListItem(data.getId(), 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(ColumnChannelListSongs::getCategoryChannels)
                .subscribe(
                        list -> {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                //如果是刷新请求，直接设置新的数据
                                mAdapter.setNewData(list);
                                //成功获取数据之后才允许加载更多
                                mAdapter.setEnableLoadMore(true);
                                // A refresh that returns no channels shows notDataView in place of
                                // the grid.
                                if (list.size() <= 0) {
                                    mAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                //成功获取更多数据
                                if (list==null || list.isEmpty()) {
                                    //没有数据了
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.addData(list);
                                    //请求完成
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            // Incremented on each success, so page 0 becomes 1. Refresh and the
                            // empty view reset the field to 0 before calling getList.
                            this.page++;

                        }, e -> {
                            // Errors leave page unchanged and still finish the refresh or
                            // load-more indicator. The empty view appears only if the grid holds
                            // no items.
                            e.printStackTrace();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (isRefresh)
                                refreshLayout.finishRefresh();
                            else
                                refreshLayout.finishLoadMore();
                            if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                                mAdapter.setEmptyView(notDataView);
                            }
                            if (mAdapter != null)
                                mAdapter.loadMoreFail();
                        }));
    }

    /**
     * Called from the empty view's click; it resets to page 0 like a pull refresh.
     */
    public void refresh() {
        page = 0;
        getList(page, true);
    }

    /**
     * Fetches the channel banners and, when any arrive, starts banner with them. A tap opens that
     * banner's url and title in the web view route. Errors are only printed, and this subscription
     * is not added to disposables.
     */
    private void getBannerData() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroApiService server = RetroAdapter.createService(RetroApiService.class);
        server.getBanners("channel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(
                        list -> {
                            if (list != null && list.size() > 0) {
                                banner.setImages(list).setImageLoader(new BannerGlideImageLoader()).start();
                                banner.setOnBannerListener(position -> {
                                    try {
                                        String url = list.get(position).getUrl();
                                        ARouter.getInstance().build("/home/activity_webview").withString("title", list.get(position).getTitle()).withString("url", url).navigation();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        }, e -> {
                            e.printStackTrace();
                        });
    }
}
