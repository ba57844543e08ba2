/*
 * Logs in with a password, using either a phone number or an account id, and picks the login mode
 * from the format of the input. checkForm fills the account, pwd and loginMode fields that login
 * then reads, so they must run in that order. On success the response goes to UserManager, a login
 * event is posted on EventBus, and the activity ends with RESULT_OK for a caller waiting on the
 * result. A LoginThirdFragment hosts third-party logins, and onActivityResult forwards to
 * UMShareAPI for them.
 */
package com.evdalix.rsktv.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/activity_login_account")
public class LoginAccountActivity extends TitleActivity{
    private EditText phoneEdit;
    private EditText pwdEdit;
    private View findAccountTv;
    private String account, pwd;
    private BaseConstants.LoginMode loginMode;
    public View submitTv;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // When the user is already logged in, this opens the main screen and finishes. finish does
        // not return, so the setup below still runs before the activity closes.
        if (SharedPreferenceUtils.getIsLogin(this)) {
            ARouter.getInstance().build("/main/activity_main").navigation();
            finish();
        }

        // Hosts the third-party login buttons in frame_login_account, tagged with the fragment's
        // simple class name.
        LoginThirdFragment loginThirdFragment = new LoginThirdFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_login_account, loginThirdFragment, LoginThirdFragment.class.getSimpleName());
        ft.commit();

        submitTv = findViewById(R.id.tv_login_account_submit);
        phoneEdit = findViewById(R.id.edit_login_account_phone);
        pwdEdit = findViewById(R.id.edit_login_account_pwd);
        findAccountTv = findViewById(R.id.tv_login_account_forget);
        findAccountTv.setOnClickListener((v) -> ARouter.getInstance().build("/home/activity_find_account").navigation());
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        setBarTitle("登录");
    }

    public void onSubmitClick(View view) {
        if (checkForm()) {
            login();
        }
    }

    private String getInputPhone() {
        return phoneEdit.getText().toString().trim();
    }

    private String getInputPwd() {
        return pwdEdit.getText().toString().trim();
    }

    /**
     * Returns false with a toast at the first field that is empty after trimming. Any other
     * non-empty account that isPhoneValid rejects, such as a plain account id, is sent in ACCOUNT
     * mode. The password is checked only for being non-empty.
     */
    private boolean checkForm() {
        account = getInputPhone();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入正确的艺起唱号或手机号", Toast.LENGTH_SHORT).show();
            return false;
        }

        pwd = getInputPwd();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        //判断登录方式：手机号或艺起唱号
        if (CommonUtil.isPhoneValid(account)) {
            loginMode = BaseConstants.LoginMode.MOBILE;
        } else {
            loginMode = BaseConstants.LoginMode.ACCOUNT;
        }

        return true;
    }


    /**
     * Sends account and pwd as checkForm left them. The result comes back on the main thread.
     */
    private void login() {
        RetroAdapter.createService(HomeApiService.class).login(account, pwd).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userResponse -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // refreshLoginResponse receives the whole Retrofit Response, not just this
                    // body.
                    ModelBase<User> userModelBase = userResponse.body();
                    if (userModelBase != null && userModelBase.isSuccess()) {
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();

                        // Login data is stored only when the payload is present, but the event,
                        // RESULT_OK and finish follow any successful envelope.
                        if (userModelBase.getData() != null) {
                            //刷新登录数据
                            UserManager.refreshLoginResponse(this, userResponse, loginMode);
                        }

                        //刷新Event事件
                        EventBus.getDefault().post(new Events.OnLoginSuccessUpdated());

                        setResult(RESULT_OK);
                        finish();
                    } else if (userModelBase != null) {
                        Toast.makeText(this, userModelBase.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    // A failure whose message contains "but was BOOLEAN" is shown as a wrong
                    // password. Any other failure, including a network error, gets the generic
                    // network message.
                    if(throwable.getMessage() != null && throwable.getMessage().contains("but was BOOLEAN")){
                        Toast.makeText(this, "密码不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.error_networt, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the QQ authorization started from the third-party buttons completes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
