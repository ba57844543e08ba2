/*
 * Checks the topic detail screen, opened by its route with a SpecialInfo parcel that carries an id
 * and sometimes a title. While logged out, each header action button and a comment's praise button
 * launches the SMS login screen. While logged in, the header fields, the comment dialog, a
 * comment's praise and the like, collect and follow buttons are each checked on screen. They are
 * checked again by reading the comments and the topic back from RetroApiService.
 */
package com.evdalix.rsktv.special;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.adapter.SpecialCommentAdapter;
import com.evdalix.common.model.CommentBean;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.rsktv.special.activity.SpecialDetailActivity;
import com.evdalix.rsktv.user.LoginSmsActivity;
import com.evdalix.widget.dialog.CommentDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopicDetailTest extends SpecialTest {

    /**
     * Reads a TextView's current text by id. A missing id ends in a NullPointerException, not in
     * an empty string.
     */
    private static String text(SpecialDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutActionsOpenTheSmsLogin() {
        SpecialInfo topic = new SpecialInfo();
        topic.setId("1");
        ARouter.getInstance().build("/special/activity_detail").withParcelable("data", topic).navigation();
        SpecialDetailActivity activity = started(SpecialDetailActivity.class);
        RecyclerView comments = activity.findViewById(R.id.recycler_view);
        // Two comments in the adapter mark that the screen's requests have answered before
        // anything is tapped.
        until(() -> comments.getAdapter().getItemCount() == 2);
        // Each tap must launch exactly the login screen. startedIntent consumes one launched
        // intent per tap, so a second launch would be left for the next check.
        for (int id : new int[]{R.id.edit_tv, R.id.like_tv, R.id.star_tv, R.id.subscribe_tv}) {
            activity.findViewById(id).performClick();
            startedIntent(LoginSmsActivity.class);
            // ButterKnife takes the next click after this main-thread turn.
            shadowOf(getMainLooper()).idle();
        }
        // The praise button in comment row 0 also leads to login when no one is logged in.
        row(comments, 0, R.id.item_comment_praised_tv).performClick();
        startedIntent(LoginSmsActivity.class);
    }

    @Test
    public void headerCommentsAndEveryActionReachTheService() {
        // me is the logged-in member's id; later it is used to read the topic as that member.
        int me = logIn("13900000071");
        RetroApiService service = RetroAdapter.createService(RetroApiService.class);
        // The topic list passes the whole topic; a collection may pass only its id and title.
        SpecialInfo topic = new SpecialInfo();
        topic.setId("1");
        topic.setTitle("《晚风的信》背后的故事");
        ARouter.getInstance().build("/special/activity_detail").withParcelable("data", topic).navigation();
        SpecialDetailActivity activity = started(SpecialDetailActivity.class);
        RecyclerView comments = activity.findViewById(R.id.recycler_view);
        SpecialCommentAdapter adapter = (SpecialCommentAdapter) comments.getAdapter();
        until(() -> adapter.getData().size() == 2);

        // The title comes from the parcel; the host's name and counts are shown once the detail
        // has loaded.
        assertEquals("《晚风的信》背后的故事", text(activity, R.id.title));
        // The host has 4 fans and 2 published songs.
        assertEquals("林晓雨", text(activity, R.id.user_name_tv));
        assertEquals("发布歌曲:2首", text(activity, R.id.release_num_tv));
        assertEquals("粉丝:4", text(activity, R.id.fans_tv));

        activity.findViewById(R.id.edit_tv).performClick();
        // getLatestDialog hands back the CommentDialog that the edit button opened, without a
        // reference from the activity.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.evdalix.rsktv.utils.R.id.et_comment)).setText("讲得真好");
        dialog.findViewById(com.evdalix.rsktv.utils.R.id.tv_send).performClick();
        // The new comment goes in at index 0, so the data grows from 2 to 3 and the counter reads
        // 3条.
        until(() -> adapter.getData().size() == 3);
        assertEquals("讲得真好", adapter.getData().get(0).getContent());
        assertEquals("3条", text(activity, R.id.comment_tv));

        // After the insert, index 1 holds the first seeded comment. Its praise count is saved so
        // it can be compared with the server's count.
        CommentBean praised = adapter.getData().get(1);
        int count = praised.getPraised();
        row(comments, 1, R.id.item_comment_praised_tv).performClick();
        // The wait polls the same bean the adapter holds, so it ends once the praise response has
        // updated it.
        until(praised::isIspraised);
        // Reads page 0, size 20, of topic 1's comments from the service. Index 1 is the same
        // comment because the new one sits at 0.
        CommentBean served = service.getSpecialComments(0, 20, "1").blockingFirst().getData().getContent().get(1);
        assertTrue(served.isIspraised());
        assertEquals(count + 1, served.getPraised());

        // Like, collect and follow each change their button text when the service answers. Each
        // wait finishes before the next tap.
        activity.findViewById(R.id.like_tv).performClick();
        until(() -> text(activity, R.id.like_tv).equals("已点赞"));
        activity.findViewById(R.id.star_tv).performClick();
        until(() -> text(activity, R.id.star_tv).equals("已收藏"));
        activity.findViewById(R.id.subscribe_tv).performClick();
        until(() -> text(activity, R.id.subscribe_tv).equals("已关注"));
        // Read back as member me, the topic has all three flags set. The follow has raised the
        // host's fan count from 4 to 5.
        SpecialInfo after = service.getTopicDetail(String.valueOf(me), "1").blockingFirst().getData();
        assertTrue(after.isIspraised());
        assertTrue(after.isIscollected());
        assertTrue(after.isIsfaned());
        assertEquals(5, after.getFanCount());
    }
}
