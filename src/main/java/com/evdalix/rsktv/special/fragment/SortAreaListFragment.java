/*
 * Shows a paged list of songs for one city, with a tappable city header on top and navigation from
 * each row. After the view exists, router injection sets singerCity, the adapter and header are
 * built, and page 0 is fetched. Pull-to-refresh and the empty view restart at page 0, while
 * load-more asks for the current page. The page field is the shared cursor, and getList advances
 * it only after a non-empty page arrives. Picking a city in the city screen comes back through
 * onActivityResult, which swaps singerCity and reloads.
 */
package com.evdalix.rsktv.special.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.adapter.SortAreaAdapter;
import com.evdalix.router.Constants;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/special/fragment_sort_area_list")
public class SortAreaListFragment extends BaseFragment {

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;

    private SortAreaAdapter mAdapter;
    /**
     * Set as the adapter's empty view when nothing is listed; tapping it reloads from page 0.
     */
    private View notDataView;
    /**
     * Filled from the "area" argument on injection and replaced by a city picked later; every
     * request sends it as the area filter.
     */
    @Autowired(name = "area")
    String singerCity="北京";

    /**
     * Index of the next page to request, starting at 0; for example, after page 0 returns 20 songs
     * it becomes 1 and load-more asks for page 1.
     */
    private int page = 0;
    private SVProgressHUD progressDialog;
    private TextView city_title;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before getList below, since the first request reads singerCity.
        ARouter.getInstance().inject(this);
        initAdapter();
        // initHeaderView adds the header to mAdapter, so it has to run after initAdapter has
        // created it.
        initHeaderView();
        getList(page, true);
    }

    private void initAdapter() {
        progressDialog = new SVProgressHUD(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated against the list's parent only for layout parameters, and left unattached until
        // it is set as the empty view.
        notDataView = inflater.inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SortAreaAdapter();
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                getList(page, true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores clicks whose position no longer falls inside the adapter's data, for example
            // after a refresh shrank the list.
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }
            SongInfo info = (SongInfo) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.item_trends_btn_sing) {
                //立即翻唱(录歌)
                ARouter.getInstance().build("/play/activity_record")
                        .withParcelable("data", info)
                        .navigation();
            } else if (id == R.id.ll) {
                //播放视频
                if (info == null) {
                    return;
                }
                // Both branches pass the whole current list plus the tapped position, so the next
                // screen can start at that row; rows typed "SONG" open the recommend screen and
                // all others open the player.
                if (info.getType().equals("SONG")) {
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

    private void initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.layout_city_head, (ViewGroup) mRecyclerView.getParent(), false);
        city_title = view.findViewById(R.id.city_title);
        view.findViewById(R.id.rootLL).setOnClickListener(v -> {
            // REQUEST_CODE_CITY has to match the check in onActivityResult.
            ARouter.getInstance().build("/special/activity_city").navigation(getActivity(), Constants.REQUEST_CODE_CITY);
        });
        mAdapter.addHeaderView(view);
    }

    private void getList(int page, final boolean isRefresh) {
        // Requests 20 songs of the given page for singerCity on an I/O thread and handles the
        // reply on the main thread; RxJava 2 turns a null getData result into an error, so that
        // case ends in the error branch.
        RetroAdapter.createService(RetroApiService.class).getSongAreaList(page, 20,singerCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .subscribe(list -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A refresh replaces the data and re-enables load-more, which an earlier empty
                    // page may have ended.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.setNewData(list);
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMore();
                        // On load-more, an empty page marks the end of the data and leaves page
                        // unchanged.
                        if (list == null || list.isEmpty()) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    if (mAdapter.getItemCount() <= 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    // Uses this.page because the parameter of the same name shadows the field;
                    // only non-empty pages advance it.
                    if (list != null && !list.isEmpty()) {
                        this.page++;
                    }

                }, e -> {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A failure still stops whichever spinner started the request, and page stays
                    // put, so the next attempt repeats the same page.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    if (mAdapter != null) {
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Used by the empty view and by a new city choice; both restart the list from page 0.
        page = 0;
        getList(page, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only city-picker results (REQUEST_CODE_CITY) that carry data are handled. A missing
        // header, a null CityModel or an empty name leave the current city in place.
        if (requestCode == Constants.REQUEST_CODE_CITY && data != null) {
            if (city_title == null) return;
            CityModel cityModel = data.getParcelableExtra("data");
            if (cityModel == null || TextUtils.isEmpty(cityModel.itemName)) return;
            // singerCity is updated before refresh() so the reload already requests the new city.
            singerCity = cityModel.itemName;
            city_title.setText(cityModel.itemName);
            refresh();
        }
    }


}
