/*
 * Shows one ranked list of activity entries for the injected type, with voting as well as
 * playback. onViewCreated injects the arguments, sets up the adapter and its click handling, then
 * loads the list. getList numbers each item from the position counter and marks as voted the
 * entries whose reproduce id VoteManager already stores. Tapping play builds a queue from the
 * loaded entries and opens a player. Tapping the sing button, once logged in, sends a vote, and on
 * success or a repeat-vote reply stores the id and marks the row. Pending requests are cleared
 * when the view is destroyed.
 */
package com.evdalix.rsktv.special.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ActivitySongInfo;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.manager.VoteManager;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.adapter.ActivitySortAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.ViewUtil;
import com.evdalix.utils.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/special/fragment_activity_sort_child_list")
public class ActivitySortListFragment extends BaseFragment {


    /**
     * Overwritten by the "type" argument during inject, and sent as the list category of the
     * request.
     */
    @Autowired(name = "type")
    String type = "mounth";

    @Autowired(name = "data")
    SongInfo data;
    private RecyclerView mRecyclerView;
    private ActivitySortAdapter mAdapter;
    private View notDataView;

    private int page = 0;
    /**
     * Rank given to the next fetched item. It starts at 1 and is reset to 1 on refresh.
     */
    private int position = 1;
    /**
     * Created with the view; vote callbacks dismiss it only if it is showing.
     */
    private SVProgressHUD progressDialog;
    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts requests if the view is
     * created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_recyclerview, container, false);
        mRecyclerView = ViewUtil.findView(view, R.id.recycler_view);


        progressDialog = new SVProgressHUD(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops pending list and vote requests so that their callbacks do not reach a destroyed
        // view.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before getList, which sends type in the request.
        ARouter.getInstance().inject(this);
        initAdapter();

        getList(page, true);
    }

    private void initAdapter() {
        // Set as the empty view when a load returns nothing or fails while no rows are shown;
        // tapping it reloads.
        notDataView = getActivity().getLayoutInflater().inflate(
                R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> onRefresh());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ActivitySortAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The lambda's position parameter is the tapped row, and it shadows the rank counter
        // field.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }

            int id = view.getId();
            // Read once before branching, so the play branch and the vote branch work on the same
            // tapped entry.
            ActivitySongInfo currentSongInfo = (ActivitySongInfo) adapter.getData().get(position);
            if (id == R.id.item_special_play || id == R.id.ll) {

                List songInfoList = new ArrayList<>();

                int index = 0;
                if (currentSongInfo == null || currentSongInfo.getSongReproduceVo() == null) {
                    return;
                }

                // Builds the play queue in list order. Entries without a reproduce record are
                // skipped.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    ActivitySongInfo info = (ActivitySongInfo) this.mAdapter.getData().get(i);
                    if (info == null || info.getSongReproduceVo() == null) {
                        continue;
                    }

                    if (currentSongInfo.equals(info)) {
                        // index counts only queued entries: with rows [A without record, B, C] and
                        // C tapped, the queue is [B, C] and index is 1.
                        index = songInfoList.size();
                    }

                    songInfoList.add(info.getSongReproduceVo());
                }

                // The record type of the tapped entry chooses the destination screen; both screens
                // get the same queue and index.
                if (currentSongInfo.getSongReproduceVo().getType().equals("SONG")) {
                    ARouter.getInstance().build("/user/activity_recommend").withParcelableArrayList("data",
                            (ArrayList) songInfoList).withInt("position", index).navigation();
                } else {
                    ARouter.getInstance().build("/play/activity_main").withParcelableArrayList("data",
                            (ArrayList) songInfoList).withInt("position", index).navigation();
                }

            } else if (id == R.id.item_trends_btn_sing) {

                // Users who are not logged in are sent to the login screen, and no vote is sent.
                if (!LoginUtil.checkLogin(getContext())) {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                    return;
                }

                if (currentSongInfo == null || currentSongInfo.getSongReproduceVo() == null) {
                    return;
                }

                // Votes for the tapped entry's reproduce record id under the kind
                // "SONG_REPRODUCE"; the reply is handled on the main thread.
                mDisposables.add(FllowUtil.sendVote("SONG_REPRODUCE", currentSongInfo.getSongReproduceVo().getId()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(base -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (base != null && base.isSuccess()) {
                                // Saving the id lets getList mark this entry as voted again on
                                // later loads, because the flag set next lives only on the current
                                // object.
                                DialogUtils.showVoteDialog(getActivity());
                                VoteManager.getInstance().saveId(currentSongInfo.getSongReproduceVo().getId());
                                currentSongInfo.getSongReproduceVo().setIsvote(true);
                            }
                            // An error message containing "重复投票" also marks the row as voted and
                            // stores the id. A reply without an error message is not one.
                            if (base != null && base.getErrorMsg() != null && base.getErrorMsg().contains("重复投票")) {
                                currentSongInfo.getSongReproduceVo().setIsvote(true);
                                VoteManager.getInstance().saveId(currentSongInfo.getSongReproduceVo().getId());
                            }
                            // Redraws every row so the changed vote flag appears; this runs for
                            // any reply, including unsuccessful ones.
                            adapter.notifyDataSetChanged();
                        }, throwable -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            throwable.printStackTrace();
                            // Network or other errors only show a failure toast, and no vote state
                            // changes.
                            Toast.makeText(getActivity(), "投票失败", Toast.LENGTH_SHORT).show();
                        }));
            }
        });
    }

    /**
     * The first doOnNext gives ranks 1, 2, 3 and so on from position, continuing from where the
     * last load stopped unless onRefresh reset it. Because observeOn precedes it, this numbering
     * runs on the main thread.
     */
    private void getList(int page, boolean isRefresh) {
        mDisposables.add(RetroAdapter.createService(RetroApiService.class).getActivitySortList("1", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .flatMap(Observable::fromIterable)
                .doOnNext(info -> info.setPosition(position++))
                .doOnNext(info -> {
                    // Entries without a record, or with id 0, are not looked up; a stored id
                    // restores the voted flag after a reload.
                    if (info.getSongReproduceVo() != null && info.getSongReproduceVo().getId() != 0) {
                        if (VoteManager.getInstance().contain(info.getSongReproduceVo().getId())) {
                            info.getSongReproduceVo().setIsvote(true);
                        }
                    }
                })
                .toList()
                .subscribe(activitySongInfos -> {

                    // On refresh the list replaces the adapter data, and the empty view is set
                    // when the list is empty. Otherwise the list is appended, or load-more ends
                    // when nothing came back.
                    if (isRefresh) {
                        mAdapter.setNewData(activitySongInfos);
                        mAdapter.setEnableLoadMore(true);
                        if (activitySongInfos.size() <= 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    } else {
                        if (activitySongInfos != null && !activitySongInfos.isEmpty()) {
                            mAdapter.addData(activitySongInfos);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    }
                }
                , throwable -> {
                    throwable.printStackTrace();
                    // The empty view is set only if no rows are shown, so a failed reload leaves
                    // earlier rows in place.
                    if (this.mAdapter.getData() == null || this.mAdapter.getData().size() <= 0)
                        mAdapter.setEmptyView(notDataView);
                    if (this.mAdapter != null) {
                        this.mAdapter.loadMoreFail();
                    }
                }));
    }

    public void onRefresh() {
        page = 1;
        // Resetting position makes the reloaded list number from 1 again.
        position = 1;
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getList(page, true);
    }


}
