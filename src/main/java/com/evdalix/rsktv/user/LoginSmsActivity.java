/*
 * Logs in with a phone number and an SMS code, and serves as an entry screen. The bar can skip
 * straight to the main screen, and a successful password login started from here closes this
 * screen too. The countdown button validates the phone, starts its countdown and asks the server
 * to send a code. checkPhone and checkCode store phone and code in fields that sendSms and login
 * read. On success the response goes to UserManager with SMS mode, a login event is posted on
 * EventBus, and the activity finishes with RESULT_OK.
 */
package com.evdalix.rsktv.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.event.Events;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.utils.CommonUtil;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CountDownTextView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/activity_login_sms")
public class LoginSmsActivity extends TitleActivity {
    /**
     * Request code for LoginAccountActivity. onActivityResult matches it to close this screen
     * after a password login.
     */
    private static final int REQUEST_CODE_ACCOUNT = 1;
    private EditText phoneEdit;
    private EditText codeEdit;
    private CountDownTextView countDownTextView;

    private String phone, code;
    /**
     * Created in initContentView. sendSms and login show it only if it is not already showing, and
     * both result paths of each dismiss it.
     */
    private SVProgressHUD progressDialog;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_login_sms;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // When the user is already logged in, this jumps to the main screen. finish does not
        // return, so the rest of the setup still runs.
        if (SharedPreferenceUtils.getIsLogin(this)) {
            ARouter.getInstance().build("/main/activity_main").navigation();
            finish();
        }

        progressDialog = new SVProgressHUD(this);

        // Hosts the third-party login buttons in frame_login_sms.
        LoginThirdFragment loginThirdFragment = new LoginThirdFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_login_sms, loginThirdFragment, LoginThirdFragment.class.getSimpleName());
        ft.commit();

        phoneEdit = findViewById(R.id.edit_login_sms_phone);
        codeEdit = findViewById(R.id.edit_login_sms_code);
        countDownTextView = findViewById(R.id.btn_login_sms_coutdown);
        // The countdown starts as soon as the phone passes, before the server answers. sendSms
        // stops it on a failed or errored response.
        countDownTextView.setOnClickListener((view) -> {
            if(checkPhone()){
                countDownTextView.startCountDown();
                sendSms();
            }
        });

        // Leave room on the right of the code input for the countdown button
        countDownTextView.measure(0,0);
        // measure(0,0) passes UNSPECIFIED specs, so the button reports its natural width before
        // layout. That width plus 10 pixels becomes the code field's right padding, and its other
        // paddings are kept.
        codeEdit.setPadding(codeEdit.getPaddingLeft(),codeEdit.getPaddingTop(),
                countDownTextView.getMeasuredWidth()+10,codeEdit.getPaddingBottom());
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        // No back arrow. The right bar button, labeled skip, leads to the main screen instead.
        setBarLeftVisible(false);
        setBarTitle("登录");
        setBarRight(true, "跳过");
    }

    @Override
    public void onBarRightClick(View view) {
        super.onBarRightClick(view);
        ARouter.getInstance().build("/main/activity_main").navigation();
        finish();
    }

    private String getInputPhone() {
        return phoneEdit.getText().toString().trim();
    }

    private String getInputCode() {
        return codeEdit.getText().toString().trim();
    }

    public void onGoToAccountClick(View view) {
        // Started for a result with REQUEST_CODE_ACCOUNT, so a successful password login can close
        // this screen too.
        ARouter.getInstance().build("/home/activity_login_account").navigation(this, REQUEST_CODE_ACCOUNT);
    }

    public void onEnterClick(View view) {
        if (checkPhoneAndCode()) {
            login();
        }
    }

    private boolean checkPhone() {
        // The trimmed phone is stored in the field even when it is rejected. sendSms and login
        // both read that field.
        phone = getInputPhone();
        if (!CommonUtil.isPhoneValid(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        code = getInputCode();
        // Only CommonUtil.isNumeric is applied; there is no length check.
        if (!CommonUtil.isNumeric(code)) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkPhoneAndCode() {
        // Short-circuits: checkCode runs, and may toast, only after the phone passes.
        return checkPhone() && checkCode();
    }


    private void sendSms() {
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }

        // Sends the phone stored by the last checkPhone.
        RetroAdapter.createService(HomeApiService.class).sendSms(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanModelBase -> {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    if (booleanModelBase != null && booleanModelBase.isSuccess()) {
                        Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, booleanModelBase.getMessage(), Toast.LENGTH_SHORT).show();
                        // Both failure branches stop the countdown that the click listener
                        // started.
                        countDownTextView.stopCountDown();
                    }

                }, throwable -> {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    countDownTextView.stopCountDown();
                });
    }

    public void onNoSmsClick(View view) {
    }

    private void login() {
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }

        // Sends the phone and code stored by checkPhoneAndCode.
        RetroAdapter.createService(HomeApiService.class).loginSms(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userResponse -> {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    ModelBase<User> userModelBase = userResponse.body();
                    if (userModelBase != null && userModelBase.isSuccess()) {
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();

                        // Login data is stored with SMS mode only when the payload is present. The
                        // event, RESULT_OK and finish follow any successful envelope.
                        if (userModelBase.getData() != null) {
                            UserManager.refreshLoginResponse(this, userResponse, BaseConstants.LoginMode.SMS);
                        }

                        EventBus.getDefault().post(new Events.OnLoginSuccessUpdated());

                        setResult(RESULT_OK);
                        finish();
                    } else if (userModelBase != null) {
                        Toast.makeText(this, userModelBase.getErrorMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    // A failure whose message contains "but was BOOLEAN" is shown as a wrong code.
                    // Any other failure gets the generic network message.
                    if(throwable.getMessage() != null && throwable.getMessage().contains("but was BOOLEAN")){
                        Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, for the third-party logins. Then a successful
        // password login ends this screen with RESULT_OK as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // An account login ends this screen as its own login does.
        if (requestCode == REQUEST_CODE_ACCOUNT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onForgetPwdClick(View view) {

    }

}
