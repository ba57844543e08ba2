/*
 * Screen metric helpers reading the context's display metrics.
 */
package com.evdalix.utils;

import android.content.Context;

/**
 * 屏幕尺寸相关工具
 */
public class DisplayUtils {

    /**
     * dp转px, rounded to the nearest pixel
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up: 3dp at density 1.5 is 4.5, giving 5.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
