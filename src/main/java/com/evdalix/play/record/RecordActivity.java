/*
 * Runs a sing-along recording screen. It fetches a song's lyrics, accompaniment, MIDI and original
 * audio, keeping each file in a disk LRU cache, then plays the song with scrolling lyrics while
 * recording the microphone and drawing detected pitch against the MIDI notes. Control runs from
 * setContentView to initData, then the audio permission, loadData, getSong and getSongFile.
 * getSongFile settles four resources, and each one reports to loadFinish. On the fourth report,
 * loadFinish starts the countdown and, two seconds later, builds the lyric and MIDI views and
 * feeds them the paths. The path fields are written from worker threads and gathered through the
 * synchronized counter in loadFinish. A finished take goes through a score dialog to the preview
 * screen, and a successful return starts another countdown.
 */
package com.evdalix.play.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.event.Events;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityRecordBinding;
import com.evdalix.play.dialog.PromptDialog;
import com.evdalix.play.utils.AssetCopyer;
import com.evdalix.utils.AppUtils;
import com.evdalix.utils.MD5;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.StatusBarUtil;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.dialog.DownLoadDialog;
import com.evdalix.router.Constants;
import com.neo.audiokit.AudioRecorder;
import com.neo.audiokit.widget.AudioLyricView;
import com.neo.audiokit.widget.MidiView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.Sink;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/play/activity_record")
public class RecordActivity extends BaseActivity {

    private static final String TAG = "RecordActivity";
    /**
     * Request code for the preview screen launched in finishRecord and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PREVIEW = 100;

    private TitleBar mTitleBar;

    private ActivityRecordBinding mRecordBinding;
    /**
     * Fragment now shown in R.id.container. The model and tuning handlers compare against it by
     * identity to decide whether a tap opens a panel or closes it back to mEmptyFragment.
     */
    private BaseFragment mCurrentShowFragment;
    private RecordModelFragment mModelFragment;
    private RecordTuningFragment mTuningFragment;
    private EmptyFragment mEmptyFragment;

    /**
     * Starts true and flips in onSwitchClicked. Its negation is what gets passed to
     * switchOriginAccom.
     */
    private boolean accomPlay = true;
    Context mContext;
    /**
     * Local file paths for the four resources. getSongFile fills them, from cache hits on the
     * calling thread or from download callbacks on worker threads, and testLoad also sets them.
     * They stay null when a resource has no URL or fails to download.
     */
    String lyricPath, sourcePath, accomPath, midiPath;
    private DownLoadDialog downLoadDialog;
    private SongInfo mSongInfo;

    private String audioPath;
    private AudioLyricView lyricsView;
    private MidiView midiView;
    private AudioRecorder audioRecorder;

    private FrameLayout midiViewLayout, lyricsViewLayout;
    /**
     * Set in onDestroy so that the delayed view setup scheduled in loadFinish returns early
     * instead of adding views to a destroyed activity.
     */
    private boolean mDestroyed;

