/*
 * Lists the stored user's comment records with pull-to-refresh and load-more. initView builds the
 * title bar and the list, then loads page 0 through getComment. Refresh and load-more call
 * getComment again. Across requests it shares the page counter, the first-load flag and the
 * progress dialog.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyCommmentAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的评论记录
 */
@Route(path = "/user/activity_notes")
public class MyCommentNotesActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private MyCommmentAdapter adapter;

    private SmartRefreshLayout layout_refresh;

    /**
     * Next page to request: a refresh resets it to 0 and each successful response adds one.
     */
    private int page = 0;
    /**
     * Stays true until a response dismisses the progress dialog, so only early loads show the
     * dialog.
     */
    private boolean isFirst = true;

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
        initRecyclerView();
        // Called last because getComment reads the adapter and the refresh layout set up just
        // above.
        getComment(false);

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
        titleBar.setTitleText("我的评论记录");
    }

    private void initRecyclerView(){
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCommmentAdapter(new ArrayList<>(), 1);
        recyclerView.setAdapter(adapter);

        layout_refresh = findViewById(R.id.layout_refresh);
        // Pull-down restarts at page 0 and replaces the rows; pull-up appends the following page.
        layout_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                getComment(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                getComment(false);
            }
        });
    }

    /**
     * Loads one page of comments for the stored user id, or for -1 when no id is stored. loadMore
     * chooses between appending and replacing.
     */
    private void getComment(boolean loadMore) {
        String userID = SharedPreferenceUtils.getUserId(this);
        int id = -1;
        if (!TextUtils.isEmpty(userID)) {
            // Throws NumberFormatException if the stored id is not a decimal integer.
            id = Integer.parseInt(userID);
        }
        if (!loadMore) {
            if (isFirst && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            page = 0;
        }
        // A null content list is handled as an empty one.
        RetroAdapter.createService(UserApiService.class).getMyComments(id, page)
                .subscribeOn(Schedulers.io()).map(ModelBase::getData).map(DataModel::getContent)
                .filter(list -> list != null)
                .defaultIfEmpty(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The dialog shows only on a first load, so its dismissal marks that load as done.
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
            // Only a successful response advances the page, so after a failure the same page is
            // requested again.
            page++;
        }, (e) -> {
            // On failure only the dialog and the matching indicator are stopped; the rows and the
            // empty view stay as they were.
            e.printStackTrace();
            progressDialog.dismiss();
            if (loadMore) {
                layout_refresh.finishLoadMore();
            } else {
                layout_refresh.finishRefresh();
            }
        });
        // Checked right after subscribing, before the response arrives, so a list with no rows
        // shows the loading layout while it waits.
        if (adapter.getData().size() == 0) {
            View loadingView = getLayoutInflater()
                    .inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(loadingView);
        }
    }
}
