/*
 * Shows the current song's cover, progress and loop mode, and turns user taps into control events,
 * working only through the default EventBus. The buttons and the play/pause checkbox call
 * sendCtrlEvent, which stamps an integer code on a new MusicCtrl and posts it. SongState events
 * come back to onMusicUpdateEvent on the main thread, which drives disPlayData, setPlayMode and
 * updateBar. mSongInfo holds the song last shown, so repeated events for it skip reloading the
 * cover. The fragment listens only between onResume and onPause, so state posted while paused is
 * never seen, and each resume posts code 2.
 */
package com.evdalix.play;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.event.MusicCtrl;
import com.evdalix.event.SongState;
import com.evdalix.rsktv.utils.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActionFragment extends BaseFragment {
    private static final String TAG = "MusicServicePlayAction";
    private View rootView;
    private SVProgressHUD progressDialog;

    /**
     * Activity captured in onCreate and reused for the HUD, Glide loads and toasts.
     */
    private Context mContext;

    private ImageView coverIv;
    private CheckBox playActionCb;

    private SeekBar seekBar;
    private ImageView playLoopIv;
    private ImageView playPreIv;
    private ImageView playNextIv;
    private ProgressBar playActionLoading;

    public static PlayActionFragment getInstance() {
        return new PlayActionFragment();
    }

    /**
     * Song whose cover and loop icon are on screen; null until the first SongState that carries a
     * song.
     */
    private SongInfo mSongInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same tree and the
        // listeners are attached only once.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.fragment_play_action, container, false);

            progressDialog = new SVProgressHUD(mContext);
            coverIv = rootView.findViewById(R.id.playing_cover);
            seekBar = rootView.findViewById(R.id.playing_progress_sb);
            playActionCb = rootView.findViewById(R.id.playing_action);
            // The listener also fires when setChecked changes the state from code, so state
            // updates that flip the box post a control event as well.
            playActionCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onPlayOrPauseClicked(isChecked);
            });
            playActionLoading = rootView.findViewById(R.id.playing_action_loading_pb);
            playActionLoading.setVisibility(View.GONE);
            // The button starts disabled; only SongState codes 5, 21, 4 and 3 enable it again, and
            // code 1 disables it.
            playActionCb.setEnabled(false);

            playLoopIv = rootView.findViewById(R.id.playing_loop);
            playLoopIv.setOnClickListener(v -> {
                sendCtrlEvent(new MusicCtrl(), 15);
            });
            playPreIv = rootView.findViewById(R.id.playing_pre_iv);
            playPreIv.setOnClickListener(v -> {
                sendCtrlEvent(new MusicCtrl(), 10);
            });
            playNextIv = rootView.findViewById(R.id.playing_next_iv);
            playNextIv.setOnClickListener(v -> {
                sendCtrlEvent(new MusicCtrl(), 11);
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before posting code 2 so that SongState events sent in reply can reach
        // onMusicUpdateEvent.
        EventBus.getDefault().register(this);
        sendCtrlEvent(new MusicCtrl(), 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Code 6 is posted while still registered, then the subscription ends; nothing that
        // arrives afterwards updates these views.
        sendCtrlEvent(new MusicCtrl(), 6);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放暂停按钮点击
     */
    public void onPlayOrPauseClicked(boolean isChecked) {
        Log.e(TAG, "onPlayOrPauseClicked: " + isChecked);
        MusicCtrl control = new MusicCtrl();
        // A checked box posts code 7 and an unchecked box posts code 6.
        if (isChecked) {
            sendCtrlEvent(control, 7);
        } else {
            sendCtrlEvent(control, 6);
        }
    }

    public void disPlayData(SongInfo item) {
        if (item == null) {
            return;
        }

        // An empty or null cover URL clears the image to a blank ColorDrawable instead of leaving
        // the previous song's art.
        if (!TextUtils.isEmpty(item.getCover())) {

            Glide.with(mContext).load(item.getCover()).into(coverIv);
        } else {
            coverIv.setImageDrawable(new ColorDrawable());
        }
    }

    /**
     * 播放控制消息
     */
    private void sendCtrlEvent(MusicCtrl control, int action) {
        // Each call takes a fresh MusicCtrl and sets only its event code before posting it to the
        // default bus.
        control.setEvent(action);
        EventBus.getDefault().post(control);
    }

    /**
     * 播放状态更新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicUpdateEvent(SongState playing) {
        // Codes not listed are ignored. Codes 1, 21 and 4 refresh the cover and loop icon only
        // when no song is shown yet or the song id changes, while code 3 always refreshes them.
        switch (playing.getEvent()) {
            case 1:
                playActionCb.setEnabled(false);
                // playing.getSong() must be non-null here once mSongInfo is set, since its id is
                // read for the comparison.
                if (mSongInfo == null || mSongInfo.getId() != playing.getSong().getId()) {
                    mSongInfo = playing.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(playing, false);
                }
                break;
            case 5:
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                if (!playActionCb.isChecked()) {
                    playActionCb.setChecked(true);
                }
                if (playActionLoading.getVisibility() != View.GONE) {
                    playActionLoading.setVisibility(View.GONE);
                }
                updateBar(playing);
                break;
            case 6:
                playActionCb.setChecked(false);
                break;
            case 21:
                playActionCb.setEnabled(true);
                if (mSongInfo == null || mSongInfo.getId() != playing.getSong().getId()) {
                    mSongInfo = playing.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(playing, false);
                }
                updateBar(playing);
                // After syncing to the reported song and its progress, code 21 answers by posting
                // code 4.
                sendCtrlEvent(new MusicCtrl(), 4);
                break;
            case 4:
                if (mSongInfo == null || mSongInfo.getId() != playing.getSong().getId()) {
                    mSongInfo = playing.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(playing, false);
                }
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                if (!playActionCb.isChecked()) {
                    playActionCb.setChecked(true);
                }
                updateBar(playing);
                break;
            case 3:
                mSongInfo = playing.getSong();
                disPlayData(mSongInfo);
                setPlayMode(playing, false);
                updateBar(playing);
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                break;
            case 15://切换播放模式
                setPlayMode(playing, true);
                break;
        }
    }

    private void setPlayMode(SongState playing, boolean isShowText) {
        String playMode = "";
        // Loop values 1 to 4 pick the icon and label; any other value leaves the icon unchanged
        // and the label empty, so no toast appears.
        if (playing.getLoop() == 1) {
            playMode = "顺序播放";
            playLoopIv.setImageResource(R.drawable.play_mode_order);
        } else if (playing.getLoop() == 2) {
            playMode = "单曲循环";
            playLoopIv.setImageResource(R.drawable.play_mode_loop_one);
        } else if (playing.getLoop() == 3) {
            playMode = "列表循环";
            playLoopIv.setImageResource(R.drawable.play_mode_loop_list);
        } else if (playing.getLoop() == 4) {
            playMode = "随机播放";
            playLoopIv.setImageResource(R.drawable.play_mode_random);
        }
        // Only code 15 passes isShowText as true, so a mode change shows a toast but a song switch
        // does not.
        if (isShowText && !TextUtils.isEmpty(playMode)) {
            Toast.makeText(mContext, playMode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放进度
     */
    private void updateBar(SongState playing) {
        // Max is set before progress because SeekBar clamps progress to its current max: with an
        // old max of 100 and a new song at 180 of 240, the reverse order would leave the thumb at
        // 100.
        seekBar.setMax(playing.getMaxTime());
        seekBar.setProgress(playing.getProgress());
    }
}
