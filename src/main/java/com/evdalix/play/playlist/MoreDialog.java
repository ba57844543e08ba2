/*
 * Shows a bottom sheet of actions for the song at one index of a list: open the full player on
 * that list, toggle the song's collected state on the server, add it to a song list, or delete it.
 * The layout binding gets the dialog itself as presenter. Each time the dialog is shown, it sets
 * which of the collect and cancel-collect rows is visible. Collect toggling flips the song's flag
 * at once, and the callbacks in addCollect or removeCollect correct it. Deletion is left to an
 * OnDeleteListener set by the caller.
 */
package com.evdalix.play.playlist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.Collect;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayingApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.DialogMoreBinding;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.dialog.sheetadd.AddToSongListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 <h1>播放列表里面更多的dialog</h1>
 */
public class MoreDialog extends Dialog {
    private DialogMoreBinding mMoreBinding;
    /**
     * Index of mSongInfo within songInfoList; also sent to the player screen as the start
     * position.
     */
    private int position;
    private OnDeleteListener onDeleteListener;
    private List<SongInfo> songInfoList;
    /**
     * The list element itself, not a copy, so changes to its collected flag show through in the
     * caller's list.
     */
    private SongInfo mSongInfo;
    private Context mContext;

    public static MoreDialog show(@NonNull Context context, List<SongInfo> songInfoList, int position) {
        MoreDialog moreDialog = new MoreDialog(context, songInfoList, position);
        moreDialog.show();
        return moreDialog;
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside songInfoList, because the song is
     * read here at once.
     */
    public MoreDialog(@NonNull Context context, List<SongInfo> songInfoList, int position) {
        super(context, R.style.BottomDialog);
        this.position = position;
        this.mSongInfo = songInfoList.get(position);
        this.songInfoList = songInfoList;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMoreBinding = DialogMoreBinding.inflate(LayoutInflater.from(getContext()));
        mMoreBinding.setPresenter(this);
        setContentView(mMoreBinding.getRoot());

        // Runs on each show, so the rows match the flag as it is at that moment; a song with the
        // flag set shows only the cancel-collect row.
        setOnShowListener(dialog -> {
            mMoreBinding.collectTv.setVisibility(mSongInfo.isIscollected() ? View.GONE : View.VISIBLE);
            mMoreBinding.collectCancelTv.setVisibility(mSongInfo.isIscollected() ? View.VISIBLE : View.GONE);
        });


        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // 强制dialog全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

    }

    /**
     * @说明 <h2>播放的详情</h2> 这里携带下歌曲信息.
     */
    public void onDetailClicked() {
        dismiss();

        // The cast requires songInfoList to be an ArrayList at run time; any other List type
        // throws ClassCastException here.
        ARouter.getInstance().build("/play/activity_main")
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) songInfoList)
                .withInt("position", position)
                .navigation();
    }

    /**
     * @说明 <h2>分享</h2>
     */
    public void onShareClicked() {
        Toast.makeText(getContext(), "功能暂未开放", Toast.LENGTH_SHORT).show();
    }

    /**
     * @说明 <h2>收藏</h2>
     */
    @SuppressLint("CheckResult")
    public void onCollectClicked() {
        dismiss();
        // The dialog is already dismissed, so a failed login check just ends the action and sends
        // no request.
        if (!LoginUtil.checkLogin(mContext)) {
            return;
        }
        // The branch reads the flag before it is flipped below. Both requests deliver their
        // results on the main thread, so their callbacks can only run after this method has
        // flipped the flag.
        if (!mSongInfo.getIscollected()) {
            addCollect();
        } else {
            removeCollect();
        }
        // The flag is flipped right away, without waiting for the request. If the request fails,
        // its callback sets the flag back to the old value.
        mSongInfo.setIscollected(!mSongInfo.getIscollected());
    }

    /**
     * @说明 <h2>添加到</h2>
     */
    public void onAddClicked() {
        dismiss();

        // 添加到歌单
        new AddToSongListDialog(getContext(), mSongInfo).show();
    }

    /**
     * @说明 <h2>删除</h2>
     */
    public void onDeleteClicked() {
        // The dialog is not dismissed here; the listener receives the dialog and must dismiss it.
        // With no listener set, the tap does nothing.
        if (onDeleteListener != null) {
            onDeleteListener.delete(this, mSongInfo);
        }

    }

    /**
     * @说明 <h2>取消</h2>
     */
    public void onCancelClicked() {
        dismiss();
    }

    /**
     * @说明 <h2>收藏的方法</h2>
     */
    @SuppressLint("CheckResult")
    private void addCollect() {
        Collect collect = new Collect();
        // The stored user id must be a decimal integer string, or parseInt throws
        // NumberFormatException before any request is sent.
        collect.setCollectorId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
        collect.setSongId(mSongInfo.getId());
        collect.setType("SONG");
        PlayingApiService apiService = RetroAdapter.createService(PlayingApiService.class);
        apiService.addCollect(collect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // A non-empty message is shown and the flag follows the code. Otherwise, for a
                    // non-zero code, the data text is shown instead.
                    if (!TextUtils.isEmpty(base.getMessage())) {
                        Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                        //收藏成功
                        mSongInfo.setIscollected(base.getCode() == 0);
                    } else {
                        if (base.getCode() != 0) {
                            // Example: an empty message with code 1 leaves the flag false and
                            // toasts the data text if it is non-empty. An empty message with code
                            // 0 keeps the flag true, as onCollectClicked set it.
                            mSongInfo.setIscollected(false);
                            if (!TextUtils.isEmpty(base.getData().toString())) {
                                Toast.makeText(mContext, base.getData().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    // addCollect only runs when the flag was false, so this restores the value
                    // from before the click.
                    mSongInfo.setIscollected(false);
                });
    }

    /**
     * @说明 <h2>取消收藏</h2>
     */
    @SuppressLint("CheckResult")
    private void removeCollect() {
        PlayingApiService apiService = RetroAdapter.createService(PlayingApiService.class);
        apiService.removeCollect(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext()))
                , mSongInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // Code 0 confirms the removal. Any other code, or an error, restores the flag
                    // to true, its value before the click.
                    if (base.getCode() == 0) {
                        if (!TextUtils.isEmpty(base.getMessage())) {
                            Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        mSongInfo.setIscollected(false);
                    } else {
                        mSongInfo.setIscollected(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mSongInfo.setIscollected(true);
                });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Callback for the delete row. It receives the dialog, so it can dismiss it, along with the
     * song to remove.
     */
    public interface OnDeleteListener {

        void delete(Dialog dialog, SongInfo mSongInfo);
    }

}
