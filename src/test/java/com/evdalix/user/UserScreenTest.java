package com.evdalix.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user screens against the stand-in music service, logged in as its seeded member 1 (林晓雨),
 * who has covers in every review state, fans, follows, votes, comments and collections.
 */
public abstract class UserScreenTest extends HostTest {

    protected static final int ME = 1;
    protected StandInServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in with an account and password through the app's login call and stores it as the app does. */
    protected void logIn(String account, String password) {
        Response<ModelBase<User>> login = RetroAdapter.createService(HomeApiService.class).login(account, password).blockingFirst();
        UserManager.refreshLoginResponse(app, login, BaseConstants.LoginMode.ACCOUNT);
    }

    protected void logInAsMe() {
        logIn("13800000001", "123456");
    }

    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        T a = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    protected <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent(app, activity));
    }

    /** Navigates as the screen's callers do and opens the activity the route started. */
    protected <T extends Activity> T route(Postcard postcard, Class<T> activity) {
        postcard.navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(postcard.getPath(), activity.getName(), started.getComponent().getClassName());
        return open(activity, started);
    }

    protected static Postcard path(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Runs the main looper until the condition holds (io() work lands there), for at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The pager's tab fragments, in order (Glide adds fragments of its own to the activity). */
    protected static List<Fragment> tabs(FragmentActivity activity) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.getClass().getName().startsWith("com.bumptech.")) tabs.add(f);
        }
        return tabs;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and returns the row at position (after any header). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
