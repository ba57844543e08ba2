// Stand-in for the Umeng share SDK (not served by any registry; sign-in/share service, plain stand-in): only the members this app calls.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Holds the platform keys the app registers at start-up. */
public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }
}
