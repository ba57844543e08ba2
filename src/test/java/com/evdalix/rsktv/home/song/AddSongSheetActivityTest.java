/*
 * Checks creating a song sheet. openForm() routes to the sheet list and waits for its progress
 * dialog to close. It then taps add and opens the form that tap starts, keeping the list in the
 * sheets field so a test can read it again later. The first test fills a name and a description,
 * picks one work and submits, then checks both the server's sheets for the member and the list
 * screen. The second checks that a blank name or description stops with a toast and creates
 * nothing.
 */
package com.evdalix.rsktv.home.song;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.rsktv.home.R;
import com.evdalix.rsktv.home.StandInScreenTest;
import com.evdalix.user.activity.UserSelectWorksActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a song sheet, from "new sheet" in my sheets.
 */
public class AddSongSheetActivityTest extends StandInScreenTest {

    private static final String OWNER = "13800000001";  // 林晓雨, who has sung and published works

    /**
     * Kept from openForm() so the creating test can read the list screen after the form finishes
     * and see that it reloaded.
     */
    private SheetListActivity sheets;

    private AddSongSheetActivity openForm() {
        ARouter.getInstance().build("/home/activity_sheet_list").navigation();
        sheets = open(SheetListActivity.class);
        // Waiting for the dialog to close means the list's first load has finished before add is
        // tapped.
        waitUntil(() -> !sheets.progressDialog.isShowing());
        sheets.findViewById(R.id.song_sheet_list_add_btn).performClick();
        return open(AddSongSheetActivity.class);
    }

    /**
     * The description field is a composite view; the EditText is the et_count_edit_text inside it.
     */
    private static void fill(AddSongSheetActivity form, String name, String desc) {
        ((EditText) form.findViewById(R.id.song_sheet_add_title_edit)).setText(name);
        ((EditText) form.findViewById(R.id.song_sheet_add_desc_edit).findViewById(R.id.et_count_edit_text)).setText(desc);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aNamedSheetWithPickedWorksIsCreatedAndShownInMySheets() throws Exception {
        int me = logIn(OWNER);
        AddSongSheetActivity form = openForm();
        fill(form, "练习曲", "每天唱一遍");

        // The form's add button starts the works picker. Its intent is built directly with
        // Robolectric, so unlike open() its class is not asserted.
        form.findViewById(R.id.song_sheet_add_btn).performClick();
        Intent pick = started();
        UserSelectWorksActivity picker = Robolectric.buildActivity(UserSelectWorksActivity.class, pick).setup().get();
        ViewPager pages = picker.findViewById(com.evdalix.user.R.id.viewpager);
        // The picker's works list sits on the first page of its ViewPager.
        RecyclerView works = pages.getChildAt(0).findViewById(com.evdalix.user.R.id.recycler_view);
        // Works come from the server, so row 0 only exists once the adapter has data.
        waitUntil(() -> ((BaseQuickAdapter) works.getAdapter()).getData().size() > 0);
        row(works, 0).performClick();
        // addsong_area confirms the pick; idling the main looper runs what the confirm posted
        // before the form is submitted.
        picker.findViewById(com.evdalix.user.R.id.addsong_area).performClick();
        shadowOf(getMainLooper()).idle();

        // The title bar's right text submits, and the form finishes only once the sheet is
        // created.
        form.findViewById(R.id.tv_bar_right_text).performClick();
        waitUntil(form::isFinishing);
        List<SongSheetInfo> mine = home().getSheet(me).blockingFirst().getData();
        // The member starts with one sheet, so a create makes two: the new one at index 1, named
        // as typed, with one song for the single picked work.
        assertEquals(2, mine.size());
        assertEquals("练习曲", mine.get(1).getName());
        assertEquals(1, mine.get(1).getSongs());

        BaseQuickAdapter<SongSheetInfo, ?> shown = (BaseQuickAdapter<SongSheetInfo, ?>) ((RecyclerView) sheets.findViewById(R.id.song_sheet_list_recycler_view)).getAdapter();
        // The list reloads behind its progress dialog again, so the adapter is read only after the
        // dialog closes.
        waitUntil(() -> !sheets.progressDialog.isShowing());
        assertEquals(2, shown.getData().size());
        assertEquals("练习曲", shown.getData().get(1).getName());
    }

    @Test
    public void aSheetNeedsANameAndADescription() {
        int me = logIn(OWNER);
        AddSongSheetActivity form = openForm();

        // A name of only spaces is rejected like an empty one, before the description is looked
        // at.
        fill(form, "  ", "每天唱一遍");
        form.findViewById(R.id.tv_bar_right_text).performClick();
        assertEquals("请输入歌单名", ShadowToast.getTextOfLatestToast());

        // With a valid name, a single-space description meets the next check.
        fill(form, "练习曲", " ");
        form.findViewById(R.id.tv_bar_right_text).performClick();
        assertEquals("请输入歌单描述信息", ShadowToast.getTextOfLatestToast());

        // After idling, the form is still open and the member still has one sheet, so neither
        // rejected submit reached the server.
        shadowOf(getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertEquals(1, home().getSheet(me).blockingFirst().getData().size());
    }
}
