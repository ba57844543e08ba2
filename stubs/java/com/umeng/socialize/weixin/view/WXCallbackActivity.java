// Stand-in for the Umeng share SDK (not served by any registry; sign-in/share service, plain stand-in): only the members this app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The screen WeChat would call back into; with no WeChat here it only has to exist. */
public class WXCallbackActivity extends Activity {
}
