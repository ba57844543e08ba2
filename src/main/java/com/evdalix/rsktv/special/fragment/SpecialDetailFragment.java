/*
 * Shows one topic (a SpecialInfo) with its video, cover, interviewee details, description and
 * like, collect and follow state, and under it a paged list of comments. onCreateView binds the
 * views, injects the data argument, registers with EventBus, then calls initView to wire the
 * listeners and initData to load content. When a user id is stored, initData fetches that user's
 * copy of the topic and replaces data before the first comment page is requested. Each action
 * handler reads and changes the shared data field and then calls refreshUI to redraw from it. The
 * field page holds the next comment page to request, and a refresh, a new comment, a retry or a
 * login event sets it back to zero.
 */
package com.evdalix.rsktv.special.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.evdalix.adapter.SpecialCommentAdapter;
import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.CommentBean;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.model.SpecialCollect;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.event.Events;
import com.evdalix.event.SpecialEvents;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.R2;
import com.evdalix.utils.FllowUtil;
import com.evdalix.utils.LoginUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.dialog.CommentDialog;
import com.evdalix.widget.glide.GlideApp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/special/fragment_special_detail")
public class SpecialDetailFragment extends BaseFragment {

    /**
     * Set by ARouter inject from the "data" argument, then possibly replaced by the server copy in
     * initData. getList, onCommentClicked and initData call data.getId() without checking for
     * null, so the argument has to be present.
     */
    @Autowired(name = "data")
    SpecialInfo data;
    @BindView(R2.id.jz_video_player_standard)
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.time_tv)
    TextView timeTv;
    @BindView(R2.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.release_num_tv)
    TextView releaseNumTv;
    @BindView(R2.id.fans_tv)
    TextView fansTv;
    @BindView(R2.id.subscribe_tv)
    TextView subscribeTv;
    @BindView(R2.id.img_play)
    ImageView imgPlay;
    @BindView(R2.id.desc_tv)
    TextView descTv;
    @BindView(R2.id.comment_tv)
    TextView comment_tv;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R2.id.like_tv)
    TextView likeTv;
    @BindView(R2.id.star_tv)
    TextView starTv;
    @BindView(R2.id.edit_tv)
    TextView editTv;
    @BindView(R2.id.share_tv)
    TextView shareTv;
    /**
     * Zero-based index of the next comment page. getList advances it only after a non-empty page
     * arrives, so after an empty page the next load-more asks for the same index again.
     */
    private int page = 0;
    private SpecialCommentAdapter mAdapter;
    /**
     * Adapter index of the comment whose praise was last requested. The success handler in
     * addCommentPraise updates the list only when this is non-negative, and then sets it to -1.
     */
    private int praisePosition;
    /**
     * Created in initView. Besides showing progress, its isShowing state keeps the scroll listener
     * from asking for another page while a request already has the overlay up.
     */
    private SVProgressHUD progressDialog;
    /**
     * Only the topic-detail request in initData is added here; onDestroyView clears it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R2.id.error_view)
    View error_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_detail, container, false);
        // Views must be bound before initView and refreshUI touch them.
        ButterKnife.bind(this, view);
        // Fills data from the arguments before initData reads it.
        ARouter.getInstance().inject(this);
        // The guard prevents a second register call when the view is rebuilt. EventBus throws on a
        // duplicate registration, and unregistering happens only in onDestroy, not in
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first because the callbacks started by initData use progressDialog
        // and mAdapter, which initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        progressDialog = new SVProgressHUD(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list lays out at full height inside the NestedScrollView
        // and the outer view does the scrolling. That is why the end of the list is detected from
        // the scroll view below rather than from the RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SpecialCommentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getList advances page itself after a non-empty result, so this passes the
                // current value unchanged.
                getList(page, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_comment_praised_tv) {
                if (!LoginUtil.checkLogin(getContext())) {
                    ARouter.getInstance().build("/home/activity_login_sms").navigation();
                    return;
                }
                // Stored before the already-praised check, so it can hold a position for which no
                // request is started.
                praisePosition = position;
                CommentBean commentBean = (CommentBean) adapter.getData().get(position);
                if (commentBean.isIspraised()) {
                    return;
                }
                PraiseInfo praiseInfo = new PraiseInfo();
                praiseInfo.setCommentId(commentBean.getId());
                // The login check above passed, so a stored id is expected. A non-numeric id makes
                // parseInt throw here.
                praiseInfo.setMemberId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
                praiseInfo.setType("TOPIC");
                // Integer.valueOf throws if the topic id is not numeric.
                praiseInfo.setTopicId(Integer.valueOf(data.getId()));
                addCommentPraise(praiseInfo);
            }
        });
        // Load the next page once the scroll view reaches its bottom
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Acts only while the content is moving down, not on upward scrolls.
            if (scrollY > oldScrollY) {
                // The bottom is reached when the offset equals content height minus viewport
                // height. For example, 3000 px of content in a 1200 px viewport triggers at
                // scrollY 1800. The test is exact equality.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // A visible overlay means a request is in flight, so no second page is
                    // requested.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        // Skips load-more while a pull-to-refresh is running; that refresh already
                        // reloads page 0.
                        if (refreshLayout.getState() != RefreshState.Refreshing) {
                            getList(page, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * With no stored user id, shows the passed-in data as it is and loads comments at once. With
     * an id, first fetches the topic for that user, so the praise, collect and follow flags match
     * them, and loads comments only after that arrives. If data has an empty id in that branch,
     * nothing is requested.
     */
    private void initData() {
        if (TextUtils.isEmpty(SharedPreferenceUtils.getUserId(getContext()))) {
            refreshUI();
            getList(page, true);
        } else {
            if (!TextUtils.isEmpty(data.getId())) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                mDisposables.add(RetroAdapter.createService(RetroApiService.class)
                        .getTopicDetail(SharedPreferenceUtils.getUserId(getContext()), data.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(ModelBase::getData)
                        .filter(o -> o != null)
                        .subscribe(data -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The lambda parameter hides the field, so this.data is needed to
                            // replace the fragment's copy.
                            this.data = data;
                            refreshUI();
                            // page is 0 on first creation and after a retry or login event, both
                            // of which reset it before calling initData.
                            getList(page, true);
                            error_view.setVisibility(View.GONE);
                        }, throwable -> {
                            // The error view stays visible until a later load succeeds. Tapping it
                            // resets page and calls initData again.
                            error_view.setVisibility(View.VISIBLE);
                            throwable.printStackTrace();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }));
            }
        }
    }

    /**
     * Redraws every header view from data and does nothing when data is null. Every toggle handler
     * calls it after changing a flag, so labels and icons always follow the current flags.
     */
    private void refreshUI() {
        if (data != null) {
            title.setText(data.getTitle());
            timeTv.setText(data.getPublishTime());
            userNameTv.setText(data.getIntervieweeName());
            // Shows the song count inside a fixed label; the comment count below uses the same
            // pattern.
            releaseNumTv.setText("发布歌曲:" + data.getSongCount() + "首");
            fansTv.setText("粉丝:" + data.getFanCount());
            descTv.setText(data.getDescription());
            comment_tv.setText(data.getCommented() + "条");
            GlideApp.with(getContext()).load(data.getCover()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into(img);
            GlideApp.with(getContext()).load(data.getIntervieweePic()).placeholder(R.drawable.ic_common_song_cover).centerCrop().into(userIconIv);
            // The follow label is picked from isIsfaned; the like and collect views below also
            // swap their top icon to match their flag.
            subscribeTv.setText(data.isIsfaned() ? "已关注" : "关注");
            likeTv.setText(data.isIspraised() ? "已点赞" : "点赞");
            if(data.isIspraised()){
                likeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_special_like_select, 0, 0);
            }else{
                likeTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_special_like, 0, 0);
            }
            starTv.setText(data.isIscollected() ? "已收藏" : "收藏");
            if(data.isIscollected()){
                starTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_special_star_select, 0, 0);
            }else{
                starTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_special_star, 0, 0);
            }

            // Runs on every refreshUI call, so each toggle sets the player up again with the same
            // video URL.
            jzVideoPlayerStandard.setUp(data.getVideo(), 0, "");
            Glide.with(getContext()).load(data.getCover()).into(jzVideoPlayerStandard.thumbImageView);
        }
    }

    /**
     * Public entry for a full reload: goes back to page 0 and replaces the list instead of
     * appending to it.
     */
    public void refresh() {
        page = 0;
        getList(page, true);
    }

    /**
     * Posts a praise for a single comment. The server message is always shown as a toast, and on
     * success only the cached item is changed, without reloading the page.
     */
    private void addCommentPraise(PraiseInfo praiseInfo) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        RetroAdapter.createService(RetroApiService.class).addPraise(praiseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base != null)
                .subscribe(base -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getContext(), base.getMessage(), Toast.LENGTH_SHORT).show();
                    // The check on praisePosition keeps the handler from indexing the list once
                    // the position has been used.
                    if (praisePosition >= 0 && base.isSuccess()) {
                        CommentBean commentBean = mAdapter.getData().get(praisePosition);
                        commentBean.setIspraised(true);
                        // Raises the shown count locally, for example from 4 to 5, to match the
                        // server's new total.
                        commentBean.setPraised(commentBean.getPraised() + 1);
                        mAdapter.notifyDataSetChanged();
                        praisePosition = -1;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * The parameter page hides the field, so the request uses the value passed in while this.page
     * is the one advanced. isRefresh chooses between replacing the list and appending to it, and
     * decides which indicator to finish.
     */
    private void getList(int page, boolean isRefresh) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Asks for 20 comments per page for this topic.
        RetroAdapter.createService(RetroApiService.class)
                .getSpecialComments(page, 20, data.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .filter(o -> o != null)
                .subscribe(commentBeanPageResult -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The server's total is written back into data and posted as a CommentUpdate
                    // event, so other subscribers holding this topic can update their count.
                    int total = commentBeanPageResult.getTotalElements();
                    data.setCommented(total);
                    EventBus.getDefault().post(new SpecialEvents.CommentUpdate(data));
                    comment_tv.setText(total + "条");
                    // A refresh replaces the list and turns load-more back on. A load-more
                    // appends, or ends paging when the page comes back empty.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.setNewData(commentBeanPageResult.getContent());
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMore();
                        if (commentBeanPageResult == null || commentBeanPageResult.getContent().isEmpty()) {
                            // An empty page marks the end of the list for the adapter.
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.addData(commentBeanPageResult.getContent());
                            mAdapter.loadMoreComplete();
                        }
                    }
                    // Example: a refresh from page 0 that returns 20 items sets page to 1, so the
                    // next load-more requests page 1.
                    if (commentBeanPageResult != null && !commentBeanPageResult.getContent().isEmpty()) {
                        this.page++;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Finishes whichever indicator started this request and marks the adapter's
                    // load-more as failed so it can be tried again.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (mAdapter != null) {
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Sends each bound click by view id. Following, liking, collecting and commenting first send a
     * logged-out user to the login screen.
     */
    @OnClick({R2.id.img, R2.id.subscribe_tv, R2.id.like_tv, R2.id.star_tv, R2.id.edit_tv, R2.id.share_tv, R2.id.error_view})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Opens the video URL in an outside app. The MIME type comes from the URL's file
        // extension, for example "mp4" gives "video/mp4"; an unknown extension gives a null type.
        // Any exception, such as no app able to handle the intent, is caught and logged.
        if (id == R.id.img) {
            if (data != null) {
                try {
                    String url = data.getVideo();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimeType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.subscribe_tv) {
            if (!LoginUtil.checkLogin(getContext())) {
                ARouter.getInstance().build("/home/activity_login_sms").navigation();
                return;
            }
            if (data != null) {
                // The current follow flag chooses between unfollow and follow.
                if (data.isIsfaned()) {
                    unFollowUser(data);
                } else {
                    followUser(data);
                }
            }
        } else if (id == R.id.like_tv) {
            if (!LoginUtil.checkLogin(getContext())) {
                ARouter.getInstance().build("/home/activity_login_sms").navigation();
                return;
            }
            if (data != null) {
                // An already-liked topic is un-liked, otherwise a like is added. Either way,
                // data's flag changes only after the server reports success.
                if (data.isIspraised()) {
                    RetroAdapter.createService(RetroApiService.class)
                            .cancelPraise(SharedPreferenceUtils.getUserId(getContext()), data.getId(),"TOPIC")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(base -> base != null)
                            .subscribe(base -> {
                                if (base != null) {
                                    if (base.isSuccess()) {
                                        likeTv.setText("点赞");
                                        data.setIspraised(false);
                                        // refreshUI sets the label and icon again from the flag
                                        // just changed, so the setText above only shows briefly.
                                        refreshUI();
                                    }
                                }
                            }, Throwable::printStackTrace);
                } else {
                    // A missing user id or topic id is sent as 0. A non-numeric value makes
                    // Integer.valueOf throw.
                    int userId = 0;
                    if (!TextUtils.isEmpty(SharedPreferenceUtils.getUserId(getContext()))) {
                        userId = Integer.valueOf(SharedPreferenceUtils.getUserId(getContext()));
                    }
                    int topicId = 0;
                    if (!TextUtils.isEmpty(data.getId())) {
                        topicId = Integer.valueOf(data.getId());
                    }

                    // A topic-level praise leaves commentId unset, unlike the per-comment praise
                    // built in initView.
                    PraiseInfo info = new PraiseInfo();
                    info.setMemberId(userId);
                    info.setType("TOPIC");
                    info.setTopicId(topicId);
                    RetroAdapter.createService(RetroApiService.class).addPraise(info)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(base -> base != null)
                            .subscribe(base -> {
                                if (base != null) {
                                    if (base.isSuccess()) {
                                        likeTv.setText("已点赞");
                                        data.setIspraised(true);
                                        refreshUI();
                                    }
                                }
                            }, Throwable::printStackTrace);
                }
            }
        } else if (id == R.id.star_tv) {
            if (!LoginUtil.checkLogin(getContext())) {
                ARouter.getInstance().build("/home/activity_login_sms").navigation();
                return;
            }
            if (data != null) {
                if (data.isIscollected()) {
                    RetroAdapter.createService(RetroApiService.class)
                            .cancelSpecialCollect(SharedPreferenceUtils.getUserId(getContext()), data.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(base -> base != null)
                            .subscribe(base -> {
                                if (base != null) {
                                    if (base.isSuccess()) {
                                        starTv.setText("收藏");
                                        data.setIscollected(false);
                                    }
                                }
                                // The collected flag becomes false only when the server reports
                                // success. refreshUI then sets the text from the flag.
                                refreshUI();
                            }, throwable -> {
                                throwable.printStackTrace();
                                refreshUI();
                            });
                } else {
                    // Builds a new collect record for this user and topic with status "NEW".
                    SpecialCollect specialCollect = new SpecialCollect();
                    specialCollect.setCollectorId(SharedPreferenceUtils.getUserId(getContext()));
                    specialCollect.setTopicId(data.getId());
                    specialCollect.setType("TOPIC");
                    specialCollect.setStatus("NEW");
                    RetroAdapter.createService(RetroApiService.class).sentSpecialCollect(specialCollect)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(base -> base != null)
                            .subscribe(base -> {
                                if (base != null) {
                                    if (base.isSuccess()) {
                                        starTv.setText("已收藏");
                                        data.setIscollected(true);
                                    }
                                }
                                // refreshUI runs after every response and after errors, so the
                                // star label always returns to what the collected flag says.
                                refreshUI();
                            }, throwable -> {
                                throwable.printStackTrace();
                                refreshUI();
                            });
                }
            }
        } else if (id == R.id.edit_tv) {
            if (!LoginUtil.checkLogin(getContext())) {
                ARouter.getInstance().build("/home/activity_login_sms").navigation();
                return;
            }
            // Opens the comment input dialog.
            onCommentClicked();
        } else if (id == R.id.error_view) {
            // Retry from the error view: starts paging over and loads the detail again.
            page = 0;
            initData();
        }
    }

    /**
     * On send, closes the dialog and posts the text as a comment on this topic. On success it
     * reloads page 0, which refreshes both the list and the comment total.
     */
    public void onCommentClicked() {
        CommentDialog dialog = new CommentDialog(getActivity());
        dialog.setOnSendListener((dialog1, inputContent) -> {
            dialog1.dismiss();
            CommentBean commentBean = new CommentBean();
            commentBean.setContent(inputContent);
            commentBean.setTopicId(data.getId());
            // parseInt needs a numeric stored user id; the edit button's click handler checks
            // login before this dialog opens.
            commentBean.setPublisherId(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())));
            commentBean.setType("TOPIC");
            RetroAdapter.createService(RetroApiService.class)
                    .addComment(commentBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(base -> {
                        if (base != null) {
                            if (base.isSuccess()) {
                                page = 0;
                                getList(page, true);
                            }
                        }
                        // The server message is shown whether or not the comment succeeded.
                        Toast.makeText(getContext(), base.getMessage(), Toast.LENGTH_SHORT).show();
                    }, Throwable::printStackTrace);
        });
        dialog.show();
    }

    /**
     * Relies on progressDialog from initView. Any non-null response clears the followed flag here;
     * followUser also requires isSuccess before setting it.
     */
    private void unFollowUser(SpecialInfo broadcastComment) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        FllowUtil.unFollowUser(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())), broadcastComment.getIntervieweeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (base != null) {
                        data.setIsfaned(false);
                        refreshUI();
                        Toast.makeText(getContext(), "取消关注", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                });
    }

    private void followUser(SpecialInfo broadcastComment) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        FllowUtil.followUser(Integer.parseInt(SharedPreferenceUtils.getUserId(getContext())), broadcastComment.getIntervieweeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The followed flag is set only when the response reports success; other
                    // responses just close the overlay.
                    if (base != null && base.isSuccess()) {
                        data.setIsfaned(true);
                        refreshUI();
                        Toast.makeText(getContext(), "已关注", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * After a login, fetches the topic again with the new user id so the flags belong to that
     * user, starting paging from 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.OnLoginSuccessUpdated onLoginSuccessChanged) {
        page = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreateView; it happens here rather than in onDestroyView,
        // which is why registration is guarded.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending detail request so its callbacks do not reach views that are no longer
        // bound. clear, unlike dispose, leaves the container usable when the view is recreated.
        mDisposables.clear();
        super.onDestroyView();
    }
}
