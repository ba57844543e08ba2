/*
 * Drives the full-list screen that the search results' "more" links open, using the server the
 * base class starts. more() routes to search, types the keyword and submits it. It then waits
 * until the results reach the wanted row, taps that row's "more" and opens whatever activity the
 * tap started. The first test walks three result kinds for one keyword (accompaniments, members,
 * works) and checks row counts and what tapping or following does. The second builds the member
 * list from router extras and checks that following still reaches the server.
 */
package com.evdalix.rsktv.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.UserInfo;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One kind of search result in full, opened by "more" in the search results.
 */
public class SearchMoreListActivityTest extends StandInScreenTest {

    /** Searches, then taps "more" on the row at this position and opens what it starts. */
    private SearchMoreListActivity more(String keyword, int headerPosition) {
        // Search is reached through the router, as the app reaches it, so open() picks up the
        // intent this starts rather than one built here.
        ARouter.getInstance().build("/home/activity_search").navigation();
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_bar)).setText(keyword);
        search.findViewById(R.id.tv_bar_right_text).performClick();
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        // Results arrive after the server answers, so this waits for more items than
        // headerPosition; for position 2 that means at least three, which row() needs to find a
        // view holder there.
        waitUntil(() -> results.getAdapter().getItemCount() > headerPosition);
        row(results, headerPosition).findViewById(R.id.more).performClick();
        // Whatever the "more" tap started must be a SearchMoreListActivity, or open() fails its
        // class check.
        return open(SearchMoreListActivity.class);
    }

    /**
     * The kinds use different list ids: accompaniments use recyclerView, members and works use
     * recyclerview, so callers pass the id.
     */
    private static RecyclerView list(SearchMoreListActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void eachKindListsInFullWithTheActionsOfTheSearch() throws Exception {
        logIn("13900000042");

        // 林: accompaniments of 林间, the member 林晓雨, her works
        SearchMoreListActivity accompaniments = more("林", 0);
        RecyclerView songs = list(accompaniments, R.id.recyclerView);
        assertEquals(2, songs.getAdapter().getItemCount());
        // Row 1 is the second accompaniment; the activity its tap starts carries the song as the
        // "data" extra.
        row(songs, 1).performClick();
        assertEquals("雨后的街", ((SongInfo) started().getParcelableExtra("data")).getTitle());

        SearchMoreListActivity users = more("林", 1);
        RecyclerView members = list(users, R.id.recyclerview);
        assertEquals("林晓雨", ((TextView) row(members, 0).findViewById(R.id.search_user_name)).getText().toString());
        row(members, 0).findViewById(R.id.search_user_follow).performClick();
        // The follow label changes only after the follow request answers, so it is polled rather
        // than read once.
        waitUntil(() -> "已关注".equals(((TextView) row(members, 0).findViewById(R.id.search_user_follow)).getText().toString()));
        // A fresh search for the member, made by the logged-in user, must report the first hit as
        // followed, so the follow reached the server and not only the label.
        assertTrue(home().searchUser("林晓雨", 10, 0).blockingFirst().getData().getContent().get(0).isIsfan());

        SearchMoreListActivity works = more("林", 2);
        RecyclerView covers = list(works, R.id.recyclerview);
        assertEquals(2, covers.getAdapter().getItemCount());
        row(covers, 0).performClick();
        // The started song is compared by id with the adapter's own first item, so the check holds
        // whatever order the works come in.
        assertEquals(((SongInfo) started().getParcelableExtra("data")).getId(),
                ((com.evdalix.rsktv.home.adapter.WorkListAdapter) covers.getAdapter()).getItem(0).getId());
    }

    @Test
    public void followInTheFullListGoesToTheRowsMemberById() {
        logIn("13900000042");
        UserInfo user = new UserInfo();
        user.setId(1);
        user.setName("林晓雨");
        ArrayList<UserInfo> data = new ArrayList<>();
        data.add(user);
        // Opens the full list straight from router extras with one member of id 1 and type 4, the
        // type this test pairs with the member rows it then reads.
        ARouter.getInstance().build("/home/activity_search_more")
                .withString("title", "更多用户").withInt("type", 4).withParcelableArrayList("data", data)
                .navigation();
        SearchMoreListActivity users = open(SearchMoreListActivity.class);

        RecyclerView members = list(users, R.id.recyclerview);
        // Following from a list built from extras must still reach the server, which the fan flag
        // on a fresh search confirms below.
        row(members, 0).findViewById(R.id.search_user_follow).performClick();
        waitUntil(() -> "已关注".equals(((TextView) row(members, 0).findViewById(R.id.search_user_follow)).getText().toString()));
        assertTrue(home().searchUser("林晓雨", 10, 0).blockingFirst().getData().getContent().get(0).isIsfan());
    }
}
