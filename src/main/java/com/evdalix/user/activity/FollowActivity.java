/*
 * Shows the signed-in user's followed members as a paged list with pull-to-refresh and load-more,
 * and lets each row be unfollowed or followed again through its watch button. initView builds the
 * title bar and the list, then calls getData(false) to fetch page 0. The refresh layout's
 * callbacks call getData again: a refresh starts over at page 0, and load-more asks for the
 * current page. Every fetched item is marked as followed before it is shown. The row button flips
 * that flag after a successful follow or unfollow call.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.FollowInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyStarAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/user/activity_follow")
public class FollowActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private MyStarAdapter adapter;
    private SmartRefreshLayout layout_refresh;
    /**
     * Index of the next page to request. It is reset to 0 on refresh and advanced by one only
     * after a page loads, so after the first load it is 1 and the next load-more asks for page 1.
     */
    private int page = 0;
    /**
     * Stays true until a successful load dismisses the progress dialog. While it is true, a
     * refresh shows the dialog; after that, refreshes rely on the pull-to-refresh indicator alone.
     */
    private boolean isFirst = true;
    /**
     * Holds the list subscriptions so onDestroy can drop them, and no list callback touches views
     * after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_and_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        getData(false);
    }


    @Override
    protected void initData(Intent intent, Bundle args) {

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Fetches one page of followed members. It replaces the adapter's data when loadMore is false
     * and appends to it when true. Both success and error end the matching refresh or load-more
     * animation.
     */
    private void getData(boolean loadMore) {
        String id = SharedPreferenceUtils.getUserId(this);
        // An empty stored id leaves -1 as the user id sent to the service.
        int userId = -1;
        if(!TextUtils.isEmpty(id)){
            userId = Integer.parseInt(id);
        }
        if (!loadMore) {
            if (isFirst && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // A refresh always asks for the first page again, whatever has been loaded so far.
            page = 0;
        }

        disposables.add(RetroAdapter.createService(UserApiService.class)
                .getMyStar(userId,page)
                .subscribeOn(Schedulers.io())
                .map(base -> base.getData())
                .map(model -> model.getContent())
                .map(followInfos -> {
                    // Every entry comes from the user's own follow list, so each is flagged as
                    // followed, and its watch button starts as unfollow.
                    for(int i=0;i<followInfos.size();i++){
                        followInfos.get(i).setIsfan(true);
                    }
                    return followInfos;
                })
                .filter(followInfos -> followInfos != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followInfos -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isFirst = false;
                    }
                    if (loadMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(followInfos);
                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(followInfos);
                    }
                    // Advanced only on success, so a failed load-more asks for the same page next
                    // time.
                    page++;
                }, throwable -> {
                    // The error path dismisses the dialog without clearing isFirst, so the next
                    // refresh shows the dialog again.
                    progressDialog.dismiss();
                    if (loadMore) {
                        layout_refresh.finishLoadMore();
                    } else {
                        layout_refresh.finishRefresh();
                    }
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                }));
        // Runs right after subscribing, before any result can be delivered on the main thread. An
        // empty list therefore shows the loading view until setNewData or addData fills it.
        if (adapter.getData().size() == 0) {
            View loading = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(loading);
        }

    }

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Right button 1 opens the play list screen; right button 2 opens the follow search
        // screen.
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.my_music));
        titleBar.setRightBtn2Icon(ContextCompat.getDrawable(this, R.drawable.user_follow_add));
        titleBar.setRightBtn2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/activity_search_follow").navigation();
            }
        });
        titleBar.setTitleText("关注");
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyStarAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(itemChildClickListener);
        recyclerView.setAdapter(adapter);
        layout_refresh = findViewById(R.id.layout_refresh);
        // Pulling down calls getData(false), which resets to page 0; pulling up calls
        // getData(true), which appends the next page.
        layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }

    /**
     * Only taps on the watch button act. The row's isfan flag decides the direction, so a member
     * just unfollowed here can be followed again from the same row.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        if (view.getId() == R.id.watch_btn) {
            FollowInfo followInfo = (FollowInfo) adapter.getData().get(position);
            if (followInfo.isIsfan()) {
                unFollowUser(followInfo);
            } else {
                followUser(followInfo);
            }
        }

    };

    /**
     * 取消关注
     *
     * @param followInfo
     */
    private void unFollowUser(FollowInfo followInfo) {
        // The dialog blocks further taps until the call returns. On success the row's flag is
        // cleared and the whole list redrawn, which turns its button back to follow. A null
        // response only dismisses the dialog.
        progressDialog.show();
        FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)),followInfo.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    progressDialog.dismiss();
                    if (baseModel != null) {
                        followInfo.setIsfan(false);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    Toast.makeText(this, "取消关注失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 关注用户
     *
     * @param followInfo
     */
    private void followUser(FollowInfo followInfo) {
        // Mirrors unFollowUser: on success the row's flag goes back to true and the list is
        // redrawn.
        progressDialog.show();
        FllowUtil.followUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)),followInfo.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    progressDialog.dismiss();
                    if (baseModel != null) {
                        followInfo.setIsfan(true);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    Toast.makeText(this, "关注失败", Toast.LENGTH_SHORT).show();
                });
    }
}
