/*
 * Application subclass that, only in the main process, stores itself as the static instance and
 * then initializes ARouter, DBHelper, ApplicationStatus and Stetho.
 */
package com.evdalix.core;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.DBHelper;
import com.evdalix.utils.AppUtils;
import com.evdalix.utils.ApplicationStatus;
import com.facebook.stetho.Stetho;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main application of the entire project
 */

public class BaseApplication extends Application {

    private AtomicBoolean mIsForeground = new AtomicBoolean();;
    private int mVisibleActivityCount;  // 前台展示的activity的数量.
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // 仅在App的主进程才初始化
        if (!isMainProcess()) {
            // In other processes nothing is set up, so getInstance returns null there and
            // ApplicationContextHolder.getContext would throw a NullPointerException.
            return;
        }

        // Stored first so that getInstance is already non-null when the initializers below run.
        sInstance = this;
        ARouter.init(sInstance);

        DBHelper.getInstance(this);
        ApplicationStatus.initialize(this);
        // 初始化
        Stetho.initializeWithDefaults(this);
    }

    public static synchronized BaseApplication getInstance() {
        return sInstance;
    }

    /**
     * is main app process
     */
    protected boolean isMainProcess() {
        String mainProcessName = getPackageName();
        String prcName = AppUtils.getProcessName(this, android.os.Process.myPid());
        // TextUtils.equals is null-safe, so a null process name counts as not main.
        return TextUtils.equals(prcName , mainProcessName);
    }

}
