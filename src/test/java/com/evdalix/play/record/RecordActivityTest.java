/*
 * Drives the record screen end to end with the RecordTestBase helpers. Each test fetches a song by
 * id from the test server and opens the screen. It then either advances the shared clocks with
 * runUntil or waits for main-thread results of io() work with waitUntil. The tests cover a full
 * take ending on the score dialog and the preview screen, a song with neither MIDI nor lyrics that
 * stops at its own end, the preset strip and tuning bars that write SharedPreferences, and failed
 * downloads after which finishing does nothing.
 */
package com.evdalix.play.record;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.play.R;
import com.evdalix.utils.DisplayUtils;
import com.evdalix.utils.MD5;
import com.evdalix.utils.PlaySongUtils;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on the RecordTestBase setup, which starts the server, logs a member in, grants
 * RECORD_AUDIO and routes computation timers to a TestScheduler.
 */
public class RecordActivityTest extends RecordTestBase {

    @Test
    public void recordsASongFromItsDownloadedFilesAndEndsOnTheScore() throws Exception {
        SongInfo song = song(1);
        // Right after setup the shown dialogs must include one holding a progressbar view, which
        // is the download progress.
        RecordActivity activity = openRecord(song).get();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.progressbar) != null));

        // The countdown dialog appears only after every download has finished, so by then the
        // download fragment must already be removed.
        runUntil("countdown", () -> dialog() instanceof RecordTimerDialog);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download"));
        File cache = PlaySongUtils.getDiskCacheDir(app, "music");
        // Each of the four downloads must leave a non-empty cache file named from MD5.getMD5Code
        // of its URL plus a .0 suffix.
        for (String url : new String[]{song.getLrc(), song.getAccompanimentSource(), song.getMidi(), song.getSource()}) {
            assertTrue(url, new File(cache, MD5.getMD5Code(url, true) + ".0").length() > 0);
        }
        // The screen's lyricPath, read by reflection, must be that cached lyric file.
        assertEquals(new File(cache, MD5.getMD5Code(song.getLrc(), true) + ".0").getPath(), field(activity, "lyricPath"));

        runUntil("recording", () -> isRecording(activity));
        // The progress bar's maximum is set by the time recording starts, and for this song it is
        // 2000.
        assertEquals(2000, ((SeekBar) activity.findViewById(R.id.playing_progress_sb)).getMax());

        // Ending the take needs the finish button and a confirmation. Scoring finishes on the main
        // thread after io() work, so waitUntil polls without moving the clocks.
        click(activity, "完成");
        click(dialog(), "确定");
        waitUntil("percentile", () -> dialog() instanceof RecordScoreDialog
                && "击败了全国0%的人！".contentEquals(((TextView) dialog().findViewById(R.id.ranking)).getText()));
        assertEquals("60", ((TextView) dialog().findViewById(R.id.score)).getText().toString());

        // Confirming the score starts PreviewActivity for result with request code 100. Its audio
        // extra must name a file longer than 44 bytes, and its score extra must match the dialog.
        click(dialog(), "确定");
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(100, preview.requestCode);
        assertTrue(new File(preview.intent.getStringExtra("audio")).length() > 44);
        assertEquals("60", preview.intent.getStringExtra("score"));
    }

    @Test
    public void aSongWithoutMidiOrLyricRecordsToTheEnd() throws Exception {
        SongInfo song = song(2);
        // With midi and lrc cleared, lyricPath stays null and no finish tap is made, so the score
        // dialog must come from the take stopping at the song's end.
        song.setMidi(null);
        song.setLrc(null);
        RecordActivity activity = recording(song);
        assertNull(field(activity, "lyricPath"));

        runUntil("score at the song's end", () -> dialog() instanceof RecordScoreDialog);
        // The recorder must already have stopped when the score dialog shows.
        assertFalse(isRecording(activity));
        click(dialog(), "确定");
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("60", preview.getStringExtra("score"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void presetStripListsTheSeededPresetsAndTheTuningBarsAreStored() throws Exception {
        RecordActivity activity = openRecord(song(3)).get();
        // Tapping 音效 puts a RecyclerView in the container, and runUntil waits until more than two
        // rows are laid out before their positions are read.
        click(activity, "音效");
        RecyclerView strip = (RecyclerView) container(activity).getView();
        runUntil("strip laid out", () -> strip.getChildCount() > 2);
        List<String> names = new ArrayList<>();
        for (SoundModeInfo mode : ((BaseQuickAdapter<SoundModeInfo, ?>) strip.getAdapter()).getData()) {
            names.add(mode.getName());
        }
        // The adapter data, not the laid-out rows, must hold the six seeded presets in this order.
        assertEquals(Arrays.asList("流行", "嘻哈", "R&B", "空灵", "摇滚", "原唱"), names);
        assertEquals("嘻哈", ((TextView) strip.getChildAt(1).findViewById(R.id.hunyin_tv)).getText().toString());
        // 25dp before the first item, 15dp between items
        assertEquals(DisplayUtils.dp2px(activity, 25), strip.getChildAt(0).getLeft());
        assertEquals(DisplayUtils.dp2px(activity, 15), strip.getChildAt(1).getLeft() - strip.getChildAt(0).getRight());

        // Clicking the second preset stores "5" as the record mode, not its list position 1.
        strip.getChildAt(1).performClick();
        assertEquals("5", SharedPreferenceUtils.getRecordMode(app));

        // Tapping 调音 swaps the container to RecordTuningFragment. drag fires start, change and
        // stop on each bar's listener, and each bar saves its value as a string.
        click(activity, "调音");
        Fragment tuning = container(activity);
        assertTrue(tuning instanceof RecordTuningFragment);
        drag(tuning.getView().findViewById(R.id.ars_seek), 80);
        drag(tuning.getView().findViewById(R.id.bjz_seek), 30);
        drag(tuning.getView().findViewById(R.id.cbd_seek), 20);
        assertEquals("80", SharedPreferenceUtils.getRecordVolumeSource(app));
        assertEquals("30", SharedPreferenceUtils.getRecordVolumeAccom(app));
        assertEquals("20", SharedPreferenceUtils.getRecordVolumeTuning(app));
    }

    @Test
    public void failedDownloadsDropTheDialogAndEndBeforeATakeDoesNothing() throws Exception {
        SongInfo song = song(4);
        // Source and accompaniment point at paths the server has no file for. The failure ends in
        // a toast, so the test waits for it without moving the clocks.
        song.setSource(server.url() + "nothing/song.wav");
        song.setAccompanimentSource(server.url() + "nothing/accom.wav");
        RecordActivity activity = openRecord(song).get();
        waitUntil("download error", () -> "伴唱加载错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download"));

        // With no take started, finishing and confirming must neither show a score dialog nor
        // finish the activity.
        click(activity, "完成");
        click(dialog(), "确定");
        assertFalse(dialog() instanceof RecordScoreDialog);
        assertFalse(activity.isFinishing());
    }

    static Fragment container(RecordActivity activity) {
        // Fragment changes queued by the tab clicks run only later, so without this
        // findFragmentById could still return the previous fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

}
