/*
 * Shows a given list of songs in a plain list that does not refresh. Tapping a row opens the
 * record screen with that song. The caller hands over the list through setAccompanimentInfoList,
 * and the adapter is built from it once the view exists.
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
import com.evdalix.rsktv.home.adapter.AccompanimentListAdapter;
import com.evdalix.widget.LinearItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class AccompanimentListFragment extends BaseFragment {

    private List<SongInfo> accompanimentInfoList;
    private AccompanimentListAdapter accompanimentListAdapter;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Must be called before onViewCreated. A list set later does not reach the adapter, which was
     * built from the earlier reference.
     */
    public void setAccompanimentInfoList(List<SongInfo> accompanimentInfoList) {
        this.accompanimentInfoList = accompanimentInfoList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the view. ButterKnife then binds
        // recyclerView and refreshLayout from this view.
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accompanimentListAdapter = new AccompanimentListAdapter(accompanimentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(2, getResources().getColor(R.color.main_gray_light)));
        recyclerView.setAdapter(accompanimentListAdapter);
        // Pull-to-refresh and load-more are both off, so the list shows only what was set.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Passes the tapped song as the "data" parcelable, so the record screen must read that
        // key.
        accompanimentListAdapter.setOnItemClickListener((adapter, view1, position) ->
                ARouter.getInstance().build("/play/activity_record")
                .withParcelable("data", accompanimentListAdapter.getItem(position))
                .navigation());

    }
}
