package com.evdalix.rsktv.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of search and song sheets against the stand-in music service: the app is pointed
 * at it, screens are opened from the intents the app starts, and io() work is waited for.
 */
public abstract class StandInScreenTest extends HostTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected HomeApiService home() {
        return RetroAdapter.createService(HomeApiService.class);
    }

    /** Logs this phone's member in as the SMS login screen stores it; returns the member id. */
    protected int logIn(String phone) {
        home().sendSms(phone).blockingFirst();
        UserManager.refreshLoginResponse(app, home().loginSms(phone, server.lastSmsCode(phone)).blockingFirst(),
                BaseConstants.LoginMode.SMS);
        return Integer.parseInt(SharedPreferenceUtils.getUserId(app));
    }

    /** The next activity the app started, or null. */
    protected Intent started() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the activity of the next intent the app started, which must name this class. */
    protected <T extends Activity> T open(Class<T> type) {
        Intent intent = started();
        assertNotNull("nothing started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Runs main-thread work until the condition holds (at most five seconds). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row shown at this adapter position (the list is laid out on a phone-sized screen first). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
