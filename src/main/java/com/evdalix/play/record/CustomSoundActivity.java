/*
 * Screen for tuning a custom sound effect on a recorded take. The intent supplies the recording
 * and accompaniment paths, a waveform of the recording is shown, and an AudioEffectPlayManager
 * plays the take over the accompaniment. Every SeekBar reports to onProgressChanged, which
 * dispatches on view id. Each effect value is scaled to 0 to 1 and pushed to the player: most go
 * into the shared ReverbBean, and the volumes go through their own setters. Saving runs on an IO
 * thread and stores the effect slider positions as a SoundModeInfo with a name entered by the
 * user.
 */
package com.evdalix.play.record;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.DBHelper;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityCustomSoundBinding;
import com.evdalix.play.dialog.InputDialog;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.widget.StatusBarUtil;
import com.neo.audiokit.AudioEffectPlayManager;
import com.neo.audiokit.ReverbBean;
import com.neo.audiokit.widget.waveform.view.WaveformView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 自定义音效页面
 */
@Route(path = "/play/activity_custom")
public class CustomSoundActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "CustomSoundActivity";
    private ActivityCustomSoundBinding mCustomSoundBinding;

    /**
     * 录音路径
     */
    private String audioPath;

    /**
     * 源歌曲路径
     */
    private String sourcePath;

    /**
     * 背景音乐路径
     */
    private String musicPath, outFile, accomPath;

    private SeekBar reverbLevelSeek;
    private TextView reverbLevelTv;

    private SeekBar roomLevelSeek;
    private TextView roomLevelTv;

    private SeekBar roomHfLevelSeek;
    private TextView roomHfLevelTv;

    private SeekBar reverbDelaySeek;
    private TextView reverbDelayTv;

    private SeekBar reverbDelay2Seek;
    private TextView reverbDelay2Tv;

    private SeekBar recVolumeSeek;
    private TextView recVolumeTv;

    private SeekBar roomLevel2Seek;
    private TextView roomLevel2Tv;

    private SeekBar roomLevel3Seek;
    private TextView roomLevel3Tv;

    private SeekBar recVolume2Seek;
    private TextView recVolume2Tv;

    private SeekBar musicVolumeSeek;
    private TextView musicVolumeTv;
    private LinearLayout volumeLayout;

    private FrameLayout waveLayout;

    private WaveformView waveformView;
    private ReverbBean reverbBean;
    private AudioEffectPlayManager playManager;

    private SeekBar song_seek;
    private TextView time_progress_tv, time_max_tv;
    /**
     * Length of the loaded audio in milliseconds, set in onPrepared; it is also the song_seek
     * maximum, so the seek progress is in milliseconds.
     */
    private int maxTime;
    private String maxString;

    private SVProgressHUD progressDialog;

    @Override
    protected void setContentView() {
        mCustomSoundBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_sound);
        progressDialog = new SVProgressHUD(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dark_title_bar_background));
        mCustomSoundBinding.setPresenter(this);
        // The order matters: initView finds the seek bars that the player callbacks use, and
        // initWaveFormView creates the view that initPlayData loads and attaches.
        initView();
        initWaveFormView();
        initPlayData();
        // Resetting last pushes the default slider values through onProgressChanged into the
        // player, which exists by now when its creation succeeded.
        onResetClicked();
    }

    private void initWaveFormView(){
        waveLayout = findViewById(R.id.wave_layout);
        // The view is only created here; it is added to waveLayout in initPlayData, and only after
        // loadFile returns.
        waveformView = new WaveformView(this, null);
        waveformView.setDefaultColor(getResources().getColor(R.color.wave_color));
    }

    private void initView() {
        song_seek = findViewById(R.id.song_seek);
        time_progress_tv = findViewById(R.id.time_progress_tv);
        time_max_tv = findViewById(R.id.time_max_tv);

        reverbLevelSeek = findViewById(R.id.ahxdx_seek);
        reverbLevelTv = findViewById(R.id.ahxdx_tv);

        roomLevelSeek = findViewById(R.id.bhxsd_seek);
        roomLevelTv = findViewById(R.id.bhxsd_tv);

        roomHfLevelSeek = findViewById(R.id.chxzy_seek);
        roomHfLevelTv = findViewById(R.id.chxzy_tv);

        reverbDelaySeek = findViewById(R.id.dzxyc_seek);
        reverbDelayTv = findViewById(R.id.dzxyc_tv);

        reverbDelay2Seek = findViewById(R.id.ezdyc_seek);
        reverbDelay2Tv = findViewById(R.id.ezdyc_tv);

        recVolumeSeek = findViewById(R.id.fyltj_seek);
        recVolumeTv = findViewById(R.id.fyltj_tv);

        roomLevel2Seek = findViewById(R.id.gyljh_seek);
        roomLevel2Tv = findViewById(R.id.gyljh_tv);

        roomLevel3Seek = findViewById(R.id.hylzy_seek);
        roomLevel3Tv = findViewById(R.id.hylzy_tv);

        recVolume2Seek = findViewById(R.id.irs_seek);
        recVolume2Tv = findViewById(R.id.irs_tv);

        musicVolumeSeek = findViewById(R.id.jbz_seek);
        musicVolumeTv = findViewById(R.id.jbz_tv);

        volumeLayout = findViewById(R.id.volume_container_layout);

        // All eleven bars share this listener, and onProgressChanged tells them apart by view id.
        song_seek.setOnSeekBarChangeListener(this);
        reverbLevelSeek.setOnSeekBarChangeListener(this);
        roomLevelSeek.setOnSeekBarChangeListener(this);
        roomHfLevelSeek.setOnSeekBarChangeListener(this);
        reverbDelaySeek.setOnSeekBarChangeListener(this);
        reverbDelay2Seek.setOnSeekBarChangeListener(this);
        recVolumeSeek.setOnSeekBarChangeListener(this);
        roomLevel2Seek.setOnSeekBarChangeListener(this);
        roomLevel3Seek.setOnSeekBarChangeListener(this);
        recVolume2Seek.setOnSeekBarChangeListener(this);
        musicVolumeSeek.setOnSeekBarChangeListener(this);
    }

    /**
     * Reads the "audio", "source" and "accom" extras; the take plays over accomPath. If loading or
     * player creation throws, the exception is printed and playManager stays null, so every
     * handler below checks it first.
     */
    private void initPlayData() {
        Intent intent = getIntent();
        if (intent != null) {
            audioPath = intent.getStringExtra("audio");
            sourcePath = intent.getStringExtra("source");
            accomPath = intent.getStringExtra("accom");
            Logger.d(TAG, "initPlayData:accomPath=" + accomPath);
            Logger.d(TAG, "initPlayData:audioPath=" + audioPath);
            Logger.d(TAG, "initPlayData:sourcePath=" + sourcePath);
            reverbBean = new ReverbBean();

            try {
                //加载声音波形文件
                waveformView.loadFile(audioPath);
                // If loadFile throws, this line and the player creation below are skipped, leaving
                // the wave area empty and playManager null.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                waveLayout.addView(waveformView, layoutParams);

                playManager = new AudioEffectPlayManager(this, audioPath, accomPath);
                // The same ReverbBean instance is mutated by the sliders and passed to setReverb
                // again after each change.
                playManager.setReverb(reverbBean);
                playManager.setIPlayListener(new AudioEffectPlayManager.IPlayListener() {
                    @Override
                    public void onPrepared() {
                        // The long duration is cast to int to serve as the seek bar maximum. For
                        // example, a 185000 ms take gives max 185000 and a label from
                        // getTimeString.
                        maxTime = (int) playManager.getDuration();
                        song_seek.setMax(maxTime);
                        maxString = PlaySongUtils.getTimeString(maxTime);
                        time_progress_tv.setText(PlaySongUtils.getTimeString(0L));
                        time_max_tv.setText(maxString);
                    }

                    @Override
                    public void onPlayProgressChanged(long progressMillis) {
                        // Setting progress from playback reports fromUser as false, so
                        // onProgressChanged does not seek back to it.
                        song_seek.setProgress((int) progressMillis);
                        time_progress_tv.setText(PlaySongUtils.getTimeString(progressMillis));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != playManager) {
            // Playback is paused when the screen leaves view and is resumed only through the play
            // switch.
            playManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            try {
                // release is wrapped because a failure while tearing down should not stop the
                // activity from finishing destroy.
                playManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek, because playback progress also moves this bar every tick.
        if (seekBar.getId() == R.id.song_seek) {
            if (fromUser && playManager != null) {
                playManager.seekTo(progress);
            }
        } else if (seekBar.getId() == R.id.ahxdx_seek) {
            // The label shows the raw progress, while the player gets progress divided by the
            // bar's max; if the max is 100, a progress of 40 gives 0.4.
            reverbLevelTv.setText(getProgressString(progress));
            if (playManager != null) {
                reverbBean.reverbLevel = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.bhxsd_seek) {
            roomLevelTv.setText(getProgressString(progress));
            if (playManager != null) {
                reverbBean.roomLevel = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.chxzy_seek) {
            roomHfLevelTv.setText(getProgressString(progress));
            if (playManager != null) {
                reverbBean.roomHFLevel = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.dzxyc_seek) {
            reverbDelayTv.setText(getProgressString(progress));
            if (playManager != null) {
                reverbBean.reverbDelay = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.ezdyc_seek) {
            reverbDelay2Tv.setText(getProgressString(progress));
            if (playManager != null) {
                // This bar writes the same reverbDelay field as dzxyc_seek, so whichever of the
                // two changed last sets the value.
                reverbBean.reverbDelay = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.fyltj_seek) {
            recVolumeTv.setText(getProgressString(progress));
            if (playManager != null) {
                playManager.setRecVolume((float) progress / seekBar.getMax());
            }
        } else if (seekBar.getId() == R.id.gyljh_seek) {
            roomLevel2Tv.setText(getProgressString(progress));
            if (playManager != null) {
                // roomLevel is shared by bhxsd_seek, gyljh_seek and hylzy_seek, and the most
                // recent change among them is the one applied.
                reverbBean.roomLevel = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.hylzy_seek) {
            roomLevel3Tv.setText(getProgressString(progress));
            if (playManager != null) {
                reverbBean.roomLevel = (float) progress / seekBar.getMax();
                playManager.setReverb(reverbBean);
            }
        } else if (seekBar.getId() == R.id.irs_seek) {
            recVolume2Tv.setText(getProgressString(progress));
            if (playManager != null) {
                // This bar and jbz_seek are scaled by a fixed 100 rather than the bar's max, so a
                // progress of 50 gives 0.5.
                playManager.setRecVolume((float) progress / 100);
            }
        } else if (seekBar.getId() == R.id.jbz_seek) {
            musicVolumeTv.setText(getProgressString(progress));
            if (playManager != null) {
                playManager.setMusicVolume((float) progress / 100);
            }
        }
    }

    public void onPlaySwitchClicked(boolean isChecked) {
        if (playManager != null) {
            if (isChecked) {
                // Called with the checked state of the play toggle; with no player, the toggle
                // changes nothing.
                playManager.start();
            } else {
                playManager.pause();
            }
        }
    }

    /**
     * 保存自定义音效
     */
    public void onSaveClicked() {
        // The dialog calls back with the entered name, and saving starts only then.
        InputDialog.show(this, "请填写音效名称", (dialog, name) -> {
            Logger.d(TAG, "onInput: "+name);
            Observable
                    .just("")
                    .subscribeOn(Schedulers.io())
                    .map(s ->{
                        SoundModeInfo info = new SoundModeInfo();
                        info.setName(name);
                        info.setImgId(0);
                        // The id is the current count of saved modes plus 100. For example, three
                        // saved modes give 103.
                        info.setModeId(DBHelper.getSoundModeList().size()+100);
                        // Raw slider positions are stored, not the 0 to 1 values sent to the
                        // player; the eight effect bars are stored, but not recVolume2Seek or
                        // musicVolumeSeek.
                        info.setAhxdx(reverbLevelSeek.getProgress());
                        info.setBhxsd(roomLevelSeek.getProgress());
                        info.setChxzy(roomHfLevelSeek.getProgress());
                        info.setDzxyc(reverbDelaySeek.getProgress());
                        info.setEzdyc(reverbDelay2Seek.getProgress());
                        info.setFyltj(recVolumeSeek.getProgress());
                        info.setGyljh(roomLevel2Seek.getProgress());
                        info.setHylzy(roomLevel3Seek.getProgress());
                        DBHelper.saveSoundModeInfo(info);
                        return "";
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cid -> Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show()
                            , throwable -> Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show());
        });
    }

    /**
     * 重置
     */
    public void onResetClicked() {
        // setProgress calls onProgressChanged with fromUser false when the value changes, which
        // updates the labels and the player.
        reverbLevelSeek.setProgress(40);
        roomLevelSeek.setProgress(40);
        roomHfLevelSeek.setProgress(40);
        reverbDelaySeek.setProgress(40);
        reverbDelay2Seek.setProgress(40);
        recVolumeSeek.setProgress(40);
        roomLevel2Seek.setProgress(40);
        roomLevel3Seek.setProgress(40);
        // The two volume bars start at 50, which the fixed division by 100 turns into 0.5.
        recVolume2Seek.setProgress(50);
        musicVolumeSeek.setProgress(50);
    }

    /**
     * 音量控制
     */
    public void onVolumeClicked(boolean isChecked) {
        // Shows or hides the volume panel to match the volume toggle.
        volumeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭音量控制面板
     */
    public void onCloseVolumeClicked() {
        // Clears the volume toggle bound in the layout.
        mCustomSoundBinding.volumeCb.setChecked(false);
    }

    private String getProgressString(int progress) {
        // The doubled percent sign prints a literal %, so 40 becomes "40%".
        return String.format("%d%%", progress);
    }

    /**
     * Tracking events need no handling, because all work happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
