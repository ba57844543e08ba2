/*
 * Exercises the screens reached from settings as ME: binding a phone and QQ, setting a password,
 * about, clearing caches and logging out. Most tests reach their screen through fromSettings,
 * which routes to settings, taps a row and opens the intent that row started. Each test then
 * checks the toast, dialog or finishing state. It also confirms the change against the server, the
 * database, the cache files or the stored preferences.
 */
package com.evdalix.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.evdalix.DBHelper;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.HomeActivity;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.LoginSmsActivity;
import com.evdalix.user.activity.AboutActivity;
import com.evdalix.user.activity.BindPhoneActivity;
import com.evdalix.user.activity.ClearCacheActivity;
import com.evdalix.user.activity.SettingActivity;
import com.evdalix.user.activity.SettingPassWordActivity;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends UserScreenTest {

    /** Opens settings, taps the row and opens the screen it starts. */
    private <T extends Activity> T fromSettings(int row, Class<T> screen) {
        SettingActivity settings = route(path("/user/activity_setting"), SettingActivity.class);
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // open builds the activity from that exact intent, so any extras the settings row put on
        // it are kept.
        return open(screen, next);
    }

    @Test
    public void bindPhoneTakesOnlyAValidNumber() throws Exception {
        logInAsMe();
        BindPhoneActivity activity = fromSettings(R.id.bind_phone, BindPhoneActivity.class);
        EditText phone = activity.findViewById(R.id.phone_num);

        // The toast for the short number is checked right after the click, with no waitFor, so the
        // rejection happens on the click itself.
        phone.setText("1380000");
        activity.findViewById(R.id.bind_phone_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000099");
        activity.findViewById(R.id.bind_phone_next).performClick();
        waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Reads the member back from the server to confirm the new phone was stored there, not
        // only shown.
        assertEquals("13900000099", RetroAdapter.createService(UserApiService.class).getUserById(ME).blockingFirst().getData().getPhone());
    }

    @Test
    public void bindQqBindsTheLoggedInMember() throws Exception {
        logInAsMe();
        route(path("/user/activity_setting"), SettingActivity.class).findViewById(R.id.bind_qq).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // The bound QQ account now signs in as this member.
        SharedPreferenceUtils.setUserId(app, "");
        // With the stored id cleared above, the wait below passes only if the QQ login sets the id
        // back to ME.
        open(LoginSmsActivity.class).findViewById(R.id.login_third_qq).performClick();
        waitFor(() -> String.valueOf(ME).equals(SharedPreferenceUtils.getUserId(app)));
    }

    @Test
    public void passwordOfSixToSixteenCharactersIsSet() throws Exception {
        logInAsMe();
        SettingPassWordActivity activity = fromSettings(R.id.setting_password, SettingPassWordActivity.class);
        EditText password = activity.findViewById(R.id.pass_word);

        // Five and seventeen characters sit just outside the 6 to 16 range, and each must give the
        // same toast.
        for (String wrong : new String[]{"12345", "12345678901234567"}) {
            password.setText(wrong);
            activity.findViewById(R.id.save_pass_word).performClick();
            assertEquals("密码长度应在6-16位", ShadowToast.getTextOfLatestToast());
        }
        password.setText("654321");
        activity.findViewById(R.id.save_pass_word).performClick();
        // The save shows a confirmation dialog, and its confirm view finishes the screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.evdalix.rsktv.utils.R.id.tv_cum_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Logging in to the server with the new password proves the change took effect there.
        assertTrue(RetroAdapter.createService(HomeApiService.class).login("13800000001", "654321").blockingFirst().body().isSuccess());
    }

    @Test
    public void aboutShowsTheVersion() {
        logInAsMe();
        AboutActivity activity = fromSettings(R.id.about, AboutActivity.class);
        assertEquals("版本号1.0", text(activity.getWindow().getDecorView(), R.id.version_name));
    }

    @Test
    public void clearCacheEmptiesTheTickedCachesAndRemovesLocalMusic() throws Exception {
        logInAsMe();
        File accompaniment = new File(PlaySongUtils.getDiskCacheDir(app, "music"), "accom-1.wav");
        File recording = new File(PlaySongUtils.getDiskCacheDir(app, "recording"), "take-1.wav");
        // createNewFile returns false if a file already exists, so both files must be new or the
        // test fails here.
        assertTrue(accompaniment.createNewFile() && recording.createNewFile());
        SongInfo saved = new SongInfo();
        saved.setTitle("晚风的信");
        saved.setUserId(String.valueOf(ME));
        saved.setIsLocalMusic(true);
        // A local song row for ME, which the clear is expected to remove from the database.
        DBHelper.saveSongInfo(saved);

        ClearCacheActivity activity = fromSettings(R.id.clear_cache, ClearCacheActivity.class);
        // Ticks the two areas whose caches the assertions below expect to be gone, then deletes.
        activity.findViewById(R.id.banzou_area).performClick();
        activity.findViewById(R.id.bendiluyin_area).performClick();
        activity.findViewById(R.id.del_btn).performClick();

        // Checked with no waitFor, so the clearing must happen on the click.
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(accompaniment.exists());
        assertFalse(recording.exists());
        assertTrue(DBHelper.getLocalMusic(String.valueOf(ME)).isEmpty());
    }

    @Test
    public void logOutGoesHomeWithNoUserStored() {
        logInAsMe();
        SettingActivity settings = route(path("/user/activity_setting"), SettingActivity.class);
        settings.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the positive button runs before the checks.
        shadowOf(getMainLooper()).idle();

        assertFalse(SharedPreferenceUtils.getIsLogin(app));
        assertEquals("", SharedPreferenceUtils.getUserId(app));
        // The logged-out state is an empty id and empty user info, not null.
        assertEquals("", SharedPreferenceUtils.getUserInfo(app));
        assertTrue(settings.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
