/*
 * Opens the topic list by its route and waits for a first page of 3 topics. It then forces a
 * load-more whose page is empty and checks that the adapter still holds 3 items. Tapping row 1
 * must launch the detail activity with that topic's parcel, whose id is "2".
 */
package com.evdalix.rsktv.special;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.rsktv.special.activity.SpecialActivity;
import com.evdalix.rsktv.special.activity.SpecialDetailActivity;
import com.evdalix.rsktv.special.adapter.SpecialAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TopicsTest extends SpecialTest {

    @Test
    public void topicListPagesInAndATopicOpensItsDetail() {
        // The trends tab's shortcut.
        ARouter.getInstance().build("/special/activity_main").navigation();
        SpecialActivity activity = started(SpecialActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SpecialAdapter adapter = (SpecialAdapter) list.getAdapter();
        until(() -> adapter.getData().size() == 3);
        assertEquals("《晚风的信》背后的故事", adapter.getData().get(0).getTitle());

        // The next page is empty: nothing is added twice.
        RefreshLayout refresh = activity.findViewById(R.id.layout_refresh);
        refresh.autoLoadMore();
        // The wait ends when the refresh layout is back at rest after the load-more, so the size
        // check sees the final list.
        until(() -> refresh.getState() == RefreshState.None);
        assertEquals(3, adapter.getData().size());

        // With viewId 0, row() returns the whole row view, and clicking it opens the detail.
        row(list, 1, 0).performClick();
        // The detail activity is taken from the application's shadow and never run; only its
        // intent is checked.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", ((SpecialInfo) intent.getParcelableExtra("data")).getId());
    }
}
