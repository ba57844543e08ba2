/*
 * Screen for setting a new password: it reads the stored user JSON, shows the avatar and number,
 * and wires the save button only when a user is found. Save checks the input, then sends the new
 * password with the user id to pwdset. Any non-null response opens a CumDialog whose callback
 * closes the screen, and an error shows a toast.
 */
package com.evdalix.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.model.request.PWD;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.user.R;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CumDialog;
import com.evdalix.widget.TitleBar;
import com.evdalix.widget.glide.GlideApp;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPassWordActivity extends Base2Activity {
    EditText editText;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_pass_word;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        editText = findViewById(R.id.pass_word);
        String userJson = SharedPreferenceUtils.getUserInfo(this);
        User user =null;
        if (!TextUtils.isEmpty(userJson)) { //已经登录并且能拿到用户信息
            user = new Gson().fromJson(userJson, User.class);
        }
        // Without a stored user, the save button gets no listener and tapping it does nothing.
        if(user!=null){
            ImageView imageView =findViewById(R.id.head_pic);
            GlideApp.with(this).load(user.getPic()).into(imageView);
            ((TextView)findViewById(R.id.num)).setText(""+user.getNum());
            final User finalUser = user;
            ((TextView)findViewById(R.id.save_pass_word)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text that starts with "请输入" counts as not entered and gets the prompt toast
                    // instead of being sent.
                    if(editText.getText().toString().startsWith("请输入")){
                        Toast.makeText(SettingPassWordActivity.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                    }else {
                        // Accepted lengths are 6 to 16 inclusive: "abc12" (5) and 17 characters
                        // are rejected, and empty input fails here with length 0.
                        if(editText.getText().toString().length()<6||editText.getText().toString().length()>16){
                            Toast.makeText(SettingPassWordActivity.this,"密码长度应在6-16位",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The user id is turned into a string for the path argument of pwdset.
                        sava(""+ finalUser.getId(),editText.getText().toString());
                    }
                }
            });
        }
    }
    private void sava(String id,String pass){
        progressDialog.show();
        PWD pwd = new PWD();
        pwd.pwd = pass;
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the dialogs and toasts are touched.
        RetroAdapter
                .createService(RetroApiService.class)
                .pwdset(id,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModelBase<Boolean>>() {
                    @Override
                    public void accept(ModelBase<Boolean> featuredItemModelBase) throws Exception {
                        progressDialog.dismiss();
                        // Any non-null response opens the confirmation dialog; its success flag
                        // and data are not checked here.
                        if(featuredItemModelBase!=null) {
                            final CumDialog cumDialog = new CumDialog(SettingPassWordActivity.this);
                            cumDialog.setCallBack(new CumDialog.CallBack() {
                                @Override
                                public void call() {
                                    // Dismisses the dialog before finish so it is not left
                                    // attached to the closing activity.
                                    cumDialog.dismiss();
                                    finish();
                                }
                            });
                            cumDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the progress dialog is closed, the stack trace is logged and
                        // the screen stays open so the user can retry.
                        progressDialog.dismiss();
                        throwable.printStackTrace();
                        Toast.makeText(SettingPassWordActivity.this,"设置新密码失败",Toast.LENGTH_SHORT).show();

                    }
                });
    }
    private void initTitleBar(){
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftBtnIcon(ContextCompat.getDrawable(this, R.drawable.user_back));
        titleBar.setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleText("设置新密码");
    }
}
