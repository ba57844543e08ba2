/*
 * Shows the messages returned by getMyMessage as a paged list with pull-to-refresh and load-more.
 * onCreate builds the title bar and the list, then requests page 0. Pull-down calls
 * getData(false), which restarts at page 0 and replaces the rows; pull-up calls getData(true),
 * which appends the next page. Every request shares the page counter, the first-load flag and the
 * disposable container, and its callbacks run on the main thread.
 */
package com.evdalix.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MessageAdapter;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 消息页
 */
@Route(path = "/user/activity_message")
public class MessageActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private MessageAdapter adapter;

    private SmartRefreshLayout layout_refresh;

    /**
     * Next page to request: a refresh sets it to 0 and each successful response adds one. For
     * example, the first load asks for 0 and leaves 1; a load-more then asks for 1 and leaves 2.
     */
    private int page = 0;
    private SVProgressHUD progressDialog;
    /**
     * Stays true until a response arrives while the HUD is showing, so only loads before that
     * point show the HUD. A failed load leaves it true.
     */
    private boolean isFirst = true;
    /**
     * Collects the subscription of each list request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks no longer touch this activity's views once
        // it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_and_list);
        initTitleBar();
        initRecyclerView();
        // Runs after initRecyclerView because getData reads the adapter and finishes the refresh
        // layout.
        getData(false);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        progressDialog = new SVProgressHUD(this);

        layout_refresh = findViewById(R.id.layout_refresh);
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
     * Requests one page. loadMore false restarts at page 0 and replaces the rows; true appends the
     * current page.
     */
    private void getData(boolean loadMore) {
        if (!loadMore) {
            if (isFirst && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            page = 0;
        }
        // The request runs on the io scheduler. The response is unwrapped to its content list and
        // handled on the main thread.
        disposables.add(RetroAdapter.createService(UserApiService.class).getMyMessage(page)
                .subscribeOn(Schedulers.io()).map(ModelBase::getData).map(DataModel::getContent)
                .filter(list -> list != null)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The HUD is up only during a first load, so dismissing it here is also where isFirst
            // turns false.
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
            // Only success advances the page, so a failed load-more asks for the same page next
            // time.
            page++;
        }, (e) -> {
            e.printStackTrace();
            progressDialog.dismiss();
            if (loadMore) {
                layout_refresh.finishLoadMore();
            } else {
                layout_refresh.finishRefresh();
            }
            // A blank view replaces the loading placeholder that was set while the request was
            // pending.
            adapter.setEmptyView(new View(this));
        }));

        // Runs right after subscribing, before the asynchronous response arrives. A list with no
        // rows therefore shows the loading layout until a callback fills or replaces it.
        if (adapter.getData().size() == 0) {
            View loadingView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(loadingView);
        }
    }

    private void initTitleBar(){
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this,R.drawable.user_back));
        // The right icon opens the route /play/activity_list through ARouter; the left button
        // closes this screen.
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this,R.drawable.my_music));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleText("消息");
        titleBar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
    }
}
