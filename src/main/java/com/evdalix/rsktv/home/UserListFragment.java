/*
 * Shows a fixed list of users handed in through setUserInfoList, with refresh and load-more both
 * turned off. Tapping a row opens that user's member page with isMe false. Tapping a row's follow
 * button sends a follow request for the signed-in user; on success the row's user is marked as a
 * fan and that row is redrawn in place.
 */
package com.evdalix.rsktv.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.adapter.UserListAdapter;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.LinearItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * Must be set before onViewCreated, since the adapter is built from it there; this fragment
     * never loads users itself.
     */
    private List<UserInfo> userInfoList;
    private UserListAdapter userListAdapter;
    private SVProgressHUD progressDialog;

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new SVProgressHUD(getContext());
        userListAdapter = new UserListAdapter(userInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(2, getResources().getColor(R.color.main_gray_light)));
        recyclerView.setAdapter(userListAdapter);
        // Both gestures are off because the list is only what was handed in.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        userListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.search_user_follow) {
                // Passes the row position along so the same row can be redrawn once the request
                // succeeds.
                followUser(userListAdapter.getItem(position), position);
            }
        });
        userListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ARouter.getInstance().build("/user/activity_memberinfo")
                    .withInt("id", userListAdapter.getItem(position).getId())
                    .withBoolean("isMe", false)
                    .navigation();
        });
    }

    private void followUser(UserInfo userInfo, int position) {
        // When checkAndLogin returns true, nothing is sent and no HUD is shown.
        if (LoginUtil.checkAndLogin(getContext())) return;
        progressDialog.show();

        FollowParams params = new FollowParams();
        // The follower is the stored user id parsed as an int; a non-numeric value throws
        // NumberFormatException before any request is made.
        params.setFollowerId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
        params.setStarId(userInfo.getId());
        RetroAdapter.createService(HomeApiService.class).followUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The HUD shown above is dismissed in both the success and the failure
                    // callback.
                    progressDialog.dismiss();
                    if (data != null) {
                        // The server message is shown whether or not the follow succeeded; only
                        // success changes the row.
                        Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
                        if (data.isSuccess()) {
                            userInfo.setIsfan(true);
                            // Writes the updated user back at the same position so only that row
                            // is rebound.
                            userListAdapter.setData(position, userInfo);
                        }
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }
}
