/*
 * Returns the application Context by way of the BaseApplication singleton captured in onCreate.
 */
package com.evdalix.core;

import android.content.Context;

/**
 * 为类提供上下文的获取.
 */
public class ApplicationContextHolder {
    /**
     * 获取 Application Context
     */
    public static Context getContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }
}
