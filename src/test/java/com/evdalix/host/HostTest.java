package com.evdalix.host;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.manager.VoteManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: each test gets a new KtvApplication from the manifest. ARouter,
 * LeakCanary, EventBus, ButterKnife's click gate and VoteManager keep state in statics, which here
 * outlive one application as they would not on a phone (a new process), so they are reset
 * afterwards for the next application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    @After
    public void resetProcessState() throws Exception {
        LogisticsCenter.suspend();
        for (String className : new String[]{ARouter.class.getName(), "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(className).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Field refWatcher = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals").getDeclaredField("installedRefWatcher");
        refWatcher.setAccessible(true);
        refWatcher.set(null, null);
        clear(EventBus.class, "defaultInstance");
        clear(VoteManager.class, "list");
        // ButterKnife lets one click through per main-thread turn; a turn cut short by the end of
        // a test would otherwise leave clicks off.
        Field clicksOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksOn.setAccessible(true);
        clicksOn.setBoolean(null, true);
    }

    /** A private field of a screen or service, read as the test's eye on its state. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> owner, String staticField) throws Exception {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
