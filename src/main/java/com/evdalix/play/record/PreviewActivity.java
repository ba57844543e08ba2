/*
 * Plays a recorded vocal take over its accompaniment and lets the user seek, set voice volume,
 * accompaniment volume, pitch and a reverb mode, then mixes the result for publishing or for
 * saving locally. setContentView binds the views, reads the intent and builds the
 * AudioEffectPlayManager, seeds the sound-mode table, then restores the saved slider and mode
 * values so they reach that player. Slider and mode changes go straight to the player, and slider
 * values are stored in shared preferences. Mixing runs asynchronously and comes back on the UI
 * thread before the publish screen opens or a local record is written.
 */
package com.evdalix.play.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.DBHelper;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.common.model.User;
import com.evdalix.core.logger.Logger;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityPreviewBinding;
import com.evdalix.play.dialog.PromptDialog;
import com.evdalix.play.model.SoundModeHelper;
import com.evdalix.play.utils.AssetCopyer;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.StatusBarUtil;
import com.evdalix.router.Constants;
import com.google.gson.Gson;
import com.neo.audiokit.AudioEffectPlayManager;
import com.neo.audiokit.ReverbBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/play/activity_preview")
public class PreviewActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "PreviewActivity";

    /**
     * Request code for the publish screen, so its result reaches onActivityResult.
     */
    private static final int REQUEST_CODE_PUBLISH = 100;

    private ActivityPreviewBinding mPreviewBinding;

    private String audioPath, sourcePath, accomPath, score, composePath;

    private TextView timeTv;

    private AudioEffectPlayManager playManager;
    private ReverbBean reverbBean;

    private Context mContext;

    private PreviewModelAdapter mModelAdapter;

    /**
     * Slider values run 0..100 and are divided by 100 before they reach the player; mode is a
     * sound-mode id looked up in DBHelper.
     */
    private int mode, bjzProgress, arsProgress, cbdProgress;

    private SeekBar playSeek, arsSeek, bjzSeek, cbdSeek;

    private SVProgressHUD progressDialog;
    /**
     * Track duration from the player, used as playSeek's max and, in maxString, as the "/total"
     * suffix of the time label.
     */
    private int maxTime;
    private String maxString;

    private SongInfo mSongInfo;

    @Override
    protected void setContentView() {

        mContext = this;
        mPreviewBinding = DataBindingUtil.setContentView(PreviewActivity.this, R.layout.activity_preview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dark_title_bar_background));

        mPreviewBinding.setPresenter(this);

        progressDialog = new SVProgressHUD(this);

        // The order matters: the seek bars must exist before setModeValue sets them, and
        // initPlayData must create playManager before chooseMode can apply a reverb to it.
        initView();
        initPlayData();
        initModeData();
        setModeValue();
        initData();

    }

    private void initModeData() {
        // Seeds the default sound modes only when the table is empty, so chooseMode and
        // buildModeList can find them.
        if(DBHelper.getSoundModeList().size()>0){
            return;
        } else {
            SoundModeHelper.initSoundMode();
        }
    }


    private void setModeValue() {
        // Each saved value is a numeric string. An empty value falls back to a default (50, 50, 0,
        // mode 1); a non-numeric one makes parseInt throw, and nothing here catches it.
        String arsValue = SharedPreferenceUtils.getRecordVolumeSource(mContext);
        if(!TextUtils.isEmpty(arsValue)){
            arsProgress = Integer.parseInt(arsValue);
        } else {
            arsProgress = 50;
        }

        String bjzValue = SharedPreferenceUtils.getRecordVolumeAccom(mContext);
        if(!TextUtils.isEmpty(bjzValue)){
            bjzProgress = Integer.parseInt(bjzValue);
        } else {
            bjzProgress = 50;
        }

        String cbdValue = SharedPreferenceUtils.getRecordVolumeTuning(mContext);
        if(!TextUtils.isEmpty(cbdValue)){
            cbdProgress = Integer.parseInt(cbdValue);
        }else {
            cbdProgress = 0;
        }

        // setProgress reports through onProgressChanged when the value changes, and that pushes
        // the restored levels to playManager.
        arsSeek.setProgress(arsProgress);
        bjzSeek.setProgress(bjzProgress);
        cbdSeek.setProgress(cbdProgress);

        String modeValue = SharedPreferenceUtils.getRecordMode(mContext);
        if(!TextUtils.isEmpty(modeValue)){
            mode = Integer.parseInt(modeValue);
        } else {
            mode = 1;
        }
        chooseMode(mode);
    }

    /**
     * Fills reverbBean from the mode's stored values, each divided by 100 (e.g. 30 becomes 0.3f).
     * It is applied only when the mode exists and the player has been built; for mode 2 a new
     * default ReverbBean replaces the filled one before it is applied.
     */
    private void chooseMode(int modeId) {
        SoundModeInfo soundMode = DBHelper.getSoundMode(modeId);
        if (soundMode != null) {
            if(reverbBean ==null){
                reverbBean = new ReverbBean();
            }
            reverbBean.reverbLevel = soundMode.getAhxdx()/100.f;
            reverbBean.roomLevel = soundMode.getBhxsd()/100.f;
            reverbBean.roomHFLevel = soundMode.getChxzy()/100.f;
            reverbBean.reverbDelay = soundMode.getDzxyc()/100.f;
            reverbBean.reverbDelay =  soundMode.getEzdyc()/100.f;
            if (playManager != null) {
                if(modeId==2){
                    reverbBean = new ReverbBean();
                }
                playManager.setReverb(reverbBean);
            }
        }
    }

    private void initView() {
        playSeek = findViewById(R.id.play_seek);
        timeTv = findViewById(R.id.play_time_tv);
        arsSeek = findViewById(R.id.ars_seek);
        bjzSeek = findViewById(R.id.bjz_seek);
        cbdSeek = findViewById(R.id.cbd_seek);

        playSeek.setOnSeekBarChangeListener(this);
        arsSeek.setOnSeekBarChangeListener(this);
        bjzSeek.setOnSeekBarChangeListener(this);
        cbdSeek.setOnSeekBarChangeListener(this);

        // Sound modes are shown four per row; clicks come back to onItemClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mPreviewBinding.modelList.setHasFixedSize(true);
        mPreviewBinding.modelList.setFocusable(false);
        mPreviewBinding.modelList.setLayoutManager(gridLayoutManager);
        mModelAdapter = new PreviewModelAdapter();
        mModelAdapter.bindToRecyclerView(mPreviewBinding.modelList);
        mModelAdapter.setOnItemClickListener(this);

    }

    private void initData() {
        mPreviewBinding.songScore.setText("得分:"+score);
    }

    /**
     * Reads the paths, score and song from the launching intent; with no intent, playManager stays
     * null and every player call in this class is skipped.
     */
    private void initPlayData() {
        Intent intent = getIntent();
        if(intent != null) {
            audioPath = intent.getStringExtra("audio");
            sourcePath = intent.getStringExtra("source");
            accomPath = intent.getStringExtra("accom");
            score = intent.getStringExtra("score");
            mSongInfo = intent.getParcelableExtra("data");
            Logger.d(TAG,"initPlayData:accomPath="+accomPath);
            Logger.d(TAG,"initPlayData:audioPath="+audioPath);
            Logger.d(TAG,"initPlayData:sourcePath="+sourcePath);

            // A failure while copying is only printed, so the player setup below still runs.
            try{
                AssetCopyer copyer = new AssetCopyer(mContext);
                String accomNewPath = mContext.getExternalFilesDir(null) + "/accom1.aac";
                Logger.d(TAG,"showPublishDialog:accom new path="+accomNewPath);
                copyer.copyFile(accomPath, accomNewPath);

                String audioNewPath = mContext.getExternalFilesDir(null) + "/audio1.wav";
                Logger.d(TAG,"showPublishDialog:audio new path="+audioNewPath);
                copyer.copyFile(audioPath, audioNewPath);
            }catch (Exception e){
                e.printStackTrace();
            }


            try {



                // Playback uses the original audioPath and accomPath from the intent. It starts
                // with a default reverb, which setModeValue later replaces with the saved mode.
                playManager = new AudioEffectPlayManager(PreviewActivity.this, audioPath, accomPath);
                reverbBean = new ReverbBean();
                playManager.setReverb(reverbBean);
                playManager.setIPlayListener(new AudioEffectPlayManager.IPlayListener() {
                    @Override
                    public void onPrepared() {
                        // Duration sets the seek range, and the label starts at time zero plus
                        // "/total".
                        maxTime = (int) playManager.getDuration();
                        playSeek.setMax(maxTime);

                        maxString = "/" + PlaySongUtils.getTimeString(maxTime);
                        timeTv.setText(PlaySongUtils.getTimeString(0) + maxString);
                    }

                    @Override
                    public void onPlayProgressChanged(long progress) {
                        // This sets progress from code, so onProgressChanged gets fromUser false
                        // and does not seek back.
                        playSeek.setProgress((int) progress);
                        timeTv.setText(PlaySongUtils.getTimeString(progress) + maxString);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the mode list on every resume, so modes changed on another screen show up here.
        buildModeList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playManager != null) {
            try {
                // Pausing on stop keeps audio from playing behind other screens; release is left
                // to onDestroy.
                playManager.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            try {
                playManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same path as the back button: result RESULT_FINISH, then finish.
        onBackClicked(null);
    }

    public void onAfreshClicked() {
        // RESULT_OK, unlike RESULT_FINISH, lets the caller stay open.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onBackClicked(View view) {
        // RESULT_FINISH is passed back to the caller. onActivityResult forwards the same code from the
        // publish screen, so it unwinds the whole chain.
        setResult(Constants.RESULT_FINISH);
        finish();
    }

    public void onPublishClicked() {
        // Without a login the user is sent to the SMS login screen and nothing is mixed.
        if (LoginUtil.checkLogin(mContext)) {
            stopPlay();
            composeFile(false);
        } else {
            Toast.makeText(mContext, "登录之后才能操作!", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
        }
    }

    private void stopPlay() {
        // Only unchecks the play toggle; composeFile pauses the player itself.
        mPreviewBinding.playingAction.setChecked(false);
    }

    public void onPlaySwitchClicked(boolean b) {
        if (playManager != null) {
            if (b) {
                playManager.start();
            } else {
                playManager.pause();
            }
        }
    }

    public void onSaveLocalClicked() {
        if (!LoginUtil.checkLogin(mContext)) {
            return;
        }
        stopPlay();
        composeFile(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last item is the extra entry that buildModeList appends; it opens the custom screen
        // with the same paths instead of picking a mode.
        if(position == adapter.getItemCount()-1) {
            //自定义
            ARouter.getInstance().build("/play/activity_custom")
                .withString("audio",audioPath)
                .withString("source",sourcePath)
                .withString("accom",accomPath)
                .navigation();
        } else {
            // Clears every selection flag before setting the tapped one, so at most one item shows
            // as selected.
            for (int i = 0; i < mModelAdapter.getData().size(); i++) {
                mModelAdapter.getData().get(i).setSelect(false);
            }
            mModelAdapter.getData().get(position).setSelect(true);
            mModelAdapter.notifyDataSetChanged();

            chooseMode(mModelAdapter.getData().get(position).getModeId());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags on the play bar seek the player; progress changes set from code are ignored.
        if (seekBar.getId() == R.id.play_seek) {
            if (fromUser && playManager != null) {
                playManager.seekTo(progress);
            }
        } else if (seekBar.getId() == R.id.ars_seek) {
            // The slider's 0..100 becomes a 0..1 volume, e.g. 75 gives 0.75f.
            float p = (float)progress/100;
            Logger.e(TAG,"onProgressChanged: progress"+p);
            if(playManager != null) {
                playManager.setRecVolume(p);
            }
            // The field is updated even without a player, so onStopTrackingTouch still saves the
            // value.
            arsProgress = progress;
        } else if (seekBar.getId() == R.id.bjz_seek) {
            if(playManager != null) {
                playManager.setMusicVolume((float) progress / 100);
            }
            bjzProgress = progress;
        } else if (seekBar.getId() == R.id.cbd_seek) {
            if(playManager != null) {
                playManager.setPitch((float) progress / 100);
            }
            cbdProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // All three levels are saved on release of any bar, the play bar too; setModeValue reads
        // them back on the next launch.
        SharedPreferenceUtils.setRecordVolumeSource(mContext,""+arsProgress);
        SharedPreferenceUtils.setRecordVolumeAccom(mContext,""+bjzProgress);
        SharedPreferenceUtils.setRecordVolumeTuning(mContext,""+cbdProgress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen opened from here that returns RESULT_FINISH closes this one with it too.
        if (resultCode == Constants.RESULT_FINISH) {
            setResult(Constants.RESULT_FINISH);
            finish();
        }
    }

    private void composeFile(boolean isSave) {
        // With no player, nothing happens and no progress dialog is shown.
        if (playManager != null) {
            progressDialog.showWithStatus("正在合成录音");
            Logger.e(TAG,"compose nextPath="+ PlaySongUtils.getRecordPath(mContext));
            playManager.pause();
            // The callback may not run on the main thread, so the dialog and the next screen are
            // handled through runOnUiThread; a nonzero ret only shows a toast.
            playManager.composeFile(audioPath, (ret, pathStr) -> {
                Logger.e(TAG,"compose finish path="+pathStr);
                composePath = pathStr;
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if(ret != 0){
                        Toast.makeText(mContext, "录音合成失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(isSave){
                        save(pathStr);
                    } else {
                        // 跳转到发布页面
                        publish(pathStr);
                    }
                });
            });
        }
    }

    private void publish(String path) {
        // Started for a result, so a RESULT_FINISH from the publish screen closes this one too.
        ARouter.getInstance().build("/play/activity_publish")
                .withString("audio",path)
                .withString("score",score)
                .withParcelable("data",mSongInfo)
                .navigation(this, REQUEST_CODE_PUBLISH);
    }

    private void save(String path) {
        // Login is checked again because save runs later, after mixing has finished.
        if (!LoginUtil.checkLogin(mContext)) {
            return;
        }
        saveToDb(path);

        PromptDialog.show(this, "歌曲以保存至本地音乐", "去看看", view -> {
            ARouter.getInstance().build("/user/activity_localmusic").navigation();
        }, "好的", view -> {

        });
    }

    /**
     * 保存到数据库
     */
    private void saveToDb(String path) {
        // The record is not written when no user is stored.
        User user = getUserInfo();
        if (user == null) {
            Logger.e(TAG, "saveToDb: user = null");
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int originalSongId;
        // For a song that is already a cover, the original's songId is kept; otherwise the song's
        // own id becomes the original id. mSongInfo must not be null here.
        if("SONG_REPRODUCE".equals(mSongInfo.getType())) {
            originalSongId = mSongInfo.getSongId();
        } else {
            originalSongId = mSongInfo.getId();
        }
        Gson gson = new Gson();
        // The Gson round trip builds a separate SongInfo, so the changes below leave mSongInfo as
        // it was.
        SongInfo songInfo = gson.fromJson(gson.toJson(mSongInfo), SongInfo.class);
        // The id is the user's current count of local songs, e.g. three saved songs give id 3.
        songInfo.setId(DBHelper.getLocalMusic(""+user.getId()).size());
        songInfo.setType("SONG_REPRODUCE");//发布类型为翻唱
        songInfo.setDescription("");
        songInfo.setCollected(0);
        songInfo.setCommented(0);
        songInfo.setCopyed(0);
        songInfo.setPlayed(0);
        songInfo.setSingerId(user.getId());
        songInfo.setSingerName(user.getName());
        songInfo.setSingerPic(user.getPic());
        songInfo.setSongId(originalSongId);//设置原曲id
        songInfo.setIsLocalMusic(true);//设置为本地保存
        songInfo.setLocalSource(path);
        songInfo.setSubmitTime(formatter.format(new Date()));
        songInfo.setUserId(""+user.getId());
        // The database write runs on the io scheduler, off the main thread; a failure there is not
        // reported back to the screen.
        Observable.just("1").observeOn(Schedulers.io()).subscribe(s -> {
            DBHelper.saveSongInfo(songInfo);
        });
    }

    /**
     * 获取当前用户资料
     *
     * @return user
     */
    private User getUserInfo() {
        String userInfo = SharedPreferenceUtils.getUserInfo(mContext);
        // The user is stored as JSON; an empty value means no stored user and returns null.
        if (!TextUtils.isEmpty(userInfo)) {
            return new Gson().fromJson(userInfo, User.class);
        } else {
            return null;
        }
    }

    /**
     * 构建人声效果列表
     */
    private void buildModeList() {
        // Copies the DB list so the appended entry is added only to the adapter's list; that entry
        // is always last, which onItemClick relies on.
        List<SoundModeInfo> list = new ArrayList<>(DBHelper.getSoundModeList());
        list.add(new SoundModeInfo("",R.drawable.hunyin_100,100));
        mModelAdapter.setNewData(list);
    }
}
