/*
 * Shows the song that is playing and lets the user control it. The screen includes lyrics, a seek
 * bar, play counters, artist details, follow and collect actions, and a rotating cover slideshow.
 * The fragment never drives playback itself: it posts MusicCtrl objects with numeric event codes
 * on the default EventBus. It receives SongState updates on the main thread in onMusicUpdateEvent,
 * which replaces mSongInfo and redraws the views. Server calls go through RetroAdapter and
 * PlayingApiService: they run on the io scheduler and deliver on the main thread. The bus
 * subscription lasts from onStart to onStop, and playCount and syncingPlayAction tie the play
 * checkbox listener to incoming events.
 */
package com.evdalix.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.evdalix.animate.Effectstype;
import com.evdalix.animate.effects.BaseEffects;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.Collect;
import com.evdalix.common.model.FanInfo;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.event.Events;
import com.evdalix.event.MusicCtrl;
import com.evdalix.event.SongState;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.CommonUtil;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.StarView;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.lrcview.RedLrcView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All view fields are filled once, on the first onCreateView, and reused afterwards. mSongInfo is
 * the model that the click handlers and counters read and update.
 */
public class PlayFragment extends BaseFragment {
    private static final String TAG = "MusicServiceFragment";
    private Context mContext;
    private RedLrcView lyricsView;
    private LinearLayout lyricsViewLayout;
    private SeekBar seekBar;
    /**
     * -1 means no drag is pending. onProgressChanged stores the dragged value only for user input,
     * and onStopTrackingTouch sends it and resets the field to -1.
     */
    private int playingSeek = -1;
    private TextView timeTv;
    private TextView countListenTv;
    private TextView countVotedTv;
    private TextView countSongTv;
    private TextView countPraiseTv;
    private StarView starView;
    private CheckedTextView fanTv;
    private TextView songsiTv;
    private TextView scoreTv;
    private CheckBox playActionCb;
    private ProgressBar playActionLoading;
    private ImageView playLoopIv;
    private TextView nameTv;
    private ImageView authorIv;
    private ImageView coverIv;
    private ImageView cover2Iv;
    private CheckedTextView likeTv;
    private View headerView;
    private TextView fanchangTv;
    private TextView totalTv;
    private SongInfo mSongInfo;
    /**
     * Read in onCreate and read again by checkNext before each follow or collect action. It is
     * parsed as an int for those requests and compared with the singer id in disPlayData.
     */
    String userIdString = "";
    private SVProgressHUD progressDialog;
    /**
     * Passed to startActivityForResult for the record screen and matched in onActivityResult.
     */
    private static final int KEY_REQUEST_RECORD = 0x101;
    /**
     * Holds only the banner interval from getPictureData. clear() is used rather than dispose(),
     * so the same container accepts a new interval after onStop.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Photo URLs from the last member-info response; startAnimate picks from this list.
     */
    private List<String> bannerList;
    /**
     * Counts plays started from this screen. When it is 0, a play press posts event 4; otherwise
     * the press posts 7. onFanChangeClicked resets it to 0, and SongState 21 posts 4 only while it
     * is above 0.
     */
    private int playCount = 0;
    /**
     * True only inside syncPlayActionChecked, so that the checkbox listener skips
     * onPlayOrPauseClicked during a programmatic check.
     */
    private boolean syncingPlayAction = false;
    private TitleBar mTitleBar;
    /**
     * Animations for the cover slideshow; startAnimate picks one at random for each swap.
     */
    private Effectstype[] effectsTypes = new Effectstype[]{
            Effectstype.Fadein,
            Effectstype.Fall,
            Effectstype.Fliph,
            Effectstype.Flipv,
            Effectstype.Newspager,
            Effectstype.RotateBottom,
            Effectstype.RotateLeft,
            Effectstype.Shake,
            Effectstype.Sidefill,
            Effectstype.SlideBottom,
            Effectstype.Slideright,
            Effectstype.Slidetop,
            Effectstype.Slideleft,
            Effectstype.Slit
    };
    /**
     * Its parity chooses which of the two cover views animates on a given tick.
     */
    private int animateCount = 0;

