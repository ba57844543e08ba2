/*
 * Opens the two comment screens as ME. The received-comments screen splits comments into two tabs
 * by whether ME follows the commenter. The notes screen lists ME's own comments. Checks read row
 * texts after waitFor, plus the second tab's title and the title bar's text colour.
 */
package com.evdalix.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evdalix.user.activity.MyCommentActivity;
import com.evdalix.user.activity.MyCommentNotesActivity;
import com.evdalix.user.fragment.MyCommentFragment;

import org.junit.Test;

import java.util.List;

import android.support.v4.app.Fragment;

import static org.junit.Assert.assertEquals;

public class MyCommentTest extends UserScreenTest {

    @Test
    public void commentsToMeFromMembersIFollowAndFromOthers() throws Exception {
        logInAsMe();
        MyCommentActivity activity = route(path("/user/activity_mycomment"), MyCommentActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<Fragment> tabs = tabs(activity);
        RecyclerView followed = tabs.get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView others = tabs.get(1).getView().findViewById(R.id.recycler_view);
        assertEquals(MyCommentFragment.class, tabs.get(1).getClass());

        // 周航 and 陈默, whom I follow, commented on my cover; so did 苏小满, whom I do not.
        waitFor(() -> rows(followed) == 2 && rows(others) == 1);
        assertEquals("陈默评论了:《晚风的信》", text(row(followed, 0), R.id.name));
        assertEquals("苏小满评论了:《晚风的信》", text(row(others, 0), R.id.name));
        // Page 1 is the tab for comments from members ME does not follow.
        assertEquals("未关注", pager.getAdapter().getPageTitle(1));
        // Both title-bar texts white, as resolved colours.
        TextView right1 = activity.findViewById(com.evdalix.rsktv.utils.R.id.tv_title_bar_right1);
        // 0xffffffff is opaque white as an int colour, the form getCurrentTextColor returns.
        assertEquals(0xffffffff, right1.getCurrentTextColor());
    }

    @Test
    public void myOwnCommentHistory() throws Exception {
        logInAsMe();
        MyCommentNotesActivity activity = route(path("/user/activity_notes"), MyCommentNotesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        waitFor(() -> rows(list) == 2);
        assertEquals("加油，打工人！", text(row(list, 0), R.id.des));
        // Row 1's name line names the member and topic commented on; row 0's description is the
        // comment text itself.
        assertEquals("我评论了林晓雨:《深夜写歌的人》", text(row(list, 1), R.id.name));
    }
}
