package com.evdalix.rsktv.special;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The special screens against the stand-in music service, entered by the routes their callers use.
 */
public abstract class SpecialTest extends HostTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startService() throws Exception {
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
    }

    @After
    public void stopService() {
        // The screens close with the app, so none still listens to EventBus in the next test.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /** Logs the member with this phone in by SMS, as the login screen does, and returns its id. */
    protected int logIn(String phone) {
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms(phone).blockingFirst();
        Response<ModelBase<User>> login = home.loginSms(phone, server.lastSmsCode(phone)).blockingFirst();
        UserManager.refreshLoginResponse(app, login, BaseConstants.LoginMode.SMS);
        return Integer.parseInt(SharedPreferenceUtils.getUserId(app));
    }

    /** Runs main-thread work until the condition holds; requests answer on io() threads meanwhile. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Checks that the app started this activity and runs it, as the device would. */
    protected <T extends Activity> T started(Intent intent, Class<T> type) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        T activity = screen.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Checks that the app started this activity and returns the intent, without running it. */
    protected Intent startedIntent(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected <T extends Activity> T started(Class<T> type) {
        return started(shadowOf(app).getNextStartedActivity(), type);
    }

    /** The child fragments of the fragment shown in the activity's main_container. */
    protected static List<Fragment> children(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager().getFragments();
    }

    /** A view of the list's row at this adapter position (header rows included), once laid out. */
    protected static View row(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? row : row.findViewById(viewId);
    }
}
