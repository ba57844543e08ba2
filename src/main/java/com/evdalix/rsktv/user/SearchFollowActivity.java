/*
 * Lets the user find people to follow. On open it lists recommended users under a text header, and
 * a search replaces that list with paged results for the typed key. Both loaders share one page
 * counter and one adapter: a refresh resets the page to 0, and each successful response advances
 * it. Load-more is enabled only once a search has run, and it always fetches the next search page.
 * Tapping a row's follow button toggles that user's follow state on the server and redraws the row
 * in place. Every request shows the shared progress dialog, runs on the io scheduler and delivers
 * its result on the main thread.
 */
package com.evdalix.rsktv.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.R2;
import com.evdalix.rsktv.home.adapter.UserListAdapter;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wyt.searchedittext.SearchEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/activity_search_follow")
public class SearchFollowActivity extends TitleActivity {

    @BindView(R2.id.search_follow_edit)
    SearchEditText searchEdit;
    @BindView(R2.id.layout_refresh)
    RefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private UserListAdapter userListAdapter;
    private TextView headerItemView;

    /**
     * Holds the recommendations from the first load. They are shown again if a later
     * recommendation request fails.
     */
    private List<UserInfo> recommendUserList = new ArrayList<>();
    /**
     * Zero-based index of the next page to request. It is reset to 0 on a refresh and advanced
     * after every successful response, even one that carries no content.
     */
    private int page;
    /**
     * Trimmed text of the last submitted search. Load-more pages reuse it even if the search box
     * has changed since.
     */
    private String searchKey;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_search_follow;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setBarTitle("搜索关注");
        ButterKnife.bind(this);
        searchEdit.setOnSearchClickListener(view -> {
            // Blank or whitespace-only input is ignored, so searchKey and the shown list stay as
            // they were.
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                searchKey = searchEdit.getText().toString().trim();
                // Load-more stays off until the first search, so the recommendation list never
                // pages.
                refreshLayout.setEnableLoadMore(true);
                searchUser(true);
            }
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        userListAdapter = new UserListAdapter(new ArrayList<>());
        headerItemView = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerItemView.setLayoutParams(layoutParams);
        headerItemView.setText("以下用户你可能感兴趣");
        headerItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_small));
        headerItemView.setTextColor(getResources().getColor(R.color.main_gray_dark));
        int padding = getResources().getDimensionPixelSize(R.dimen.space_normal);
        // The bottom padding is 1.3 times the others, truncated to an int; for example, a 15px
        // space gives 19px at the bottom (19.5 truncated).
        headerItemView.setPadding(padding, padding, padding, (int) (1.3f * padding));
        userListAdapter.addHeaderView(headerItemView);
        userListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow button inside a row reacts; other child clicks are ignored.
            if (view.getId() == R.id.search_user_follow){
                followOrNot(userListAdapter.getItem(position), position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userListAdapter);
        // Pull-to-refresh is disabled for the whole screen, so the only paging gesture is
        // load-more after a search.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchUser(false);
            }
        });
        getRecommendUser(true);
    }

    /**
     * Requests a page of 10 recommended users. A refresh starts again at page 0 and replaces the
     * list, while a non-refresh call appends the page.
     */
    private void getRecommendUser(boolean isRefresh){
        progressDialog.show();
        if (isRefresh){
            page = 0;
        }
        RetroAdapter.createService(HomeApiService.class)
                .getRecommendUser(10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBaseModelBase -> {
                    progressDialog.dismiss();
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                        // A null body, data or content leaves the list unchanged, but the page
                        // still advances below.
                        if (modelBaseModelBase != null && modelBaseModelBase.getData() != null && modelBaseModelBase.getData().getContent() != null){
                            List<UserInfo> userInfoList = modelBaseModelBase.getData().getContent();
                            userListAdapter.setNewData(userInfoList);
                            recommendUserList.addAll(userInfoList);
                        }
                    }else {
                        refreshLayout.finishLoadMore();
                        if (modelBaseModelBase != null && modelBaseModelBase.getData() != null && modelBaseModelBase.getData().getContent() != null){
                            List<UserInfo> userInfoList = modelBaseModelBase.getData().getContent();
                            userListAdapter.addData(userInfoList);
                        }
                    }
                    page++;
                }, throwable -> {
                    // On failure the saved recommendations are put back into the adapter, which
                    // replaces whatever list was on screen.
                    userListAdapter.setNewData(recommendUserList);
                    progressDialog.dismiss();
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Requests a page of 10 users matching searchKey. A refresh (a newly submitted search)
     * restarts at page 0 and replaces the list, while load-more appends the next page.
     */
    private void searchUser(boolean isRefresh){
        progressDialog.show();
        if (isRefresh){
            page = 0;
        }
        RetroAdapter.createService(HomeApiService.class)
                .searchUser(searchKey, 10, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBaseModelBase -> {
                    // search results replace the recommendation list, so its header goes away
                    userListAdapter.removeHeaderView(headerItemView);
                    progressDialog.dismiss();
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                        if (modelBaseModelBase != null && modelBaseModelBase.getData() != null && modelBaseModelBase.getData().getContent() != null){
                            List<UserInfo> userInfoList = modelBaseModelBase.getData().getContent();
                            userListAdapter.setNewData(userInfoList);
                        }
                    }else {
                        refreshLayout.finishLoadMore();
                        if (modelBaseModelBase != null && modelBaseModelBase.getData() != null && modelBaseModelBase.getData().getContent() != null){
                            List<UserInfo> userInfoList = modelBaseModelBase.getData().getContent();
                            userListAdapter.addData(userInfoList);
                        }
                    }
                    page++;
                }, throwable -> {
                    // A failure leaves the shown list and the page counter unchanged, so the next
                    // load-more asks for the same page again.
                    progressDialog.dismiss();
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Picks the action from the row's current isfan flag: a user already followed is unfollowed,
     * and any other user is followed.
     */
    private void followOrNot(UserInfo userInfo, int position){
        if (userInfo.isIsfan()){
            unFollowUser(userInfo, position);
        }else {
            followUser(userInfo, position);
        }
    }

    private void followUser(UserInfo userInfo, int position){
        // When checkAndLogin returns true, no request is sent.
        if (LoginUtil.checkAndLogin(this)){
            return;
        }
        progressDialog.show();
        FollowParams followParams = new FollowParams();
        // The stored user id is parsed as an int before the request starts, so a non-numeric value
        // throws here rather than reaching the Rx error handler.
        followParams.setFollowerId(Integer.parseInt(SharedPreferenceUtils.getUserId(this)));
        followParams.setStarId(userInfo.getId());
        RetroAdapter.createService(HomeApiService.class)
                .followUser(followParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBase -> {
                    progressDialog.dismiss();
                    // Any non-null response counts as success. The row is marked as followed and
                    // redrawn at the same position, and the server's message is shown.
                    if (modelBase != null) {
                        Toast.makeText(this, modelBase.getMessage(), Toast.LENGTH_SHORT).show();
                        userInfo.setIsfan(true);
                        userListAdapter.setData(position, userInfo);
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    private void unFollowUser(UserInfo userInfo, int position){
        if (LoginUtil.checkAndLogin(this)){
            return;
        }
        progressDialog.show();
        FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(this)),
                userInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBase -> {
                    progressDialog.dismiss();
                    if (modelBase != null){
                        // The row is marked as not followed and redrawn at the same position.
                        userInfo.setIsfan(false);
                        userListAdapter.setData(position, userInfo);
                        Toast.makeText(this, modelBase.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    // A failed unfollow shows a fixed message instead of the throwable's message.
                    Toast.makeText(this, "取消关注失败", Toast.LENGTH_SHORT).show();
                });
    }

}
