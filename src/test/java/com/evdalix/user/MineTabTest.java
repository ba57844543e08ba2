/*
 * Runs the whole app on a Device, logs in by SMS, opens the mine tab and taps each entry by its
 * view name. For each entry it checks which activity comes to the top, and reads that activity's
 * intent extras, before going back. The four works-status areas are checked in a loop. Each area
 * must open WorksStatusActivity carrying its own status string.
 */
package com.evdalix.user;

import android.app.Activity;

import com.evdalix.host.Device;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.user.LoginSmsActivity;
import com.evdalix.user.activity.FansActivity;
import com.evdalix.user.activity.FollowActivity;
import com.evdalix.user.activity.LocalMusicActivity;
import com.evdalix.user.activity.MemberInfoActivity;
import com.evdalix.user.activity.MessageActivity;
import com.evdalix.user.activity.MyCollectActivity;
import com.evdalix.user.activity.MyCommentActivity;
import com.evdalix.user.activity.SettingActivity;
import com.evdalix.user.activity.VistActivity;
import com.evdalix.user.activity.VoteActivity;
import com.evdalix.user.activity.WorksStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab's entries lead to the user screens, with the extras those screens read (a tall
 * screen shows every entry without scrolling).
 */
@Config(qualifiers = "h1200dp")
public class MineTabTest extends HostTest {

    /**
     * Begun before each test and stopped after it.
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

    /**
     * Returns the activity that was on top, so callers can read its intent after leaving it. The
     * entry name is the assertion message, so a failure names the tapped view.
     */
    private Activity tapAndBack(String entry, Class<? extends Activity> screen) {
        device.tap(entry);
        Activity top = device.top();
        assertEquals(entry, screen, top.getClass());
        device.back();
        return top;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        device.loginBySms("13800000001");
        device.launch();
        // The launch may land on the SMS login screen first; tapping its 跳过 entry moves on to the
        // tabs.
        if (device.top() instanceof LoginSmsActivity) device.tap("跳过");
        device.tap("home_tab_mine");

        tapAndBack("vote_btn", VoteActivity.class);

        MemberInfoActivity profile = (MemberInfoActivity) tapAndBack("head_pic", MemberInfoActivity.class);
        // The avatar must open member 1's profile with isMe set to true.
        assertEquals(1, profile.getIntent().getIntExtra("id", 0));
        assertTrue(profile.getIntent().getBooleanExtra("isMe", false));
        tapAndBack("setting", SettingActivity.class);
        tapAndBack("myfans", FansActivity.class);
        tapAndBack("follow", FollowActivity.class);
        tapAndBack("mycomment", MyCommentActivity.class);
        tapAndBack("vist", VistActivity.class);
        tapAndBack("local_music", LocalMusicActivity.class);
        tapAndBack("collect_btn", MyCollectActivity.class);
        tapAndBack("iv_title_bar_left", MessageActivity.class);
        // Each pair maps an area view name to the status string its WorksStatusActivity must
        // carry.
        String[][] counts = {{"published_area", "published"}, {"auditpass_works_area", "passed"},
                {"wait_pass_area", "under_review"}, {"no_pass_area", "rejected"}};
        for (String[] count : counts) {
            WorksStatusActivity works = (WorksStatusActivity) tapAndBack(count[0], WorksStatusActivity.class);
            assertEquals(count[1], works.status);
        }
    }
}
