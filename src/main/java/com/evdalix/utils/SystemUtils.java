/*
 * Device and process helpers: checks whether the code runs in the app's main process and builds a
 * device id from IMEI, ANDROID_ID and serial number. getIMEI and getSerialNumber return "" when
 * their value is unavailable or the phone-state permission is missing, so the id may be built from
 * fewer parts. The id is cached in a static field after the first successful build.
 */
package com.evdalix.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SystemUtils {

    private static String sDeviceId;

    /**
     * 主进程
     */
    public static boolean inMainProcess(Context context) {
        // By default the main process is named after the package, so a process declared with
        // another name fails this check.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        String processName = null;
        // Polls every 100 ms until the running-process list holds the current pid with a non-empty
        // name. An interrupt is only logged and the polling goes on.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 获得设备id
     */
    public static String getDeviceId(Context context) {
        // Once cached, the same value is returned for the life of the process, even if permissions
        // change later.
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        try {
            // Joins the three parts in a fixed order before passing them to MD5.getMD5Code. Any
            // exception returns "" and leaves the cache empty, so the next call tries again.
            sDeviceId = MD5.getMD5Code(getIMEI(context) + getAndroidId(context) + getSerialNumber(context));
            return sDeviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IMEI（International Mobile Equipment Identity，国际移动设备身份码）
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String imei = null;
        // Without READ_PHONE_STATE the IMEI stays empty.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // getImei exists from API 26 (O); older versions fall back to getDeviceId.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                imei = manager.getDeviceId();
            } else {
                imei = manager.getImei();
            }
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取SERIAL
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        } else {
            // From API 26 the serial needs READ_PHONE_STATE; without it the method returns "".
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return Build.getSerial();
            }
        }
        return "";
    }



}
