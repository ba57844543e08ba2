/*
 * Opens PlayActivity through the /play/activity_main route and checks playing, the comment list,
 * voting, the complaint dialog and the page following the player to its next song. Further tests
 * cover comments loading page by page and the logged-out path to login. The static helpers are
 * shared: open builds the page from the route's recorded start, and clickText is also used by
 * PlayListHubTest. The comment helpers read the CommentListAdapter's data and skip any row that is
 * not a CommentBean, such as the count rows that head each group.
 */
package com.evdalix.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SongInfo;
import com.evdalix.play.model.CommentBean;
import com.evdalix.play.playing.CommentListAdapter;
import com.evdalix.play.playing.PlayActivity;
import com.evdalix.utils.dialog.ComplainDialog;
import com.evdalix.widget.dialog.CommentDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The song page, opened by route with a list and a position as the trends list, rankings,
 * collections and works open it.
 */
public class SongPageTest extends PlayerTest {

    static PlayActivity open(android.app.Application app, ArrayList<SongInfo> list, int position) {
        // The list goes in as "data" and the index of the song to show as "position".
        ARouter.getInstance().build("/play/activity_main")
                .withParcelableArrayList("data", list).withInt("position", position).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    static void clickText(View root, String text) {
        View found = findText(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        found.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        // Depth-first in child order, the first TextView whose text equals the label exactly is
        // returned; visibility is not checked, so a hidden view with the same text can be the one
        // clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CommentListAdapter comments(Activity page) {
        return (CommentListAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static CommentBean comment(Activity page, String content) {
        for (Object row : comments(page).getData()) {
            // Matching is by exact content; null means no such comment is loaded yet.
            if (row instanceof CommentBean && content.equals(((CommentBean) row).getContent())) return (CommentBean) row;
        }
        return null;
    }

    private static int commentCount(Activity page) {
        int count = 0;
        for (Object row : comments(page).getData()) {
            if (row instanceof CommentBean) count++;
        }
        return count;
    }

    @Test
    public void playsCommentsVotesPraisesComplainsAndFollowsTheNextSong() throws Exception {
        logIn();
        PlayActivity page = open(app, songs(101, 1), 0);
        MusicService player = runStartedService();
        CheckBox play = page.findViewById(R.id.playing_action);
        // The play button must be enabled once the started service has run.
        assertTrue(play.isEnabled());
        play.performClick();
        idle();
        assertTrue(((android.media.MediaPlayer) field(player, "mMediaPlayer")).isPlaying());

        // expert and regular comments from the stand-in, each group under its count row
        waitUntil("the comments", () -> comment(page, "声音好温柔，副歌太好听了") != null);
        // This comment from the server must carry a user id.
        assertTrue(comment(page, "气息控制不错，第二段可以再放松一些，整体很有感情。").getUserId() != null);

        clickText(page.getWindow().getDecorView(), "评论");
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof CommentDialog);
        ((EditText) input.findViewById(R.id.et_comment)).setText("副歌真好听");
        input.findViewById(R.id.tv_send).performClick();
        // Sending posts the comment in the background, so the list is polled until the new text
        // shows up.
        waitUntil("my comment in the list", () -> comment(page, "副歌真好听") != null);

        clickText(page.getWindow().getDecorView(), "投票");
        waitUntil("the vote", () -> "已投票".equals(((TextView) page.findViewById(R.id.vote_tv)).getText().toString()));
        assertTrue(song(101).isIsvote());

        CommentBean praised = comment(page, "晚风啊请你慢一点，听哭了");
        int before = praised.getPraised();
        // The comment's data index plus the header count gives its adapter position, which row()
        // needs to lay out the right item.
        int row = comments(page).getData().indexOf(praised) + comments(page).getHeaderLayoutCount();
        row(page.findViewById(R.id.recycler_view), row).findViewById(R.id.item_comment_praised_tv).performClick();
        // The same CommentBean object is waited on, so its praise flag and count are read after
        // the page updates them in place; one praise adds exactly one to the count.
        waitUntil("the praise", praised::isIspraised);
        assertEquals(before + 1, praised.getPraised());

        page.findViewById(R.id.tv_title_bar_right1).performClick();
        // The title bar's right button opens the complaint dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ComplainDialog);

        // the player moves on: the page follows with the next song's comments
        ctrl(11);
        waitUntil("the next song's comments", () -> comment(page, "旋律很抓耳，适合初学者练习") != null);
        // Song 1's comments must also have replaced song 101's, not been added to them.
        assertEquals(null, comment(page, "声音好温柔，副歌太好听了"));
    }

    @Test
    public void moreCommentsLoadPageByPage() throws Exception {
        logIn();
        for (int i = 1; i <= 24; i++) {
            CommentBean comment = new CommentBean();
            comment.setContent("第" + i + "条");
            comment.setSongId(1);
            comment.setPublisherId(1);
            comment.setType("SONG");
            // Each comment is posted straight to the server for song 1 by member 1, before the
            // page opens, so all of them count in the page totals.
            api().addComment(comment).blockingFirst();
        }
        PlayActivity page = open(app, songs(1), 0);
        // 25 comments: 20 on the first page, the rest once the list is scrolled to its end
        waitUntil("the first page", () -> commentCount(page) == 20);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Laying out the adapter's last row brings the list to its end, which makes it load the
        // next page.
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil("the next page", () -> commentCount(page) == 25);
    }

    @Test
    public void loggedOutTheActionsLeadToLogin() {
        PlayActivity page = open(app, songs(101), 0);
        runStartedService();
        clickText(page.getWindow().getDecorView(), "评论");
        // Without login, the comment action shows this toast and starts the SMS login screen.
        assertEquals("登录之后才能操作!", ShadowToast.getTextOfLatestToast());
        assertTrue(navigatedTo("LoginSmsActivity"));
        clickText(page.getWindow().getDecorView(), "投票");
        // The vote action must leave the label unchanged while logged out.
        assertEquals("投票", ((TextView) page.findViewById(R.id.vote_tv)).getText().toString());
    }
}
