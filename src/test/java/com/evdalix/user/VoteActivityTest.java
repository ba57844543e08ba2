package com.evdalix.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.activity.MyVoteActivity;
import com.evdalix.user.activity.VoteActivity;
import com.evdalix.widget.CustomBarChart;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoteActivityTest extends UserScreenTest {

    private static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void votesToMeByDayAndListThenTheVotesICastWithFollow() throws Exception {
        logInAsMe();
        VoteActivity activity = open(VoteActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ViewGroup chart = activity.findViewById(R.id.bar_chart);

        waitFor(() -> data(list) == 5 && chart.getChildCount() == 1);
        assertTrue(chart.getChildAt(0) instanceof CustomBarChart);
        // Row 0 is the chart header; the newest vote is 周航's.
        assertEquals("周航", text(row(list, 1), R.id.name));
        assertEquals("他为您演唱的晚风的信投了票", text(row(list, 1), R.id.info_str));

        activity.findViewById(R.id.myvote).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        MyVoteActivity mine = open(MyVoteActivity.class, next);
        RecyclerView cast = mine.findViewById(R.id.recycler_view);
        waitFor(() -> data(cast) == 2);
        // I voted for 苏小满's cover three days ago and do not follow her.
        assertEquals("苏小满", text(row(cast, 1), R.id.name));
        row(cast, 1).findViewById(R.id.watch_btn).performClick();
        waitFor(() -> "已关注".equals(text(row(cast, 1), R.id.watch_btn)));
        assertTrue(RetroAdapter.createService(UserApiService.class).isFollow(ME, 4).blockingFirst().getData());
    }

    @Test
    public void theFirstLoadLeavesPageOneForLoadMore() throws Exception {
        logInAsMe();
        VoteActivity activity = open(VoteActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list) == 5);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Field page = VoteActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(1, page.getInt(activity));
    }
}
