package com.evdalix.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.evdalix.host.HostTest;
import com.evdalix.rsktv.utils.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetRulesTest extends HostTest {

    @Test
    public void titleBarShowsOnlyTheButtonsSetAndReachesTheirHandlers() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        View left = bar.findViewById(R.id.iv_title_bar_left);
        TextView title = bar.findViewById(R.id.tv_title_bar_title);
        TextView right1 = bar.findViewById(R.id.tv_title_bar_right1);
        TextView right2 = bar.findViewById(R.id.tv_title_bar_right2);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.GONE, right1.getVisibility());
        assertEquals(View.GONE, right2.getVisibility());

        List<String> clicked = new ArrayList<>();
        bar.setTitleText("设置");
        bar.setLeftBtnIcon(new ColorDrawable());
        bar.setLeftBtnClick(v -> clicked.add("left"));
        bar.setRightBtn1Icon(new ColorDrawable());
        bar.setRightBtn1Click(v -> clicked.add("right1"));
        bar.setRightBtn2Text("评论记录");
        bar.setRightBtn2Click(v -> clicked.add("right2"));

        assertEquals("设置", title.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right1.getVisibility());
        assertEquals("评论记录", right2.getText().toString());
        assertEquals(View.VISIBLE, right2.getVisibility());
        left.performClick();
        right1.performClick();
        right2.performClick();
        assertEquals("[left, right1, right2]", clicked.toString());

        // A null icon with no text hides the button again (ColumnDetailActivity).
        bar.setRightBtn1Icon(null);
        assertEquals(View.GONE, right1.getVisibility());
    }

    @Test
    public void countDownBlocksTheButtonForSixtySeconds() {
        CountDownTextView button = new CountDownTextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        button.startCountDown();
        shadowOf(getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60s后重新获取", button.getText().toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertEquals("30s后重新获取", button.getText().toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        // A failed send stops it at once.
        button.startCountDown();
        button.stopCountDown();
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
