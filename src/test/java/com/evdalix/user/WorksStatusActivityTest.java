package com.evdalix.user;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evdalix.common.net.RetroAdapter;
import com.evdalix.play.record.RecordActivity;
import com.evdalix.user.activity.WorksStatusActivity;
import com.evdalix.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksStatusActivityTest extends UserScreenTest {

    private WorksStatusActivity openStatus(String type) {
        return route(path("/user/activity_audit_works").withString("type", type), WorksStatusActivity.class);
    }

    private int worksIn(String status) {
        return RetroAdapter.createService(UserApiService.class).getWorksStatus(status, ME, 0).blockingFirst().getData().getContent().size();
    }

    @Test
    public void eachStatusListsMyWorksInIt() throws Exception {
        logInAsMe();
        String[][] cases = {{"published", "已发布的作品", "晚风的信"}, {"passed", "通过审核的作品", "海边的夏天"},
                {"under_review", "待审核的作品", "雨后的街"}, {"rejected", "审核未通过的作品", "旧相册"}};
        for (String[] c : cases) {
            WorksStatusActivity activity = openStatus(c[0]);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            waitFor(() -> rows(list) > 0);
            assertEquals(c[1], ((TextView) activity.findViewById(com.evdalix.rsktv.utils.R.id.tv_title_bar_title)).getText());
            assertEquals(c[2], text(row(list, 0), R.id.name));
        }
    }

    @Test
    public void aPassedWorkIsPublishedAndARejectedOneResubmitted() throws Exception {
        logInAsMe();
        WorksStatusActivity activity = openStatus("passed");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.publish_btn).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        assertEquals(3, worksIn("published"));

        activity = openStatus("rejected");
        RecyclerView rejected = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rejected) == 1);
        row(rejected, 0).findViewById(R.id.audit_again).performClick();
        waitFor(() -> "重新审核成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, worksIn("under_review"));

        // Sing again opens the record screen.
        row(rejected, 0).findViewById(R.id.sing_again).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPublishKeepsTheRow() throws Exception {
        logInAsMe();
        WorksStatusActivity activity = openStatus("passed");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);

        // Published meanwhile elsewhere: the service refuses the second publish.
        RetroAdapter.createService(UserApiService.class).publish(106).blockingFirst();
        row(list, 0).findViewById(R.id.publish_btn).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list));
    }

    @Test
    public void sharingAPublishedWorkOpensTheShareSheet() throws Exception {
        logInAsMe();
        WorksStatusActivity activity = openStatus("published");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 2);

        row(list, 0).findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