    /**
     * Layout hook from BaseActivity. initView must run before initData because initData may reach
     * loadData, which writes the song title into mTitleBar.
     */
    @Override
    protected void setContentView() {
        mContext = this;
        downLoadDialog = new DownLoadDialog();
        mRecordBinding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dark_title_bar_background));

        mRecordBinding.setPresenter(this);

        mModelFragment = RecordModelFragment.getInstance();
        mTuningFragment = RecordTuningFragment.getInstance();
        mEmptyFragment = EmptyFragment.getInstance();
        // Shows the empty fragment first, so the panel area starts blank and mCurrentShowFragment
        // has a known starting value.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mEmptyFragment)
                .commit();
        mCurrentShowFragment = mEmptyFragment;

        initView();

        initData();

        SharedPreferenceUtils.clear(mContext, "record");
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titlebar);
    }

    private void initData() {
        // The cache version is the app version code, and DiskLruCache discards existing entries
        // when that version changes. valueCount is 1, so each entry is stored as one file named
        // key + ".0", which is the name getSongFile builds by hand. The size limit is 200 * 1024 *
        // 1024 = 209,715,200 bytes.
        File cacheDir = PlaySongUtils.getDiskCacheDir(mContext, "music");
        cachePath = cacheDir.getAbsolutePath();
        Logger.e(TAG, "initData: cachePath=" + cachePath);
        diskLruCache = DiskLruCache.create(FileSystem.SYSTEM, cacheDir, AppUtils.getClientVersionCode(), 1, 200 * 1024 * 1024);

        mRecordBinding.playingProgressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. Progress set by the code in onPlayProgressChanged
                // also fires this listener, and without the fromUser check each playback tick
                // would seek the player to where it already is.
                if (fromUser && lyricsView != null) {
                    lyricsView.seekto(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Request code 1 must match the check in onRequestPermissionsResult. Loading starts only
        // once recording is permitted, either here or from that callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            loadData();
        }
    }

    /**
     * Builds the lyric and MIDI views and adds them to their placeholder frames. It must run
     * before initRecordData and loadRecordData, which dereference lyricsView and midiView. The -1,
     * -1 layout params mean MATCH_PARENT in both directions.
     */
    final void initRecordView() {
        lyricsViewLayout = findViewById(R.id.lrc_view_layout);
        lyricsView = new AudioLyricView(this);
        lyricsView.setPaintColor(new int[]{Color.WHITE, Color.WHITE});
        lyricsView.setPaintHLColor(new int[]{Color.RED, Color.RED});
        lyricsView.setFontSize(60);
        lyricsView.setSpaceLineHeight(90);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        lyricsViewLayout.addView(lyricsView, layoutParams);

        midiViewLayout = findViewById(R.id.midi_view_layout);
        midiView = new MidiView(this);
        midiViewLayout.addView(midiView, layoutParams);
    }


    /**
     * Wires playback to the UI and builds the recorder. Playback reports duration and progress in
     * milliseconds, which become the seek bar's max and progress and drive midiView. Detected
     * pitch goes to midiView, which later supplies the score. When playback completes, recording
     * stops and finishRecord runs, so the take ends with the song.
     */
    final void initRecordData() {
        lyricsView.setCallback(new AudioLyricView.IPlayerCallback() {
            @Override
            public void onPrepared() {
                mRecordBinding.playingProgressSb.setMax((int) lyricsView.getDuration());
            }

            @Override
            public void onPlayProgressChanged(long millis) {
                mRecordBinding.playingProgressSb.setProgress((int) millis);
                midiView.setProgress(millis);
            }

            @Override
            public void onCompletion() {
                audioRecorder.stopRecord();
                Logger.d(TAG, "onCompletion: ");
                finishRecord();
            }

            @Override
            public void onError() {

            }
        });
        // Recordings go to the "recording" cache directory. finishRecord reads the actual file
        // back from the recorder with getFilePath().
        String filePath = PlaySongUtils.getDiskCacheDir(mContext, "recording").getAbsolutePath();
        audioRecorder = new AudioRecorder(filePath, new AudioRecorder.IRecordCallback() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onDetectPitch(float pitch) {
                if (midiView != null) {
                    midiView.setPitch(pitch);
                }
            }

            @Override
            public void onRecordProgress(long recordTime) {
            }

            @Override
            public void onRecordStop() {

            }
        });
    }

    /**
     * Expects the SongInfo under the "data" extra. When it is missing, nothing is loaded and the
     * download dialog is not shown.
     */
    private void loadData() {
        Intent intent = getIntent();
        mSongInfo = intent.getParcelableExtra("data");
        if (mSongInfo != null) {
            Logger.d(TAG, "loadData: title=" + mSongInfo.toString());
            mTitleBar.setTitleText(mSongInfo.getTitle());
            getSong(mSongInfo);
        } else {
            Logger.e(TAG, "loadData: song=null");
        }
    }

    /**
     * Loads bundled test files instead of the network. It copies assets on a background thread,
     * points all four paths into the external files directory, and then runs the same setup as
     * loadFinish on the UI thread without the two-second delay. Calling prepareStart before the
     * views exist works because the countdown listener checks audioRecorder and lyricsView for
     * null.
     */
    private void testLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new AssetCopyer(mContext).copy();
                    String filePath = mContext.getExternalFilesDir(null).getAbsolutePath();
                    lyricPath = filePath + "/testlrc.lrc";
                    sourcePath = filePath + "/testsource.mp3";
                    accomPath = filePath + "/testaccom.mp3";
                    midiPath = filePath + "/testmid.mid";
                    runOnUiThread(() -> {
                        prepareStart();
                        initRecordView();
                        initRecordData();
                        loadRecordData();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since a single permission is requested. A denial, or
        // any other request code, shows a toast and loads nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadData();
        } else {
            Toast.makeText(this, "用户拒绝了权限,无法录音", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and stops the recorder when the screen goes to the background mid-take.
        // Both must be halted together to keep the recording in step with the lyrics.
        if (audioRecorder != null && lyricsView != null && audioRecorder.isRecording()) {
            lyricsView.pause();
            audioRecorder.stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the cache releases its journal. Both playback and recorder are released only if
        // they were built, which depends on loading having reached the delayed setup.
        super.onDestroy();
        mDestroyed = true;
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (lyricsView != null) {
            lyricsView.release();
        }
        if (audioRecorder != null) {
            audioRecorder.release();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return from the stopped state, including coming back from the preview screen,
        // brings up the re-sing prompt.
        onRestartClicked();
    }

    /**
     * A successful return from preview starts a new countdown for another take. Result code RESULT_FINISH
     * closes this screen too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            prepareStart();
        } else if (resultCode == Constants.RESULT_FINISH) {
            finish();
        }
    }


    /**
     * The view argument is not read, so onBackPressed can pass null. Finishing happens only from
     * the dialog's confirm action, and the cancel action is null.
     */
    public void onBackClicked(View view) {
        PromptDialog.show(this, "歌曲还没有录制完\n你确定要提前结束吗？",
                dialog -> RecordActivity.this.finish(), null)
                .setContentLineSpacing(1.5f);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only opens the confirmation dialog.
        onBackClicked(null);
    }

    /**
     * Returns both panel buttons to their unselected icon and white text. The click handlers call
     * it first so that at most one button looks selected.
     */
    private void resetButtonState() {
        mRecordBinding.tuning.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_tuning_normal, 0, 0);
        mRecordBinding.tuning.setTextColor(Color.WHITE);
        mRecordBinding.model.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_model_normal, 0, 0);
        mRecordBinding.model.setTextColor(Color.WHITE);
    }

    private void resetButtonView() {
        if (mCurrentShowFragment != mEmptyFragment) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.container, mEmptyFragment)
                    .commit();
            // Runs the replacement right away rather than on a later loop pass, so the container
            // already holds the empty fragment when a dialog opens afterwards.
            fm.executePendingTransactions();
            mCurrentShowFragment = mEmptyFragment;
        }
    }

    /**
     * Toggles the model panel. A first tap shows it and highlights the button in opaque red
     * (0xFFF24949). A second tap while it is shown falls through to resetButtonView, which returns
     * to the empty fragment. The button was already reset above, so it stays unhighlighted.
     */
    public void onModelClicked() {
        resetButtonState();
        if (mCurrentShowFragment != mModelFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mModelFragment)
                    .commit();

            mRecordBinding.model.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_model_selected, 0, 0);
            mRecordBinding.model.setTextColor(0xFFF24949);

            mCurrentShowFragment = mModelFragment;
        } else {
            resetButtonView();
        }
    }

    /**
     * Same toggle as onModelClicked, but for the tuning panel and its button.
     */
    public void onTuningClicked() {
        resetButtonState();
        if (mCurrentShowFragment != mTuningFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mTuningFragment)
                    .commit();

            mRecordBinding.tuning.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.record_tuning_selected, 0, 0);
            mRecordBinding.tuning.setTextColor(0xFFF24949);


            mCurrentShowFragment = mTuningFragment;
        } else {
            resetButtonView();
        }
    }

    /**
     * Closes any open panel, then asks twice. Confirming the first prompt opens the second, and
     * confirming the second stops playback and recording and starts a new countdown through
     * prepareStart. Nothing happens if either prompt is dismissed, or if the recorder and views
     * were never built.
     */
    public void onRestartClicked() {
        resetButtonState();
        resetButtonView();
        PromptDialog.show(this, "是否进行重唱？", dialog -> PromptDialog.show(this, "歌曲还没有录制完\n你确定要提前结束吗？",
                dialog1 -> {
                    if (lyricsView != null && audioRecorder != null) {
                        lyricsView.pause();
                        audioRecorder.stopRecord();
                        prepareStart();
                    }
                }, null)
                .setContentLineSpacing(1.5f), null);
    }

    /**
     * After confirmation, it stops the take only if recording is active, then goes to finishRecord
     * either way. It requires initRecordData to have run, because finishRecord reads
     * audioRecorder.
     */
    public void onEndClicked() {
        resetButtonState();
        resetButtonView();
        PromptDialog.show(this, "歌曲还没有录制完\n你确定要提前结束吗？", dialog -> {
            if (audioRecorder != null && lyricsView != null) {
                if (audioRecorder.isRecording()) {
                    lyricsView.pause();
                    audioRecorder.stopRecord();
                }
                Logger.d(TAG, "onEndClicked: ");
                finishRecord();
            }
        }, null)
                .setContentLineSpacing(1.5f);

    }

    /**
     * The flag flips even before the lyric view exists, but the title text and playback track
     * change only once it does.
     */
    public void onSwitchClicked(View view) {
        accomPlay = !accomPlay;
        if (lyricsView != null) {
            mTitleBar.setRightBtn1Text(accomPlay ? "原唱" : "伴唱");
            lyricsView.switchOriginAccom(!accomPlay);
        }
    }


    /**
     * Reads the recorded file path back from the recorder, which must already exist. The score
     * defaults to 60 when there is no MIDI view and is otherwise clamped to 60 to 100: 45 becomes
     * 60, 130 becomes 100 and 85 stays 85. finalScore holds a copy because score is reassigned and
     * so cannot be captured by the lambda. The preview screen is opened for a result with the
     * recorded, original and accompaniment paths.
     */
    private void finishRecord() {
        audioPath = audioRecorder.getFilePath();
        Logger.d(TAG, "finishRecord: audioPath=" + audioPath);
        Logger.d(TAG, "finishRecord: accomPath=" + accomPath);
        int score = 60;
        if (midiView != null) {
            score = midiView.getScore();
            if (score < 60) {
                score = 60;
            } else if (score > 100) {
                score = 100;
            }
        }

        if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(accomPath)) {
            Toast.makeText(this, "录制错误", Toast.LENGTH_SHORT).show();
            return;
        }

        int finalScore = score;
        RecordScoreDialog.show(mContext, score, dialog -> {
            ARouter.getInstance().build("/play/activity_preview").withParcelable("data", mSongInfo)
                    .withString("audio", audioPath)
                    .withString("source", sourcePath)
                    .withString("accom", accomPath)
                    .withString("score", String.valueOf(finalScore))
                    .navigation(RecordActivity.this, REQUEST_CODE_PREVIEW);
        });
    }

    /**
     * Shared completion counter for the four downloads. Only loadFinish changes it.
     */
    int count = 0;


    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved, where a plain commit would throw.
     */
    public void showDownloadDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(downLoadDialog, "download");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Created in initData and closed in onDestroy. Reads and edits happen both on the UI thread,
     * for cache hits, and inside download callbacks on worker threads.
     */
    private DiskLruCache diskLruCache;
    private String cachePath;

    @SuppressLint("CheckResult")
    private void getSong(SongInfo song) {
        showDownloadDialog();
        if ("SONG".equals(song.getType())) {
            getSongFile(song.getId());
        } else {
            RetroAdapter.createService(PlayApiService.class).getSongInfo(song.getSongId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(songInfoModelBase -> {
                        downLoadDialog.dismissAllowingStateLoss();
                        mSongInfo = songInfoModelBase.getData();
                        getSongFile(mSongInfo.getId());
                    }, throwable -> {
                        downLoadDialog.dismissAllowingStateLoss();
                        throwable.printStackTrace();
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void getSongFile(int id) {
        Observable<ResponseBody> observable;
        PlayApiService service = RetroAdapter.createService(PlayApiService.class);
        DiskLruCache.Snapshot snapshot = null;
        if (!TextUtils.isEmpty(mSongInfo.getLrc())) {
            // The cache key is the MD5 of the file URL, so the same URL maps to the same cached
            // file across songs.
            String key = MD5.getMD5Code(mSongInfo.getLrc(), true);
            Logger.d(TAG, "getSong: lrcKey=" + key);
            try {
                snapshot = diskLruCache.get(key);
            } catch (IOException e) {
                e.printStackTrace();
                snapshot = null;
            }
            if (snapshot != null) {
                // The snapshot is closed right away to release its stream. The file is then
                // addressed by path, because with valueCount 1 the entry's only file is key + ".0"
                // in the cache directory.
                snapshot.close();
                lyricPath = cachePath + File.separator + key + ".0";
                loadFinish();
            } else {
                observable = service.loadFile(mSongInfo.getLrc());
                String finalKey = key;
                // No observeOn is used, so this callback runs on an io worker and the path is
                // written from that thread. loadFinish is synchronized and moves the final work to
                // the UI thread.
                observable.subscribeOn(Schedulers.io()).subscribe(responseBody -> {
                    String url = mSongInfo.getLrc();
                    // Name for the fallback file: the song id followed by the URL's last path
                    // segment. For example, id 12 and ".../lrc/a.lrc" give "12a.lrc".
                    String fileName = mSongInfo.getId() + url.substring(url.lastIndexOf("/") + 1, url.length());
                    DiskLruCache.Editor editor = diskLruCache.edit(finalKey);
                    // edit() returns null when the key is already being edited. In that case the
                    // body is saved outside the cache through PlaySongUtils instead.
                    if (editor != null) {
                        boolean result = writeBodyToDisk(responseBody, url, editor.newSink(0));
                        if (result) {
                            editor.commit();
                            lyricPath = cachePath + File.separator + finalKey + ".0";
                        } else editor.abort();
                    } else {
                        lyricPath = PlaySongUtils.saveLrc(mContext, responseBody, fileName);
                    }
                    loadFinish();
                }, throwable -> {
                    // A failed download still counts toward the four, so loading can finish.
                    // Required files left empty are reported in loadFinish.
                    loadFinish();
                    throwable.printStackTrace();
                });

            }


        } else {
            loadFinish();
        }
        if (!TextUtils.isEmpty(mSongInfo.getAccompanimentSource())) {
            String key = MD5.getMD5Code(mSongInfo.getAccompanimentSource(), true);
            Logger.d(TAG, "getSong: accomKey=" + key);
            try {
                snapshot = diskLruCache.get(key);
            } catch (IOException e) {
                e.printStackTrace();
                snapshot = null;
            }
            if (snapshot != null) {
                snapshot.close();
                accomPath = cachePath + File.separator + key + ".0";
                loadFinish();
            } else {
                observable = service.loadFile(mSongInfo.getAccompanimentSource());
                String finalKey1 = key;
                // Same as the lyrics block, but subscribed on a new thread. The accompaniment path
                // is filled from the cache entry or PlaySongUtils.saveAccom.
                observable.subscribeOn(Schedulers.newThread()).subscribe(responseBody -> {
                    String url = mSongInfo.getAccompanimentSource();
                    String fileName = mSongInfo.getId() + url.substring(url.lastIndexOf("/") + 1, url.length());
                    DiskLruCache.Editor editor = diskLruCache.edit(finalKey1);
                    if (editor != null) {
                        boolean result = writeBodyToDisk(responseBody, url, editor.newSink(0));
                        if (result) {
                            editor.commit();
                            accomPath = cachePath + File.separator + finalKey1 + ".0";
                        } else editor.abort();
                    } else {
                        accomPath = PlaySongUtils.saveAccom(mContext, responseBody, fileName);
                    }
                    loadFinish();
                }, throwable -> {
                    loadFinish();
                    throwable.printStackTrace();
                });

            }


        } else {
            loadFinish();
        }
        if (!TextUtils.isEmpty(mSongInfo.getMidi())) {
            String key = MD5.getMD5Code(mSongInfo.getMidi(), true);
            Logger.d(TAG, "getSong: midiKey=" + key);
            try {
                snapshot = diskLruCache.get(key);
            } catch (IOException e) {
                e.printStackTrace();
                snapshot = null;
            }
            if (snapshot != null) {
                snapshot.close();
                midiPath = cachePath + File.separator + key + ".0";
                loadFinish();
            } else {
                observable = service.loadFile(mSongInfo.getMidi());
                String finalKey2 = key;
                // MIDI is optional. loadRecordData skips loading it when midiPath stays empty.
                observable.subscribeOn(Schedulers.io()).subscribe(responseBody -> {
                    String url = mSongInfo.getMidi();
                    String fileName = mSongInfo.getId() + url.substring(url.lastIndexOf("/") + 1, url.length());
                    DiskLruCache.Editor editor = diskLruCache.edit(finalKey2);
                    if (editor != null) {
                        boolean result = writeBodyToDisk(responseBody, url, editor.newSink(0));
                        if (result) {
                            editor.commit();
                            midiPath = cachePath + File.separator + finalKey2 + ".0";
                        } else editor.abort();
                    } else {
                        midiPath = PlaySongUtils.saveMidi(mContext, responseBody, fileName);
                    }
                    Logger.d("test", "midi path=" + midiPath);
                    loadFinish();
                }, throwable -> {
                    loadFinish();
                    throwable.printStackTrace();
                });

            }


        } else {
            loadFinish();
        }
        if (!TextUtils.isEmpty(mSongInfo.getSource())) {
            String key = MD5.getMD5Code(mSongInfo.getSource(), true);
            Logger.d(TAG, "getSong: sourceKey=" + key);
            try {
                snapshot = diskLruCache.get(key);
            } catch (IOException e) {
                e.printStackTrace();
                snapshot = null;
            }
            if (snapshot != null) {
                snapshot.close();
                sourcePath = cachePath + File.separator + key + ".0";
                loadFinish();
            } else {
                observable = service.loadFile(mSongInfo.getSource());
                String finalKey3 = key;
                // The original track is required: loadFinish stops with an error toast when
                // sourcePath ends up empty.
                observable.subscribeOn(Schedulers.newThread()).subscribe(responseBody -> {
                    String url = mSongInfo.getSource();
                    String fileName = mSongInfo.getId() + url.substring(url.lastIndexOf("/") + 1, url.length());
                    DiskLruCache.Editor editor = diskLruCache.edit(finalKey3);
                    if (editor != null) {
                        boolean result = writeBodyToDisk(responseBody, url, editor.newSink(0));
                        if (result) {
                            editor.commit();
                            sourcePath = cachePath + File.separator + finalKey3 + ".0";
                        } else editor.abort();
                    } else {
                        sourcePath = PlaySongUtils.saveSong(mContext, responseBody, fileName);
                    }
                    loadFinish();
                }, throwable -> {
                    loadFinish();
                    throwable.printStackTrace();
                });
            }

        } else {
            loadFinish();
        }
    }

    /**
     * Streams the body into the cache sink in 4096-byte chunks. Each chunk is copied into an okio
     * Buffer, and sink.write(buffer, len) moves exactly those bytes out, so clearing afterwards
     * only resets the buffer. It returns true once the stream ends and the sink is flushed and
     * closed. On an IOException, it quietly closes the body and sink and returns false, so the
     * caller aborts the edit.
     */
    private boolean writeBodyToDisk(ResponseBody body, String url, Sink sink) {
        Logger.d(TAG, "writeBodyToDisk: url=" + url);
        long fileSize = 0;
        fileSize = body.contentLength();
        Logger.d(TAG, "writeBodyToDisk: length=" + fileSize);

        try {
            byte[] chunk = new byte[4096];
            long bytesSinceReport = 0;
            Buffer buffer = new Buffer();
            InputStream inputStream = body.byteStream();
            int len;
            int count = 0;
            while ((len = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, len);
                sink.write(buffer, len);
                bytesSinceReport += len;
                buffer.clear();
                count++;
                // report the bytes written since the last update every 20 chunks
                if (count % 20 == 0) {
                    // bytesSinceReport is reset after each post, so each event carries the fraction
                    // read since the previous post, not the running total. Example: 20 full chunks
                    // of 4096 bytes = 81,920 bytes of a 1,000,000-byte body posts 0.08192. When
                    // contentLength() is -1 (unknown length), the value is negative.
                    EventBus.getDefault().post(new Events.OnProgressUpdated((double) bytesSinceReport * 1.0 / fileSize));
                    bytesSinceReport = 0;
                }
            }
            buffer.clear();
            buffer.close();
            if (inputStream != null) {
                inputStream.close();
            }
            if (sink != null) {
                sink.flush();
                sink.close();
            }
            return true;
        } catch (IOException e) {
            Util.closeQuietly(body);
            Util.closeQuietly(sink);
            return false;
        }
    }

    /**
     * Called once per resource (lyrics, accompaniment, MIDI, source) when it settles, whether from
     * the cache, a finished download or a failed one. getSongFile calls it directly for each
     * resource with an empty URL, so the count reaches 4 exactly once per load. It is synchronized
     * because the download callbacks run on io and new-thread workers.
     */
    synchronized private void loadFinish() {
        // Runs on whichever thread settled the resource. Only the call that reaches exactly 4
        // schedules the UI work.
        count++;

        if (count == 4) {
            runOnUiThread(() -> {
                downLoadDialog.dismissAllowingStateLoss();
                // Accompaniment falls back to the original track, so a song with no accompaniment
                // URL can still be sung over its original. An error is shown only if both are
                // missing.
                if (TextUtils.isEmpty(accomPath)) {
                    accomPath = sourcePath;
                }
                if (TextUtils.isEmpty(accomPath)) {
                    Toast.makeText(mContext, "伴唱加载错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sourcePath)) {
                    Toast.makeText(mContext, "原唱加载错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.d(TAG, "loadFinish: lyricPath=" + lyricPath);
                Logger.d(TAG, "loadFinish: accomPath=" + accomPath);
                Logger.d(TAG, "loadFinish: midiPath=" + midiPath);
                Logger.d(TAG, "loadFinish: sourcePath=" + sourcePath);
                // The countdown starts at once. The views and recorder are built two seconds later
                // on the main thread, which is why prepareStart's listener checks them for null
                // before starting.
                prepareStart();
                Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (mDestroyed) {
                        return;
                    }
                    initRecordView();
                    initRecordData();
                    loadRecordData();
                });
            });
        }
    }

    /**
     * Lyrics are loaded with the "lrc" format, together with both audio tracks. The view's setData
     * call in onPrepared then sets the seek bar's range.
     */
    final void loadRecordData() {
        if (!TextUtils.isEmpty(midiPath)) {
            midiView.loadMid(midiPath);
        }
        lyricsView.setDataSource(sourcePath, accomPath, lyricPath, "lrc");
    }

    /**
     * Shows a countdown dialog started with the value 5. When it finishes, playback is rewound to
     * 0 and started at the same moment as recording. The isRecording check stops a second
     * countdown from restarting a take already in progress.
     */
    final void prepareStart() {
        RecordTimerDialog dialog = new RecordTimerDialog(mContext, 5);
        dialog.show();
        dialog.setOnListener(dialog1 -> {
            Logger.d(TAG, "start record: " + mSongInfo.toString());
            if (audioRecorder != null && lyricsView != null && !audioRecorder.isRecording()) {
                lyricsView.seekto(0);
                lyricsView.start();
                audioRecorder.startRecord();
            }
        });
    }

}
