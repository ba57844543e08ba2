package com.evdalix.play;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Handler;

import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.SongInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MusicService, driven as the screens drive it: a list handed over with playMusicList, then
 * MusicCtrl events on the bus.
 */
public class BackgroundPlayerTest extends PlayerTest {

    @Override
    int songMillis() {
        return 3000;
    }

    private void finishSong() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(songMillis() + 50));
    }

    private MediaPlayer player() {
        return field(service.get(), "mMediaPlayer");
    }

    @Test
    public void playsAListThroughItsLoopModesRecordsHistoryAndReleasesOnStop() throws Exception {
        logIn();
        List<SongInfo> list = songs(1, 2, 3);
        States states = new States();

        MusicService.playMusicList(app, list, 1);
        runStartedService();
        // the chosen song loads once and is reported prepared; it waits for a "start"
        assertEquals(asList("1:2", "21:2"), states.seen);
        assertFalse(player().isPlaying());

        ctrl(4);
        assertTrue(states.has("4:2"));
        assertTrue(player().isPlaying());
        waitUntil("a progress tick", () -> states.has("5:2"));
        waitUntil("the play in my history", () -> {
            List<HistoryInfo> history = api().getHistory("PLAY", 1, 20, 0).blockingFirst().getData().getContent();
            return !history.isEmpty() && history.get(0).getSongId() == 2;
        });

        ctrl(11);
        assertTrue(states.has("21:3"));
        ctrl(10);
        assertTrue(states.has("21:2"));

        // mode 1 (in order): the next song loads
        ctrl(4);
        states.clear();
        finishSong();
        assertTrue(states.seen.toString(), states.has("21:3"));
        // mode 2 (repeat one): the song starts again
        ctrl(15);
        ctrl(4);
        states.clear();
        finishSong();
        assertTrue(player().isPlaying());
        assertFalse(states.seen.toString(), states.has("1:1") || states.has("1:2"));
        // mode 3 (repeat list): after the last song the first one loads
        ctrl(15);
        states.clear();
        finishSong();
        assertTrue(states.seen.toString(), states.has("21:1"));
        // mode 4 (shuffle): a song of the list loads
        ctrl(15);
        ctrl(4);
        states.clear();
        finishSong();
        assertTrue(states.seen.toString(), states.seen.stream().anyMatch(s -> s.startsWith("21:")));
        // back to mode 1: at the last song play pauses instead of wrapping
        ctrl(15);
        ctrl(11);
        ctrl(11);
        ctrl(4);
        states.clear();
        finishSong();
        waitUntil("the pause at the end of the list", () -> states.has("6:3"));

        MediaPlayer last = player();
        service.destroy();
        service = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void aListWithAPositionOutOfRangeIsRefusedAndPreviousStillPlaysTheSongBefore() {
        MusicService.playMusicList(app, songs(1, 2, 3), 1);
        runStartedService();
        States states = new States();
        MusicService.playMusicList(app, songs(1, 2, 3), 7);
        runStartedService();
        ctrl(10);
        assertTrue(states.seen.toString(), states.has("21:1"));
    }

    @Test
    public void startingAndResumingKeepsOneProgressTicker() {
        MusicService.playMusicList(app, songs(1, 2), 0);
        MusicService player = runStartedService();
        ctrl(4);
        ctrl(6);
        ctrl(7);
        ctrl(11);
        ctrl(4);
        assertEquals(1, ((CompositeDisposable) field(player, "compositeDisposable")).size());
    }

    @Test
    public void aClearedQueueEndsPlayInsteadOfFailingAndTheServiceStopsCleanly() throws Exception {
        MusicService.playMusicList(app, songs(1, 2), 0);
        MusicService player = runStartedService();
        assertEquals(Service.START_REDELIVER_INTENT,
                player.onStartCommand(null, 0, 2));
        States states = new States();
        ctrl(15);
        ctrl(15);
        ctrl(4);
        // "清空" on the current tab
        CurrentSongQueue.clear();
        finishSong();
        waitUntil("the pause", () -> states.has("6:1"));

        // the handler works on the main looper, which stays running
        service.destroy();
        service = null;
        assertNull(field(player, "mMediaPlayer"));
        boolean[] ran = {false};
        new Handler(getMainLooper()).post(() -> ran[0] = true);
        idle();
        assertTrue(ran[0]);
    }
}
