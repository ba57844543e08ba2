/*
 * Opens RecommendActivity with songs 1 and 102 at position 0, and feeds the service start it makes
 * through runStartedService. It checks the PlayFragment in player_area and the SortFragment in
 * main_container side by side: the lyrics load, the play button starts the media player, two
 * ranking lists fill and the ranking pager gets height. The player is then moved on with MusicCtrl
 * event 11. The second song's score, follow, collect, cover-record and back actions are then
 * checked against the screen and the server.
 */
package com.evdalix.play;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.record.RecordActivity;
import com.evdalix.rsktv.special.fragment.SortFragment;
import com.evdalix.rsktv.special.fragment.SortListFragment;
import com.evdalix.user.activity.RecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommended-song player (route /user/activity_recommend, from the trends list's SONG rows and
 * the rankings, with the list as "data" and the row as "position"): PlayFragment over the song,
 * the rankings of the song below it.
 */
public class RecommendedSongTest extends PlayerTest {

    @Test
    public void playsWithLyricsScoreFollowCollectAndShowsTheRankings() throws Exception {
        logIn();
        ArrayList<SongInfo> list = songs(1, 102);
        // The screen is started from an explicit intent carrying the same "data" and "position"
        // extras that the route carries.
        Intent intent = new Intent(app, RecommendActivity.class)
                .putParcelableArrayListExtra("data", list).putExtra("position", 0);
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        runStartedService();

        PlayFragment player = (PlayFragment) screen.getSupportFragmentManager().findFragmentById(R.id.player_area);
        waitUntil("the lyrics", () -> {
            // The lyric lines sit in a private list inside the fragment's lyrics view, read
            // reflectively; null or empty means they have not arrived yet.
            List<?> lines = field(field(player, "lyricsView"), "lrcList");
            return lines != null && !lines.isEmpty();
        });
        screen.findViewById(R.id.playing_action).performClick();
        idle();
        // The media player is Robolectric's shadow, given a 600000 ms duration by PlayerTest, so
        // it is still playing when checked.
        assertTrue(((android.media.MediaPlayer) field(service.get(), "mMediaPlayer")).isPlaying());

        SortFragment rankings = (SortFragment) screen.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitUntil("the national and regional rankings", () -> {
            int lists = 0;
            for (Fragment child : rankings.getChildFragmentManager().getFragments()) {
                RecyclerView rows = field(child, "mRecyclerView");
                // Only SortListFragment children whose adapter already has rows are counted; the
                // wait ends when exactly two have data.
                if (child instanceof SortListFragment && ((BaseQuickAdapter) rows.getAdapter()).getData().size() > 0) lists++;
            }
            return lists == 2;
        });
        // A nonzero height shows the pager was laid out with room below the player.
        assertTrue("the rankings have room", rankings.getView().findViewById(R.id.vp).getHeight() > 0);

        // the next song is a member's cover: its score, follow and collect
        ctrl(11);
        // The score text is the label followed by the score the server returned for song 102.
        assertEquals("最终得分:" + list.get(1).getScore(), ((TextView) screen.findViewById(R.id.song_score)).getText().toString());
        // member 1 already follows the singer: the button unfollows, then follows again
        TextView follow = screen.findViewById(R.id.playing_fan_tv);
        follow.performClick();
        waitUntil("the singer unfollowed", () -> "关注".equals(follow.getText().toString()));
        // song(102) is fetched from the server again, so the follow state is checked where it is
        // stored and not on the button.
        assertFalse(song(102).getIsfan());
        follow.performClick();
        waitUntil("the singer followed", () -> "已关注".equals(follow.getText().toString()));
        assertTrue(song(102).getIsfan());
        screen.findViewById(R.id.playing_like_cb).performClick();
        waitUntil("the cover collected", () -> song(102).isIscollected());

        // "翻唱" opens the record screen with the shown song
        screen.findViewById(R.id.playing_song_tv).performClick();
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The record screen receives the shown song, 102, as "data".
        assertEquals(102, ((SongInfo) record.getParcelableExtra("data")).getId());

        // the title bar's back closes the screen
        assertTrue(screen.findViewById(R.id.iv_title_bar_left).isShown());
        screen.findViewById(R.id.iv_title_bar_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
