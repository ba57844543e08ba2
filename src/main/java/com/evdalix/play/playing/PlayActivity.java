/*
 * Plays a song or a list of songs received by id or as a parcelled list, and shows a paged comment
 * list for the current song below a header. initData picks the song from the intent, sometimes
 * refetching it with getSong, and addPlayFragment then starts MusicService and loads comments.
 * Later song changes arrive as SongState events, which reload the title, vote label and comments.
 * getUserComments clears the list and adds expert comments, then getComments appends pages of 20
 * regular comments; the adapter's load-more callback drives further pages through the shared page
 * counter. Commenting, voting and praising all pass through checkNext, which requires a login and
 * a known online song.
 */
package com.evdalix.play.playing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.logger.Logger;
import com.evdalix.event.Events;
import com.evdalix.event.SongState;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayApiService;
import com.evdalix.play.R;
import com.evdalix.play.databinding.ActivityPlayBinding;
import com.evdalix.play.model.CommentBean;
import com.evdalix.play.model.CommentCountBean;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.utils.dialog.ComplainDialog;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.dialog.CommentDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/play/activity_main")
public class PlayActivity extends BaseActivity {
    private final static String TAG = "PlayActivity";

    /**
     * Queue handed to MusicService; null until initData reads it from the intent or
     * addPlayFragment builds a one-song list.
     */
    List<SongInfo> songInfoList;

    /**
     * User id from shared preferences, read again in checkNext; request builders pass it to
     * Integer.parseInt, so by then it must hold a decimal integer.
     */
    String userString = "";

    @Override
    protected void setContentView() {
        mContext = this;
        // On API 21 and above the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mPlayBinding = DataBindingUtil.setContentView(this, R.layout.activity_play);
        // The binding's presenter is this activity, so the layout's data binding can call its
        // public methods.
        mPlayBinding.setPresenter(this);
        userString = SharedPreferenceUtils.getUserId(mContext);
        // initView must run before initHeaderView, because it creates mListAdapter, which the
        // header is added to.
        initView();
        initHeaderView();
        // Registered before the song is handed to the player, so the song-change events reach
        // onEVentMusicChanaged.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setContentView.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        progressDialog = new SVProgressHUD(this);
        mTitleBar = findViewById(R.id.titlebar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleBar.setRightBtn1Icon(getDrawable(R.drawable.play_more_white));
        // Opens the complaint dialog for whatever mSongInfo holds at click time, which is still
        // null while getSong is pending.
        mTitleBar.setRightBtn1Click(v -> {
            ComplainDialog.show(mContext, mSongInfo);
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mListAdapter = new CommentListAdapter();
        mListAdapter.setOnItemChildClickListener(itemChildClickListener);
        mListAdapter.bindToRecyclerView(mRecyclerView);
        mListAdapter.setEnableLoadMore(true);
        // The load-more callback fires only once the list fills a screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
        // page is incremented before the request; the error path in getComments decrements it
        // again, so the next load-more asks for the same page.
        mListAdapter.setOnLoadMoreListener(() -> {
            getComments(mSongInfo.getId(), ++page);
        }, mRecyclerView);

        // Inflated once and attached as an extra header only when both comment sections are empty;
        // every getUserComments call detaches it first.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.item_load_tv)).setText("暂无评论");
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_playing_header_container, (ViewGroup) mRecyclerView.getParent(), false);
        mListAdapter.addHeaderView(headerView);

        // A white spacer 48dp high is added as the list footer.
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 48));

        View footerView = new View(this);
        footerView.setBackgroundColor(getResources().getColor(R.color.white));
        footerView.setLayoutParams(footerParams);
        mListAdapter.setFooterView(footerView);
    }

    private void addPlayFragment() {
        // A song fetched by id without a list is played as a one-song list.
        if (songInfoList == null || songInfoList.isEmpty()) {
            if (mSongInfo == null) return;
            songInfoList = new ArrayList<>();
            songInfoList.add(mSongInfo);
            playPosition = 0;
        }
        mTitleBar.setTitleText(mSongInfo.getTitle() + "");
        // The whole list goes to the service along with the start index, so playback can move on
        // to other entries.
        MusicService.playMusicList(this, songInfoList, playPosition);
        // Comments for the first song load here; the SongState handler then skips that song
        // because its id already matches.
        getUserComments(mSongInfo.getId());
        mPlayBinding.voteTv.setText(mSongInfo.isIsvote() ? "已投票" : "投票");
    }

