/*
 * Builds each listed screen through Robolectric's setup and checks that none of them is finishing.
 * It then checks that a PlayListView built over a SongListActivity gets an adapter, and that a
 * CommentFragment added to a CommentActivity inflates a view. The second test checks that the data
 * binding mapper turns BR ids back into their variable names.
 */
package com.evdalix.play;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.evdalix.play.playing.CommentActivity;
import com.evdalix.play.playing.CommentFragment;
import com.evdalix.play.playlist.PlayListView;
import com.evdalix.play.songlist.NewSongListActivity;
import com.evdalix.play.songlist.SelectSongActivity;
import com.evdalix.play.songlist.SongListActivity;
import com.evdalix.play.songlist.SongListDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The deprecated screens nothing reaches any more still open; and the play mapper names its data
 * binding variables as BR numbers them.
 */
public class OlderScreensTest extends PlayerTest {

    @Test
    public void theDeprecatedScreensOpen() {
        for (Class<? extends Activity> screen : new Class[]{CommentActivity.class, NewSongListActivity.class,
                SelectSongActivity.class, SongListActivity.class, SongListDetailActivity.class}) {
            // setup() runs the lifecycle up to resume, so a screen that finishes itself anywhere
            // in it fails here, with its simple name as the message.
            assertFalse(screen.getSimpleName(), Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
        SongListActivity sheets = Robolectric.buildActivity(SongListActivity.class).setup().get();
        assertNotNull(new PlayListView(sheets, 0).getAdapter());
        FragmentActivity host = Robolectric.buildActivity(CommentActivity.class).setup().get();
        CommentFragment fragment = CommentFragment.getInstance();
        // commitNow runs the transaction at once, so the fragment's view exists for the next
        // assertion without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
    }

    @Test
    public void theMapperNamesBindingVariablesAsBrNumbersThem() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals("song", mapper.convertBrIdToString(BR.song));
        assertEquals("presenter", mapper.convertBrIdToString(BR.presenter));
    }
}
