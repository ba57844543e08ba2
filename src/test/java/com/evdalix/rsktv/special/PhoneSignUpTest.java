/*
 * Checks the contest's phone sign-up form, opened through the router with contest id 1 as the
 * contest screen passes it. The first test, not logged in, walks the refusals in order. A short
 * phone is rejected before any SMS goes out, and a wrong code is refused. Then the right code for
 * a phone already used in this contest is refused too, and the form stays open. The second test
 * logs in as the member who used that phone and expects the same steps to finish the form.
 */
package com.evdalix.rsktv.special;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.rsktv.special.activity.PhoneRegisterInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class PhoneSignUpTest extends SpecialTest {

    @Test
    public void badPhoneWrongCodeAndAPhoneAlreadySignedUpDoNotEnrol() {
        // As the contest's join passes it.
        ARouter.getInstance().build("/special/activity_phone_register").withInt("id", 1).navigation();
        PhoneRegisterInfoActivity signUp = started(PhoneRegisterInfoActivity.class);
        EditText phone = signUp.findViewById(R.id.et_phone), code = signUp.findViewById(R.id.et_code);

        // A seven-digit number fails the phone check before any request, so the server has no code
        // for it.
        phone.setText("1380000");
        signUp.findViewById(R.id.getcode_tv).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1380000"));

        // Member 1 signed up for this contest with this phone already.
        phone.setText("13800000001");
        signUp.findViewById(R.id.getcode_tv).performClick();
        until(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.lastSmsCode("13800000001");
        // Whatever code was sent, this picks a different six-digit one, so the wrong-code refusal
        // is certain.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        signUp.findViewById(R.id.ok_tv).performClick();
        until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // The right code passes the code check and reaches the already-signed-up refusal, and the
        // form stays open.
        code.setText(sent);
        signUp.findViewById(R.id.ok_tv).performClick();
        until(() -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void theMemberWhoSignedUpWithThePhoneSignsUpAgain() {
        logIn("13800000001");
        ARouter.getInstance().build("/special/activity_phone_register").withInt("id", 1).navigation();
        PhoneRegisterInfoActivity signUp = started(PhoneRegisterInfoActivity.class);
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000001");
        signUp.findViewById(R.id.getcode_tv).performClick();
        until(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) signUp.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000001"));
        signUp.findViewById(R.id.ok_tv).performClick();
        // Logged in as the member who used this phone, the same steps are accepted and the form
        // finishes.
        until(signUp::isFinishing);
    }
}
