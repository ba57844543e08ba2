/*
 * Opens the play-list hub by its ARouter route and works its three ViewPager pages: the current
 * queue, the play history and the member's own covers. Each page is worked by clicking laid-out
 * row views and text labels. The results are checked both on screen and on the server, read back
 * through PlayApiService. Most tests log in first and feed each MusicService start through
 * runStartedService. They poll with waitUntil for background work to reach the main thread. The
 * helpers share one layout assumption: a page's list is its second child, and adapter positions
 * include the header rows.
 */
package com.evdalix.play;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.core.BaseConstants;
import com.evdalix.play.playlist.MoreDialog;
import com.evdalix.play.playlist.PlayListActivity;
import com.evdalix.play.playlist.SelectAddSongActivity;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.widget.dialog.sheetadd.AddToSongListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.evdalix.play.SongPageTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play-list hub (route /play/activity_list, from the home bar's music button), its song action
 * sheet and the add-to-sheet screen.
 */
public class PlayListHubTest extends PlayerTest {

    private PlayListActivity openHub() {
        // Robolectric records the activity start that the route makes; the hub is built from that
        // recorded intent, so it gets the extras the route set.
        ARouter.getInstance().build("/play/activity_list").navigation();
        return Robolectric.buildActivity(PlayListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static View page(PlayListActivity hub, int index) {
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Selecting the item and then idling lets the pager create that page. The loop below
        // matches the page by class name, because a child's index in the pager need not equal its
        // page index.
        pager.setCurrentItem(index);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Index 0 names PlayListCurrentListView, 1 the history view and 2 the own-songs view;
            // an index above 2 throws ArrayIndexOutOfBoundsException before the AssertionError
            // below is reached.
            if (child.getClass().getSimpleName().equals(new String[]{"PlayListCurrentListView", "PlayListHistoryListView", "PlayListMySongListView"}[index])) {
                return child;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static BaseQuickAdapter rows(View page) {
        // The page's RecyclerView is taken as its child at index 1, so reordering the page layout
        // breaks this cast.
        return (BaseQuickAdapter) ((RecyclerView) ((ViewGroup) page).getChildAt(1)).getAdapter();
    }

    /** Clicks a view of a laid-out row, as a finger would. */
    private static void clickInRow(View page, int position, int id) {
        RecyclerView list = (RecyclerView) ((ViewGroup) page).getChildAt(1);
        // A data position is shifted by the adapter's header count; with one header, data row 1 is
        // adapter position 2. row() then scrolls until that holder is laid out.
        row(list, position + rows(page).getHeaderLayoutCount()).findViewById(id).performClick();
        idle();
    }

    private static String total(View page) {
        return ((TextView) page.findViewById(R.id.song_total)).getText().toString();
    }

    @Test
    public void loggedOutItOpensTheLoginAndCloses() {
        PlayListActivity hub = openHub();
        // With nobody logged in, the hub finishes during setup and its next started screen is the
        // SMS login.
        assertTrue(hub.isFinishing());
        assertTrue(navigatedTo("LoginSmsActivity"));
    }

    @Test
    public void theCurrentTabShowsTheQueueAndTheBarControlsIt() throws Exception {
        logIn();
        // The queue of songs 1, 2 and 3 is started at index 0, and its service intent is run so
        // that the queue exists before the hub opens.
        MusicService.playMusicList(app, songs(1, 2, 3), 0);
        runStartedService();
        PlayListActivity hub = openHub();
        // Opening the hub starts the service once more (runStartedService fails if no start is
        // pending); running that start too brings the service up to date before the pages are
        // read.
        runStartedService();
        View current = page(hub, 0);
        assertEquals("共3首", total(current));
        // the queue is playing: the mini bar shows and answers "prepared" with "start"
        assertFalse(hub.getSupportFragmentManager().findFragmentById(R.id.play_ctrl_layout).isHidden());

        // The States constructor registers with EventBus, so only SongState events posted from
        // here on are recorded.
        States states = new States();
        clickInRow(current, 1, R.id.play_song);
        runStartedService();
        // Entries read "event:songId". Playing row 1, which holds song 2, must post events 21 and
        // 4 for song 2; the failure message lists every event seen.
        assertTrue(states.seen.toString(), states.has("21:2") && states.has("4:2"));
        hub.findViewById(R.id.playing_next_iv).performClick();
        idle();
        // The bar's next button moves the player from song 2 to song 3, so event 4 must appear
        // with id 3.
        assertTrue(states.seen.toString(), states.has("4:3"));

        clickInRow(current, 0, R.id.more);
        // The latest dialog is dismissed so that the clicks that follow reach the page and not the
        // sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreDialog);
        ShadowDialog.getLatestDialog().dismiss();

        clickText(current, "添加");
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectAddSongActivity.class.getName(), add.getComponent().getClassName());
        // The add screen receives the whole queue, three songs, under "data".
        assertEquals(3, add.<SongInfo>getParcelableArrayListExtra("data").size());

        clickText(current, "清空");
        assertEquals("共0首", total(current));
        // Clearing must empty both the page's counter and the shared CurrentSongQueue.
        assertTrue(CurrentSongQueue.getSongQueue().isEmpty());
    }

    @Test
    public void historyAndMineTabsPlayAndDeleteFromTheStandIn() throws Exception {
        logIn();
        PlayListActivity hub = openHub();
        runStartedService();

        View history = page(hub, 1);
        // The history loads in the background, so the row count is polled until it is nonzero;
        // that count is then the baseline for the delete checks.
        waitUntil("my plays", () -> rows(history).getData().size() > 0);
        int plays = rows(history).getData().size();
        assertEquals("共" + plays + "首", total(history));
        clickText(history, "播放全部");
        MusicService player = runStartedService();
        // "播放全部" must hand every history row to the service; its private mPlayingList is read
        // reflectively through field.
        assertEquals(plays, ((List<?>) field(player, "mPlayingList")).size());
        // row 0 has just been played again, which renews its entry on the stand-in
        clickInRow(history, 1, R.id.more);
        // The action sheet is its own window, so its delete label is searched for under the
        // dialog's decor view and not the page's.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil("the row gone", () -> rows(history).getData().size() == plays - 1);
        // The server check reads page 1 of the PLAY history, 20 rows per page, and expects its
        // total to be one lower than the baseline.
        waitUntil("the play deleted on the stand-in",
                () -> api().getHistory("PLAY", 1, 20, 0).blockingFirst().getData().getTotalElements() == plays - 1);

        View mine = page(hub, 2);
        waitUntil("my covers", () -> rows(mine).getData().size() > 0);
        int covers = rows(mine).getData().size();
        SongInfo first = (SongInfo) rows(mine).getData().get(0);
        clickInRow(mine, 0, R.id.play_song);
        // Playing row 0 of the covers tab must put that same song first in the service's playing
        // list.
        assertEquals(first.getId(), ((SongInfo) ((List<?>) field(runStartedService(), "mPlayingList")).get(0)).getId());
        clickInRow(mine, 0, R.id.more);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil("the cover deleted on the stand-in",
                () -> api().getSongReproduce("published", 1, 10, 0).blockingFirst().getData().getTotalElements() == covers - 1);

        // Each navigatedTo takes the next started intent out of the queue, so each of the three
        // checks sees only the screen its own click opened.
        clickText(mine, "收藏");
        assertTrue(navigatedTo("MyCollectActivity"));
        clickText(mine, "本地音乐");
        assertTrue(navigatedTo("LocalMusicActivity"));
        clickText(mine, "歌单");
        assertTrue(navigatedTo("SheetListActivity"));
    }

    @Test
    public void theActionSheetOpensTheSongPageCollectsAndAddsToASheet() throws Exception {
        logIn();
        ArrayList<SongInfo> list = songs(4, 5);
        // Index 1 of the list of songs 4 and 5 makes song 5 the sheet's subject; the sheet is
        // shown again before each action.
        MoreDialog.show(app, list, 1);
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "收藏");
        // song(5) fetches the song from the server again, so the collect flag is checked where it
        // is stored.
        waitUntil("collected", () -> song(5).isIscollected());

        MoreDialog.show(app, list, 1);
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏");
        waitUntil("uncollected", () -> !song(5).isIscollected());

        MoreDialog.show(app, list, 1);
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加到歌单");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddToSongListDialog);

        MoreDialog.show(app, list, 1);
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "详情");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("position", -1));
        // The detail screen gets position 1 and the whole list, so the song at that position is
        // song 5.
        assertEquals(5, detail.<SongInfo>getParcelableArrayListExtra("data").get(1).getId());
    }

    @Test
    public void pickedSongsGoToTheChosenSheet() throws Exception {
        logIn();
        ARouter.getInstance().build("/play/activity_selectAddSong").withParcelableArrayList("data", songs(7, 8, 9)).navigation();
        SelectAddSongActivity screen = Robolectric.buildActivity(SelectAddSongActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        row(list, 0).performClick();
        // Rows 0 and 2 are picked, two songs, which the count label shows as "（2首）".
        row(list, 2).performClick();
        TextView count = screen.findViewById(R.id.count);
        assertEquals("添加到歌单（2首）", count.getText().toString());
        count.performClick();
        idle();
        AddToSongListDialog choose = (AddToSongListDialog) ShadowDialog.getLatestDialog();
        RecyclerView sheets = choose.findViewById(R.id.list);
        // The sheet dialog loads the member's sheets in the background, so its adapter is polled
        // until it is nonempty.
        waitUntil("my sheets", () -> ((BaseQuickAdapter) sheets.getAdapter()).getData().size() > 0);
        SongSheetInfo first = (SongSheetInfo) ((BaseQuickAdapter) sheets.getAdapter()).getData().get(0);
        row(sheets, 0).performClick();
        // The server's first page of sheets is scanned for the chosen sheet until its song count
        // is the earlier count plus the two picked songs.
        waitUntil("the songs in the sheet", () -> {
            for (SongSheetInfo sheet : RetroAdapter.createService(RetroApiService.class).getSheet(1).blockingFirst().getData().getContent()) {
                if (sheet.getId() == first.getId()) return sheet.getSongs() == first.getSongs() + 2;
            }
            return false;
        });
        // Adding to an existing sheet must start no further screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNoSheetYetItOpensSheetCreation() throws Exception {
        // Logs in by SMS with another number, using the code the server last issued for it; the
        // test expects this member to have no sheet yet, so the add screen goes to sheet creation.
        String phone = "13900000077";
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms(phone).blockingFirst();
        UserManager.refreshLoginResponse(app, home.loginSms(phone, server.lastSmsCode(phone)).blockingFirst(),
                BaseConstants.LoginMode.SMS);
        ARouter.getInstance().build("/play/activity_selectAddSong").withParcelableArrayList("data", songs(7)).navigation();
        Robolectric.buildActivity(SelectAddSongActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil("sheet creation", () -> navigatedTo("AddSongSheetActivity"));
    }
}
