/*
 * Keeps one SharedPreferences file in static fields: init opens the named private file, and later
 * static calls read and write it. init must run before any accessor. Before init, getString
 * returns its default and setString and clearAll do nothing, while the int and boolean accessors
 * use sPrefs directly. Every write uses commit, so it is on disk before the call returns. Calling
 * init again points every caller at the new file.
 */
package com.evdalix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 *
 */

public class SharedPreferencesMgr {

    private static SharedPreferences sPrefs;
    private static Context context;
    public static String fileName;

    /**
     * Only fills the static fields; init throws the instance away.
     */
    private SharedPreferencesMgr(Context ctx, String name) {
        context = ctx;
        sPrefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context ctx, String name) {
        new SharedPreferencesMgr(ctx, name);
    }

    public static int getInt(String key, int defaultVal) {
        return sPrefs.getInt(key, defaultVal);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setInt(String key, int val) {
        sPrefs.edit().putInt(key, val).commit();
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return sPrefs.getBoolean(key, defaultVal);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setBoolean(String key, boolean val) {
        sPrefs.edit().putBoolean(key, val).commit();
    }

    public static String getString(String key, String defaultVal) {
        if (sPrefs == null) {
            return defaultVal;
        }
        return sPrefs.getString(key, defaultVal);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setString(String key, String val) {
        if (sPrefs == null) {
            return;
        }
        sPrefs.edit().putString(key, val).commit();
    }

    public static void clearAll(){
        if(sPrefs == null){
            return;
        }
        sPrefs.edit().clear().commit();
    }

}
