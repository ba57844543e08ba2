/*
 * Shows one ranking list, nationwide when type is "country" and otherwise for a city, and lets a
 * signed-in user vote for a song. getList picks one of two endpoints by isRecommend and numbers
 * each song with a running rank. It also flags songs already voted via VoteManager, then replaces
 * or appends to the adapter's data. page and position are the shared cursors: refresh() resets
 * both, while load-more keeps counting. Requests and votes go into one CompositeDisposable that is
 * cleared when the view is destroyed.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.manager.VoteManager;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.rsktv.special.adapter.SortAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.dialog.DialogUtils;
import com.evdalix.router.Constants;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/special/fragment_sort_child_list")
public class SortListFragment extends BaseFragment {

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;

    private SortAdapter mAdapter;
    private View notDataView;
    /**
     * Either "country" or a city name; a city picked in onActivityResult replaces it.
     */
    @Autowired(name = "type")
    String type = "country";
    /**
     * When equal to Constants.SORT_KEY_IS_RECOMMENT, the list is fetched for the song in data,
     * which must then be non-null.
     */
    @Autowired(name = "recommend_type")
    int isRecommend = 0;

    /**
     * Together with a non-country type, turns on the city header.
     */
    @Autowired(name = "show_select_city")
    boolean isShowCity = false;

    @Autowired(name = "data")
    SongInfo data;

    private int page = 0;
    /**
     * Rank given to the next song received; it starts at 1 and continues across pages, so the
     * second page of 20 songs is numbered 21 to 40.
     */
    private int position = 1;
    private SVProgressHUD progressDialog;
    private TextView city_title;
    /**
     * Sent as the city filter with every request; only a city pick changes it.
     */
    private String city = "北京";
    /**
     * Holds the list and vote subscriptions so their callbacks can be dropped together.
     */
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
        // Clearing cancels pending requests so their callbacks no longer touch views being torn
        // down, and still allows new subscriptions if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the type and isShowCity check and the first getList, which
        // read the injected fields.
        ARouter.getInstance().inject(this);
        initAdapter();
        // Without the header, city_title stays null, and onActivityResult then ignores city
        // results.
        if (!type.equals("country") && isShowCity) {
            initHeaderView();
        }
        getList(page, true);
    }

    private void initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.layout_city_head, (ViewGroup) mRecyclerView.getParent(), false);
        city_title = view.findViewById(R.id.city_title);
        view.findViewById(R.id.rootLL).setOnClickListener(v -> {
            ARouter.getInstance().build("/special/activity_city").navigation(getActivity(), Constants.REQUEST_CODE_CITY);
        });
        mAdapter.addHeaderView(view);
    }

    private void initAdapter() {
        progressDialog = new SVProgressHUD(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        notDataView = inflater.inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SortAdapter();
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Goes through refresh() so position is reset to 1 along with page.
                refresh();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }
            SongInfo info = (SongInfo) adapter.getData().get(position);
            int id = view.getId();
            // The play button and the row itself open the same screen with the whole list and the
            // tapped position; rows typed "SONG" go to the recommend screen, and others go to the
            // player.
            if (id == R.id.item_special_play || id == R.id.ll) {
                //播放视频
                if (info == null) {
                    return;
                }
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
            } else if (id == R.id.item_trends_btn_sing) {
                // Voting needs a signed-in user; otherwise the login screen opens and nothing is
                // sent.
                if (!LoginUtil.checkLogin(getContext())) {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                    return;
                }
                if (info == null) {
                    return;
                }
                disposables.add(FllowUtil.sendVote("SONG_REPRODUCE", info.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(base -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A successful vote marks the song, stores its id in VoteManager and
                            // raises its shown count by one, for example from 7 to 8.
                            if (base != null && base.isSuccess()) {
                                DialogUtils.showVoteDialog(getActivity());
                                VoteManager.getInstance().saveId(info.getId());
                                info.setIsvote(true);
                                info.setVoted(info.getVoted() + 1);
                            }
                            // A duplicate-vote error message also marks the song and stores its
                            // id, without changing the count.
                            if (base != null && base.getErrorMsg() != null && base.getErrorMsg().contains("重复投票")){
                                info.setIsvote(true);
                                VoteManager.getInstance().saveId(info.getId());
                            }
                            adapter.notifyDataSetChanged();
                        }, e -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "投票失败", Toast.LENGTH_SHORT).show();
                        }));
            }
        });

    }

    private void getList(int page, final boolean isRefresh) {
        Observable<ModelBase<DataModel<List<SongInfo>>>> observable;
        // Both endpoints take type, page size 20, page and city; the recommend one also needs
        // data's id.
        if (isRecommend == Constants.SORT_KEY_IS_RECOMMENT) {
            observable = RetroAdapter.createService(RetroApiService.class).getSongSortList(data.getId(), type, 20, page, city);
        } else {
            observable = RetroAdapter.createService(RetroApiService.class).getSortList(type, 20, page, city);
        }
        // RxJava 2 rejects a null mapped value, so a reply with null data or content goes to the
        // error handler; toList then gathers the flattened songs back into one list per page.
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .map(DataModel::getContent)
                .flatMap(Observable::fromIterable)
                .doOnNext(info -> {
                    // Runs on the main thread after observeOn, numbering songs in arrival order
                    // from the current position.
                    info.setPosition(position++);
                })
                .doOnNext(info -> {
                    // An id of 0 is never looked up; any other id already saved in VoteManager
                    // marks the song as voted.
                    if (info.getId() != 0) {
                        if (VoteManager.getInstance().contain(info.getId())) {
                            info.setIsvote(true);
                        }
                    }
                })
                .toList()
                .subscribe(list -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A refresh replaces the data and re-enables load-more; a load-more appends,
                    // or on an empty page marks the end.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.setNewData(list);
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMore();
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
                    // this.page is the field, since the parameter named page shadows it; only a
                    // non-empty page advances it.
                    if (list != null && !list.isEmpty()) {
                        this.page++;
                    }

                }, e -> {
                    e.printStackTrace();

                    // On failure page is left unchanged, so the next load-more retries the same
                    // page.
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
                }));
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Restarting at page 0 needs position back at 1 so ranks start again from the top.
        page = 0;
        position = 1;
        getList(page, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_CODE_CITY && data != null) {
            if (city_title == null) return;
            CityModel cityModel = data.getParcelableExtra("data");
            if (cityModel == null || TextUtils.isEmpty(cityModel.itemName)) return;
            // type and city both take the chosen name, so the reload asks for that city's list and
            // also passes it as the city filter.
            type = cityModel.itemName;
            city = cityModel.itemName;
            city_title.setText(cityModel.itemName);
            refresh();
        }
    }
}
