/*
 * Exercises launch and the home screen's three tabs through a Device that begin() creates and
 * end() stops around each test. launchHome launches as the launcher does and skips the login
 * screen that covers a first launch. Tests then tap views by text or id name through the Device.
 * They compare what the lists show with what the same services return when called directly through
 * RetroAdapter, by title and in order, using titles and shown. Tests that need a member call
 * loginBySms before launchHome.
 */
package com.evdalix.rsktv;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.host.Device;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.special.fragment.SingRedSortFragment;
import com.evdalix.rsktv.user.LoginSmsActivity;
import com.evdalix.user.UserApiService;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's start and the home screen's three tabs, against the stand-in service.
 */
public class HomeActivityTest extends HostTest {

    /**
     * The first-launch test replaces this with a fresh Device to model a second launch, so end()
     * stops whichever one is current.
     */
    private Device device;

    @Before
    public void begin() throws Exception {
        device = Device.begin();
    }

    @After
    public void end() {
        device.stop();
    }

    /** Launches as the launcher does and, on a first launch, skips the login that comes over it. */
    private HomeActivity launchHome() {
        device.launch();
        // Only a first launch puts LoginSmsActivity on top, so the skip is conditional and later
        // launches go straight to the home screen.
        if (device.top() instanceof LoginSmsActivity) device.tap("跳过");
        return (HomeActivity) device.top();
    }

    private static List<String> titles(List<SongInfo> songs) {
        List<String> titles = new ArrayList<>();
        for (SongInfo song : songs) titles.add(song.getTitle());
        return titles;
    }

    private static List<String> shown(RecyclerView list) {
        // Reads the adapter's data rather than the laid-out rows, so rows off screen are compared
        // too.
        return titles(((BaseQuickAdapter<SongInfo, ?>) list.getAdapter()).getData());
    }

    @Test
    public void launchOpensTrendsAndAsksForLoginOnlyOnTheFirstLaunch() throws Exception {
        device.launch();
        // The home activity is first in the stack, with the login screen above it, and the trends
        // tab starts checked.
        HomeActivity home = (HomeActivity) device.activities().get(0);
        assertTrue(((RadioButton) home.findViewById(R.id.home_tab_trends)).isChecked());

        assertTrue(device.top() instanceof LoginSmsActivity);
        device.tap("跳过");
        // Skipping removes the login screen and leaves the home activity as the only one.
        assertEquals(Collections.singletonList(home), device.activities());

        // Stopping and beginning a new Device models a second launch, which must open the home
        // screen alone without asking for login.
        device.stop();
        device = Device.begin().launch();
        assertEquals(1, device.activities().size());
        assertTrue(device.top() instanceof HomeActivity);
    }

