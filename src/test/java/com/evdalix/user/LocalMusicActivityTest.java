/*
 * Saves local recordings into the app database, then opens the local music screen and checks that
 * only the logged-in member's recordings are listed. It also checks that tapping a row starts
 * MusicService with the whole list and the tapped position. A second test opens the screen logged
 * out and checks that the progress dialog is not left showing.
 */
package com.evdalix.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evdalix.DBHelper;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.MusicService;
import com.evdalix.play.PlayActionFragment;
import com.evdalix.user.activity.LocalMusicActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocalMusicActivityTest extends UserScreenTest {

    /**
     * Marks the song as local and gives it a path under /sdcard/recording named after the title;
     * no file is created at that path.
     */
    private static void saveRecording(String title, String userId) {
        SongInfo song = new SongInfo();
        song.setTitle(title);
        song.setUserId(userId);
        song.setIsLocalMusic(true);
        song.setLocalSource("/sdcard/recording/" + title + ".wav");
        DBHelper.saveSongInfo(song);
    }

    @Test
    public void mySavedRecordingsPlayWithTheMiniPlayerBar() throws Exception {
        logInAsMe();
        saveRecording("晚风的信", String.valueOf(ME));
        saveRecording("星河", String.valueOf(ME));
        // Saved for member 2, so ME's list is expected to hold two rows, not three.
        saveRecording("青石巷", "2");
        LocalMusicActivity activity = route(path("/user/activity_localmusic"), LocalMusicActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.play_ctrl_layout) instanceof PlayActionFragment);

        row(list, 1).performClick();
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("song_position", -1));
        assertEquals(2, play.getParcelableArrayListExtra("song_list").size());
    }

    @Test
    public void loggedOutTheProgressGoesAway() {
        LocalMusicActivity activity = route(path("/user/activity_localmusic"), LocalMusicActivity.class);
        assertFalse(activity.progressDialog.isShowing());
    }
}
