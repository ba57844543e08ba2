/*
 * Shows the current user's fans as a paged list with pull-to-refresh and load-more, and lets each
 * row's watch button follow or unfollow that person. getData requests page page from the server: a
 * refresh first resets page to 0 and replaces the list, a load-more appends to it, and each
 * success moves page on by one. The follow calls change the row's fan flag only after the server
 * answers and then redraw the list.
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
import com.evdalix.user.adapter.FansAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/user/activity_fans")
public class FansActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private FansAdapter adapter;
    private SmartRefreshLayout layout_refresh;

    /**
     * Next page to request. Example: a refresh asks for page 0 and leaves page at 1, and a
     * load-more then asks for page 1 and leaves page at 2.
     */
    private int page = 0;
    /**
     * Only a refresh while this is true shows the progress dialog; it is cleared when a successful
     * load dismisses that dialog.
     */
    private boolean isFirst = true;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_title_and_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(itemChildClickListener);
        recyclerView.setAdapter(adapter);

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
        getData(false);

    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }
    /**
     * isLoadMore selects between appending the next page and a refresh that restarts at page 0 and
     * replaces the list. With no stored user id, the request is sent with -1.
     */
    private void getData(boolean isLoadMore) {
        String user_id = SharedPreferenceUtils.getUserId(this);
        int id = -1;
        if (!TextUtils.isEmpty(user_id)) {
            id = Integer.parseInt(user_id);
        }
        if (!isLoadMore) {
            if (isFirst && !progressDialog.isShowing())  {
                progressDialog.show();
            }
            page = 0;
        }

        RetroAdapter.createService(UserApiService.class).getMyFans(id, page)
                .subscribeOn(Schedulers.io())
                .map(base -> base.getData())
                .map(model -> model.getContent())
                .filter(data -> data != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isFirst = false;
                    }
                    if (isLoadMore) {
                        layout_refresh.finishLoadMore();
                        adapter.addData(data);

                    } else {
                        layout_refresh.finishRefresh();
                        adapter.setNewData(data);
                    }
                    // Once a load leaves the list empty, a blank view replaces the loading view
                    // set below.
                    if (adapter.getData().isEmpty()) {
                        adapter.setEmptyView(new View(this));
                    }
                    // The page advances after every successful load, even one that returned no
                    // rows.
                    page++;
                }, error-> {
                    progressDialog.dismiss();
                    if (isLoadMore) {
                        layout_refresh.finishLoadMore();
                    } else {
                        layout_refresh.finishRefresh();
                    }
                    error.printStackTrace();
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                    // On a failure the page is not advanced, so the next load-more asks for the
                    // same page again.
                    adapter.setEmptyView(new View(this));
                });
        // This check runs before either callback, because the results are delivered on the main
        // thread and this method is already running there. While the list is empty, a loading view
        // shows until a result replaces it.
        if (adapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }

    }
    /**
     * Only taps on watch_btn act: a row already marked as a fan is unfollowed, and any other row
     * is followed.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
        if (view.getId() == R.id.watch_btn) {
            FollowInfo f = (FollowInfo) adapter.getData().get(position);
            if (f.isIsfan()) {
                unFollowUser(f);
            } else {
                followUser(f);
            }
        }
    };
    /**
     * Sends the stored user id and the row's member id. On a non-null reply, the row is marked as
     * no longer a fan, the list is redrawn and the server's message is shown.
     */
    private void unFollowUser(FollowInfo followInfo) {
        progressDialog.show();
        FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)), followInfo.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a -> {
                    progressDialog.dismiss();
                    if (a != null) {
                        followInfo.setIsfan(false);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, a.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(this, "取消关注失败", Toast.LENGTH_SHORT).show();
                });
    }
    /**
     * The mirror of unFollowUser: on a non-null reply, the row is marked as a fan and the server's
     * message is shown.
     */
    private void followUser(FollowInfo followInfo) {
        progressDialog.show();
        FllowUtil.followUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)), followInfo.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a -> {
                    progressDialog.dismiss();
                    if (a != null) {
                        followInfo.setIsfan(true);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, a.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(this, "关注失败", Toast.LENGTH_SHORT).show();
                });
    }


    /**
     * The left button closes the screen, and the right button opens the /play/activity_list route.
     */
    private void initTitleBar() {
        TitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titlebar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.my_music));
        titlebar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.setRightBtn1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/play/activity_list").navigation();
            }
        });
        titlebar.setTitleText("粉丝");
    }
}
