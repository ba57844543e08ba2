/*
 * Sets up process-wide services once at startup: leak detection, logging, Glide with a bitmap pool
 * of 1024 × 1024 × 100 = 104,857,600 bytes, routing, analytics, and social-platform keys.
 */
package com.evdalix.rsktv;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.evdalix.core.BaseApplication;
import com.evdalix.core.logger.Logger;
import com.evdalix.widget.glide.GlideApp;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class KtvApplication extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        // 内存泄露检测
        LeakCanary.install(this);

        Logger.init("RsKtv")
                .logLevel(1)
                .methodCount(4);

        // 设置全局glide cache: 100MB
        GlideApp.init(this, new GlideBuilder().setBitmapPool(new LruBitmapPool(1024 * 1024 * 100)));

        // Routing must be initialised before any ARouter navigation, such as the login route
        // opened on first launch.
        ARouter.init(this);
        //初始化友盟appkey
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");
        // Turns off the analytics SDK's own logging.
        UMConfigure.setLogEnabled(false);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }
}
