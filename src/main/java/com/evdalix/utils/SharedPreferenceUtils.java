/*
 * Typed getters and setters over several SharedPreferences files, each pairing a fixed file with a
 * fixed key, all routed through the generic put and get helpers at the bottom. put chooses the
 * editor method from the runtime type of the value, and get chooses the reader from the runtime
 * type of the default. So a key must be written and read with the same type, or SharedPreferences
 * throws ClassCastException. Overloads without a file name use the "auto_share" file. Setters that
 * call putSync block until the write is committed; those that call put queue it with apply and
 * return at once.
 */
package com.evdalix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdalix.core.BaseApplication;
import com.evdalix.core.BaseConstants;

import java.util.Map;

/**
 * @Description 参数配置表
 *
 */

public class SharedPreferenceUtils {
    /**
     * 用户信息
     */
    private static final String FILE_USER = "user";
    /**
     * Keys declared under the user heading are not all stored in the user file: the moment-likes,
     * debug-user, live-login, video-over-mobile and two clicked-item keys are accessed through the
     * overloads without a file name, so they live in "auto_share".
     */
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_CIRCLE_MOMENT_LIKES_ID = "circle_moment_likes_id";
    private static final String KEY_DEBUG_USER_ID = "debug_userid";
    private static final String KEY_LIVE_SDK_LOGIN_SUCCESS = "login_success";
    private static final String KEY_PLAY_VIDEO_NONE_WIFI = "play_video_none_wifi";
    private static final String KEY_USER_AUTH_AUTO_ITEM_CLICKED = "user_auth_auto_clicked";
    private static final String KEY_USER_ZC_ITEM_CLICKED = "user_zc_clicked";
    private static final String KEY_AUTO_ITEMS_ID = "itemsId";
    private static final String KEY_AUTO_IS_FIRST = "isFirst";
    private static final String KEY_AUTO_IS_LOGIN = "islogin";
    private static final String KEY_C_USER_ID = "c_user_id";
    private static final String KEY_USER_SERVICE_TOKEN = "service_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_LOGIN_MODE = "user_login_mode";
    private static final String KEY_USER_COOKIE = "cookie";
    /**
     * The only public file name, so callers can pass it to the generic helpers, for example
     * clear(context, FILE_RECORD) to reset every recording setting.
     */
    public static final String FILE_RECORD = "record";
    private static final String KEY_RECORD_MODE = "record_mode";
    private static final String KEY_RECORD_VOLUME_ACCOM = "record_volume_accom";
    private static final String KEY_RECORD_VOLUME_SOURCE = "record_volume_source";
    private static final String KEY_RECORD_VOLUME_TUNING = "record_volume_tuning";
    /**
     * 设置
     */
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_SEARCH_HOTKEY = "search_hotkey";
    private static final String FILE_SETTINGS = "settings";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_UPGRADE_LATER = "upgrade_later";
    private static final String KEY_HOST_URL = "host_url";
    private static final String KEY_MI_PUSH_REGISTER_ID = "mipush_regid";
    private static final String FILE_LOCATION = "location";
    private static final String KEY_LOCATION_LATITUDE = "location_latitude";
    private static final String KEY_LOCATION_LONGITUDE = "location_longitude";
    private static final String KEY_LOCATION_CITYCODE = "location_city_code";
    private static final String KEY_LOCATION_CITY = "location_city";
    private static final String KEY_LOCATION_PROVINCE = "location_province";
    private static final String KEY_LOCATION_DISTRICT = "location_district";
    private static final String KEY_LOCATION_ADDRESS = "location_address";
    private static final String KEY_LOCATION_COUNTRY = "location_country";
    /**
     * Despite its name, setLocationInfo and getLocationInfo use this as a key inside the location
     * file, not as a separate file name.
     */
    private static final String FILE_LOCATION_INFO = "location_info";
    /**
     * 建立私有的构造方法，防止外部手动new对象
     */
    private SharedPreferenceUtils() {

    }

    /** ------------------------ 用户信息 ------------------------ **/

    public static String getUserInfo(Context context) {
        // Returns "" when nothing is stored; the other String getters in this class fall back to
        // "" in the same way.
        return (String) get(context, FILE_USER, KEY_USER_INFO, "");
    }

