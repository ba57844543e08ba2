// Stand-in for the Umeng share SDK (not served by any registry; sign-in/share service, plain stand-in): only the members this app calls.
package com.umeng.socialize.bean;

import java.util.Locale;

/** The sign-in platforms the app names. */
public enum SHARE_MEDIA {
    QQ, WEIXIN;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
