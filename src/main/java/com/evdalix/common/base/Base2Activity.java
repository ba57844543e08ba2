/*
 * Abstract base for activities that builds each screen through a fixed onCreate sequence and keeps
 * a process-wide count of foreground seconds. onCreate injects ARouter fields, registers with the
 * default EventBus, sets the layout from getLayoutResId, tints the status bar, creates the
 * progress HUD, then calls initView and after it initData, so initData can rely on the views
 * existing. onResume and onPause share two static fields: a resume opens a timed span in epoch
 * seconds, and a pause closes it out one second later. Lifecycle callbacks build small event
 * objects stamped with this activity.
 */
package com.evdalix.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.ApplicationStatus;
import com.evdalix.widget.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Base2Activity extends AppCompatActivity {


    /**
     * Epoch seconds of the resume that opened the current foreground span; 0 means no span is
     * open. It is static, so every instance of this class shares it.
     */
    public static volatile long sAppResumeTimeStamp;
    /**
     * Running total of foreground seconds, grown only by the delayed check in onPause.
     */
    public static volatile long sAppForgroundDuration;

    /**
     * Created in onCreate, so it is null before that.
     */
    public SVProgressHUD progressDialog;

    /**
     * Non-static inner class, so each event can only be created with an enclosing activity
     * instance, as the lifecycle callbacks do.
     */
    public class BaseActivityEvent {
        public Activity from;
        public String fromName;
    }

    public class OnResume extends BaseActivityEvent {

    }

    public class OnPause extends BaseActivityEvent {

    }

    public class OnDestroy extends BaseActivityEvent {

    }

    public class OnActivityResult extends BaseActivityEvent {
        public int requestCode;
        public int resultCode;
        public Intent data;

        public OnActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public class OnConfigurationChanged extends BaseActivityEvent {
        public Configuration newConfig;

        public OnConfigurationChanged(Configuration newConfig) {
            this.newConfig = newConfig;
        }
    }

    @Override
    protected void onPause() {
        post(new OnPause());
        super.onPause();
        // The check runs one second later on a handler bound to the calling thread's looper, and
        // it reads only static fields, so it keeps no reference to this activity. If
        // ApplicationStatus lists no foreground activity by then, the open span is added. Example:
        // stamp 1000, check at 1061 adds 61 and resets the stamp to 0, so the next onResume opens
        // a fresh span.
        new StaticHandler().postDelayed(() -> {
            if (ApplicationStatus.getForgroundActivities().size() == 0 && sAppResumeTimeStamp != 0) {
                sAppForgroundDuration += System.currentTimeMillis() / 1000 - sAppResumeTimeStamp;
                sAppResumeTimeStamp = 0;
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        post(new OnDestroy());
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so a
        // destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectARouter();
        EventBus.getDefault().register(this);

        int res = getLayoutResId();
        // A value of 0 or less skips setContentView and leaves the subclass to set its own
        // content.
        if (res > 0) {
            super.setContentView(res);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_red));
        progressDialog = new SVProgressHUD(this);
        initView(savedInstanceState);
        initData(getIntent(), savedInstanceState);
    }

    @Override
    protected void onResume() {
        post(new OnResume());
        super.onResume();

        // Only the first resume after a span is closed sets the stamp; a resume while a span is
        // still open keeps the earlier start time.
        if (sAppResumeTimeStamp == 0) {
            sAppResumeTimeStamp = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Fills in the event with this activity and its fully qualified class name from getName; when
     * the name is empty the fields stay null.
     */
    private void post(BaseActivityEvent event) {
        String simpleName = getClass().getName();
        if (!TextUtils.isEmpty(simpleName)) {
            event.from = this;
            event.fromName = simpleName;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        post(new OnActivityResult(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        post(new OnConfigurationChanged(newConfig));
        super.onConfigurationChanged(newConfig);
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Intent intent, Bundle savedInstanceState);

    /**
     * Gives the class a subscriber method, which EventBus requires for the register call in
     * onCreate to succeed; posted strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onStringEvent(String s) {
    }

    public void injectARouter() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Empty Handler subclass; being static, it holds no reference to an outer activity.
     */
    private static class StaticHandler extends Handler {
    }

}
