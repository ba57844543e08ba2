/*
 * Runs an Android background service that plays songs through one MediaPlayer, taking song lists
 * from start intents and playback commands from EventBus MusicCtrl events. Both entry points turn
 * into messages for a Handler on the main looper, which runs the player steps one at a time:
 * create, prepare, start, pause, resume, seek, mode change, next and previous, release and
 * recreate. Progress is tracked in mPlayerState and a single shared SongState, which is posted on
 * EventBus with an integer event code after each change. While playing, a progress ticker posts
 * position updates. On completion the next song is chosen by the play mode, and each song started
 * through playerStart is reported to a history API when a user id is stored.
 */
package com.evdalix.play;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.event.MusicCtrl;
import com.evdalix.event.SongState;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends Service {

    private static final String TAG = "MusicService";
    /**
     * Only intents carrying this action change the playing list; onStartCommand just logs any
     * other intent.
     */
    private static final String ACTION_PLAY_LIST = "com.evdalix.play.song.list";
    private static final String KEY_SONG_POSITION = "song_position";
    private static final String KEY_SONG_LIST = "song_list";
    /**
     * 更新频率
     */
    private static final int PLAY_UPDATE_PROGRESS_INTERVAL = 400;
    /**
     * A new MediaPlayer is built for every prepared song. It is null between playerRelease and
     * playerCreate, and after onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 当前播放歌曲的列表
     */
    private List<SongInfo> mPlayingList = new ArrayList<>();
    /**
     * 当前播放位置
     */
    private int mPlayingPosition = 0;
    /**
     * Holds only the progress ticker. It is cleared when a new ticker starts, on pause and on
     * destroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Song being prepared or played. playerPrepare reads its source from here, and setSongState
     * copies it into every state event.
     */
    private SongInfo mPlayingSong;
    /**
     * The main looper, so all handler work runs on the UI thread, the same thread as the EventBus
     * MAIN subscriber.
     */
    private Looper mThreadLoop;
    private MusicHandler mHandler;
    /**
     * Both values are in milliseconds. duration is first estimated from the song's seconds and
     * then replaced by the player's own duration once setSongState runs.
     */
    private int currentTime = 0;
    private int duration = 0;
    /**
     * Holds a value from 1 to 4 with the meanings listed in onCreate; playerChangeMode cycles it.
     */
    private int mPlayerMode = 0;
    /**
     * One mutable instance is reused for every post, so subscribers always receive the same object
     * carrying its latest fields.
     */
    private SongState mSongState = new SongState();
    /**
     * Stays 0 until the queued FLAG_PLAYER_CREATE runs playerCreate.
     */
    private int mPlayerState = 0;
    /**
     * Counts player errors since the last successful prepare; playerOnPrepared resets it to 0.
     */
    private int playerErrorCount = 0;

    //player state
    private static final int PLAYER_IDLE = 1 << 8 | 1;
    private static final int PLAYER_PREPARING = 1 << 8 | 2;
    private static final int PLAYER_PREPARED = 1 << 8 | 3;
    private static final int PLAYER_STARTED = 1 << 8 | 4;
    private static final int PLAYER_PAUSED = 1 << 8 | 5;
    private static final int PLAYER_COMPLETED = 1 << 8 | 7;
    private static final int PLAYER_STOPED = 1 << 8 | 6;
    //player event
    private static final int FLAG_PLAYER_CREATE = 2 << 8 | 1;
    private static final int FLAG_PLAYER_LOAD_LIST = 2 << 8 | 2;
    private static final int FLAG_PLAYER_START = 2 << 8 | 3;
    private static final int FLAG_PLAYER_RESUME = 2 << 8 | 4;
    private static final int FLAG_PLAYER_PAUSE = 2 << 8 | 5;
    private static final int FLAG_PLAYER_SEEK = 2 << 8 | 6;
    private static final int FLAG_PLAYER_MODE = 2 << 8 | 7;
    private static final int FLAG_PLAYER_PREVIOUS = 2 << 8 | 8;
    private static final int FLAG_PLAYER_NEXT = 2 << 8 | 9;
    private static final int FLAG_PLAYER_RELEASE = 2 << 8 | 16;
    private static final int FLAG_PLAYER_RECREATE = 2 << 8 | 17;
    private static final int FLAG_PLAYER_PREPARE = 2 << 8 | 18;

    public MusicService() {
    }

    /**
     * Sends no action, so onStartCommand only logs; the effect is to run onCreate, and with it
     * create the player, if the service is not yet running.
     */
    public static void prepare(Context context) {
        Log.d(TAG, "playMusic prepare: ");
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
    }

    /**
     * Wraps the song in a one-element list and plays it from position 0.
     */
    public static void playMusic(Context context, SongInfo songInfo) {
        Log.d(TAG, "playMusic: " + songInfo.toString());
        List<SongInfo> songInfoList = new ArrayList<>(1);
        songInfoList.add(songInfo);
        playMusicList(context, songInfoList, 0);
    }

    public static void playMusicList(Context context, List<SongInfo> songInfoList) {
        playMusicList(context, songInfoList, 0);
    }

    /**
     * The cast needs songInfoList to be an ArrayList at runtime; any other List implementation
     * throws ClassCastException here.
     */
    public static void playMusicList(Context context, List<SongInfo> songInfoList, int position) {
        Log.d(TAG, "playMusic: songInfoList position=" + position);
        Intent intent = new Intent(context, MusicService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SONG_LIST, (ArrayList<? extends Parcelable>) songInfoList);
        bundle.putInt(KEY_SONG_POSITION, position);
        intent.putExtras(bundle);
        intent.setAction(ACTION_PLAY_LIST);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // 1 顺序播放 2 单曲循环 3 列表循环 4 随机播放
        mPlayerMode = 1;
        mThreadLoop = Looper.getMainLooper();
        mHandler = new MusicHandler(mThreadLoop);
        // The player is created later, when the handler gets to this message. Messages sent by
        // onStartCommand queue behind it, so they find mMediaPlayer already built.
        mHandler.sendEmptyMessage(FLAG_PLAYER_CREATE);
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && ACTION_PLAY_LIST.equals(intent.getAction())) {
            List<SongInfo> songInfoList = intent.getParcelableArrayListExtra(KEY_SONG_LIST);
            int position = intent.getIntExtra(KEY_SONG_POSITION, 0);
            // Rejects a missing list or an out-of-range index, e.g. position 3 for a list of 3
            // songs.
            if (songInfoList == null || position < 0 || position >= songInfoList.size()) {
                Log.d(TAG, "onStartCommand: song list=null or position error");
            } else {
                try {
                    mPlayingPosition = position;
                    mPlayingList.clear();
                    mPlayingList.addAll(songInfoList);
                    CurrentSongQueue.setSongQueue(mPlayingList);
                    SongInfo songInfo = mPlayingList.get(mPlayingPosition);
                    // When the requested song has the same id as the current one, it is rewound
                    // instead of reloaded, as long as the player still holds it.
                    if (mPlayingSong != null && mPlayingSong.getId() == songInfo.getId()) {
                        Log.d(TAG, "onStartCommand: playing song==add song" + mPlayerState);
                        // For example, PAUSED (261) lies inside the 257 to 262 range and is
                        // rewound, while COMPLETED (263) falls through to a full reload.
                        if (mPlayerState > PLAYER_IDLE && mPlayerState < PLAYER_STOPED) {
                            mPlayingSong = songInfo;
                            mSongState.setLoop(mPlayerMode);
                            mSongState.setSong(mPlayingSong);
                            sendStateEvent(mSongState, 3);
                            // The seek to 0 is queued before the pause or start message, and the
                            // handler runs them in that order.
                            Message msg = mHandler.obtainMessage();
                            msg.arg1 = 0;
                            msg.what = FLAG_PLAYER_SEEK;
                            mHandler.sendMessage(msg);
                            // A paused song stays paused after being asked for again; a preparing
                            // song is left to finish; in any other loaded state it is started.
                            if (mPlayerState == PLAYER_PAUSED) {
                                mHandler.sendEmptyMessage(FLAG_PLAYER_PAUSE);
                            } else if (mPlayerState != PLAYER_PREPARING) {
                                mHandler.sendEmptyMessage(FLAG_PLAYER_START);
                            }
                        } else {
                            // Same song, but the player is idle, stopped or completed. It is
                            // reloaded, and mPlayingSong keeps its earlier object with the same
                            // id.
                            mHandler.sendEmptyMessage(FLAG_PLAYER_LOAD_LIST);
                        }
                    } else {
                        mPlayingSong = songInfo;
                        mHandler.sendEmptyMessage(FLAG_PLAYER_LOAD_LIST);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onStartCommand: add Exception" + e.getMessage());
                }
            }
        } else {
            Log.d(TAG, "onStartCommand: intent==null or action!=list");
        }
        // If the system kills the service, the last intent is redelivered, so the list is restored
        // and loaded again.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new Binder whose getService hands out this service instance.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The handler runs on the main looper, which must not be quit: only this service's pending
        // player work and progress tickers are dropped.
        mHandler.removeCallbacksAndMessages(null);
        compositeDisposable.clear();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public class Binder extends android.os.Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Maps message codes to player steps; unknown codes are ignored.
     */
    class MusicHandler extends Handler {

        MusicHandler(Looper l) {
            super(l);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_PLAYER_CREATE:
                    playerCreate();
                    break;
                case FLAG_PLAYER_LOAD_LIST:
                    playerPrepare();
                    break;
                case FLAG_PLAYER_PREPARE:
                    playerPrepare();
                    break;
                case FLAG_PLAYER_START:
                    playerStart();
                    break;
                case FLAG_PLAYER_PAUSE:
                    playerPause();
                    break;
                case FLAG_PLAYER_RESUME:
                    playerResume();
                    break;
                case FLAG_PLAYER_SEEK:
                    playerSeek(msg.arg1);
                    break;
                case FLAG_PLAYER_MODE:
                    playerChangeMode();
                    break;
                case FLAG_PLAYER_PREVIOUS:
                    playPrevious();
                    break;
                case FLAG_PLAYER_NEXT:
                    playNext();
                    break;
                case FLAG_PLAYER_RECREATE:
                    playerRecreate();
                    break;
                case FLAG_PLAYER_RELEASE:
                    playerRelease();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the state to IDLE and wires the listeners. The error listener returns false, which
     * makes MediaPlayer also call the completion listener after an error.
     */
    private void playerCreate() {
        mPlayerState = PLAYER_IDLE;
        mMediaPlayer = new MediaPlayer();

        mMediaPlayer.setOnPreparedListener(mp -> playerOnPrepared(mp));

        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "OnErrorListener: ====================================" + playerErrorCount);
            Log.e(TAG, "onError: what=" + what + " extra=" + extra);
            playerErrorCount++;
            // The first and second errors each trigger a recreate. From the third on, no retry
            // happens until a successful prepare resets the count.
            if (playerErrorCount < 3) {
                mHandler.sendEmptyMessage(FLAG_PLAYER_RECREATE);
            }
            return false;
        });

        mMediaPlayer.setOnCompletionListener(MusicService.this::playerOnCompletion);
    }

    private void playerPrepare() {
        if (mPlayingSong == null) {
            Log.e(TAG, "playerPrepare: song=null");
        } else {
            String url = mPlayingSong.getSource();
            // The local path is used only for songs flagged as local with a non-empty path. A
            // missing file returns without changing state or posting an event.
            if (mPlayingSong.isLocalMusic() && !TextUtils.isEmpty(mPlayingSong.getLocalSource())) {
                url = mPlayingSong.getLocalSource();
                File file = new File(url);
                if (!file.exists()) {
                    Log.e(TAG, "playerPrepare: 本地文件不存在" + mPlayingSong.toString());
                    return;
                }
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Event 1 is posted before the player is touched, with the duration taken from the
            // song's metadata.
            initPrepareSongState();
            sendStateEvent(mSongState, 1);
            try {
                // playerRecreate queues another FLAG_PLAYER_PREPARE. On that second pass
                // playerCreate has set the state to IDLE and the player is non-null, so the else
                // branch loads the URL.
                if (mMediaPlayer == null || mPlayerState == PLAYER_PREPARING) {
                    playerRecreate();
                } else {
                    playerRelease();
                    playerCreate();
                    // PREPARING is set before prepareAsync, so next and previous requests are
                    // refused until playerOnPrepared runs.
                    mPlayerState = PLAYER_PREPARING;
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(url);
                    // Returns at once. playerOnPrepared later marks the song PREPARED, but
                    // playback only begins when a FLAG_PLAYER_START arrives, e.g. from control
                    // event 4.
                    mMediaPlayer.prepareAsync();
                    Thread.sleep(5);
                }
            } catch (IOException e) {
                // A bad data source leaves the player IDLE and posts no event.
                mPlayerState = PLAYER_IDLE;
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void playerOnPrepared(MediaPlayer mp) {
        mPlayerState = PLAYER_PREPARED;
        playerErrorCount = 0;
        setSongState();
        sendStateEvent(mSongState, 21);
    }

    /*
     *  开始播放音乐
     * */
    private void playerStart() {
        // The state is not checked here; start is called on any existing player. With no player,
        // the song is reloaded instead of started.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            setSongState();
            sendStateEvent(mSongState, 4);
            mPlayerState = PLAYER_STARTED;
            updateProgress();
            // Only starts made through this method are recorded. Replays in mode 2 call mp.start
            // directly and add no history.
            addHistory(mPlayingSong);
        } else {
            playerRecreate();
        }
    }

    /*
     *  恢复播放,从暂停调恢复
     * */
    private void playerResume() {
        // Only a paused player resumes; in every other state this does nothing.
        if (mPlayerState == PLAYER_PAUSED) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                setSongState();
                sendStateEvent(mSongState, 7);
                mPlayerState = PLAYER_STARTED;
                updateProgress();
            } else {
                playerRecreate();
            }
        }
    }

    /*
     *  暂停播放音乐
     * */
    private void playerPause() {
        // A player in PAUSED or COMPLETED also passes this check and posts event 6 again. Clearing
        // the ticker stops progress events while paused.
        if ((mPlayerState == PLAYER_STARTED || mPlayerState == PLAYER_PAUSED || mPlayerState == PLAYER_COMPLETED) && mMediaPlayer != null) {
            mMediaPlayer.pause();
            mPlayerState = PLAYER_PAUSED;
            compositeDisposable.clear();
            sendStateEvent(mSongState, 6);
        }
    }

    /*
     *  跳转到指定播放进度
     * */
    private void playerSeek(int milliseconds) {
        // Seeks are dropped while the player is idle, preparing or merely prepared, including the
        // rewind queued by onStartCommand in those states.
        if (mMediaPlayer != null && (mPlayerState == PLAYER_STARTED || mPlayerState == PLAYER_PAUSED || mPlayerState == PLAYER_COMPLETED)) {
            mMediaPlayer.seekTo(milliseconds);
        }
    }

    /*
     *  切换播放模式
     * */
    private void playerChangeMode() {
        // Cycles 1 → 2 → 3 → 4 → 1; any unexpected value goes back to 1.
        if (mPlayerMode == 1) {
            mPlayerMode = 2;
        } else if (mPlayerMode == 2) {
            mPlayerMode = 3;
        } else if (mPlayerMode == 3) {
            mPlayerMode = 4;
        } else if (mPlayerMode == 4) {
            mPlayerMode = 1;
        } else {
            mPlayerMode = 1;
        }
        mSongState.setLoop(mPlayerMode);
        sendStateEvent(mSongState, 15);
    }

    @SuppressLint("CheckResult")
    private void updateProgress() {
        // The first tick comes after 200 ms and then one every 400 ms. Ticks are handled on the main
        // thread and post event 5 with the player's current position. A running ticker is
        // replaced, so there is only ever one.
        compositeDisposable.clear();
        compositeDisposable.add(Observable.interval(200, PLAY_UPDATE_PROGRESS_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mMediaPlayer != null) {
                        try {
                            if (mPlayerState == PLAYER_STARTED || mPlayerState == PLAYER_PAUSED || mPlayerState == PLAYER_COMPLETED) {
                                currentTime = mMediaPlayer.getCurrentPosition();
                                mSongState.setProgress(currentTime);
                                mSongState.setProgressString(PlaySongUtils.getTimeString(currentTime));
                                sendStateEvent(mSongState, 5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /*
     * 完成播放的回调接口
     * */
    private void playerOnCompletion(MediaPlayer mp) {
        mPlayerState = PLAYER_COMPLETED;
        // Single-song loop. start after completion plays from the beginning, and mPlayerState
        // stays COMPLETED while it replays, which the ticker and pause both accept.
        if (mPlayerMode == 2) {
            mp.start();
        } else if (mPlayerMode == 3 && !mPlayingList.isEmpty()) {
            //列表循环
            mPlayingPosition++;
            // Wraps to the start, e.g. with 5 songs position 4 becomes 5 % 5 = 0. The list can be
            // empty here, because the current tab's "清空" clears the shared queue; then play
            // stops as at the end of the list in mode 1.
            mPlayingPosition %= mPlayingList.size();
            mPlayingSong = mPlayingList.get(mPlayingPosition);
            mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
        } else if (mPlayerMode == 4 && !mPlayingList.isEmpty()) {
            //随机播放
            mPlayingPosition = new Random().nextInt(mPlayingList.size());
            if (mPlayingPosition < 0) {
                mPlayingPosition = 0;
            }
            if (mPlayingPosition >= mPlayingList.size()) {
                mPlayingPosition = 0;
            }
            mPlayingSong = mPlayingList.get(mPlayingPosition);
            mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
        } else {
            //顺序播放
            if (mPlayingPosition < mPlayingList.size() - 1 && mPlayingList.size() > 1) {
                //还没有到队列的最后一首歌
                mPlayingPosition++;
                mPlayingSong = mPlayingList.get(mPlayingPosition);
                mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
            } else {
                // After 400 ms playerPause runs. It accepts COMPLETED, sets PAUSED and posts event
                // 6. This timer is not added to compositeDisposable.
                Observable.timer(PLAY_UPDATE_PROGRESS_INTERVAL, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(dd -> playerPause());
            }
        }
    }

    /**
     * Never wraps: at position 0, or with a single song, nothing happens.
     */
    private void playPrevious() {
        //正在准备 不能切换上一首
        if (mPlayerState == PLAYER_PREPARING) {
            return;
        }
        if (mPlayingPosition > 0 && mPlayingList.size() > 1) {
            mPlayingPosition--;
            mPlayingSong = mPlayingList.get(mPlayingPosition);
            mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
        }
    }

    private void playNext() {
        //正在准备 不能切换下一首
        if (mPlayerState == PLAYER_PREPARING) {
            return;
        }
        // Never wraps, whatever the play mode: at the last song nothing happens.
        if (mPlayingPosition < mPlayingList.size() - 1 && mPlayingList.size() > 1) {
            mPlayingPosition++;
            mPlayingSong = mPlayingList.get(mPlayingPosition);
            mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
        }
    }

    /**
     * Zeroes the progress in the shared state without posting it. mPlayerState is left unchanged
     * until the next playerCreate sets IDLE.
     */
    private void playerRelease() {
        Log.d(TAG, "playerRelease: start");
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            stateReset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            Log.d(TAG, "playerRelease: finish");
        }
    }

    /**
     * Always queues a prepare, so the current song is reloaded from its source. With no
     * mPlayingSong that prepare only logs.
     */
    private void playerRecreate() {
        Log.d(TAG, "playerRecreate: start");
        if (mMediaPlayer != null) {
            playerRelease();
        }
        playerCreate();
        mHandler.sendEmptyMessage(FLAG_PLAYER_PREPARE);
        Log.d(TAG, "playerRecreate: finish");

    }

    /**
     * With no player, the last known duration and position are reused.
     */
    private void setSongState() {
        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
            currentTime = mMediaPlayer.getCurrentPosition();
        }
        mSongState.setSong(mPlayingSong);
        mSongState.setProgress(currentTime);
        mSongState.setProgressString(PlaySongUtils.getTimeString(currentTime));
        mSongState.setLoop(mPlayerMode);
        mSongState.setMaxTime(duration);
        mSongState.setMaxString(PlaySongUtils.getTimeString(duration));
    }

    /**
     * Converts the song's length to milliseconds, e.g. 215 seconds gives 215000. Callers check
     * first that mPlayingSong is non-null.
     */
    private void initPrepareSongState() {
        duration = mPlayingSong.getSeconds() * 1000;
        mSongState.setSong(mPlayingSong);
        mSongState.setProgress(0);
        mSongState.setProgressString(PlaySongUtils.getTimeString(0L));
        mSongState.setLoop(mPlayerMode);
        mSongState.setMaxTime(duration);
        mSongState.setMaxString(PlaySongUtils.getTimeString(duration));
    }

    private void stateReset() {
        mSongState.setProgress(0);
        mSongState.setProgressString(PlaySongUtils.getTimeString(0L));
        mSongState.setLoop(mPlayerMode);
    }

    /**
     * Caps progress at the maximum, e.g. a progress of 215400 with a max of 215000 is posted as
     * 215000, and with a max of 0 the progress is posted as 0.
     */
    private void sendStateEvent(SongState state, int event) {
        state.setEvent(event);
        if (state.getProgress() > state.getMaxTime()) {
            state.setProgress(state.getMaxTime());
        }
        EventBus.getDefault().post(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCtrlEvent(MusicCtrl ctrl) {
        // Control codes mirror the posted event codes. Code 2 resends the current song as event 3
        // with progress reset, without touching the player.
        switch (ctrl.getEvent()) {
            case 2:
                stateReset();
                mSongState.setSong(mPlayingSong);
                sendStateEvent(mSongState, 3);
                break;
            case 11:
                mHandler.sendEmptyMessage(FLAG_PLAYER_NEXT);
                break;
            case 10:
                mHandler.sendEmptyMessage(FLAG_PLAYER_PREVIOUS);
                break;
            case 15:
                mHandler.sendEmptyMessage(FLAG_PLAYER_MODE);
                break;
            case 4:
                mHandler.sendEmptyMessage(FLAG_PLAYER_START);
                break;
            case 7:
                mHandler.sendEmptyMessage(FLAG_PLAYER_RESUME);
                break;
            case 6:
                mHandler.sendEmptyMessage(FLAG_PLAYER_PAUSE);
                break;
            case 9: {
                Message msg = mHandler.obtainMessage();
                msg.what = FLAG_PLAYER_SEEK;
                // The seek target, in milliseconds, travels in arg1 to playerSeek.
                msg.arg1 = ctrl.getSeek();
                mHandler.sendMessage(msg);
                break;
            }
            case 31:
                mHandler.sendEmptyMessage(FLAG_PLAYER_RELEASE);
                break;
            case 32:
                mHandler.sendEmptyMessage(FLAG_PLAYER_RECREATE);
                break;
            default:
                break;

        }
    }

    @Deprecated
    private void addCurrentQueue(SongInfo playingSong) {
        if (playingSong.isLocalMusic()) {
            return;
        }
    }

    @SuppressLint("CheckResult")
    private void addHistory(SongInfo playingSong) {
        // Local songs and the case of no stored user are skipped.
        if (playingSong == null || playingSong.isLocalMusic()) {
            return;
        }
        String userId = SharedPreferenceUtils.getUserId(this);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int id = Integer.parseInt(userId);
        HistoryInfo info = new HistoryInfo();
        info.setMemberId(id);
        info.setSongId(playingSong.getId());
        info.setType("PLAY");
        // Fire-and-forget request whose subscription is not kept; failures are only printed.
        RetroAdapter.createService(PlayingApiService.class)
                .addHistory(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ModelBase base) -> Log.d(TAG, "addHistory success: " + base.getCode() + base.getMessage())
                        , Throwable::printStackTrace);
    }
}
