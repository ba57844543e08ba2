/*
 * Static helpers for app-wide facts: the first-launch flag kept in shared preferences, a process
 * name looked up by pid, and the installed version code.
 */
package com.evdalix.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.evdalix.core.ApplicationContextHolder;

import java.util.List;

/**
 * App-wide facts: first launch, process name, version.
 */
public class AppUtils {

    /**
     * True until {@link #setFirstOpen(boolean)} stores false.
     */
    public static boolean isFirstOpen() {
        // Reads through the application context, so callers need no context of their own.
        return SharedPreferenceUtils.getFirstOpen(ApplicationContextHolder.getContext());
    }

    public static void setFirstOpen(boolean isFirst) {
        SharedPreferenceUtils.setFirstOpen(ApplicationContextHolder.getContext(), isFirst);
    }

    /**
     * The name of the process with this pid, or null when it is not found.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both end in the null return below.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static int getClientVersionCode() {
        Context context = ApplicationContextHolder.getContext();
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get 0 when the package cannot be found.
            return 0;
        }
    }
}
