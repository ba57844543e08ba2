/*
 * Lists the votes the stored user has cast, a page at a time with pull-to-refresh and load-more,
 * and lets each row follow or unfollow its publisher. initView wires the title bar, the refresh
 * layout and the adapter, then loads page 0 through getData. A tap on a row's watch button reads
 * that row's VoteInfo and calls followUser or unFollowUser according to its isfan flag. On success
 * the flag is flipped in place and the list is redrawn, so the button reflects the new state.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyVoteAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的投票页
 */
public class MyVoteActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private MyVoteAdapter adapter;

    private SmartRefreshLayout layout_refresh;

    /**
     * Next page to request: a refresh resets it to 0 and each successful response adds one. For
     * example, a first load followed by two load-mores requests 0, 1 and 2.
     */
    private int page = 0;
    /**
     * True until a response dismisses the progress dialog; a refresh shows the dialog only while
     * it is true.
     */
    private boolean isFirst = true;

    /**
     * Fetches one page of votes for the stored user id, or for -1 when none is stored. loadMore
     * true appends the page; false restarts at page 0 and replaces the rows.
     */
    private void getData(boolean loadMore) {
        String userID = SharedPreferenceUtils.getUserId(this);
        int id = -1;
        if (!TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }
        if (!loadMore) {
            if (isFirst && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            page = 0;
        }
        // The request and unwrapping run on the io scheduler; the rows are delivered to the main
        // thread.
        RetroAdapter.createService(UserApiService.class).MyVote(id, page)
                .subscribeOn(Schedulers.io()).map(ModelBase::getData).filter((model) -> model != null)
                .map(DataModel::getContent).filter(list -> list != null)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                isFirst = false;
            }
            if (loadMore) {
                layout_refresh.finishLoadMore();
                adapter.addData(list);
            } else {
                layout_refresh.finishRefresh();
                adapter.setNewData(list);
            }
            // Only success moves the page forward, so a failed load-more repeats the same page
            // next time.
            page++;
        }, (e) -> {
            // Closes the dialog only if it is showing, then stops the indicator that started this
            // load.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (loadMore) {
                layout_refresh.finishLoadMore();
            } else {
                layout_refresh.finishRefresh();
            }
        });
        // Runs right after subscribing, before the response arrives, so a list with no rows shows
        // the loading layout while the request is pending.
        if (adapter.getData().size() == 0) {
            View loadingView = getLayoutInflater()
                    .inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(loadingView);
        }
    }

    /**
     * Only taps on watch_btn are handled. The position indexes adapter1's data list to find the
     * tapped row's VoteInfo.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (BaseQuickAdapter adapter1, View view, int position) -> {
        if (view.getId() == R.id.watch_btn) {
            VoteInfo info = (VoteInfo) adapter1.getData().get(position);
            // When isfan is true the tap unfollows the publisher; otherwise it follows.
            if (info.isIsfan()) {
                unFollowUser(info);
            } else {
                followUser(info);
            }
        }
    };


    /**
     * Unfollows the row's publisher for the stored user id. On a successful reply it clears the
     * row's isfan flag. A stored id that is empty or not numeric makes parseInt throw
     * NumberFormatException before any request is made.
     */
    private void unFollowUser(VoteInfo info) {
        progressDialog.show();
        FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this))
                , info.getPublisherId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(followBack -> {
            progressDialog.dismiss();
            // A null reply, or one whose isSuccess is false, shows the failure toast and leaves
            // the row unchanged.
            if (followBack != null && followBack.isSuccess()) {
                info.setIsfan(false);
                // Rebinds the visible rows so the changed follow state appears on the button.
                adapter.notifyDataSetChanged();
                Toast.makeText(MyVoteActivity.this, followBack.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyVoteActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            progressDialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(MyVoteActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Follows the row's publisher as the stored user. On a successful reply it sets isfan so the
     * row shows as followed, and shows the server's message as a toast.
     */
    private void followUser(VoteInfo info) {
        progressDialog.show();
        FollowParams followParams = new FollowParams();
        followParams.setFollowerId(Integer.parseInt(SharedPreferenceUtils.getUserId(this)));
        followParams.setStarId(info.getPublisherId());
        FllowUtil.followUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)), info.getPublisherId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(followBack -> {
            progressDialog.dismiss();
            if (followBack != null && followBack.isSuccess()) {
                info.setIsfan(true);
                adapter.notifyDataSetChanged();
                Toast.makeText(MyVoteActivity.this, followBack.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyVoteActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            // Errors close the dialog, log the stack trace and show the same failure text as a
            // rejected reply.
            progressDialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(MyVoteActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
        });
    }


    private void initTitleBar(){
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this,R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right icon opens /play/activity_list through ARouter; the left button closes the
        // screen.
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.my_music));
        titleBar.setTitleText("我投出的票");
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_and_list;
    }

    @Override
    protected void initData(Intent paramIntent, Bundle paramBundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        // The refresh listener and the adapter are both set up before the final getData call,
        // which uses them.
        layout_refresh = findViewById(R.id.layout_refresh);
        layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                getData(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                getData(false);
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyVoteAdapter(new ArrayList<>(), 0);
        // Attaching the listener here is what routes watch-button taps to itemChildClickListener.
        adapter.setOnItemChildClickListener(itemChildClickListener);
        recyclerView.setAdapter(adapter);

        getData(false);
    }
}
