/*
 * Keeps the signed-in user in shared preferences. A login response is stored as JSON together with
 * the id, a login flag, the token header and the login mode. getUserInfo reads that JSON back into
 * a User.
 */
package com.evdalix.rsktv.user;

import android.content.Context;
import android.text.TextUtils;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.User;
import com.evdalix.core.BaseConstants;
import com.evdalix.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

public class UserManager {

    public static User getUserInfo(Context context){
        String userString = SharedPreferenceUtils.getUserInfo(context);
        // Returns null when nothing is stored, for example before the first login.
        if (TextUtils.isEmpty(userString)){
            return null;
        }
        User user = new Gson().fromJson(userString, new TypeToken<User>() {
        }.getType());
        return user;
    }

    public static void refreshLoginResponse(Context context,
                                            Response<ModelBase<User>> response,
                                            BaseConstants.LoginMode loginMode){
        // A missing response, body or data stores nothing, so any earlier session stays in place.
        if (response == null || response.body() == null || response.body().getData() == null){
            return;
        }
        SharedPreferenceUtils.setUserInfo(context, new Gson().toJson(response.body().getData()));
        SharedPreferenceUtils.setUserId(context, String.valueOf(response.body().getData().getId()));
        SharedPreferenceUtils.setIsLogin(context, true);
        // The token is taken from the response's token header, not from the body.
        SharedPreferenceUtils.setServiceToken(context, response.headers().get("token"));
        SharedPreferenceUtils.setUserLoginMode(context, loginMode);
    }
}
