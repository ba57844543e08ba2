/*
 * Checks the user search screen, opened by its route. It first shows recommended users under one
 * header. A search by phone prefix, padded with spaces, removes the header, loads a page of 10
 * results and, with load-more, an eleventh. The follow button on the first result toggles
 * following on and then off. Each toggle is checked on the adapter's item and again by searching
 * the service for that name.
 */
package com.evdalix.rsktv.user;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.UserInfo;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.StandInScreenTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wyt.searchedittext.SearchEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Finding users to follow, opened by the follow screen's add button.
 */
public class SearchFollowActivityTest extends StandInScreenTest {

    @SuppressWarnings("unchecked")
    @Test
    public void recommendsUsersSearchesWithLoadMoreAndTogglesTheFollow() {
        // eleven members named by their phone numbers, so a search for the prefix spans two pages
        for (int i = 10; i <= 20; i++) logIn("139123400" + i);
        // The last login makes this member the one who searches and follows.
        logIn("13900000042");

        ARouter.getInstance().build("/home/activity_search_follow").navigation();
        SearchFollowActivity screen = open(SearchFollowActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<UserInfo, ?> users = (BaseQuickAdapter<UserInfo, ?>) list.getAdapter();
        waitUntil(() -> !users.getData().isEmpty());
        assertEquals("林晓雨", users.getData().get(0).getName());  // the most fans
        // Recommendations sit under one header. Search results have none, so row 0 below is the
        // first result.
        assertEquals(1, users.getHeaderLayoutCount());

        SearchEditText edit = screen.findViewById(R.id.search_follow_edit);
        // Results below match the 1391234 prefix only if the surrounding spaces are trimmed.
        edit.setText(" 1391234 ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> users.getHeaderLayoutCount() == 0);
        // A page holds 10, so the eleventh matching member arrives only with the load-more.
        assertEquals(10, users.getData().size());
        assertTrue(users.getData().get(0).getName().startsWith("1391234"));
        ((SmartRefreshLayout) screen.findViewById(R.id.layout_refresh)).autoLoadMore();
        waitUntil(() -> users.getData().size() == 11);

        row(list, 0).findViewById(R.id.search_user_follow).performClick();
        // Polls isIsfan on the adapter's bean, which changes once the follow request returns.
        waitUntil(() -> users.getData().get(0).isIsfan());
        String name = users.getData().get(0).getName();
        assertTrue(following(name));
        row(list, 0).findViewById(R.id.search_user_follow).performClick();
        waitUntil(() -> !users.getData().get(0).isIsfan());
        assertFalse(following(name));
    }

    /**
     * Searches the exact name with size 10 from page 0 and takes the first hit as that member.
     */
    private boolean following(String name) {
        return home().searchUser(name, 10, 0).blockingFirst().getData().getContent().get(0).isIsfan();
    }
}
