/*
 * Shows a fixed list of songs handed in through setSongInfoList, with refresh and load-more turned
 * off; tapping a row opens the record screen with that row's SongInfo.
 */
package com.evdalix.rsktv.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.home.adapter.WorkListAdapter;
import com.evdalix.widget.LinearItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class WorkListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * Must be set before onViewCreated, where the adapter is built from it; nothing in this
     * fragment loads or changes the list afterwards.
     */
    private List<SongInfo> songInfoList;
    private WorkListAdapter workListAdapter;

    public void setSongInfoList(List<SongInfo> songInfoList) {
        this.songInfoList = songInfoList;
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

        workListAdapter = new WorkListAdapter(songInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(2, getResources().getColor(R.color.main_gray_light)));
        recyclerView.setAdapter(workListAdapter);
        // Both gestures are off because the list is never reloaded here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        workListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Passes the tapped SongInfo itself under the "data" key, the same route and key
            // TrendsFragment uses for its sing button.
            ARouter.getInstance().build("/play/activity_record")
                    .withParcelable("data", workListAdapter.getItem(position))
                    .navigation();
        });
    }

}