    /**
     * Returns a fresh fragment with no arguments; the song arrives later through SongState events.
     */
    public static PlayFragment getInstance() {
        return new PlayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for Glide, toasts and preferences for the
        // fragment's lifetime.
        mContext = getActivity();
        userIdString = SharedPreferenceUtils.getUserId(mContext);
        compositeDisposable = new CompositeDisposable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A non-null headerView means the views and listeners already exist. A recreated view
        // therefore gets the same tree back, with its state kept, rather than a new inflate.
        if (headerView == null) {
            Log.d(TAG, "onCreateView: ");
            progressDialog = new SVProgressHUD(mContext);
            // Looked up in the hosting activity, not in this layout. disPlayData checks it for
            // null because findViewById returns null when the activity has no such view.
            mTitleBar = (TitleBar) getActivity().findViewById(R.id.titlebar);
            headerView = getLayoutInflater().inflate(R.layout.fragment_play, container, false);
            lyricsViewLayout = headerView.findViewById(R.id.lrc_view_layout);
            // The lyrics view is built in code and added to fill its container, so the layout only
            // supplies the container.
            lyricsView = new RedLrcView(mContext);
            lyricsView.setTextChangeColor(Color.WHITE);
            lyricsView.setTextOriginColor(Color.WHITE);
            lyricsView.setTextSizeDp(18);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lyricsViewLayout.addView(lyricsView, layoutParams);
            seekBar = headerView.findViewById(R.id.playing_progress_sb);
            timeTv = headerView.findViewById(R.id.playing_progress_time_tv);
            totalTv = headerView.findViewById(R.id.playing_total_time_tv);
            playActionLoading = headerView.findViewById(R.id.playing_action_loading_pb);
            playActionLoading.setVisibility(View.GONE);
            playActionCb = headerView.findViewById(R.id.playing_action);
            // setChecked calls made from onMusicUpdateEvent also reach this listener. Case 4 and
            // case 5 turn the box on through syncPlayActionChecked, which posts no play event but
            // counts the play as a press would.
            playActionCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Log.d(TAG, "playActionCb: OnCheckedChange=" + isChecked);
                if (!syncingPlayAction) {
                    onPlayOrPauseClicked(isChecked);
                }
            });
            // Stays disabled until SongState 3, 4, 5 or 21 enables it; SongState 1 disables it
            // again.
            playActionCb.setEnabled(false);
            playLoopIv = headerView.findViewById(R.id.playing_loop);
            // The new loop mode is not set here: it comes back as SongState 15, which calls
            // setPlayMode with a toast.
            playLoopIv.setOnClickListener(v -> sendCtrlEvent(new MusicCtrl(), 15));
            (headerView.findViewById(R.id.playing_pre_iv)).setOnClickListener(v -> {
                sendCtrlEvent(new MusicCtrl(), 10);
            });
            (headerView.findViewById(R.id.playing_next_iv)).setOnClickListener(v -> {
                sendCtrlEvent(new MusicCtrl(), 11);
            });
            countListenTv = headerView.findViewById(R.id.playing_listen_count_tv);
            countVotedTv = headerView.findViewById(R.id.playing_voted_count_tv);
            countSongTv = headerView.findViewById(R.id.playing_song_count_tv);
            countPraiseTv = headerView.findViewById(R.id.playing_praise_count_tv);
            fanchangTv = headerView.findViewById(R.id.playing_song_tv);
            fanchangTv.setOnClickListener(v -> onFanChangeClicked());
            fanTv = headerView.findViewById(R.id.playing_fan_tv);
            fanTv.setOnClickListener(v -> onFanAuthorClicked((CheckedTextView) v));
            starView = headerView.findViewById(R.id.playing_song_star_view);
            nameTv = headerView.findViewById(R.id.playing_song_name_tv);
            songsiTv = headerView.findViewById(R.id.playing_song_gongsi_tv);
            scoreTv = headerView.findViewById(R.id.song_score);
            authorIv = headerView.findViewById(R.id.playing_author_pic_iv);
            (headerView.findViewById(R.id.playing_author_layout)).setOnClickListener(view -> {
                // Only SONG_REPRODUCE songs open the member page, using the singer id. Clicks on
                // other types do nothing.
                if (mSongInfo != null && "SONG_REPRODUCE".equals(mSongInfo.getType())) {
                    ARouter.getInstance().build("/user/activity_memberinfo").withInt("id", mSongInfo.getSingerId()).withBoolean("isMe", false).navigation();
                }

            });
            coverIv = headerView.findViewById(R.id.cover);
            cover2Iv = headerView.findViewById(R.id.cover2);
            likeTv = headerView.findViewById(R.id.playing_like_cb);
            likeTv.setOnClickListener(view -> onSongCollectClicked((CheckedTextView) view));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Programmatic setProgress calls from updateBar arrive with fromUser false, so
                    // only a real drag records a seek target. The lyrics and time label follow the
                    // thumb live.
                    if (fromUser) {
                        playingSeek = progress;
                        lyricsView.seekTo(progress);
                        timeTv.setText(PlaySongUtils.getTimeString(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek goes out once, on release. For example, dragging to 90000 posts a
                    // MusicCtrl with seek 90000 and event 9, then sets playingSeek back to -1. A
                    // tap that changed nothing leaves it at -1, so no event is sent.
                    if (playingSeek >= 0) {
                        MusicCtrl ctrl = new MusicCtrl();
                        ctrl.setSeek(playingSeek);
                        sendCtrlEvent(ctrl, 9);
                        playingSeek = -1;
                    }
                }
            });
        }
        return headerView;
    }

    /**
     * Resets playCount so the next play press posts event 4 again. LogisticsCenter.completion
     * fills in the route's destination class, so a plain Intent can be started with a request code
     * and the result still reaches onActivityResult.
     */
    private void onFanChangeClicked() {
        playCount = 0;
        Postcard postcard = ARouter.getInstance().build("/play/activity_record");
        LogisticsCenter.completion(postcard);
        Class<?> activityCls = postcard.getDestination();
        Intent intent = new Intent(getContext(), activityCls);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mSongInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, KEY_REQUEST_RECORD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, posts event 32 once the record screen returns.
        if (requestCode == KEY_REQUEST_RECORD) {
            Log.d(TAG, "onActivityResult: KEY_REQUEST_RECORD" + requestCode);
            MusicCtrl ctrl = new MusicCtrl();
            ctrl.setEvent(32);
            EventBus.getDefault().post(ctrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // SongState and the vote and reproduce events reach this fragment only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counters from the server on each resume, because other screens may have
        // changed them.
        if (mSongInfo != null) {
            getSongCountInfo(mSongInfo.getId());
        }
        // Posts event 2 on every resume.
        sendCtrlEvent(new MusicCtrl(), 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts 6, the same code onPlayOrPauseClicked sends when the box is unchecked.
        sendCtrlEvent(new MusicCtrl(), 6);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Stops the banner interval while the fragment is not started; a new member-info response
        // creates a new one.
        compositeDisposable.clear();
    }

    /**
     * Worked example: from playCount 0, checking the box posts 4 and playCount becomes 1.
     * Unchecking posts 6 and leaves playCount at 1, so checking again posts 7. Only
     * onFanChangeClicked resets the count.
     */
    public void onPlayOrPauseClicked(boolean c) {
        MusicCtrl ctrl = new MusicCtrl();
        if (c) {
            if (playCount == 0) {
                sendCtrlEvent(ctrl, 4);// 如果继续中断播放则调用继续播放命令，否则调用普通播放命令
            } else {
                sendCtrlEvent(ctrl, 7);// 如果继续中断播放则调用继续播放命令，否则调用普通播放命令
            }
            playCount++;
        } else {
            sendCtrlEvent(ctrl, 6);
        }
    }

    /**
     * Renders a song into the views and returns at once for null. An empty type triggers getSong,
     * which sets mSongInfo and calls this method again with the full record. The title, collected
     * flag and type branch are read from mSongInfo, and every caller here passes mSongInfo itself.
     * Types other than SONG and SONG_REPRODUCE only update the name, like state and counters.
     */
    public void disPlayData(SongInfo song) {
        if (song == null) {
            return;
        }
        Log.d(TAG, "disPlayData: song type" + song.getType());
        if (TextUtils.isEmpty(song.getType())) {
            getSong(song.getId());
        }
        if (mTitleBar != null) {
            mTitleBar.setTitleText(mSongInfo.getTitle());
        }
        String artist;
        if (!TextUtils.isEmpty(song.getSingerName())) {
            artist = song.getSingerName();
        } else {
            artist = song.getAuthor();
        }
        // A value that passes the phone check keeps only its characters from index 7 onward, after
        // the fixed prefix. For example, an 11-character value keeps its last four.
        if (CommonUtil.isPhoneValid(artist)) {
            artist = "艺友" + artist.substring(7);
        }
        nameTv.setText(artist);
        likeTv.setChecked(mSongInfo.isIscollected());
        if ("SONG".equals(mSongInfo.getType())) {
            if (!TextUtils.isEmpty(song.getCover())) {
                Glide.with(mContext).load(song.getCover()).into(authorIv);
            } else {
                authorIv.setImageResource(R.drawable.head_icon);
            }
            if (!TextUtils.isEmpty(song.getCover()))
                Glide.with(mContext).load(song.getCover()).into(coverIv);

            // Clamps the rate to the 0..5 range that the star view draws: 7 becomes 5 and -2
            // becomes 0.
            int rate = mSongInfo.getRecommendRate();
            if (rate < 0) {
                rate = 0;
            } else if (rate > 5) {
                rate = 5;
            }
            starView.setCount(rate);
            starView.setStarResId(R.drawable.user_star_orange);
            starView.setVisibility(View.VISIBLE);
            fanTv.setVisibility(View.GONE);
            fanchangTv.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.GONE);
        } else if ("SONG_REPRODUCE".equals(mSongInfo.getType())) {
            if (!TextUtils.isEmpty(song.getSingerPic())) {
                Glide.with(mContext).load(song.getSingerPic()).into(authorIv);
            } else {
                authorIv.setImageResource(R.drawable.head_icon);
            }
            if (!TextUtils.isEmpty(song.getCover()))
                Glide.with(mContext).load(song.getCover()).into(coverIv);
            // Starts the cover slideshow for this singer; the response replaces any earlier
            // interval.
            getPictureData(mSongInfo.getSingerId());
            // Hides the follow button on the user's own songs. The short-circuit means parseInt
            // runs only when a user id is stored.
            if (!TextUtils.isEmpty(userIdString) && mSongInfo.getSingerId() == Integer.parseInt(userIdString)) {
                fanTv.setVisibility(View.GONE);
            } else {
                fanTv.setVisibility(View.VISIBLE);
                fanTv.setText(mSongInfo.isIsfan() ? "已关注" : "关注");
                fanTv.setChecked(mSongInfo.getIsfan());
            }
            fanchangTv.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);
            scoreTv.setVisibility(View.VISIBLE);
            // Locale.CHINESE fixes how %d is formatted, whatever the device locale is.
            scoreTv.setText(String.format(Locale.CHINESE, "最终得分:%d", song.getScore()));
        }
        displaySongCount(song);
    }

    /**
     * Listen and praise counts are always set. The third counter depends on the type: copies for
     * SONG, votes for SONG_REPRODUCE. Other types leave the visibility of both unchanged. Collect
     * and vote handlers call this after changing counts locally.
     */
    private void displaySongCount(SongInfo song) {
        countListenTv.setText(CommonUtil.formatNumber(song.getPlayed(), 10000, "W"));
        countPraiseTv.setText(CommonUtil.formatNumber(song.getCollected(), 10000, "W"));
        if ("SONG".equals(mSongInfo.getType())) {
            countSongTv.setText(CommonUtil.formatNumber(song.getCopyed(), 10000, "W"));
            countSongTv.setVisibility(View.VISIBLE);
            countVotedTv.setVisibility(View.GONE);
        } else if ("SONG_REPRODUCE".equals(mSongInfo.getType())) {
            countVotedTv.setText(CommonUtil.formatNumber(song.getVoted(), 10000, "W"));
            countVotedTv.setVisibility(View.VISIBLE);
            countSongTv.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void getSongCountInfo(int id) {
        RetroAdapter.createService(PlayingApiService.class)
                .getSongInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfoModelBase -> displaySongCount(songInfoModelBase.getData()), Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void getSong(int id) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroAdapter.createService(PlayingApiService.class)
                .getSongInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songInfoModelBase -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            mSongInfo = songInfoModelBase.getData();
                            disPlayData(mSongInfo);
                            getSongLrc();
                        },
                        throwable -> {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.e(TAG, "getSong: " + throwable.getMessage());

                        });

    }

    @SuppressLint("CheckResult")
    private void getSongLrc() {
        // Clears the lyrics first, so a song without usable lyrics never shows the previous song's
        // text.
        lyricsView.loadLrcString("");
        if (mSongInfo == null) {
            Log.v(TAG, "get song =null");
            return;
        }
        if (TextUtils.isEmpty(mSongInfo.getLrc())) {
            Log.v(TAG, "get song lrc: load lrc null");
            return;
        }
        // A value passes if either the WEB_URL pattern or URLUtil accepts it; only a value both
        // reject is skipped.
        if (!Patterns.WEB_URL.matcher(mSongInfo.getLrc()).matches() &&
                !URLUtil.isValidUrl(mSongInfo.getLrc())) {
            Log.v(TAG, "get song lrc: load lrc not url");
            return;
        }
        // The response body is read and handed to the lyrics view inside doOnNext on an io thread.
        // The main-thread subscriber only logs the result.
        RetroAdapter.createService(PlayingApiService.class)
                .loadFile(mSongInfo.getLrc())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext((result) -> {
                    String content = result.string();
                    lyricsView.loadLrcString(content);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    Log.d(TAG, "get song lrc: load lrc finish");
                }, throwable -> {
                    Log.e(TAG, "get song lrc:throwable =" + throwable.getMessage());
                });
    }

    /**
     * checkNext sends a logged-out user to login. The follow state is taken from mSongInfo, not
     * from the checkbox.
     */
    public void onFanAuthorClicked(CheckedTextView textView) {
        if (!checkNext()) return;
        if (mSongInfo.getIsfan()) {
            removeFan(textView);
        } else {
            addFan(textView);
        }
    }

    @SuppressLint("CheckResult")
    private void addFan(CheckedTextView textView) {
        FanInfo fanInfo = new FanInfo();
        fanInfo.setFollowerId(Integer.parseInt(userIdString));
        fanInfo.setStarId(mSongInfo.getSingerId());
        RetroAdapter.createService(PlayingApiService.class)
                .addFan(fanInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModelBase -> {
                    // Only code 0 counts as success. The toast also depends on a non-empty
                    // message.
                    if (responseModelBase.getCode() != 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(responseModelBase.getMessage())) {
                        Toast.makeText(mContext, "已关注", Toast.LENGTH_SHORT).show();
                    }
                    mSongInfo.setIsfan(true);
                    textView.setText("已关注");
                    textView.setChecked(true);

                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void removeFan(CheckedTextView textView) {
        RetroAdapter.createService(PlayingApiService.class)
                .removeFan(Integer.parseInt(userIdString), mSongInfo.getSingerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModelBase -> {
                    if (responseModelBase.getCode() != 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(responseModelBase.getMessage())) {
                        Toast.makeText(mContext, "已取消关注", Toast.LENGTH_SHORT).show();
                    }
                    mSongInfo.setIsfan(false);
                    textView.setText("关注");
                    textView.setChecked(false);

                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public void onSongCollectClicked(CheckedTextView view) {
        if (!checkNext()) return;
        view.setChecked(!view.isChecked());
        view.setEnabled(false);
        if (!mSongInfo.getIscollected()) {
            addCollect(view);
        } else {
            removeCollect(view);
        }
    }

    @SuppressLint("CheckResult")
    private void addCollect(CheckedTextView view) {
        Collect collect = new Collect();
        collect.setCollectorId(Integer.parseInt(userIdString));
        collect.setSongId(mSongInfo.getId());
        collect.setType("SONG");
        RetroAdapter.createService(PlayingApiService.class)
                .addCollect(collect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModelBase -> {
                    if (responseModelBase.getCode() == 0) {
                        if (!TextUtils.isEmpty(responseModelBase.getMessage())) {
                            Toast.makeText(mContext, responseModelBase.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        view.setChecked(true);
                        mSongInfo.setIscollected(true);
                        mSongInfo.setCollected(mSongInfo.getCollected() + 1);
                        displaySongCount(mSongInfo);
                    }
                    restoreCollectView(view);
                }, throwable -> {
                    throwable.printStackTrace();
                    restoreCollectView(view);
                });
    }

    @SuppressLint("CheckResult")
    private void removeCollect(CheckedTextView view) {
        RetroAdapter.createService(PlayingApiService.class)
                .removeCollect(Integer.parseInt(userIdString), mSongInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModelBase -> {
                    if (responseModelBase.getCode() == 0) {
                        if (!TextUtils.isEmpty(responseModelBase.getMessage())) {
                            Toast.makeText(mContext, responseModelBase.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        view.setChecked(false);
                        mSongInfo.setIscollected(false);
                        mSongInfo.setCollected(mSongInfo.getCollected() - 1);
                        displaySongCount(mSongInfo);
                    }
                    restoreCollectView(view);
                }, throwable -> {
                    throwable.printStackTrace();
                    restoreCollectView(view);
                });
    }

    /**
     * Treats mSongInfo as the source of truth for the box and enables it again. Both the success
     * and error paths of addCollect and removeCollect end here.
     */
    private void restoreCollectView(CheckedTextView view) {
        view.setChecked(mSongInfo.getIscollected());
        view.setEnabled(true);
    }


    /**
     * Overwrites any event already set on ctrl, then posts it to every subscriber on the default
     * bus.
     */
    private void sendCtrlEvent(MusicCtrl ctrl, int event) {
        ctrl.setEvent(event);
        EventBus.getDefault().post(ctrl);
    }

    /**
     * CompoundButton calls its listener synchronously inside setChecked, so the flag is still true
     * when the listener checks it. Setting it back to false afterwards lets later user presses
     * reach onPlayOrPauseClicked.
     */
    private void syncPlayActionChecked() {
        syncingPlayAction = true;
        playActionCb.setChecked(true);
        syncingPlayAction = false;
        playCount++;
    }

    /**
     * Dispatches on the SongState event code. Cases 1, 4 and 21 reload the song only when no song
     * is shown or the id differs; case 3 always reloads. Codes not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicUpdateEvent(SongState state) {
        switch (state.getEvent()) {
            case 1:
                if (mSongInfo ==null||mSongInfo.getId()!=state.getSong().getId()){
                    mSongInfo = state.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(state, false);
                    getSongLrc();
                }
                // Case 1 disables the play box, even when the song stays the same.
                playActionCb.setEnabled(false);
                break;
            case 3:
                mSongInfo = state.getSong();
                disPlayData(mSongInfo);
                setPlayMode(state, false);
                getSongLrc();
                updateBar(state);
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                break;
            case 4:
                if (mSongInfo ==null||mSongInfo.getId()!=state.getSong().getId()){
                    mSongInfo = state.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(state, false);
                    getSongLrc();
                }
                // Raises the listen count by 1 locally for each event 4, without a server call.
                mSongInfo.setPlayed(mSongInfo.getPlayed() + 1);
                displaySongCount(mSongInfo);
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                if (!playActionCb.isChecked()) {
                    syncPlayActionChecked();
                }
                updateBar(state);
                break;
            case 6:
                // This call is not wrapped by syncPlayActionChecked. If the box was checked, the
                // listener runs and onPlayOrPauseClicked(false) posts event 6.
                playActionCb.setChecked(false);
                break;
            case 5:
                if (!playActionCb.isEnabled()) {
                    playActionCb.setEnabled(true);
                }
                if (!playActionCb.isChecked()) {
                    syncPlayActionChecked();
                }
                // Case 5 hides the loading spinner, which starts out hidden in onCreateView.
                if (playActionLoading.getVisibility() != View.GONE) {
                    playActionLoading.setVisibility(View.GONE);
                }
                updateBar(state);
                break;
            case 15:
                setPlayMode(state, true);
                break;
            case 21:
                playActionCb.setEnabled(true);
                if (mSongInfo ==null||mSongInfo.getId()!=state.getSong().getId()){
                    mSongInfo = state.getSong();
                    disPlayData(mSongInfo);
                    setPlayMode(state, false);
                    getSongLrc();
                }
                updateBar(state);
                // Resumes with event 4 only if a play was started earlier. After
                // onFanChangeClicked resets playCount to 0, case 21 does not restart playback.
                if (playCount > 0) {
                    sendCtrlEvent(new MusicCtrl(), 4);
                }
                break;
        }
    }

    /**
     * Loop values 1 to 4 each set an icon and a label. Any other value leaves the icon unchanged
     * and the label empty, so no toast is shown even when toast is true.
     */
    private void setPlayMode(SongState state, boolean toast) {
        String text = "";
        if (state.getLoop() == 1) {
            text = "顺序播放";
            playLoopIv.setImageResource(R.drawable.play_mode_order);
        } else
            if (state.getLoop() == 2) {
                text = "单曲循环";
                playLoopIv.setImageResource(R.drawable.play_mode_loop_one);
            } else if (state.getLoop() == 3) {
                text = "列表循环";
                playLoopIv.setImageResource(R.drawable.play_mode_loop_list);
            } else if (state.getLoop() == 4) {
                text = "随机播放";
                playLoopIv.setImageResource(R.drawable.play_mode_random);
            }
        if (toast && !TextUtils.isEmpty(text)) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to the current max. For
     * example, with an old max of 100, setting progress 150000 first would stick at 100 before the
     * max became 200000.
     */
    private void updateBar(SongState state) {
        lyricsView.updateProgress(state.getProgress());
        seekBar.setMax(state.getMaxTime());
        totalTv.setText(state.getMaxString());
        seekBar.setProgress(state.getProgress());
        timeTv.setText(state.getProgressString());
    }

    @SuppressLint("CheckResult")
    private void getPictureData(int singerId) {
        RetroAdapter.createService(PlayingApiService.class)
                .getMemberInfo(singerId)
                .subscribeOn(Schedulers.io())
                .map(ModelBase::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listModelBase -> {
                    compositeDisposable.clear();
                    bannerList = listModelBase.getPhotoes();
                    if (bannerList != null && bannerList.size() > 0) {
                        // The first tick comes after 3000 ms, then one every 8000 ms. Each
                        // response first cancels the previous interval, and the new one runs
                        // until the next response or compositeDisposable.clear() in onStop.
                        compositeDisposable.add(Observable.interval(3000, 8000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // Ticks do nothing while the fragment is not visible to the
                                    // user, but the interval keeps running.
                                    if (getUserVisibleHint())
                                        startAnimate();
                                }, Throwable::printStackTrace));
                    }
                }, Throwable::printStackTrace)
        ;
    }


    /**
     * Runs on each interval tick. animateCount goes up before the URL check, so a skipped entry
     * still makes the next tick animate the other view. Example: count 1 animates coverIv, brings
     * it to the front and loads the chosen photo into cover2Iv; count 2 does the reverse.
     */
    private void startAnimate() {
        if (!"SONG_REPRODUCE".equals(mSongInfo.getType())) {
            return;
        }
        animateCount++;
        Random random = new Random();
        if (bannerList.size() <= 0) return;
        int effectPosition = random.nextInt(effectsTypes.length - 1);
        int bannerPosition = random.nextInt(bannerList.size());
        if (!Patterns.WEB_URL.matcher(bannerList.get(bannerPosition)).matches() &&
                !URLUtil.isValidUrl(bannerList.get(bannerPosition))) {
            return;
        }
        // alternate between the two cover views: animate the visible one, load the next picture into the other
        if (animateCount % 2 == 1) {
            BaseEffects animator = effectsTypes[effectPosition].getAnimator();
            animator.setDuration(4000);
            animator.start(coverIv);
            coverIv.bringToFront();
            // Glide.with rejects a destroyed activity, so the image load is skipped then, while
            // the animation has already started.
            if (getActivity() == null || getActivity().isDestroyed()) return;
            Glide.with(mContext).load(bannerList.get(bannerPosition)).into(cover2Iv);
        } else {
            BaseEffects animator = effectsTypes[effectPosition].getAnimator();
            animator.setDuration(4000);
            animator.start(cover2Iv);
            cover2Iv.bringToFront();
            if (getActivity() == null || getActivity().isDestroyed()) return;
            Glide.with(mContext).load(bannerList.get(bannerPosition)).into(coverIv);
        }
    }

    /**
     * A logged-out user gets a toast and the login route, and the method returns false. After
     * login the user id is read again, because it may have changed since onCreate. Local music and
     * a missing song also block follow and collect actions.
     */
    private boolean checkNext() {
        if (!LoginUtil.checkLogin(getContext())) {
            Toast.makeText(mContext, "登录之后才能操作!", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
            return false;
        }
        userIdString = SharedPreferenceUtils.getUserId(mContext);
        if (mSongInfo == null) return false;
        if (mSongInfo.isLocalMusic()) return false;
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteUpdatedEvent(Events.OnVoteUpdated e) {
        mSongInfo.setVoted(mSongInfo.getVoted() + 1);
        displaySongCount(mSongInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongReproduceEvent(Events.OnSongReproduce e) {
        onFanChangeClicked();
    }
}
