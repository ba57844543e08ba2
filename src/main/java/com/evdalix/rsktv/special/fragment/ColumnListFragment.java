/*
 * Shows a paged list of channel categories under a banner header, with pull-to-refresh and
 * load-more. onViewCreated builds the adapter and header, then starts the banner request and the
 * first page request. Refresh and load-more go back through getList, which fetches 20 categories
 * per page and advances the shared page counter on each success. Every request is held in one
 * CompositeDisposable that is cleared when the view is destroyed. Taps on six cards in a category
 * row open the matching channel in one of two screens, and a tap on the title row opens the whole
 * category.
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
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.adapter.ColumnListAdapter;
import com.evdalix.utils.BannerGlideImageLoader;
import com.evdalix.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ColumnListFragment extends BaseFragment {
    /**
     * Assigned in initHeaderView from the inflated header layout, not by ButterKnife.
     */
    Banner banner;
    @BindView(2131493158)
    RecyclerView mRecyclerView;
    @BindView(2131493069)
    RefreshLayout refreshLayout;

    private SVProgressHUD progressDialog;
    private View notDataView;
    /**
     * Next page index to request; reset to 0 on refresh and incremented after every successful
     * getList response.
     */
    private int page = 0;
    private ColumnListAdapter mAdapter;
    /**
     * Collects the banner and list subscriptions so onDestroyView can dispose any still running,
     * keeping their handlers from touching views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
        // Binding must happen here, before onViewCreated, because initAdapter uses mRecyclerView
        // and refreshLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run first: initHeaderView adds the header to mAdapter, and both
        // requests use progressDialog, which initAdapter creates.
        initAdapter();
        initHeaderView();
        getBannerData();
        getList(page, true);
    }

    private void initAdapter() {
        progressDialog = new SVProgressHUD(getContext());
        // Inflated with the recycler's parent for layout params but not attached. It becomes the
        // adapter's empty view when a refresh returns nothing or a failure leaves no data, and
        // tapping it reloads page 0.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
        //设置RecyclerView 布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ColumnListAdapter();
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current field value, which after a successful first load of page 0
                // is already 1.
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reloads both the banner and the list from the first page.
                page = 0;
                getBannerData();
                getList(page, true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores a click reported for a position outside the current data, for example after
            // the list was replaced.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                ColumnChannelListSongs category = (ColumnChannelListSongs) adapter.getData().get(position);
                int id = view.getId();
                // card_view1 to card_view6 map to channel indexes 0 to 5 of the category, and the
                // size check skips a card whose channel is absent. For example, a category with 3
                // channels ignores taps on card_view4 through card_view6. A channel with a
                // non-empty lrc picture opens the music book route; any other opens the column
                // detail route. Both routes receive the channel as the data parcelable.
                if (id == R.id.card_view1) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 0 && category.getCategoryChannels().get(0) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(0).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(0)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(0)).navigation();
                        }
                    }
                } else if (id == R.id.card_view2) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 1 && category.getCategoryChannels().get(1) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(1).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(1)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(1)).navigation();
                        }
                    }
                } else if (id == R.id.card_view3) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 2 && category.getCategoryChannels().get(2) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(2).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(2)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(2)).navigation();
                        }
                    }
                } else if (id == R.id.card_view4) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 3 && category.getCategoryChannels().get(3) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(3).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(3)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(3)).navigation();
                        }
                    }
                } else if (id == R.id.card_view5) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 4 && category.getCategoryChannels().get(4) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(4).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(4)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(4)).navigation();
                        }
                    }
                } else if (id == R.id.card_view6) {
                    if (category.getCategoryChannels() != null && category.getCategoryChannels().size() > 5 && category.getCategoryChannels().get(5) != null) {
                        if (!TextUtils.isEmpty(category.getCategoryChannels().get(5).getLrcPic())) {
                            ARouter.getInstance().build("/special/activity_ColumnMusicBook").withParcelable("data", category.getCategoryChannels().get(5)).navigation();
                        } else {
                            ARouter.getInstance().build("/special/activity_column_detail").withParcelable("data", category.getCategoryChannels().get(5)).navigation();
                        }
                    }
                } else if (id == R.id.title_ll) {
                    if (category != null) {
                        ARouter.getInstance().build("/special/activity_column_more").withParcelable("data", category).navigation();
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of 20 categories and either replaces the adapter data when isRefresh is
     * true or appends to it. The page parameter shadows the field: the request uses the argument,
     * while this.page++ in the success handler advances the field. The network call runs on the io
     * scheduler, and both handlers run on the main thread because they touch views.
     */
    private void getList(int page, boolean isRefresh) {
        // The check avoids a second show when the banner request and the first list request start
        // back to back.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroApiService server = RetroAdapter.createService(RetroApiService.class);
        disposables.add(server.getChannelCategoryList(20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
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
                                // A refresh that returns no categories shows notDataView in place
                                // of the list.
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
                                    // Appended items follow the existing ones, and
                                    // loadMoreComplete lets the adapter request more again.
                                    mAdapter.addData(list);
                                    //请求完成
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            // Advances on every success, including an empty load-more. After a
                            // refresh of page 0 the field is 1, so the next load-more asks for
                            // page 1.
                            this.page++;

                        }, e -> {
                            // On failure the page field is left unchanged, so the next load-more
                            // retries the same page. The matching indicator is still finished so
                            // it stops spinning.
                            e.printStackTrace();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (isRefresh)
                                refreshLayout.finishRefresh();
                            else
                                refreshLayout.finishLoadMore();
                            // The empty view appears only when nothing has loaded yet; a failed
                            // load-more keeps the existing items visible.
                            if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                                mAdapter.setEmptyView(notDataView);
                            }
                            if(mAdapter!=null)
                                mAdapter.loadMoreFail();
                        }));
    }

    /**
     * Called from the empty view's click; unlike a pull refresh it reloads only the list, not the
     * banner.
     */
    public void refresh() {
        page = 0;
        getList(page, true);
    }

    private void initHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.layout_banner_head, (ViewGroup) mRecyclerView.getParent(), false);
        banner = headView.findViewById(R.id.home_banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Banner height is a third of the screen width, for example 360 px on a 1080 px-wide
        // screen.
        params.height = DisplayUtils.getScreenWidth(getContext()) / 3;
        // The header scrolls with the list as the adapter's first row.
        mAdapter.addHeaderView(headView);
    }

    private void getBannerData() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroApiService server = RetroAdapter.createService(RetroApiService.class);
        disposables.add(server.getBanners("channel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .subscribe(
                        list -> {
                            // A null or empty banner list leaves the banner unstarted.
                            if (list != null && list.size() > 0) {
                                banner.setImages(list).setImageLoader(new BannerGlideImageLoader()).start();
                                // The listener captures this response's list, so a tap maps the
                                // banner position to that item and opens its url and title in the
                                // web view route. Any exception during this is printed, not
                                // rethrown.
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
                            // Banner failures are only printed; the list request runs
                            // independently.
                            e.printStackTrace();
                        }));
    }
}
