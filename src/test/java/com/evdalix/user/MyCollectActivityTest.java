/*
 * Opens the collections screen as ME and reads the topic and song lists from its first two tabs,
 * then checks their rows. It then taps a song and a topic and checks which activity each starts
 * and with what extras.
 */
package com.evdalix.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.rsktv.special.activity.SpecialDetailActivity;
import com.evdalix.user.activity.MyCollectActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectActivityTest extends UserScreenTest {

    @Test
    public void collectedTopicsAndSongs() throws Exception {
        logInAsMe();
        MyCollectActivity activity = route(path("/user/activity_mycollect"), MyCollectActivity.class);
        List<Fragment> tabs = tabs(activity);
        // Tabs are taken by index, so this relies on the topics tab coming before the songs tab
        // among the non-Glide fragments.
        RecyclerView topics = tabs.get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView songs = tabs.get(1).getView().findViewById(R.id.recycler_view);

        waitFor(() -> rows(topics) == 1 && rows(songs) == 2);
        // Newest first: 苏小满's cover of 纸飞机, then 青石巷.
        assertEquals("纸飞机", text(row(songs, 0), R.id.title));
        assertEquals("苏小满", text(row(songs, 0), R.id.user_name));
        assertEquals("3810收听", text(row(songs, 1), R.id.listen_num));
        assertEquals("林间", text(row(songs, 1), R.id.user_name));
        assertEquals("深夜写歌的人", text(row(topics, 0), R.id.title));

        // A song plays on the song page, a topic opens its detail.
        row(songs, 1).performClick();
        // The song page receives a list holding only the tapped song, so position is 0 even though
        // the row was at position 1.
        Intent song = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("青石巷", ((SongInfo) song.getParcelableArrayListExtra("data").get(0)).getTitle());
        assertEquals(0, song.getIntExtra("position", -1));

        row(topics, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The topic travels as a parcelable SpecialInfo whose id is a string.
        assertEquals("2", ((SpecialInfo) detail.getParcelableExtra("data")).getId());
    }
}
