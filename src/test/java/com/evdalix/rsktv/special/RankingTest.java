/*
 * Drives the song ranking screen against the test server. It logs a member in, opens the ranking
 * activity by its route, and idles until both child lists have loaded. It then takes the regional
 * list's header through the city picker and back as an activity result, and checks that a national
 * row opens the player with the whole list and the row's position. Last, it votes for the top
 * song. Small helpers read each fragment's RecyclerView and its quick adapter's data, and tap a
 * picker row by letter and city.
 */
package com.evdalix.rsktv.special;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.CityModel;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.rsktv.special.activity.CityActivity;
import com.evdalix.rsktv.special.activity.SortListActivity;
import com.evdalix.widget.list.IndexListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankingTest extends SpecialTest {

    /**
     * Both fragments hold their list under the same id, so this one lookup serves the national and
     * the regional tab.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.mRecyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<SongInfo> songs(Fragment fragment) {
        // Unchecked cast: the adapter is taken to be a BaseQuickAdapter of SongInfo. getData holds
        // only data rows, while positions given to row() also count any header row.
        return ((BaseQuickAdapter<SongInfo, ?>) list(fragment).getAdapter()).getData();
    }

    /** Taps the row of the city picker that shows this city, or the letter header when city is null. */
    private static void pick(CityActivity picker, String letter, String city) {
        ListView cities = ((IndexListView) picker.findViewById(R.id.index_list_view)).getListView();
        for (int i = 0; i < cities.getCount(); i++) {
            CityModel row = (CityModel) cities.getItemAtPosition(i);
            // A letter header is matched by type 1 and a city row by its item name, and both must
            // carry the letter. For example, pick(picker, "S", null) taps the S header.
            if (letter.equals(row.getLetter()) && (city == null ? row.type == 1 : city.equals(row.getItemName()))) {
                // A null view with position and id both set to i reaches the list's item click
                // listener as a tap on that row.
                cities.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + letter + " " + city);
    }

    @Test
    public void nationalAndRegionalListsCityPickerAndVote() {
        // Logs in first so that the vote below is made as a member.
        logIn("13900000074");
        // The trends tab's shortcut.
        ARouter.getInstance().build("/special/activity_sortlist").navigation();
        // started takes the next activity the app launched, asserts that it is SortListActivity,
        // and runs it.
        SortListActivity ranking = started(SortListActivity.class);
        // Index 0 of the container fragment's children is read as the national list and index 1 as
        // the regional list.
        Fragment national = children(ranking).get(0), regional = children(ranking).get(1);
        // Both lists load on io() threads, so the main looper is idled until 6 national and 4
        // regional songs have arrived.
        until(() -> songs(national).size() == 6 && songs(regional).size() == 4);
        assertEquals("NO.1", ((TextView) row(list(national), 0, R.id.item_trends_tv_song_name)).getText().toString());

        // The regional list's header opens the city picker for result 20.
        row(list(regional), 0, R.id.rootLL).performClick();
        // The header starts the picker for a result, so the request is taken from the ranking
        // activity's shadow rather than from the application's.
        ShadowActivity.IntentForResult request = shadowOf(ranking).getNextStartedActivityForResult();
        assertEquals(20, request.requestCode);
        CityActivity picker = started(request.intent, CityActivity.class);
        // Tapping the S letter header chooses nothing and leaves the picker open; only the city
        // row after it finishes the picker.
        pick(picker, "S", null);
        assertFalse(picker.isFinishing());
        pick(picker, "S", "上海");
        assertTrue(picker.isFinishing());
        // The picker answers RESULT_OK and puts the chosen CityModel under the data extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("上海", ((CityModel) result.getParcelableExtra("data")).getItemName());

        // Handing the result back makes the regional list reload for that city. It then holds one
        // song, id 102, and its header row shows the city.
        shadowOf(ranking).receiveResult(request.intent, Activity.RESULT_OK, result);
        until(() -> songs(regional).size() == 1);
        assertEquals(102, songs(regional).get(0).getId());
        assertEquals("上海", ((TextView) row(list(regional), 0, R.id.city_title)).getText().toString());

        // A cover plays on the song page, with the list and the row's position.
        row(list(national), 1, R.id.ll).performClick();
        // The play screen is only launched, not run, so its intent extras are read directly.
        Intent play = startedIntent(PlayActivity.class);
        // Position 1 is the tapped row, and the data extra carries all 6 national songs.
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(6, play.getParcelableArrayListExtra("data").size());

        // The SongInfo object is kept from before the vote, and its voted count is read from it
        // afterwards.
        SongInfo top = songs(national).get(0);
        TextView vote = (TextView) row(list(national), 0, R.id.item_trends_btn_sing);
        vote.performClick();
        // The button text changes to 已投 once the vote response arrives; the held SongInfo then
        // reports 37 votes.
        until(() -> "已投".equals(vote.getText().toString()));
        assertEquals(37, top.getVoted());
    }
}
