package com.evdalix.utils;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * view相关工具
 */
public class ViewUtil {

    /**
     * 针对View的类型转换
     */
    public static <T extends View> T findView(@NonNull final View rootView, @IdRes final int id) {
        // A wrong T only fails with ClassCastException where the caller assigns the result.
        return rootView.findViewById(id);
    }


    /**
     * 针对Activity的类型转换, 按view的实际类型返回
     */
    public static <T extends View> T findView(@NonNull final Activity rootView, @IdRes final int id) {
        return rootView.findViewById(id);
    }
}
