/*
 * Exercises the SMS, account-password, QQ and find-account screens through a Device helper. Device
 * shows an activity, types into views and taps them by id name or visible text, and reads toasts
 * and dialog titles. Each test gets a fresh Device in begin and stops it in end. The server behind
 * it records the last SMS code per phone, which the tests type as a member would. Login is judged
 * by the saved preferences and user info, and by whether the login activities have closed.
 */
package com.evdalix.rsktv.user;

import android.content.Intent;

import com.evdalix.common.model.User;
import com.evdalix.host.Device;
import com.evdalix.host.HostTest;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login screens against the stand-in service, each opened as its route opens it. Seeded
 * members: 13800000001 (password 123456), 13800000002 (abc12345).
 */
public class LoginTest extends HostTest {

    /**
     * Created for each test in begin and stopped in end.
     */
    private Device device;

    @Before
    public void begin() throws Exception {
        device = Device.begin();
    }

    @After
    public void end() {
        device.stop();
    }

    /**
     * Shows the screen from a plain intent and asserts that it is now on top, so a test fails
     * early if another screen is showing.
     */
    private void open(Class<?> screen) {
        device.show(new Intent(RuntimeEnvironment.getApplication(), screen));
        assertEquals(screen, device.top().getClass());
    }

    /**
     * Login state is read from the shared-preference flag, not from what the screens show.
     */
    private boolean loggedIn() {
        return SharedPreferenceUtils.getIsLogin(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsLoginSendsACodeAndLogsInWithIt() {
        open(LoginSmsActivity.class);

        // A ten-digit phone is refused with a toast, and the server records no code for it.
        device.type("edit_login_sms_phone", "1380000000").tap("btn_login_sms_coutdown");
        assertEquals("请输入正确的手机号", device.latestToast());
        assertNull(device.server.lastSmsCode("1380000000"));

        device.type("edit_login_sms_phone", "13800000002").tap("btn_login_sms_coutdown");
        assertEquals("短信发送成功", device.latestToast());
        String code = device.server.lastSmsCode("13800000002");
        assertNotNull(code);

        // Types a code that surely differs from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        device.type("edit_login_sms_code", code.equals("000000") ? "111111" : "000000").tap("进入");
        assertEquals("验证码不正确", device.latestToast());
        assertFalse(loggedIn());

        // The code is looked up again at this tap, so it is whatever the server holds as latest
        // for the phone.
        device.type("edit_login_sms_code", device.server.lastSmsCode("13800000002")).tap("进入");
        assertEquals("登录成功", device.latestToast());
        assertTrue(loggedIn());
        assertEquals("2", SharedPreferenceUtils.getUserId(RuntimeEnvironment.getApplication()));
        // A non-empty service token, together with user id 2, shows that the login response was
        // stored.
        assertFalse(SharedPreferenceUtils.getServiceToken(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals("周航", UserManager.getUserInfo(RuntimeEnvironment.getApplication()).getName());
        // An empty activity list shows that the SMS screen finished itself after logging in.
        assertTrue(device.activities().isEmpty());
    }

    @Test
    public void accountLoginTakesTheRightPasswordOnlyAndClosesTheSmsScreenToo() {
        open(LoginSmsActivity.class);
        // Moves to the account screen by tapping its visible label.
        device.tap("账号密码登录");

        // With a wrong password the server refuses, and the login flag stays off.
        device.type("edit_login_account_phone", "13800000001").type("edit_login_account_pwd", "654321").tap("tv_login_account_submit");
        assertEquals("密码不正确", device.latestToast());
        assertFalse(loggedIn());

        device.type("edit_login_account_pwd", "123456").tap("tv_login_account_submit");
        assertEquals("登录成功", device.latestToast());
        assertEquals("1", SharedPreferenceUtils.getUserId(RuntimeEnvironment.getApplication()));
        // No activity is left, so the SMS screen that was opened first has closed as well.
        assertTrue(device.activities().isEmpty());
    }

    @Test
    public void qqLoginThroughTheShareStandInLogsIn() {
        open(LoginSmsActivity.class);

        // The check runs right after the tap, so the QQ path must have completed within it; the
        // member's name begins with User.
        device.tap("login_third_qq");
        assertTrue(loggedIn());
        User user = UserManager.getUserInfo(RuntimeEnvironment.getApplication());
        assertTrue(user.getName().startsWith("User"));
        assertFalse(device.top() instanceof LoginSmsActivity);
    }

    @Test
    public void findAccountAnswersWithTheServiceResult() {
        open(FindAccountActivity.class);

        // A five-digit number fails the local check and shows the number error toast.
        device.type("edit_find_account_mobile", "12345").tap("发送");
        assertEquals("请输入正确的手机号码", device.latestToast());

        // A phone with no account gets a dialog with the failure title, and confirming it closes
        // the screen.
        device.type("edit_find_account_mobile", "13900000009").tap("发送");
        assertEquals("无法找回艺起唱号", device.text("alertTitle"));
        device.tap("确定");
        assertTrue(device.activities().isEmpty());

        // The screen is opened again because the confirmation above closed it.
        open(FindAccountActivity.class);
        device.type("edit_find_account_mobile", "13800000001").tap("发送");
        assertEquals("恭喜您找回艺起唱号", device.text("alertTitle"));
        // Finding the account also sends an SMS to that phone, which the server records.
        assertNotNull(device.server.lastSmsCode("13800000001"));
    }
}
