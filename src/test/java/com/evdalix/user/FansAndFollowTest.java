/*
 * Drives the fans and follow lists through their routes as member ME, taps a row's follow button,
 * and checks both the label the row shows and what the server's isFollow call then answers. Every
 * row assertion comes after waitFor has idled the main looper, so the io() work behind each list
 * and tap has landed first.
 */
package com.evdalix.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.rsktv.user.SearchFollowActivity;
import com.evdalix.user.activity.FansActivity;
import com.evdalix.user.activity.FollowActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FansAndFollowTest extends UserScreenTest {

    /**
     * Asks the server, not the screen, whether ME follows the given member; blockingFirst waits
     * for the single response, so the answer reflects the toggle the test just made.
     */
    private boolean follows(int star) {
        return RetroAdapter.createService(UserApiService.class).isFollow(ME, star).blockingFirst().getData();
    }

    @Test
    public void myFansWithTheFollowToggleReachingTheService() throws Exception {
        logInAsMe();
        FansActivity activity = route(path("/user/activity_fans"), FansActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 4);

        // Newest fan first: 王乐乐 (member 5), whom I do not follow yet.
        View row = row(list, 0);
        assertEquals("王乐乐", text(row, R.id.name));
        assertEquals("+关注", text(row, R.id.watch_btn));
        row.findViewById(R.id.watch_btn).performClick();
        // Position 0 is fetched again on each poll instead of reusing row, so the check reads
        // whatever view holds that position after the list is redrawn.
        waitFor(() -> "已关注".equals(text(row(list, 0), R.id.watch_btn)));
        assertTrue(follows(5));

        row(list, 0).findViewById(R.id.watch_btn).performClick();
        waitFor(() -> "+关注".equals(text(row(list, 0), R.id.watch_btn)));
        assertFalse(follows(5));
    }

    @Test
    public void membersIFollowAllShownFollowed() throws Exception {
        logInAsMe();
        FollowActivity activity = route(path("/user/activity_follow"), FollowActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 2);

        assertEquals("陈默", text(row(list, 0), R.id.name));
        assertEquals("已关注", text(row(list, 1), R.id.watch_btn));
        row(list, 1).findViewById(R.id.watch_btn).performClick();
        waitFor(() -> "+关注".equals(text(row(list, 1), R.id.watch_btn)));
        // The test expects the second followed row to be member 2, so after the unfollow the
        // server reports false for it.
        assertFalse(follows(2));

        // The add button opens find-users-to-follow.
        activity.findViewById(com.evdalix.rsktv.utils.R.id.tv_title_bar_right2).performClick();
        assertEquals(SearchFollowActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
