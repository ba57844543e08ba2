package com.evdalix.play;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.event.MusicCtrl;
import com.evdalix.event.SongState;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's tests: the stand-in music service, songs that Robolectric's media player "plays" for
 * {@link #songMillis()}, member 1 logged in on demand, and the EventBus the player talks over.
 */
public abstract class PlayerTest extends HostTest {
    final Application app = RuntimeEnvironment.getApplication();
    StandInServer server;
    ServiceController<MusicService> service;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        SharedPreferenceUtils.setHostUrl(app, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(songMillis(), 0));
    }

    @After
    public void stopServer() throws Exception {
        if (service != null) service.destroy();
        server.stop();
    }

    /**
     * Screens animate, and each frame moves the test clock on; songs on screens are long enough
     * not to end by themselves.
     */
    int songMillis() {
        return 600000;
    }

    /** Member 1 logs in with a password, stored as the login screen stores it. */
    void logIn() {
        Response<ModelBase<User>> response = RetroAdapter.createService(HomeApiService.class)
                .login("13800000001", "123456").blockingFirst();
        UserManager.refreshLoginResponse(app, response, BaseConstants.LoginMode.ACCOUNT);
    }

    /** Whether the app started this screen next. */
    boolean navigatedTo(String screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().endsWith("." + screen);
    }

    PlayApiService api() {
        return RetroAdapter.createService(PlayApiService.class);
    }

    SongInfo song(int id) {
        return api().getSongInfo(id).blockingFirst().getData();
    }

    ArrayList<SongInfo> songs(int... ids) {
        ArrayList<SongInfo> list = new ArrayList<>();
        for (int id : ids) list.add(song(id));
        return list;
    }

    /** Runs the service the app started last, as the system would. */
    MusicService runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) fail("no service started");
        if (service == null) {
            service = Robolectric.buildService(MusicService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        idle();
        return service.get();
    }

    void ctrl(int event) {
        MusicCtrl ctrl = new MusicCtrl();
        ctrl.setEvent(event);
        EventBus.getDefault().post(ctrl);
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The row's view once the list has scrolled to it and laid it out. */
    static View row(RecyclerView list, int position) {
        for (int frame = 0; frame < 50; frame++) {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
        }
        throw new AssertionError("row " + position + " not laid out");
    }

    /** Runs the main looper until the condition holds, for io() work and the progress ticker. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }


    /** Records each SongState as "event:songId" when the service posts it. */
    public static class States {
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        States() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onState(SongState state) {
            seen.add(state.getEvent() + ":" + (state.getSong() == null ? 0 : state.getSong().getId()));
        }

        boolean has(String entry) {
            return seen.contains(entry);
        }

        void clear() {
            seen.clear();
        }
    }
}
