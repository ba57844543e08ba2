/*
 * Shows a singing competition page: a summary and day countdown for one activity loaded from the
 * server, a competition fragment in the main container, and buttons to read details or to register
 * or join. setContentView binds the views, registers with EventBus, sets up the title bar and
 * fragment, then loads the data. Each OnSingCompetitonUpdated event stores a new status and
 * reloads, and status decides whether the join button registers or joins. The loaded
 * ActivityInfoModel is kept in it for the click handlers, which do nothing until it has arrived.
 */
package com.evdalix.rsktv.special.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.BaseActivity;
import com.evdalix.common.model.ActivityInfoModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.core.BaseApplication;
import com.evdalix.event.Events;
import com.evdalix.rsktv.special.R;
import com.evdalix.rsktv.special.fragment.SingCompetitionFragment;
import com.evdalix.utils.DateTimeUtils;
import com.evdalix.widget.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * K歌
 */
@Route(path = "/special/activity_competitionist")
public class CompetitionActivity extends BaseActivity {

    @BindView(R.id.column_detail_toolbar_layout)
    CollapsingToolbarLayout columnDetailToolbarLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_time_tv)
    TextView contentTimeTv;
    @BindView(R.id.content_detail_tv)
    TextView contentDetailTv;
    @BindView(R.id.content_join_tv)
    TextView contentJoinTv;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.main_container)
    FrameLayout mainContainer;

    /**
     * Last activity info from the server. It stays null until the first successful load, and the
     * click handlers skip their action while it is null.
     */
    private ActivityInfoModel it;
    private SVProgressHUD progressDialog;
    /**
     * Holds each load request so onDestroy can dispose any that are still running before their
     * callbacks touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 0 means the user must register first, and any other value means they can join. It starts at
     * 0 and changes only through OnSingCompetitonUpdated events.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_competition_container);
        ButterKnife.bind(this);
        // Registration comes before initData so events can reach onMessageEvent from now on.
        // onDestroy undoes it so the bus does not keep this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        progressDialog = new SVProgressHUD(this);

        /*
         *  title 栏
         */
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.ic_common_back));
        titleBar.setLeftBtnClick(v1 -> finish());
        titleBar.setRightBtn1Icon(ContextCompat.getDrawable(this, R.drawable.ic_common_music));
        titleBar.setRightBtn1Click(v1 -> ARouter.getInstance().build("/play/activity_list").navigation());
        titleBar.setTitleText("K歌");
        // Fully transparent, so whatever lies behind the title bar shows through.
        titleBar.setBackgroundColor(Color.parseColor("#00000000"));

        SingCompetitionFragment fragment = new SingCompetitionFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    private void initData() {

        // The button label is set before the request, so it follows status even if the load fails.
        if (status == 0) {
            contentJoinTv.setText("立即报名");
        } else {
            contentJoinTv.setText("立即参赛");
        }

        // initData can run again from an event while a load is still in progress, so the dialog is
        // shown only if it is not already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Requests activity "1" on an IO thread and handles the result on the main thread, after
        // unwrapping the payload with ModelBase::getData.
        disposables.add(RetroAdapter.createService(RetroApiService.class).getActivity("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModelBase::getData)
                .subscribe(it -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (it != null) {
                        // Kept for the detail and join click handlers.
                        this.it = it;
                        content.setText(it.getSummary());
                        // With no end time, the countdown text keeps its earlier value.
                        if (!TextUtils.isEmpty(it.getEndTime())) {
                            // The result is compared with System.currentTimeMillis, so it is
                            // treated as epoch milliseconds.
                            long endTime = DateTimeUtils.parseTime(it.getEndTime(), DateTimeUtils.DateFormat_yMdHms);
                            long nowTime = System.currentTimeMillis();
                            if (nowTime > endTime) {
                                contentTimeTv.setText("已结束");
                            } else {
                                // Remaining seconds, at least 1. Integer division gives whole
                                // days, rounded down: 90000 s (25 hours) shows 1, and anything
                                // under 86400 s shows 0.
                                int second = Math.max(1, ((int)((endTime - nowTime) / 1000)));
                                contentTimeTv.setText(BaseApplication.getInstance().getString(R.string.time_day_ago,
                                                                                              ((int)Math.floor(second / 60 / 60 / 24))));
                            }
                        }
                    }
                }, throwable -> {
                    // On failure the dialog closes and the summary and countdown keep their
                    // earlier text.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                }));
    }

    /**
     * Bound to six views, but only the detail and join buttons act. Clicks on the summary, time,
     * toolbar layout or container do nothing.
     */
    @OnClick({R.id.content, R.id.content_time_tv, R.id.content_detail_tv, R.id.content_join_tv, R.id.column_detail_toolbar_layout, R.id.main_container})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.content || id == R.id.content_time_tv) {
            return;
        } else if (id == R.id.content_detail_tv) {
            if (it != null) {
                try {
                    // Opens the web view route with the activity's detail URL and title. Any
                    // exception while building or navigating is only printed, so the screen stays
                    // as it is.
                    ARouter.getInstance().build("/home/activity_webview")
                            .withString("url", it.getDetail())
                            .withString("title", it.getTitle())
                            .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.content_join_tv) {
            if (it != null) {
                // Status 0 opens phone registration with the activity id. Any other status opens
                // the select screen with the whole activity info as a Parcelable.
                if (status == 0) {//立即报名
                    ARouter.getInstance().build("/special/activity_phone_register").withInt("id", it.getId()).navigation();
                } else {//立即参赛
                    ARouter.getInstance().build("/special/activity_select").withParcelable("data", it).navigation();

                }
            }
        }
    }

    /**
     * Runs on the main thread because initData updates views and shows the dialog. Each event
     * replaces status and reloads the activity info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.OnSingCompetitonUpdated event) {
        Log.d("OnSingCompetitonUpdated", "event");
        status = event.status;
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops any event from starting a new load after the pending requests
        // are cleared.
        EventBus.getDefault().unregister(this);
        // clear disposes the running requests but leaves the container usable, unlike dispose.
        disposables.clear();
        super.onDestroy();
    }
}