    @Test
    public void trendsTabShowsTheServiceDataAndPagesOnPull() {
        launchHome();
        HomeApiService service = RetroAdapter.createService(HomeApiService.class);
        // The expected list comes from calling getSongRecommend directly with arguments 10 and 0.
        List<SongInfo> recommended = service.getSongRecommend(10, 0).blockingFirst().getData().getContent();
        RecyclerView list = (RecyclerView) device.find("recyclerview");
        assertEquals(titles(recommended), shown(list));
        // The banner count is compared with the index banners from the service, read from the
        // adapter of the ViewPager that is the banner view's first child.
        assertEquals(service.getBanners("index", 10, 0).blockingFirst().getData().getContent().size(), ((ViewPager) ((ViewGroup) device.find("home_banner")).getChildAt(0)).getAdapter().getCount());
        MarqueeView notices = (MarqueeView) device.find("home_top_notice_view");
        assertEquals(4, notices.getChildCount());
        assertTrue(((TextView) notices.getChildAt(0)).getText().toString().endsWith("去听听看"));

        // Fewer than a page: loading more asks for page 1, which adds nothing; a refresh loads page 0 again.
        device.pull(false);
        assertEquals(titles(recommended), shown(list));
        device.pull(true);
        assertEquals(titles(recommended), shown(list));

        // Notices are always asked from their first page, whatever page the list has reached.
        int asked = 0;
        // OkHttp logs go to ShadowLog under the tag OkHttp. Each request line starting with "-->
        // GET" for the notice path must carry page=0, and there must be at least two such
        // requests.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
            if (item.msg.startsWith("--> GET") && item.msg.contains("/notice?")) {
                assertTrue(item.msg, item.msg.contains("page=0"));
                asked++;
            }
        }
        assertTrue(asked >= 2);
    }

    @Test
    public void trendsShortcutsAndBannerOpenTheirScreens() {
        launchHome();
        // Each pair is a view to tap, by text or by id name, and the simple class name of the
        // activity it must open. back returns to the home screen before the next tap.
        String[][] shortcuts = {
                {"推荐", "RecommendActivity"}, {"大赛", "CompetitionActivity"}, {"排行", "SortListActivity"},
                {"专题", "SpecialActivity"}, {"栏目", "ColumnListActivity"}, {"home_banner", "WebViewActivity"}};
        for (String[] shortcut : shortcuts) {
            device.tap(shortcut[0]);
            assertEquals(shortcut[1], device.top().getClass().getSimpleName());
            device.back();
        }
    }

    @Test
    public void singTabShowsTheThreeRankingsFromTheService() {
        HomeActivity home = launchHome();
        // The sing tab's TabLayout must list the three ranking titles in this order.
        device.tap("home_tab_sing");
        TabLayout tabs = (TabLayout) device.find("tabs");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("飙升榜", "新歌榜", "地区榜"), titles);

        RetroApiService service = RetroAdapter.createService(RetroApiService.class);
        // The expected lists come from the three ranking calls, each with arguments 0 and 20 and
        // the area ranking for 北京, in the same order as the tabs.
        List<List<SongInfo>> expected = Arrays.asList(
                service.getRankByincrement(0, 20).blockingFirst().getData(),
                service.getNewSongList(0, 20, "SONG").blockingFirst().getData().getContent(),
                service.getSongAreaList(0, 20, "北京").blockingFirst().getData());
        SingRedSortFragment sing = null;
        // The loop keeps the last SingRedSortFragment among the activity's fragments. Its child
        // fragment manager must hold exactly one page per ranking, in tab order.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SingRedSortFragment) sing = (SingRedSortFragment) fragment;
        }
        List<Fragment> pages = sing.getChildFragmentManager().getFragments();
        assertEquals(3, pages.size());
        for (int i = 0; i < 3; i++) {
            RecyclerView list = pages.get(i).getView().findViewById(com.evdalix.rsktv.special.R.id.mRecyclerView);
            // Requiring a non-empty expected list keeps the comparison from passing on two empty
            // lists.
            assertTrue(!expected.get(i).isEmpty());
            assertEquals(titles(expected.get(i)), shown(list));
        }
    }

    @Test
    public void singTabBarOpensSearchAndThePlayList() {
        // The play list is for a logged-in user: logged out, it hands over to the login.
        device.loginBySms("13800000001");
        launchHome();
        device.tap("home_tab_sing");
        // Each pair is a view id name and the simple class name of the activity the tap must open.
        String[][] buttons = {{"title_bar", "SearchActivity"}, {"tv_bar_right_text", "PlayListActivity"}};
        for (String[] button : buttons) {
            device.tap(button[0]);
            assertEquals(button[1], device.top().getClass().getSimpleName());
            device.back();
        }
    }

    @Test
    public void mineTabWhenLoggedOutLeadsToTheSmsLogin() {
        launchHome();
        // Logged out, the mine tab itself opens the SMS login. After going back, tapping 我的粉丝 must
        // show the login-required toast and open the login again.
        device.tap("home_tab_mine");
        assertTrue(device.top() instanceof LoginSmsActivity);
        device.back();
        device.tap("我的粉丝");
        assertEquals("登录之后才能操作!", device.latestToast());
        assertTrue(device.top() instanceof LoginSmsActivity);
    }

    @Test
    public void mineTabShowsTheLoggedInUserFromTheService() {
        // Logging in before launch lets the mine tab load this member's data.
        device.loginBySms("13800000001");
        launchHome();
        device.tap("home_tab_mine");
        // The counters are compared with getMe(1) called directly. The last check rules out a pass
        // where every count is zero on both sides.
        UserInfo me = RetroAdapter.createService(UserApiService.class).getMe(1).blockingFirst().getData();
        assertEquals("林晓雨", device.text("user_name"));
        assertEquals(String.valueOf(me.getPublished()), device.text("published_num"));
        assertEquals(String.valueOf(me.getPassed()), device.text("auditpass_num"));
        assertEquals(String.valueOf(me.getUnder_review()), device.text("wait_pass_num"));
        assertEquals(String.valueOf(me.getRejected()), device.text("no_pass_num"));
        assertTrue(me.getPublished() + me.getPassed() + me.getUnder_review() + me.getRejected() > 0);
    }
}
