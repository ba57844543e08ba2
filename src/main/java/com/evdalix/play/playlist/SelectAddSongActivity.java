/*
 * Lets the user pick songs to add to a song sheet from a list passed in the intent's "data" extra.
 * Picks are stored in a SparseArray keyed by adapter position and shared with the adapter, which
 * draws the checkmarks. After every change, a counter label shows how many songs are picked. The
 * add button hands the same array to AddToSongListDialog. On start, if a user id is stored, the
 * activity queries that user's sheets and opens the sheet-creation screen for a result when there
 * are none.
 */
package com.evdalix.play.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivitySelectAddSongBinding;
import com.evdalix.play.playlist.adapter.SelectAddSongAdapter;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.dialog.sheetadd.AddToSongListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/play/activity_selectAddSong")
public class SelectAddSongActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final int REQUEST_CODE_SHEET_ADD = 100;
    private Context mContext;

    private ActivitySelectAddSongBinding mAddSongBinding;
    private SelectAddSongAdapter mSongAdapter;

    /**
     * Keys are adapter positions and values are songs; the adapter and the dialog hold this same
     * instance, so keys must stay aligned with the adapter's data list.
     */
    private SparseArray<SongInfo> mSelectedItems = new SparseArray<>();

    @Override
    protected void setContentView() {
        mContext = this;

        mAddSongBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_add_song);
        mAddSongBinding.setPresenter(this);

        mAddSongBinding.list.setHasFixedSize(true);
        mAddSongBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mSongAdapter = new SelectAddSongAdapter(mSelectedItems);
        mSongAdapter.bindToRecyclerView(mAddSongBinding.list);
        mSongAdapter.setOnItemClickListener(this);

        // Without the extra, the list simply stays empty.
        ArrayList<SongInfo> list = getIntent().getParcelableArrayListExtra("data");
        if (list != null) {
            mSongAdapter.addData(list);
        }

        getSheet();
    }

    public void onSelectAllClicked(boolean checked) {
        if (checked) {
            List<SongInfo> list = mSongAdapter.getData();
            // If the selection is already as large as the list, nothing changes; otherwise every
            // position from 0 to n-1 is put, overwriting existing keys, e.g. 2 of 5 selected
            // becomes 5.
            if (mSelectedItems.size() >= list.size()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                mSelectedItems.put(i, list.get(i));
            }
        } else {
            mSelectedItems.clear();
        }
        mAddSongBinding.count.setText(String.format(Locale.CHINESE, "添加到歌单（%d首）", mSelectedItems.size()));
        // A full refresh lets the adapter redraw every row's checkmark from the shared array.
        mSongAdapter.notifyDataSetChanged();
    }

    public void onCloseClicked() {
        finish();
    }

    public void onAddSheetClicked() {
        // With no selection the dialog is not opened.
        if (mSelectedItems.size() == 0) {
            return;
        }
        new AddToSongListDialog(mContext, mSelectedItems).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null lookup means the position is unselected; the tapped row's icon is changed
        // directly rather than by notifying the adapter.
        ImageView image = view.findViewById(R.id.select_song_status);
        if (mSelectedItems.get(position) == null) {
            mSelectedItems.put(position, mSongAdapter.getItem(position));
            image.setImageResource(R.drawable.play_add_select);
        } else {
            mSelectedItems.remove(position);
            image.setImageResource(R.drawable.play_add_unselect);
        }
        mAddSongBinding.count.setText(String.format(Locale.CHINESE, "添加到歌单（%d首）", mSelectedItems.size()));
    }

    @SuppressLint("CheckResult")
    private void getSheet() {
        // The sheet check is skipped without a stored user id. With one, zero sheets opens the
        // creation screen under request code 100, so its result returns to this activity; request
        // errors are ignored.
        if (TextUtils.isEmpty(SharedPreferenceUtils.getUserId(mContext))) {
            return;
        }
        RetroAdapter.createService(RetroApiService.class).getSheet(Integer.parseInt(SharedPreferenceUtils.getUserId(mContext))).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(base -> {
            if (base.getData().getTotalElements() == 0) {
                // 创建
                ARouter.getInstance().build("/home/activity_sheet_add").navigation(SelectAddSongActivity.this, REQUEST_CODE_SHEET_ADD);
            }
        }, throwable -> {

        });
    }
}
