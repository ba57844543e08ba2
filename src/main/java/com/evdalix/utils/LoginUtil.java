package com.evdalix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.core.ApplicationContextHolder;

/**
 * The stored login: logged in means the login flag is set and a user id is stored.
 */
public class LoginUtil {

    public static boolean checkLogin(Context context) {
        return SharedPreferenceUtils.getIsLogin(context)
                && !TextUtils.isEmpty(SharedPreferenceUtils.getUserId(context));
    }

    /**
     * {@link #checkLogin(Context)} for callers that may have no context yet.
     */
    public static boolean checkLogin2(Context context) {
        return context != null && checkLogin(context);
    }

    /**
     * Opens the SMS login when nobody is logged in.
     *
     * @return true when not logged in, so the caller stops
     */
    public static boolean checkAndLogin(Context context) {
        if (checkLogin(context)) {
            return false;
        }
        ARouter.getInstance().build("/home/activity_login_sms").navigation(context);
        return true;
    }

    /**
     * Forgets the stored login: user, id, flag and token.
     */
    public static void clean() {
        Context context = ApplicationContextHolder.getContext();
        SharedPreferenceUtils.setUserInfo(context, "");
        SharedPreferenceUtils.setUserId(context, "");
        SharedPreferenceUtils.setIsLogin(context, false);
        SharedPreferenceUtils.setServiceToken(context, "");
    }
}
