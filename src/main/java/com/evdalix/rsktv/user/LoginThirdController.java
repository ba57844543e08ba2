/*
 * Runs a third-party login for a host activity. loginQQ or loginWeChat records the platform in
 * currentMedia and asks UMShareAPI for the user's platform info, which is reported to
 * umAuthListener. For QQ, onComplete turns the returned map into a QQUserInfo and posts it to the
 * server through login4qq. nextConsumer and errorConsumer then handle the reply on the main
 * thread. A successful reply is stored through UserManager with a mode derived from currentMedia,
 * the listener's onLoginSuccess is called, and a login event is posted on EventBus. The host must
 * forward onActivityResult to UMShareAPI for the authorization to come back.
 */
package com.evdalix.rsktv.user;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.QQUserInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.core.BaseConstants;
import com.evdalix.event.Events;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.home.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginThirdController {
    private Activity activity;
    private SVProgressHUD progressDialog;

    public interface OnThirdLoginListener {
        void onLoginFail(String errorMsg);

        void onLoginSuccess(SHARE_MEDIA loginType);
    }

    private OnThirdLoginListener onThirdLoginListener;
    /**
     * Set by loginQQ and loginWeChat before authorization, and read when the server replies to
     * pick the login mode and inform the listener. A login started before that reply arrives
     * replaces it.
     */
    private SHARE_MEDIA currentMedia;

    public void setOnThirdLoginListener(OnThirdLoginListener onThirdLoginListener) {
        this.onThirdLoginListener = onThirdLoginListener;
    }

    public LoginThirdController(Activity activity){
        this.activity = activity;
        // Bound to the host activity. loginQQ(QQUserInfo) shows it and both consumers dismiss it.
        progressDialog = new SVProgressHUD(activity);
    }

    /**
     * Callbacks from UMShareAPI.getPlatformInfo. onError shows the throwable's message as a toast,
     * and onStart and onCancel only log.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            Log.d("TTAG", "start auth " + shareMedia.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
            Log.d("TTAG", "complete auth " + shareMedia.getName() + " data>>" + map);
            String openId = map.get("uid");

            String accessToken = "";
            if (TextUtils.isEmpty(map.get("accessToken"))) {
                accessToken = map.get("access_token");
            } else {
                accessToken = map.get("accessToken");
            }

            // The round trip through JSON fills QQUserInfo from the map entries whose keys match
            // its serialized field names.
            Gson gson = new Gson();
            String mapInfoStr = gson.toJson(map);

            // Only QQ goes on to the server. For any other platform, including WEIXIN, completion
            // ends here without a login request.
            if (SHARE_MEDIA.QQ == shareMedia) {
                QQUserInfo qqUserInfo = gson.fromJson(mapInfoStr, new TypeToken<QQUserInfo>() {
                }.getType());
                if (qqUserInfo != null) {
                    loginQQ(qqUserInfo);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            Log.d("TTAG", "error auth " + shareMedia.getName());
            Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
            Log.d("TTAG", "cancel auth " + shareMedia.getName());
        }
    };



    public void loginWeChat() {
        currentMedia = SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    public void loginQQ() {
        currentMedia = SHARE_MEDIA.QQ;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener);
    }


    Consumer<? super Response<ModelBase<User>>> nextConsumer = new Consumer<Response<ModelBase<User>>>() {
        @Override
        public void accept(Response<ModelBase<User>> userResponse) throws Exception {
            progressDialog.dismiss();

            // A null body, meaning no parsed envelope, falls to the generic network toast. A body
            // with a failed flag shows its own error message instead.
            ModelBase<User> userModelBase = userResponse.body();
            if (userModelBase != null && userModelBase.isSuccess()) {

                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

                if (userModelBase.getData() != null) {
                    //刷新登录数据

                    BaseConstants.LoginMode loginMode = null;
                    if (SHARE_MEDIA.QQ == currentMedia) {
                        loginMode = BaseConstants.LoginMode.QQ;
                    } else if (SHARE_MEDIA.WEIXIN == currentMedia) {
                        loginMode = BaseConstants.LoginMode.WECHAT;
                    }

                    UserManager.refreshLoginResponse(activity, userResponse, loginMode);
                }

                // Runs after UserManager has received the response, when it had data, so the
                // listener can read the stored user.
                if (onThirdLoginListener != null) {
                    onThirdLoginListener.onLoginSuccess(currentMedia);
                }

                //刷新Event事件
                EventBus.getDefault().post(new Events.OnLoginSuccessUpdated());
            } else if (userModelBase != null) {
                Toast.makeText(activity, userModelBase.getErrorMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.error_networt, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Any failure gets the same generic toast, and the listener is not called.
     */
    Consumer<? super Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            progressDialog.dismiss();
            throwable.printStackTrace();
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Overload of the public loginQQ(), called from onComplete with the parsed info once
     * authorization has finished.
     */
    private void loginQQ(QQUserInfo info) {
        progressDialog.show();
        RetroAdapter.createService(HomeApiService.class)
                .login4qq(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextConsumer, errorConsumer);
    }
}
