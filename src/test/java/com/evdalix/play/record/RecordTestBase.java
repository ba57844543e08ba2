package com.evdalix.play.record;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.play.PlayApiService;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;
import com.neo.audiokit.AudioRecorder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recording screens against the stand-in music service, with member 1 logged in. Timers on
 * the computation scheduler (the 2 s set-up delay, the countdown) and the main looper's clock (the
 * stand-in audio SDK's playback clock) move together in {@link #step()}; io() work runs for real.
 */
public abstract class RecordTestBase extends HostTest {
    final Application app = RuntimeEnvironment.getApplication();
    final TestScheduler clock = new TestScheduler();
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Response<ModelBase<User>> response = RetroAdapter.createService(HomeApiService.class)
                .login("13800000001", "123456").blockingFirst();
        UserManager.refreshLoginResponse(app, response, BaseConstants.LoginMode.ACCOUNT);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() throws Exception {
        RxJavaPlugins.reset();
        server.stop();
    }

    PlayApiService api() {
        return RetroAdapter.createService(PlayApiService.class);
    }

    SongInfo song(int id) {
        return api().getSongInfo(id).blockingFirst().getData();
    }

    /** The record screen as search and the song lists open it. */
    ActivityController<RecordActivity> openRecord(SongInfo song) {
        ARouter.getInstance().build("/play/activity_record").withParcelable("data", song).navigation();
        return Robolectric.buildActivity(RecordActivity.class, startedIntent()).setup();
    }

    /** Downloads, countdown and start: returns once the take is being recorded. */
    RecordActivity recording(SongInfo song) throws InterruptedException {
        RecordActivity activity = openRecord(song).get();
        runUntil("recording", () -> isRecording(activity));
        return activity;
    }

    static boolean isRecording(RecordActivity activity) {
        AudioRecorder recorder = field(activity, "audioRecorder");
        return recorder != null && recorder.isRecording();
    }

    /** A user's drag of the bar to the value. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /** Forgets the activities started so far, so startedIntent() gives the next one. */
    void clearStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    Intent startedIntent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** 100 ms of timers and of the main looper's clock. */
    void step() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(5);
    }

    void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            step();
        }
    }

    /** Waits (without moving the clocks) for io() work that ends on the main thread. */
    void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(20);
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the shown view whose text is the given one, as a tap would. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view reads " + text);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
