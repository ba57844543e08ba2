package com.evdalix.utils.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplainDialogTest extends HostTest {

    private StandInServer server;
    private Activity activity;
    private SongInfo song;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        activity = Robolectric.setupActivity(Activity.class);
        SharedPreferenceUtils.setHostUrl(activity, server.url());
        song = new SongInfo();
        song.setId(2);
        song.setTitle("青石巷");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Shows the sheet, applies its bindings, taps the first reason and waits up to 3 s for a toast. */
    private ComplainDialog complainWithFirstReason() throws InterruptedException {
        ComplainDialog dialog = ComplainDialog.show(activity, song);
        shadowOf(getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View firstReason = sheet.getChildAt(0);
        assertTrue(firstReason.performClick());
        for (long end = System.currentTimeMillis() + 3000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void loggedInComplaintReachesTheService() throws Exception {
        String phone = "13900000077";
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms(phone).blockingFirst();
        Response<ModelBase<User>> login = home.loginSms(phone, server.lastSmsCode(phone)).blockingFirst();
        UserManager.refreshLoginResponse(activity, login, BaseConstants.LoginMode.SMS);

        ComplainDialog dialog = complainWithFirstReason();

        assertFalse(dialog.isShowing());
        // The service's answer to an accepted complaint; it does not mark the song collected.
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertFalse(song.isIscollected());
    }

    @Test
    public void loggedOutNothingIsSent() throws Exception {
        ComplainDialog dialog = complainWithFirstReason();

        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
