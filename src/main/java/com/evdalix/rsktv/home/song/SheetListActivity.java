/*
 * Lists the current user's song sheets. The list loads once on start and again whenever the empty
 * view is tapped. Tapping a sheet opens SongListActivity in sheet mode with that sheet. A long
 * press stores the row position and shows a one-item delete dialog. deleteSheet reuses that stored
 * position to remove the row after the server confirms. The add button routes to
 * AddSongSheetActivity, and a sheet it posts on EventBus arrives at onAddSheetEvent.
 */
package com.evdalix.rsktv.home.song;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.adapter.SheetListAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌单列表
 */
@Route(path = "/home/activity_sheet_list")
public class SheetListActivity extends TitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    private RefreshLayout refreshLayout;//刷新组件

    private RecyclerView recyclerView;

    private TextView addTv;

    private SheetListAdapter sheetListAdapter;

    /**
     * This list is the adapter's initial data. setNewData with a server reply swaps in the reply's
     * list instead.
     */
    private List<SongSheetInfo> songSheetInfos = new ArrayList<>();

    private View emptyView;

    /**
     * Written on each long press, then read both when the dialog item is picked and when the
     * delete succeeds. A long press in between changes which row both steps use.
     */
    private int longClickPosition;

    private Dialog sheetAlertDialog;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_song_sheet_list;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        addTv = findViewById(R.id.song_sheet_list_add_btn);
        addTv.setOnClickListener(this);
        refreshLayout = findViewById(R.id.song_sheet_list_layout_refresh);
        recyclerView = findViewById(R.id.song_sheet_list_recycler_view);
        // The view is inflated against the RecyclerView's parent for layout params but is not
        // attached. The adapter shows it while the list has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        setBarTitle("歌单");
        sheetListAdapter = new SheetListAdapter(songSheetInfos);
        // Tapping the empty view retries with a full reload.
        emptyView.setOnClickListener(v -> getSheetList(true));
        sheetListAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sheetListAdapter);
        sheetListAdapter.setNewData(songSheetInfos);
        sheetListAdapter.setOnItemClickListener(this);
        sheetListAdapter.setOnItemLongClickListener(this);
        // The first load uses refresh mode, so the reply replaces the list.
        getSheetList(true);
        // The dialog is built once and shown again on every long press.
        initSheetAlertDialog();
        // Refresh replaces the list and load-more appends to it. Both gestures are disabled just
        // below, so this listener fires only if they are re-enabled.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getSheetList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSheetList(true);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initSheetAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The single "删除" item looks up the sheet at click time through the stored long-press
        // position.
        builder.setItems(new String[]{"删除"}, (dialog, which) -> {
            deleteSheet(sheetListAdapter.getItem(longClickPosition));
        });
        sheetAlertDialog = builder.create();
    }

    /**
     * 删除歌单
     */
    private void deleteSheet(SongSheetInfo songSheetInfo) {
        progressDialog.show();
        RetroAdapter.createService(HomeApiService.class).deleteSheet(songSheetInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBase -> {
                    progressDialog.dismiss();
                    // A null reply or a reply with isSuccess false goes to the failure toast. On
                    // success the row at the same stored index is removed.
                    if (modelBase != null && modelBase.isSuccess()) {
                        Toast.makeText(SheetListActivity.this, modelBase.getMessage(), Toast.LENGTH_SHORT).show();
                        sheetListAdapter.remove(longClickPosition);
                    } else {
                        Toast.makeText(SheetListActivity.this, "删除失败:" + modelBase.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    Toast.makeText(SheetListActivity.this, "删除失败:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * 获取歌单列表
     */
    private void getSheetList(boolean isRefresh) {
        // The same user-wide request serves both modes. isRefresh only decides whether the reply
        // replaces the rows or is appended to them.
        progressDialog.show();
        RetroAdapter.createService(HomeApiService.class)
                .getSheet(Integer.valueOf(SharedPreferenceUtils.getUserId(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listModelBase -> {
                    progressDialog.dismiss();
                    // Each branch ends the indicator of the gesture that started it, either
                    // refresh or load-more.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        if (listModelBase != null)
                            sheetListAdapter.setNewData(listModelBase.getData());
                    } else {
                        refreshLayout.finishLoadMore();
                        if (listModelBase != null)
                            sheetListAdapter.addData(listModelBase.getData());
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    // On error the adapter's load-more footer is set to its failed state. This
                    // happens whichever mode made the request.
                    if (sheetListAdapter != null)
                        sheetListAdapter.loadMoreFail();
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.song_sheet_list_add_btn) {
            ARouter.getInstance().build("/home/activity_sheet_add").navigation();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongSheetInfo sheetInfo = (SongSheetInfo) adapter.getItem(position);
        // The keys "show_song_mode" and "data" match the fields that
        // SongListActivity$$ARouter$$Autowired fills.
        ARouter.getInstance().build("/home/activity_song_list")
                .withInt("show_song_mode", SongListFragment.SHOW_SONG_MODE.MODE_SHEET_SONG.getMode())
                .withParcelable("data", sheetInfo)
                .navigation();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is kept for the dialog callback, which runs later. The press is consumed,
        // so the sheet does not also open behind the dialog.
        longClickPosition = position;
        sheetAlertDialog.show();
        return true;
    }

    /**
     * 从新建歌单传递过来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSheetEvent(SongSheetInfo songSheetInfo) {
        // The posted sheet is appended at once. The refresh that follows then replaces the whole
        // list with server data, so the appended row stays only until that reply arrives.
        if (songSheetInfo != null) {
            sheetListAdapter.addData(songSheetInfo);
        }
        getSheetList(true);
    }
}
