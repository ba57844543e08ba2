package com.evdalix.host;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: each test gets a new KtvApplication from the manifest, and ARouter,
 * whose statics outlive one application here as they would not on a phone, is reset afterwards
 * so that the next application initialises it again.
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
    }
}