    private void initData() {
        // The default of -1 means no id extra; any id of 0 or more is fetched from the server, and
        // the list extras are ignored.
        int sid = getIntent().getIntExtra("id", -1);

        if (sid > -1) {
            getSong(sid);
        } else {
            songInfoList = getIntent().getParcelableArrayListExtra("data");

            playPosition = getIntent().getIntExtra("position", 0);
            // With no list the activity stays open and nothing plays.
            if (songInfoList == null || songInfoList.isEmpty()) return;

            // position must be within the list's bounds, or get throws.
            mSongInfo = songInfoList.get(playPosition);

            if (mSongInfo != null) {
                // A local song whose file is missing closes the activity at once.
                if (mSongInfo.isLocalMusic() && !new File(mSongInfo.getLocalSource()).exists()) {
                    Toast.makeText(this, "本地文件不存在", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // A song with an empty type is refetched by id; getSong replaces mSongInfo, but
                // songInfoList is kept, so the list still plays from playPosition.
                if (TextUtils.isEmpty(mSongInfo.getType())) {
                    getSong(mSongInfo.getId());
                    return;
                }
                addPlayFragment();
            }
        }
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onMoreClicked(View v) {
    }

    public void onSingClicked() {
        // Only posts an event for other subscribers; no state in this activity changes.
        EventBus.getDefault().post(new Events.OnSongReproduce());
    }

    public void onCommentClicked() {

        if (!checkNext()) return;

        CommentDialog dialog = new CommentDialog(this);
        dialog.setOnSendListener((dialog2, content) -> {
            dialog2.dismiss();
            CommentBean commentBean = new CommentBean();
            commentBean.setContent(content);
            commentBean.setSongId(mSongInfo.getId());
            // Uses the publisher id just refreshed by checkNext.
            commentBean.setPublisherId(Integer.parseInt(userString));
            commentBean.setType("SONG");

            RetroAdapter.createService(PlayApiService.class)
                    .addComment(commentBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(base -> {
                        Toast.makeText(PlayActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                        // update comment list.
                        getUserComments(mSongInfo.getId());
                    }, e -> {
                        e.printStackTrace();
                        Toast.makeText(PlayActivity.this, "评论发送失败", Toast.LENGTH_SHORT).show();
                    });

        });
        dialog.show();
    }

    public void onForwardClicked() {
        Toast.makeText(this, "功能暂未开放", Toast.LENGTH_SHORT).show();
    }

    //投票
    @SuppressLint("CheckResult")
    public void onVoteClicked() {

        if (!checkNext()) return;

        VoteInfo voteInfo = new VoteInfo();
        voteInfo.setMemberId(Integer.parseInt(userString));
        voteInfo.setSongId(mSongInfo.getId());

        if (!progressDialog.isShowing()) progressDialog.show();

        RetroAdapter.createService(PlayApiService.class)
                .addVote(voteInfo, mSongInfo.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // Code 0 is success; any other code shows errorMsg and leaves the label
                    // unchanged.
                    if (base.getCode() == 0) {
                        mPlayBinding.voteTv.setText("已投票");
                        Toast.makeText(PlayActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                        // Lets other subscribers refresh their vote state.
                        EventBus.getDefault().post(new Events.OnVoteUpdated());
                    } else {
                        Toast.makeText(PlayActivity.this, base.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                });
    }

    @SuppressLint("CheckResult")
    private void getSong(int sId) {
        if (!progressDialog.isShowing()) progressDialog.show();

        RetroAdapter.createService(PlayApiService.class)
                .getSongInfo(sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // On success the server's song replaces mSongInfo and playback starts; on
                    // error nothing plays and only the HUD closes.
                    mSongInfo = base.getData();
                    addPlayFragment();
                }, e -> {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    e.printStackTrace();
                });
    }

    // 获取歌曲评论
    @SuppressLint("CheckResult")
    private void getComments(int songId, int num) {
        RetroAdapter.createService(PlayApiService.class)
                .getComments("SONG", songId, 20, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // isLast ends load-more; otherwise the adapter may request the next page.
                    if (base.getData().isLast()) {
                        mListAdapter.loadMoreEnd();
                    } else {
                        mListAdapter.loadMoreComplete();
                    }
                    if (base.getData().getTotalElements() > 0) {
                        // The count row is added only on the first page, so later pages append
                        // without another row; its last argument is true only when the expert
                        // section added nothing and commentCount is still 0.
                        if (base.getData().isFirst())
                            mListAdapter.addData(new CommentCountBean("群众心声", String.format(Locale.CHINESE, "%d条", base.getData().getTotalElements()), commentCount == 0));
                        mListAdapter.addData(base.getData().getContent());
                    }
                    // Totals accumulate here and are compared only with zero below.
                    commentCount = commentCount + base.getData().getTotalElements();
                    // The placeholder appears only when the expert and regular totals are both
                    // zero.
                    if (commentCount == 0 && emptyView != null) {
                        mListAdapter.addHeaderView(emptyView);
                    }

                }, e -> {
                    e.printStackTrace();
                    // Example: a load-more for page 2 fails while page is 2, so page falls back to
                    // 1 and the next load-more asks for 2 again. If a reload has reset page in the
                    // meantime, num no longer matches and page is left alone. A failed first page
                    // with page 0 sets page to -1, so the next ++page asks for 0 again.
                    if (num == page) page--;
                    mListAdapter.loadMoreFail();
                });
    }

    // 获取歌曲专家评论
    @SuppressLint("CheckResult")
    private void getUserComments(int songId) {

        // Reset before the request, so load-more counting starts again at page 0.
        page = 0;
        commentCount = 0;
        try {
            // Wrapped so that a failure while detaching the placeholder cannot stop the reload.
            if(emptyView!=null) mListAdapter.removeHeaderView(emptyView);
        } catch (Exception ex) { ex.printStackTrace(); }

        RetroAdapter.createService(PlayApiService.class)
                .getUserComments(songId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // The list is cleared in the response rather than at call time, so old
                    // comments stay visible until the expert comments arrive.
                    mListAdapter.getData().clear();
                    mListAdapter.notifyDataSetChanged();
                    if (base.getData().getTotalElements() > 0) {
                        // commentCount was reset to 0 above, so this row gets the first-section
                        // flag.
                        mListAdapter.addData(new CommentCountBean("专家评论", base.getData().getTotalElements() + "条", commentCount == 0));
                        mListAdapter.addData(base.getData().getContent());
                    }
                    commentCount = base.getData().getTotalElements();
                    // Regular comments are requested only after the expert response, so they are
                    // appended below the expert section.
                    getComments(songId, 0);
                }, e -> {
                    Logger.e(TAG, "getUserComments: " + e.getMessage());
                    // On error the expert section stays empty, and regular comments still load
                    // from page 0.
                    mListAdapter.getData().clear();
                    mListAdapter.notifyDataSetChanged();
                    getComments(songId, 0);
                });
    }

    // 添加评论点赞数量
    @SuppressLint("CheckResult")
    private void addCommentPraise(PraiseInfo praiseInfo) {
        RetroAdapter.createService(PlayApiService.class)
                .addPraise(praiseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (!TextUtils.isEmpty(base.getMessage()))
                        Toast.makeText(PlayActivity.this, base.getMessage(), Toast.LENGTH_SHORT).show();
                    // praisePosition is set by the click handler, and -1 means no praise is
                    // pending. It is reset after use so that a repeated response cannot add
                    // another count.
                    if (base.getCode() == 0 && praisePosition >= 0) {
                        // Updates the item locally instead of reloading: it marks the comment
                        // praised and adds 1 to its count.
                        CommentBean item = (CommentBean) mListAdapter.getData().get(praisePosition);
                        item.setIspraised(true);
                        item.setPraised(item.getPraised() + 1);
                        mListAdapter.notifyDataSetChanged();
                        praisePosition = -1;
                    }
                }, Throwable::printStackTrace);
    }

    private boolean checkNext() {
        // Without a login the user gets a toast and is sent to the SMS login route.
        if (!LoginUtil.checkLogin(this)) {
            Toast.makeText(mContext, "登录之后才能操作!", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/home/activity_login_sms").navigation();
            return false;
        }
        userString = SharedPreferenceUtils.getUserId(mContext);
        if (mSongInfo == null) return false;
        // Actions are refused before a song is known and for local songs.
        if (mSongInfo.isLocalMusic()) return false;
        return true;
    }

    /**
     * Handles child clicks inside comment rows; only the praise button reacts.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.item_comment_praised_tv) {
                if (!checkNext()) return;
                // Stored before the already-praised check; addCommentPraise reads it back to
                // update the same entry of getData().
                praisePosition = position;
                CommentBean bean = (CommentBean) adapter.getData().get(position);
                // 已点赞不能重新点赞
                if (bean.isIspraised()) return;
                PraiseInfo info = new PraiseInfo();
                // Entries that carry a user id are praised as user comments through userCommentId;
                // all others are praised as comments through commentId.
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    info.setUserCommentId(bean.getId());
                    info.setType("USERCOMMENT");
                } else {
                    info.setCommentId(bean.getId());
                    info.setType("COMMENT");
                }
                info.setSongId(mSongInfo.getId());
                info.setMemberId(Integer.parseInt(userString));

                addCommentPraise(info);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEVentMusicChanaged(SongState event) {
        // event 1: a song is loading; only another song than the one shown reloads the page, since
        // the first song's comments are already loading from addPlayFragment
        if (event.getEvent() == 1 && (mSongInfo == null || mSongInfo.getId() != event.getSong().getId())) {
            // The event's song becomes current; the title, comments and vote label follow it.
            mSongInfo = event.getSong();
            mTitleBar.setTitleText(mSongInfo.getTitle() + "");
            getUserComments(mSongInfo.getId());
            mPlayBinding.voteTv.setText(mSongInfo.isIsvote() ? "已投票" : "投票");
        }
    }

    private View headerView;

    private Context mContext;
    /**
     * Index, counted from 0, of the last regular-comment page requested; it can be -1 after the
     * first page fails.
     */
    private int page = 0;
    private SongInfo mSongInfo;
    /**
     * Index into songInfoList where playback starts.
     */
    int playPosition;
    /**
     * Sum of section totals; zero means the placeholder should show.
     */
    private int commentCount = 0;
    /**
     * Adapter data index of the comment whose praise request is in flight, or -1 for none.
     */
    private int praisePosition = -1;

    // emptyView view , no comment
    View emptyView;

    private TitleBar mTitleBar;
    private RecyclerView mRecyclerView;
    private CommentListAdapter mListAdapter;
    private SVProgressHUD progressDialog;

    private ActivityPlayBinding mPlayBinding;
}
