/*
 * Settings screen that shows the stored user's profile, hides the bind row that matches the
 * current login mode, and links to phone binding, password setting, about and clear-cache screens.
 * Logout clears the stored user info, login flag and user id, then goes to the main screen. QQ
 * binding goes through UMShareAPI: getPlatformInfo reports to umAuthListener, which passes the uid
 * to bindThird; the bindQQ result reaches nextConsumer or errorConsumer, and onActivityResult
 * forwards the authorization result to UMShareAPI. setData runs on every onResume, so profile
 * changes made on other screens show up when the user returns here.
 */
package com.evdalix.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdalix.common.base.Base2Activity;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.TitleBar;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

@Route(path = "/user/activity_setting")
public class SettingActivity extends Base2Activity {
    /**
     * Only onComplete acts; start, error and cancel are empty, so a failed or cancelled QQ
     * authorization leaves no message.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "uid" value from the platform info map is sent to the server as the QQ openid.
            bindThird(map.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
    /**
     * Dismisses the progress dialog first. A successful response with data true shows the bound
     * message, success with false shows the failure message, and any other response shows the
     * server's error text.
     */
    Consumer<? super  ModelBase<Boolean>> nextConsumer = new Consumer<ModelBase<Boolean>>() {
        @Override
        public void accept(ModelBase<Boolean> featuredItemModelBase) throws Exception {
            progressDialog.dismiss();
            if(featuredItemModelBase!=null&&featuredItemModelBase.isSuccess()){
                if(featuredItemModelBase.getData()){
                    Toast.makeText(SettingActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SettingActivity.this,"绑定失败",Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(SettingActivity.this,featuredItemModelBase.getErrorMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Network or parsing failures dismiss the dialog, log the stack trace and show the bind
     * failure message.
     */
    Consumer<? super Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            progressDialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(SettingActivity.this,"绑定失败",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Holds the bindQQ subscription so onDestroy can dispose it and stop callbacks from reaching a
     * finished activity.
     */
    private Disposable bindDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        int loginMode= SharedPreferenceUtils.getUserLoginMode(SettingActivity.this);
        // SMS and mobile logins hide phone binding, and QQ login hides QQ binding; any other mode
        // keeps both rows.
        if(loginMode == BaseConstants.LoginMode.SMS.getCode()||loginMode==BaseConstants.LoginMode.MOBILE.getCode()){
            findViewById(R.id.bind_phone).setVisibility(View.GONE);
        }else if(loginMode == BaseConstants.LoginMode.QQ.getCode()){
            findViewById(R.id.bind_qq).setVisibility(View.GONE);
        }
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("")
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears the stored user JSON, so the setData call below finds no
                                // user and hides edit and logout before navigating away.
                                SharedPreferenceUtils.setUserInfo(SettingActivity.this,"");
                                SharedPreferenceUtils.setIsLogin(SettingActivity.this,false);
                                SharedPreferenceUtils.setUserId(SettingActivity.this,"");
                                setData();
                                Toast.makeText(SettingActivity.this, "已经退出登录!", Toast.LENGTH_SHORT).show();
                                ARouter.getInstance().build("/main/activity_main").navigation();
                                finish();
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        findViewById(R.id.bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bindPhoneIntent = new Intent(SettingActivity.this,BindPhoneActivity.class);
                startActivity(bindPhoneIntent);
            }
        });
        findViewById(R.id.setting_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to = new Intent(SettingActivity.this,SettingPassWordActivity.class);
                startActivity(to);
            }
        });
        findViewById(R.id.bind_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches QQ account info; the result arrives in umAuthListener after
                // onActivityResult forwards it.
                UMShareAPI.get(SettingActivity.this).getPlatformInfo(SettingActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bindPhoneIntent = new Intent(SettingActivity.this,AboutActivity.class);
                startActivity(bindPhoneIntent);
            }
        });
        findViewById(R.id.clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bindPhoneIntent = new Intent(SettingActivity.this,ClearCacheActivity.class);
                startActivity(bindPhoneIntent);
            }
        });
    }

    /**
     * QQ authorization reports back through UMShareAPI, which needs the result handed to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile each time the screen returns, for example after editing it on the
        // edit screen.
        setData();
    }

    /**
     * Reads the user JSON from SharedPreferences and parses it with Gson. An empty string means no
     * user, which hides edit and logout. A user with no picture keeps whatever image the view
     * already shows.
     */
    private void setData(){
        String userJson = SharedPreferenceUtils.getUserInfo(this);
        User user =null;
        if (!TextUtils.isEmpty(userJson)) { //已经登录并且能拿到用户信息
            user = new Gson().fromJson(userJson, User.class);
        }
        if(user!=null){
            ImageView imageView =findViewById(R.id.pic);
            if(!TextUtils.isEmpty(user.getPic())){
                Glide.with(this).load(user.getPic()).into(imageView);
            }
            ((TextView)findViewById(R.id.user_name)).setText(""+user.getName());
            // The listener is set again on each call and replaces the earlier one.
            findViewById(R.id.edit_user_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/activity_setting_edit").navigation();
                }
            });
            findViewById(R.id.logout).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_user_info).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.edit_user_info).setVisibility(View.GONE);
            findViewById(R.id.logout).setVisibility(View.GONE);
        }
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
        titleBar.setTitleText("设置");
    }
    private void bindThird(String openid){
        // Shows progress that nextConsumer or errorConsumer dismisses when the bindQQ request
        // finishes.
        progressDialog.show();
        bindDisposable = RetroAdapter
                .createService(UserApiService.class).bindQQ(openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextConsumer,
                        errorConsumer);
    }
}
