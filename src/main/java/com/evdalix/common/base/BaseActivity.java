/*
 * Abstract base for activities built on RxAppCompatActivity that locks them to portrait and runs
 * view setup as a three-step template. onCreate logs the class name, requests portrait
 * orientation, then runs onPreInflation, the abstract setContentView and onPostInflation, in that
 * order. It keeps its own static foreground-time fields, separate from Base2Activity's, which
 * onResume opens and a delayed check after onPause closes. It does not register with EventBus.
 */
package com.evdalix.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.core.logger.Logger;
import com.evdalix.utils.ApplicationStatus;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Epoch seconds when the current foreground span began; 0 when no span is open.
     */
    public static volatile long sAppResumeTimeStamp;
    public static volatile long sAppForgroundDuration;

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
        // One second after the pause, if ApplicationStatus lists no foreground activity and a span
        // is open, the elapsed seconds are added and the stamp is reset. Example: stamp 500, check
        // at 530 adds 30.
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
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs, for example, "MainActivity.java" under the log-activity tag, naming the screen
        // being created.
        Logger.d("log-activity", getClass().getSimpleName() + ".java");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        inflateView();
    }

    /**
     * Order matters: onPreInflation runs ARouter injection before the subclass sets its content,
     * and onPostInflation runs only after the views exist.
     */
    private void inflateView() {
        onPreInflation();
        setContentView();
        onPostInflation();
    }

    /**
     * No-argument hook, distinct from Activity's setContentView overloads; subclasses call one of
     * those here to show their layout.
     */
    protected abstract void setContentView();

    /**
     * The default performs ARouter injection; an override that skips super leaves injected fields
     * unset.
     */
    protected void onPreInflation() {
        injectARouter();
    }

    protected void onPostInflation() {

    }

    @Override
    protected void onResume() {
        post(new OnResume());
        super.onResume();

        // Only the first resume after a span closes records the time, so moving between activities
        // keeps the original start.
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

    public void injectARouter() {
        ARouter.getInstance().inject(this);
    }

    private static class StaticHandler extends Handler {
    }

}
