/*
 * Recovers an account for a phone number and reports by dialog whether the server sent the account
 * details to that phone. The number comes either from the text field or, after a QQ login through
 * LoginThirdController, from the phone on the user that UserManager then returns. initData must
 * run before either path, because it builds the controller and the shared dialog builder. The QQ
 * authorization returns through onActivityResult, which forwards to UMShareAPI so the controller's
 * auth listener can continue.
 */
package com.evdalix.rsktv.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdalix.common.base.TitleActivity;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.evdalix.utils.CommonUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/home/activity_find_account")
public class FindAccountActivity extends TitleActivity implements
        LoginThirdController.OnThirdLoginListener{
    private LoginThirdController loginThirdController;
    EditText mobileEdit;
    /**
     * Shared by both result dialogs. Each show call first overwrites the title and message set
     * last time, then builds a new dialog.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_find_account;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setBarTitle("找回艺起唱号和密码");
        mobileEdit = findViewById(R.id.edit_find_account_mobile);
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        loginThirdController = new LoginThirdController(this);
        loginThirdController.setOnThirdLoginListener(this);

        dialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the positive button is the only way out, and it finishes the activity
        // after both the success and the error dialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("确定", (dialogInterface, i) -> {
            finish();
        });
    }

    /**
     * Bound from the layout. The server is called only when CommonUtil.isPhoneValid accepts the
     * trimmed input; otherwise a short toast is shown.
     */
    public void onSendClick(View view){
        String mobile = mobileEdit.getText().toString().trim();

        if(!CommonUtil.isPhoneValid(mobile)){
            Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            return;
        }

        findAccountByMobile(mobile);
    }

    /**
     * Shared by the typed-number path and onLoginSuccess. The request runs on the io scheduler and
     * its result is handled on the main thread, so the dialogs and toasts can be shown directly.
     */
    private void findAccountByMobile(String mobile){
        progressDialog.show();

        RetroAdapter.createService(HomeApiService.class)
                .findAccountByMobile(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanModelBase -> {
                    progressDialog.dismiss();
                    if(null != booleanModelBase){
                        // Success needs both the envelope flag and a true payload. A successful
                        // response whose data is false still shows the error dialog.
                        if(booleanModelBase.isSuccess() && booleanModelBase.getData()){
                            showSuccessDialog();
                        } else {
                            showErrorDialog();
                        }
                    } else {
                        Toast.makeText(FindAccountActivity.this,"系统错误，请稍后重试",Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    Toast.makeText(FindAccountActivity.this,"系统错误，请稍后重试",Toast.LENGTH_LONG).show();
                });
    }

    private void showSuccessDialog(){
        dialogBuilder.setTitle("恭喜您找回艺起唱号");
        dialogBuilder.setMessage("该手机注册或绑定的艺起唱号和密码已经发送到您的手机，请注意查收");
        dialogBuilder.show();
    }

    private void showErrorDialog(){
        dialogBuilder.setTitle("无法找回艺起唱号");
        dialogBuilder.setMessage("该手机号并没有注册或绑定艺起唱号");
        dialogBuilder.show();
    }

    public void loginWeChat(View view){
        Toast.makeText(this,"暂未开通",Toast.LENGTH_LONG).show();
    }

    public void loginQQ(View view){
        loginThirdController.loginQQ();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, a QQ authorization started by loginQQ would not reach the
        // controller's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(SHARE_MEDIA loginType) {
        // Called after the controller has passed the login response to
        // UserManager.refreshLoginResponse when it had data. A user without a phone gets the error
        // dialog and no request is made.
        User user = UserManager.getUserInfo(this);
        if(user == null){
            Toast.makeText(this,"系统异常",Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(user.getPhone())){
            showErrorDialog();
        } else {
            findAccountByMobile(user.getPhone());
        }

    }

    @Override
    public void onLoginFail(String errorMsg) {
        Toast.makeText(this,errorMsg,Toast.LENGTH_LONG).show();
    }
}