    public static void setUserInfo(Context context, String userInfo) {
        put(context, FILE_USER, KEY_USER_INFO, userInfo);
    }
    public static String getSearchHistory(Context context) {
        // Kept in the user file, so clear(context, "user") removes search history together with
        // the login data.
        return (String) get(context, FILE_USER, KEY_SEARCH_HISTORY, "");
    }
    public static void setSearchHistory(Context context, String searchHistory) {
        put(context, FILE_USER, KEY_SEARCH_HISTORY, searchHistory);
    }
    public static String getSearchHotKey(Context context) {
        return (String) get(context, FILE_USER, KEY_SEARCH_HOTKEY, "");
    }
    public static void setSearchHotKey(Context context, String hotKeys) {
        put(context, FILE_USER, KEY_SEARCH_HOTKEY, hotKeys);
    }
    public static void setMomentLikesId(Context context, String momentLikesId) {
        // Goes to the default "auto_share" file through the three-argument put and is written
        // asynchronously.
        put(context, KEY_CIRCLE_MOMENT_LIKES_ID, momentLikesId);
    }

    public static String getMomentLikesId(Context context) {
        return (String) get(context, KEY_CIRCLE_MOMENT_LIKES_ID, "");
    }
    public static void setDebugUserId(Context context, String debug_userid) {
        put(context, KEY_DEBUG_USER_ID, debug_userid);
    }
    public static String getDebugUserId(Context context) {
        return (String) get(context, KEY_DEBUG_USER_ID, "");
    }
    public static void setLiveSdkLoginSuccess(Context context, boolean success) {
        // Stored as a boolean; reading this key with a default of another type would throw
        // ClassCastException.
        put(context, KEY_LIVE_SDK_LOGIN_SUCCESS, success);
    }
    public static boolean isLiveSdkLoginSuccess(Context context) {
        return (boolean) get(context, KEY_LIVE_SDK_LOGIN_SUCCESS, false);
    }
    public static void setPlayVideoNoneWifi(Context context, boolean allowed) {
        put(context, KEY_PLAY_VIDEO_NONE_WIFI, allowed);
    }
    public static boolean isPlayVideoNoneWifi(Context context) {
        return (boolean) get(context, KEY_PLAY_VIDEO_NONE_WIFI, false);
    }
    public static void setUserAuthAutoItemClicked(Context context, boolean clicked) {
        put(context, KEY_USER_AUTH_AUTO_ITEM_CLICKED, clicked);
    }
    public static boolean isUserAuthAutoItemClicked(Context context) {
        return (boolean) get(context, KEY_USER_AUTH_AUTO_ITEM_CLICKED, false);
    }
    public static void setUserZCItemClicked(Context context, boolean clicked) {
        put(context, KEY_USER_ZC_ITEM_CLICKED, clicked);
    }
    public static boolean isUserZCItemClicked(Context context) {
        return (boolean) get(context, KEY_USER_ZC_ITEM_CLICKED, false);
    }

    public static void setButtomMine(Context context, String buttomItem) {
        // Written with commit, so the value is on disk before this returns.
        putSync(context, FILE_USER, KEY_AUTO_ITEMS_ID, buttomItem);
    }

    public static String getButtomMine(Context context) {
        return (String) get(context, FILE_USER, KEY_AUTO_ITEMS_ID, "");
    }

    public static void setFirstOpen(Context context, boolean isFirst) {
        putSync(context, FILE_USER, KEY_AUTO_IS_FIRST, isFirst);
    }

    public static boolean getFirstOpen(Context context) {
        // Defaults to true, so a fresh install reads as a first open until setFirstOpen(false) is
        // committed.
        return (boolean) get(context, FILE_USER, KEY_AUTO_IS_FIRST, true);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        putSync(context, FILE_USER, KEY_AUTO_IS_LOGIN, isLogin);
    }

    public static boolean getIsLogin(Context context) {
        // Reads false until a login state has been stored.
        return (boolean) get(context, FILE_USER, KEY_AUTO_IS_LOGIN, false);
    }


    public static void setCUserId(Context context, String cUserId) {
        putSync(context, FILE_USER, KEY_C_USER_ID, cUserId);
    }

    public static String getCUserId(Context context) {
        return (String) get(context, FILE_USER, KEY_C_USER_ID, "");
    }

