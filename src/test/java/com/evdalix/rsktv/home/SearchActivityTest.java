/*
 * Tests song search by routing to the search path and then driving the screen through its keyword
 * box and search button. searchFor types a keyword, clicks the button and waits for the progress
 * dialog to close, so results and stored history are read only after the search ends. types reads
 * each result's item type in order. The tests cover result grouping, the keyword history kept in
 * SharedPreferences, following from user rows, and the cached hot keys shown when the host is
 * unreachable.
 */
package com.evdalix.rsktv.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.rsktv.home.adapter.SearchAdapter;
import com.evdalix.rsktv.home.entity.SearchResultItem;
import com.evdalix.utils.SharedPreferenceUtils;
import com.evdalix.widget.CustomTagGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Song search, opened as the sing tab's title bar opens it.
 */
public class SearchActivityTest extends StandInScreenTest {

    /**
     * Set by openSearch, which every test calls before any other helper here reads the screen or
     * its adapter.
     */
    private SearchActivity search;
    private SearchAdapter results;

    private SearchActivity openSearch() {
        ARouter.getInstance().build("/home/activity_search").navigation();
        search = open(SearchActivity.class);
        results = (SearchAdapter) list().getAdapter();
        return search;
    }

    private RecyclerView list() {
        return search.findViewById(R.id.search_recycler_view);
    }

    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.et_bar)).setText(keyword);
        search.findViewById(R.id.tv_bar_right_text).performClick();
        waitUntil(() -> !search.progressDialog.isShowing());
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (SearchResultItem item : results.getData()) types.add(item.getItemType());
        return types;
    }

    private static String tag(CustomTagGroup group, int index) {
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    @Test
    public void searchGroupsTheResultsKeepsTheKeywordAndOpensEachRow() throws Exception {
        openSearch();
        CustomTagGroup hot = search.findViewById(R.id.search_tag_group_recommend);
        // Hot keys arrive asynchronously, so the test waits for at least one tag before reading
        // the first.
        waitUntil(() -> hot.getChildCount() > 0);
        assertEquals("晚风", tag(hot, 0));

        // 林: the accompaniments of the author 林间 (one row), the member 林晓雨, her two works
        searchFor("林");
        assertEquals(java.util.Arrays.asList(2, 4, 6, 7), types());
        // History is stored as a JSON array string of keywords.
        assertEquals("[\"林\"]", SharedPreferenceUtils.getSearchHistory(app));

        // a hot key searches again
        hot.getChildAt(0).performClick();
        // Clicking a hot key searches it. The test waits until the first row is the type-2 row for
        // 晚风的信, and the new keyword is then first in the history.
        waitUntil(() -> types().get(0) == 2 && results.getData().get(0).getSongInfo().getTitle().equals("晚风的信"));
        assertEquals("[\"晚风\",\"林\"]", SharedPreferenceUtils.getSearchHistory(app));
        CustomTagGroup history = search.findViewById(R.id.search_tag_group_history);
        // History tags are newest first, so the earlier keyword sits at index 1. Clicking it
        // searches again, and the wait ends when four rows are back.
        assertEquals("林", tag(history, 1));
        history.getChildAt(1).performClick();
        waitUntil(() -> types().size() == 4);

        // Row 0 opens the record screen with the song as the data parcelable. Row 1, the member
        // row, starts an intent with id 1 and isMe false. Row 3 starts one whose data song has the
        // id of that row's song.
        row(list(), 0).performClick();
        Intent record = started();
        SongInfo song = record.getParcelableExtra("data");
        assertEquals(results.getData().get(0).getSongInfo().getTitle(), song.getTitle());

        row(list(), 1).performClick();
        Intent member = started();
        assertEquals(1, member.getIntExtra("id", 0));
        assertFalse(member.getBooleanExtra("isMe", true));

        row(list(), 3).performClick();
        assertEquals(results.getData().get(3).getSongInfo().getId(), ((SongInfo) started().getParcelableExtra("data")).getId());
    }

    @Test
    public void followFromAUserRowAsksForLoginFirstThenFollows() {
        openSearch();
        searchFor("林晓雨");
        // Logged out, follow starts the SMS login instead of following. After logIn the same view
        // follows, and a direct searchUser call confirms the server stored it, not just the row.
        TextView follow = row(list(), 0).findViewById(R.id.search_user_follow);
        follow.performClick();
        assertTrue(started().getComponent().getClassName().endsWith("LoginSmsActivity"));

        logIn("13900000042");
        follow.performClick();
        waitUntil(() -> results.getData().get(0).getUserInfo().isIsfan());
        assertTrue(home().searchUser("林晓雨", 10, 0).blockingFirst().getData().getContent().get(0).isIsfan());
        assertEquals("已关注", ((TextView) row(list(), 0).findViewById(R.id.search_user_follow)).getText().toString());
    }

    @Test
    public void followingMyselfIsRefusedAndMyRowStaysUnfollowed() {
        // Logged in as the member being searched, follow is refused with a toast. Both the data
        // and the button keep the unfollowed state.
        logIn("13800000001");
        openSearch();
        searchFor("林晓雨");
        row(list(), 0).findViewById(R.id.search_user_follow).performClick();
        waitUntil(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(results.getData().get(0).getUserInfo().isIsfan());
        assertEquals("+关注", ((TextView) row(list(), 0).findViewById(R.id.search_user_follow)).getText().toString());
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAndAnEmptyKeywordSearchesNothing() {
        // Three seeded history keywords must show as three tags.
        SharedPreferenceUtils.setSearchHistory(app, "[\"a\",\"b\",\"c\"]");
        openSearch();
        assertEquals(3, ((CustomTagGroup) search.findViewById(R.id.search_tag_group_history)).getChildCount());

        // A keyword of only spaces counts as empty: no results and no history entry.
        searchFor("  ");
        assertTrue(results.getData().isEmpty());
        assertEquals("[\"a\",\"b\",\"c\"]", SharedPreferenceUtils.getSearchHistory(app));

        // Searching a keyword already in history moves it to the front instead of adding a copy,
        // so [a,b,c] becomes [b,a,c].
        searchFor("b");
        assertEquals("[\"b\",\"a\",\"c\"]", SharedPreferenceUtils.getSearchHistory(app));
    }

    @Test
    public void theHotKeysLastReceivedShowWhenTheServiceCannotBeReached() {
        // Cached hot keys are seeded and the host points at port 1 on the local machine, so the
        // request fails. The screen then shows the single cached key and the network error toast.
        SharedPreferenceUtils.setSearchHotKey(app, "[{\"key\":\"星河\"}]");
        SharedPreferenceUtils.setHostUrl(app, "http://127.0.0.1:1/");
        openSearch();
        waitUntil(() -> !search.progressDialog.isShowing());
        CustomTagGroup hot = search.findViewById(R.id.search_tag_group_recommend);
        assertEquals(1, hot.getChildCount());
        assertEquals("星河", tag(hot, 0));
        assertEquals(app.getString(R.string.error_networt), ShadowToast.getTextOfLatestToast());
    }
}
