/*
 * Lists music stored locally for the signed-in user, reads it from the database off the main
 * thread, and plays a tapped entry within that list. initView sets up the title bar and the list,
 * loads the data, and mounts the shared playback control fragment. The user id comes from the user
 * JSON kept in shared preferences; with none stored, the list is left empty. Pull-to-refresh and
 * load-more are switched off, so only the first load fills the list.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.DBHelper;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.User;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayActionFragment;
import com.evdalix.user.R;
import com.evdalix.user.adapter.LocalMusicAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/user/activity_localmusic")
public class LocalMusicActivity extends Base2Activity {

    private RecyclerView recyclerView;
    private LocalMusicAdapter adapter;
    private SmartRefreshLayout layout_refresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_local_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        getData(false);
        addPlayAction();
    }


    @Override
    protected void initData(Intent intent, Bundle args) {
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
        titleBar.setTitleText("本地音乐");
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalMusicAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the audit child view only shows a toast.
                if (view.getId() == R.id.audit) {
                    Toast.makeText(getApplicationContext(), "审核", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's full list and the tapped index, so playback can move on
                // through the other local tracks.
                MusicService.playMusicList(LocalMusicActivity.this,LocalMusicActivity.this.adapter.getData(),position);
            }
        });
        layout_refresh = findViewById(R.id.layout_refresh);
        // Both gestures are disabled, so the listener below fires only if they are turned back on.
        layout_refresh.setEnableRefresh(false);
        layout_refresh.setEnableLoadMore(false);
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

    private void addPlayAction(){
        PlayActionFragment playActionFragment = PlayActionFragment.getInstance();
        // replace drops whatever the container already holds before adding the control fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.play_ctrl_layout,playActionFragment).commit();
    }

    /**
     * The loadMore flag is not read here: each call reads the whole local list and replaces the
     * adapter's data.
     */
    private void getData(boolean loadMore) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        String userinfo = SharedPreferenceUtils.getUserInfo(this);
        // If no user info is stored, or it parses to null, the load ends with the dialog closed
        // and the list left as it is.
        if(TextUtils.isEmpty(userinfo)){
            progressDialog.dismiss();
            return;
        }
        Gson gson = new Gson();
        User user = gson.fromJson(userinfo,User.class);
        if(user == null){
            progressDialog.dismiss();
            return;
        }
        // The database is queried with the id as text; for example, id 42 becomes "42".
        String localMusicUserId = user.getId() + "";
        // just("") only starts the chain. Its value is ignored, and the database read runs on the
        // io scheduler.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(strings -> DBHelper.getLocalMusic(localMusicUserId))
                .filter(musicList -> musicList != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicList -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // An empty result replaces the loading view with a blank view, so nothing is
                    // shown instead of the spinner.
                    if (musicList.isEmpty()) {
                        adapter.setEmptyView(new View(this));
                    }
                    adapter.setNewData(musicList);
                }, throwable -> {
                    throwable.printStackTrace();
                    progressDialog.dismiss();
                });
        // Set right after subscribing, before the result is delivered on the main thread, so the
        // loading view shows while the database is read.
        if (adapter.getData().size() == 0) {
            View loading = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(loading);
        }
    }
}