    public static void setServiceToken(Context context, String serviceToken) {
        putSync(context, FILE_USER, KEY_USER_SERVICE_TOKEN, serviceToken);
    }

    /**
     * Overload for code without a Context; it reads through the application instance from
     * BaseApplication.
     */
    public static String getServiceToken() {
        return getServiceToken(BaseApplication.getInstance());
    }

    public static String getServiceToken(Context context) {
        return (String) get(context, FILE_USER, KEY_USER_SERVICE_TOKEN, "");
    }

    public static void setUserId(Context context, String userId) {
        putSync(context, FILE_USER, KEY_USER_ID, userId);
    }

    public static String getUserId(Context context) {
        return (String) get(context, FILE_USER, KEY_USER_ID, "");
    }

    public static void setUserLoginMode(Context context, BaseConstants.LoginMode login) {
        // Stores the mode's code rather than the enum; getUserLoginMode returns that code.
        putSync(context, FILE_USER, KEY_USER_LOGIN_MODE, login.getCode());
    }

    public static int getUserLoginMode(Context context) {
        // -1 means no login mode has been saved yet.
        return (int) get(context, FILE_USER, KEY_USER_LOGIN_MODE, -1);
    }

    public static void setCookie(Context context, String cookie) {
        putSync(context, FILE_USER, KEY_USER_COOKIE, cookie);
    }

    public static String getCookie(Context context) {
        return (String) get(context, FILE_USER, KEY_USER_COOKIE, "");
    }

    /** ------------------------ 一般配置 ------------------------ **/
    public static void setDeviceId(Context context, String deviceId) {
        // Settings are committed synchronously, except the push register id, which
        // setMiPushRegisterId writes with apply.
        putSync(context, FILE_SETTINGS, KEY_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Context context) {
        return (String) get(context, FILE_SETTINGS, KEY_DEVICE_ID, "");
    }


    public static void setHostUrl(Context context, String hostUrl) {
        putSync(context, FILE_SETTINGS, KEY_HOST_URL, hostUrl);
    }
    public static String getHostUrl(Context context) {
        return (String) get(context, FILE_SETTINGS, KEY_HOST_URL, "");
    }
    public static void setUpgradeLater(Context context, boolean flag) {
        putSync(context, FILE_SETTINGS, KEY_UPGRADE_LATER, flag);
    }

    public static boolean isUpgradeLater(Context context) {
        return (boolean) get(context, FILE_SETTINGS, KEY_UPGRADE_LATER, false);
    }

    public static void setMiPushRegisterId(Context context, String regId) {
        // Uses apply, so the value may not be on disk yet when this returns.
        put(context, FILE_SETTINGS, KEY_MI_PUSH_REGISTER_ID, regId);
    }

    public static String getMiPushRegisterId(Context context) {
        return (String) get(context, FILE_SETTINGS, KEY_MI_PUSH_REGISTER_ID, "");
    }

    /** ------------------------ 定位信息  ------------------------ **/
    public static void setLocationLatitude(Context context, String value) {
        // Coordinates and address parts are stored as Strings, so no float conversion or rounding
        // happens in this class.
        putSync(context, FILE_LOCATION, KEY_LOCATION_LATITUDE, value);
    }

    public static void setLocationLongitude(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_LONGITUDE, value);
    }

