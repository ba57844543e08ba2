package com.evdalix.rsktv;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.DBHelper;
import com.evdalix.core.BaseApplication;
import com.evdalix.host.HostTest;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ApplicationStartTest extends HostTest {

    @Test
    public void applicationStartsWithRoutesAndDatabase() {
        // Robolectric created the application named in the manifest and ran its onCreate.
        assertTrue(BaseApplication.getInstance() instanceof KtvApplication);
        // ARouter found the route classes on the class path and resolves a route by its path.
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
        assertNotNull(ARouter.getInstance().navigation(AutowiredService.class));
        // The local database is open.
        assertTrue(DBHelper.getSoundModeList().isEmpty());
    }
}
