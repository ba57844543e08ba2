/*
 * Opens the works picker with an empty songList and checks its three tabs: recent plays, my songs
 * and collected songs. Picking rows updates the count on the add button. Tapping that button posts
 * the picked songs on EventBus, where SheetSide records them. The second test adds plays through
 * the server until recent plays exceed one page, then triggers load more and checks the total.
 */
package com.evdalix.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.PlayingApiService;
import com.evdalix.user.activity.UserSelectWorksActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserSelectWorksActivityTest extends UserScreenTest {

    /**
     * Listens on the default bus for the picked list. Its subscriber uses EventBus's default
     * posting mode, so the list arrives on the tapping thread before performClick returns.
     */
    public static class SheetSide {
        List<SongInfo> picked;

        @Subscribe
        public void onSongInfoEvent(List<SongInfo> songs) {
            picked = songs;
        }
    }

    private UserSelectWorksActivity openPicker() {
        return route(path("/user/activity_selectwork").withParcelableArrayList("songList", new ArrayList<SongInfo>()),
                UserSelectWorksActivity.class);
    }

    private static RecyclerView tab(UserSelectWorksActivity activity, int i) {
        List<Fragment> tabs = tabs(activity);
        return tabs.get(i).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void recentPlaysMySongsAndCollectedSongsPickedGoBackToTheSheet() throws Exception {
        logInAsMe();
        UserSelectWorksActivity activity = openPicker();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView recent = tab(activity, 0), mine = tab(activity, 1), collected = tab(activity, 2);
        waitFor(() -> rows(recent) == 4 && rows(mine) == 5 && rows(collected) == 2);
        assertEquals("最近播放", pager.getAdapter().getPageTitle(0));
        assertEquals("我的单曲", pager.getAdapter().getPageTitle(1));
        assertEquals("晚风的信", text(row(recent, 0), R.id.name));

        row(recent, 0).performClick();
        row(collected, 0).performClick();
        assertEquals("添加到歌单(2)首", text(activity.findViewById(R.id.addsong_area), R.id.addsong));

        SheetSide sheet = new SheetSide();
        EventBus.getDefault().register(sheet);
        try {
            activity.findViewById(R.id.addsong_area).performClick();
        } finally {
            EventBus.getDefault().unregister(sheet);
        }
        assertEquals(2, sheet.picked.size());
        // The second pick came from the collected tab, whose first row is expected to be song 105.
        assertEquals(105, sheet.picked.get(1).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreAfterTheFirstPageOfRecentPlaysAsksForTheNextPage() throws Exception {
        logInAsMe();
        // Nine more plays make 13, over the ten a page of recent plays holds.
        for (int song : new int[]{2, 4, 5, 7, 8, 9, 10, 102, 103}) {
            HistoryInfo play = new HistoryInfo();
            play.setMemberId(ME);
            play.setSongId(song);
            play.setType("PLAY");
            RetroAdapter.createService(PlayingApiService.class).addHistory(play).blockingFirst();
        }
        UserSelectWorksActivity activity = openPicker();
        RecyclerView recent = tab(activity, 0);
        waitFor(() -> rows(recent) == 10);

        ((SmartRefreshLayout) ((View) recent.getParent())).autoLoadMore();
        // autoLoadMore on the list's parent SmartRefreshLayout asks for the next page; the wait
        // ends once at least the 13 plays are listed.
        waitFor(() -> rows(recent) >= 13);
        // Lets any late page land, then requires exactly 13, so a repeated or extra page fails the
        // test.
        Thread.sleep(100);
        assertEquals(13, rows(recent));
    }
}
