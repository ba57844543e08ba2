/*
 * Runs a minimal TitleActivity subclass under Robolectric to check the shared title bar: the title
 * and right text set in initContentView appear in the bar's views, a tap on the right text reaches
 * onBarRightClick, and the left icon is visible and finishes the activity.
 */
package com.evdalix.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdalix.host.HostTest;
import com.evdalix.rsktv.utils.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TitleActivityTest extends HostTest {

    /**
     * Gives layout id 0 and an empty initData, so the test relies only on the bar views that
     * TitleActivity supplies; rightClicks counts calls to the right-button handler.
     */
    public static class SaveScreen extends TitleActivity {
        int rightClicks;

        @Override
        protected int getContentLayoutResId() {
            return 0;
        }

        @Override
        protected void initContentView(Bundle savedInstanceState) {
            setBarTitle("编辑资料");
            setBarRight(true, "保存");
        }

        @Override
        protected void initData(Intent intent, Bundle savedInstanceState) {
        }

        @Override
        public void onBarRightClick(View v) {
            rightClicks++;
        }
    }

    @Test
    public void barShowsTitleAndButtonsAndCallsItsHandlers() {
        SaveScreen screen = Robolectric.setupActivity(SaveScreen.class);
        TextView title = screen.findViewById(R.id.tv_bar_title);
        TextView right = screen.findViewById(R.id.tv_bar_right_text);
        View left = screen.findViewById(R.id.iv_bar_left_icon);

        assertEquals("编辑资料", title.getText().toString());
        assertEquals("保存", right.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());

        // The right button must only call the handler and leave the screen open; the left icon,
        // tapped next, must finish it.
        right.performClick();
        assertEquals(1, screen.rightClicks);
        assertFalse(screen.isFinishing());
        left.performClick();
        assertTrue(screen.isFinishing());
    }
}