    public static void setLocationCityCode(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_CITYCODE, value);
    }

    public static void setLocationCity(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_CITY, value);
    }

    public static void setLocationProvince(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_PROVINCE, value);
    }

    public static void setLocationDistrict(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_DISTRICT, value);
    }

    public static void setLocationAddress(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_ADDRESS, value);
    }

    public static void setLocationCountry(Context context, String value) {
        putSync(context, FILE_LOCATION, KEY_LOCATION_COUNTRY, value);
    }

    public static void setLocationInfo(Context context, String value) {
        putSync(context, FILE_LOCATION, FILE_LOCATION_INFO, value);
    }

    public static String getLocationLatitude(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_LATITUDE, "");
    }

    public static String getLocationLongitude(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_LONGITUDE, "");
    }

    public static String getLocationCityCode(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_CITYCODE, "");
    }

    public static String getLocationCity(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_CITY, "");
    }

    public static String getLocationProvince(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_PROVINCE, "");
    }

    public static String getLocationDistrict(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_DISTRICT, "");
    }

    public static String getLocationAddress(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_ADDRESS, "");
    }

    public static String getLocationCountry(Context context) {
        return (String) get(context, FILE_LOCATION, KEY_LOCATION_COUNTRY, "");
    }

    public static String getLocationInfo(Context context) {
        return (String) get(context, FILE_LOCATION, FILE_LOCATION_INFO, "");
    }

    /** ------------------------ 录音参数配置 ------------------------ **/
    public static void setRecordMode(Context context,String recordMode) {
        // Recording settings are written with apply and read back as Strings, "" when unset.
        put(context, FILE_RECORD, KEY_RECORD_MODE, recordMode);
    }

    public static String getRecordMode(Context context) {
        return (String) get(context, FILE_RECORD,KEY_RECORD_MODE, "");
    }
    public static void setRecordVolumeAccom(Context context,String recordVolume) {
        put(context, FILE_RECORD, KEY_RECORD_VOLUME_ACCOM, recordVolume);
    }

    public static String getRecordVolumeAccom(Context context) {
        return (String) get(context, FILE_RECORD,KEY_RECORD_VOLUME_ACCOM, "");
    }
    public static void setRecordVolumeSource(Context context,String recordVolume) {
        put(context, FILE_RECORD, KEY_RECORD_VOLUME_SOURCE, recordVolume);
    }
    public static String getRecordVolumeSource(Context context) {
        return (String) get(context, FILE_RECORD,KEY_RECORD_VOLUME_SOURCE, "");
    }
    public static void setRecordVolumeTuning(Context context,String recordVolume) {
        put(context, FILE_RECORD, KEY_RECORD_VOLUME_TUNING, recordVolume);
    }
    public static String getRecordVolumeTuning(Context context) {
        return (String) get(context, FILE_RECORD,KEY_RECORD_VOLUME_TUNING, "");
    }


    // ---------- 以下是共享存储常用操作封装方法 ----------
    private static final String SHARE_NAME = "auto_share";

    /**
     * Asynchronous write to the named file.
     */
    public static void put(Context context, String file_name, String key, Object value) {
        put(context, false, file_name, key, value);
    }

    public static void put(Context context, String key, Object value) {
        put(context, false, SHARE_NAME, key, value);
    }

    /**
     * Synchronous write to the default file.
     */
    public static void putSync(Context context, String key, Object value) {
        put(context, true, SHARE_NAME, key, value);
    }

    public static void putSync(Context context, String file_name, String key, Object value) {
        put(context, true, file_name, key, value);
    }

    @SuppressLint("CommitPrefEdits")
    public static void put(Context context, boolean sync, String file_name, String key, Object object) {
        if (object == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The type of the default chooses the reader: "" reads a String, false a boolean and -1 an
     * int. A null default, or one of any other type, returns null without reading the key.
     */
    public static Object get(Context context, String key, Object defaultObj) {
        SharedPreferences preference = context.getSharedPreferences(SHARE_NAME, Context.MODE_MULTI_PROCESS);
        if (defaultObj instanceof String) {
            return preference.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return preference.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return preference.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return preference.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return preference.getLong(key, (Long) defaultObj);
        } else {
            return null;
        }
    }

    /**
     * Same type rules as the overload above, but for the given file.
     */
    public static Object get(Context context, String file_name, String key, Object defaultObj) {
        SharedPreferences preference = context.getSharedPreferences(file_name, Context.MODE_MULTI_PROCESS);
        if (defaultObj instanceof String) {
            return preference.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return preference.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return preference.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return preference.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return preference.getLong(key, (Long) defaultObj);
        } else {
            return null;
        }
    }

    /**
     * Removal and clearing use apply, so the change is in memory at once but may not be on disk
     * yet when these return.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void remove(Context context, String file_name, String key) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Clears only the default "auto_share" file; each named file needs clear(context, fileName).
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static void clear(Context context, String file_name) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Reports only whether the key exists; it does not check whether the stored type matches what
     * a getter would ask for.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static boolean contains(Context context, String file_name, String key) {
        SharedPreferences sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Returns the entries of the default file only, not those of the named files.
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }
}
