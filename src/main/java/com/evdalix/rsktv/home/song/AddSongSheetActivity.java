/*
 * Builds a new song sheet. A list screen has a header holding name and description inputs and an
 * add button. The add button opens a work-selection screen with the songs already chosen. Chosen
 * songs come back as EventBus events: a single song is inserted at the top, and a non-empty list
 * replaces all rows. Tapping "完成" validates the form and fills a SongSheetInfo with the user id,
 * the songs and their count, then posts it to the server. On success the sheet is posted on
 * EventBus, where SheetListActivity.onAddSheetEvent receives it, and the screen closes.
 */
package com.evdalix.rsktv.home.song;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.adapter.SongListAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CountEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建歌单
 *
 */
@Route(path = "/home/activity_sheet_add")
public class AddSongSheetActivity extends TitleActivity {

    private RefreshLayout refreshLayout;//刷新组件

    private RecyclerView recyclerView;

    private SongListAdapter songListAdapter;

    private EditText nameEdit;

    private CountEditText descEdit;

    private String name;
    private String desc;

    @Override
    protected int getContentLayoutResId() {
        // Returns 0 because the content is inflated and attached to getRootLayout() by hand in
        // initContentView.
        return 0;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The container is inflated without attaching. It is added at the end, after the adapter
        // and header are in place.
        ViewGroup container = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_recyclerview, getRootLayout(), false);
        refreshLayout = container.findViewById(R.id.layout_refresh);
        // Refresh and load-more are both off, so the refresh layout only wraps the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = container.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. Songs arrive only through the two onSongInfoEvent handlers.
        songListAdapter = new SongListAdapter(new ArrayList<SongInfo>());
        recyclerView.setAdapter(songListAdapter);
        initHeaderView();
        getRootLayout().addView(container);
    }

    private void initHeaderView() {
        // The header is inflated against the RecyclerView for layout params but is not attached.
        // addHeaderView places it above the song rows.
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_song_sheet_add_header, recyclerView, false);
        viewGroup.findViewById(R.id.song_sheet_add_btn).setOnClickListener(v -> {
            // The current songs are handed over so the selection screen can show what is already
            // chosen. The cast requires the adapter's backing list to be an ArrayList.
            ARouter.getInstance().build("/user/activity_selectwork").withParcelableArrayList("songList", (ArrayList<? extends Parcelable>) songListAdapter.getData()).navigation(this);
        });
        nameEdit = viewGroup.findViewById(R.id.song_sheet_add_title_edit);
        descEdit = viewGroup.findViewById(R.id.song_sheet_add_desc_edit);
        songListAdapter.addHeaderView(viewGroup);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        setBarTitle("新建歌单");
        setBarRight(true, "完成");
    }

    @Override
    public void onBarRightClick(View v) {
        super.onBarRightClick(v);
        // checkSheetForm also stores the trimmed name and desc fields, so it must run before they
        // are read below.
        if (checkSheetForm()) {
            // The guard stops a second tap from calling show on a dialog that is already visible.
            if (!progressDialog.isShowing())
                progressDialog.show();
            SongSheetInfo songSheetInfo = new SongSheetInfo();
            // The stored user id is a string parsed here. A non-numeric value throws
            // NumberFormatException.
            songSheetInfo.setBuilderId(Integer.valueOf(SharedPreferenceUtils.getUserId(this)));
            songSheetInfo.setName(name);
            songSheetInfo.setDesc(desc);
            songSheetInfo.setSongList(songListAdapter.getData());
            // The count comes from the same list, so three songs give songs = 3.
            songSheetInfo.setSongs(songListAdapter.getData().size());
            addSheet(songSheetInfo);
        }
    }

    /**
     * 把songInfoList转换成songIds
     */
    private List<Integer> convertSongId(List<SongInfo> songInfoList) {
        // Returns an empty list for null or empty input. Otherwise it returns the ids in list
        // order.
        List<Integer> songIds = new ArrayList<>();
        if (songInfoList == null || songInfoList.size() == 0) {
            return songIds;
        }
        for (SongInfo songInfo : songInfoList) {
            songIds.add(songInfo.getId());
        }
        return songIds;
    }

    private boolean checkSheetForm() {
        // The input is trimmed first, so a name of only spaces counts as empty.
        name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入歌单名", Toast.LENGTH_LONG).show();
            return false;
        }
        desc = descEdit.getText().trim();
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(this, "请输入歌单描述信息", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 收到选中的歌曲,插入到列表顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongInfoEvent(SongInfo songInfo) {
        // Index 0 of the data places the song first, directly under the header view.
        if (songInfo != null) {
            songListAdapter.addData(0, songInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongInfoEvent(List<SongInfo> event) {
        // A null or empty list is ignored, so it cannot clear songs already shown. Otherwise it
        // replaces every row.
        if (event != null && event.size() > 0) {
            songListAdapter.setNewData(event);
        }
    }

    private void addSheet(SongSheetInfo songSheetInfo) {
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // progress dialog is dismissed on both the success and the error path.
        RetroAdapter.createService(HomeApiService.class).addSheet(songSheetInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            progressDialog.dismiss();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            // The server message is shown either way. Only success broadcasts the sheet and closes
            // the screen, so a failed save keeps the form filled.
            if (result.isSuccess()) {
                EventBus.getDefault().post(songSheetInfo);
                finish();
            }
        }, throwable -> {
            progressDialog.dismiss();
            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }
}
