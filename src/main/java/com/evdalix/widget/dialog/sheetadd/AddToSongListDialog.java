/*
 * Lets the user pick one of their song sheets and adds one or more songs to it. onCreate sets up a
 * bottom, full-width list and fetches the sheets for the stored user id. A tapped row joins the
 * ids of all given songs with commas, posts them with the sheet's id, and dismisses at once, while
 * the result arrives later as a toast. Both network calls subscribe on an io thread and deliver on
 * the main thread.
 */
package com.evdalix.widget.dialog.sheetadd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CustomToast;
import com.evdalix.widget.LinearItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddToSongListDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private SelectSongListAdapter mListAdapter;
    /**
     * Songs to add; when the tapped row is handled, they are read in ascending key order.
     */
    private SparseArray<SongInfo> mSongInfoList;

    public AddToSongListDialog(@NonNull Context context, @NonNull SongInfo songInfo) {
        super(context, R.style.BottomDialog);
        mSongInfoList = new SparseArray<>();
        // A single song is stored under key 0 so both constructors share one path.
        mSongInfoList.put(0, songInfo);
        mContext = context;
    }

    public AddToSongListDialog(@NonNull Context context, @NonNull SparseArray<SongInfo> songInfoList) {
        super(context, R.style.BottomDialog);
        // Stored by reference, so changes the caller makes later are seen when a row is tapped.
        mSongInfoList = songInfoList;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_to_song_list,null);
        setContentView(view);
        mRecyclerView = view.findViewById(R.id.list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Changing the attributes object directly works here because onCreate runs before the
            // window is added, and these values are read at that point.
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 3 dp converted to pixels for the screen density.
        int p = DisplayUtils.dp2px(getContext(), 3);
        LinearItemDecoration decoration = new LinearItemDecoration(p, 0, p, 0);
        mRecyclerView.addItemDecoration(decoration);

        mListAdapter = new SelectSongListAdapter();
        mListAdapter.bindToRecyclerView(mRecyclerView);
        mListAdapter.setOnItemClickListener(this);
        getSheet();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For songs with ids 12 and 34, this builds "12,34," and then drops the last character to
        // get "12,34". It assumes at least one song, since an empty array leaves no trailing comma
        // to trim.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSongInfoList.size(); i++) {
            int key = mSongInfoList.keyAt(i);
            builder.append(mSongInfoList.get(key).getId()).append(",");
        }
        String string = builder.substring(0, builder.length() - 1);
        SongSheetInfo sheetInfo = (SongSheetInfo) adapter.getData().get(position);
        addSongToSheet(string, sheetInfo.getId());
        // Dismisses without waiting for the request; the outcome is shown later as a toast.
        dismiss();
    }

    @SuppressLint("CheckResult")
    private void getSheet() {
        AddToSongListDialog dialog = this;
        RetroAdapter.createService(RetroApiService.class)
                .getSheet(Integer.parseInt(SharedPreferenceUtils.getUserId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songSheetInfoPagingResultModelBaseModel -> {
                   // With zero sheets, the adapter shows the small loading layout as its empty
                   // view, attached to the list's parent. Otherwise, the page content is appended.
                   if (songSheetInfoPagingResultModelBaseModel.getData().getTotalElements() == 0) {
                       mListAdapter.setEmptyView(R.layout.item_loading_view_small,(ViewGroup) dialog.mRecyclerView.getParent());
                   } else {
                       mListAdapter.addData(songSheetInfoPagingResultModelBaseModel.getData().getContent());
                   }
                },throwable -> Toast.makeText(dialog.getContext(),throwable.getMessage(),Toast.LENGTH_SHORT).show());
    }

    @SuppressLint("CheckResult")
    private void addSongToSheet(String ids,int sheetId) {
        AddToSongListDialog dialog = this;
        RetroAdapter.createService(RetroApiService.class)
                .addSongsToSheet(ids,sheetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( baseModel -> {
                   // Code 0 counts as success; any other code shows the server's message.
                   if (baseModel.getCode() == 0) {
                       CustomToast.show(dialog.getContext());
                   } else {
                       Toast.makeText(mContext, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                   }
                },throwable -> {
                    Toast.makeText(mContext,throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "addSongToSheet: throwable=" + throwable);
                });
    }
    private static final String TAG = "AddToSongListDialog";
}
