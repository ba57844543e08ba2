/*
 * Checks the logged-in member's list of song sheets. openSheets() routes to the list, opens the
 * started activity and waits for its progress dialog to close, so the rows are loaded. One test
 * reads the first row's name and count, opens its songs in mode 1 and taps sing on the second song
 * to check which song is handed on. The other long-presses the row and checks that nothing starts
 * and that a dialog shows. It then picks the dialog's first item and checks that the sheet is gone
 * on screen and on the server.
 */
package com.evdalix.rsktv.home.song;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.StandInScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My song sheets, opened from the player's song-list tab when logged in.
 */
public class SheetListActivityTest extends StandInScreenTest {

    private static final String OWNER = "13800000001";  // 林晓雨, whose sheet 通勤路上 holds three songs

    private SheetListActivity openSheets() {
        ARouter.getInstance().build("/home/activity_sheet_list").navigation();
        SheetListActivity sheets = open(SheetListActivity.class);
        waitUntil(() -> !sheets.progressDialog.isShowing());
        return sheets;
    }

    private static RecyclerView list(SheetListActivity sheets) {
        return sheets.findViewById(R.id.song_sheet_list_recycler_view);
    }

    @Test
    public void listsMySheetsAndOpensTheSongsOfOneToSing() throws Exception {
        logIn(OWNER);
        SheetListActivity sheets = openSheets();
        View sheet = row(list(sheets), 0);
        assertEquals("通勤路上", ((TextView) sheet.findViewById(R.id.item_song_sheet_name)).getText().toString());
        // The count label is the number of songs followed by 首, so three songs read 3首.
        assertEquals("3首", ((TextView) sheet.findViewById(R.id.item_song_sheet_count)).getText().toString());

        sheet.performClick();
        SongListActivity songs = open(SongListActivity.class);
        // Opening a sheet's songs from this list sets showSongMode to 1, read here as a field.
        assertEquals(1, songs.showSongMode);
        RecyclerView songList = songs.findViewById(R.id.recycler_view);
        assertEquals(3, songList.getAdapter().getItemCount());
        // Row 1 is the second of the three songs; its sing button starts an activity that carries
        // that song as "data".
        row(songList, 1).findViewById(R.id.item_song_list_sing).performClick();
        Intent record = started();
        assertEquals("城市灯火", ((SongInfo) record.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void aLongPressOffersDeleteAndOpensNothing() {
        int me = logIn(OWNER);
        SheetListActivity sheets = openSheets();
        View sheet = row(list(sheets), 0);

        // A long press is built from raw touches: down, then a second of looper time so the
        // long-press timeout passes, then up at the same point with the same down time.
        long down = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // The long press must not also count as a click, so nothing is started.
        assertNull(started());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getListView().performItemClick(null, 0, 0);
        BaseQuickAdapter<SongSheetInfo, ?> adapter = (BaseQuickAdapter<SongSheetInfo, ?>) list(sheets).getAdapter();
        // The adapter empties once the delete answers, and the server then reports no sheets for
        // the member, who had only this one.
        waitUntil(() -> adapter.getData().isEmpty());
        assertTrue(home().getSheet(me).blockingFirst().getData().isEmpty());
    }
}
