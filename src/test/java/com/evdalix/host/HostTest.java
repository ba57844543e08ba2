package com.evdalix.host;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: each test gets a new KtvApplication from the manifest. ARouter and
 * LeakCanary keep their set-up in statics, which here outlive one application as they would not
 * on a phone (a new process), so they are reset afterwards for the next application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    @After
    public void resetRouter() throws Exception {
        LogisticsCenter.suspend();
        for (String className : new String[]{ARouter.class.getName(), "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(className).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Field refWatcher = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals").getDeclaredField("installedRefWatcher");
        refWatcher.setAccessible(true);
        refWatcher.set(null, null);
    }
}
