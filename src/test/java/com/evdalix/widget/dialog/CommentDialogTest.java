package com.evdalix.widget.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.evdalix.host.HostTest;
import com.evdalix.rsktv.utils.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentDialogTest extends HostTest {

    @Test
    public void typedTextGoesToTheListenerAndEmptyTextDoesNot() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> sent = new ArrayList<>();
        CommentDialog dialog = new CommentDialog(activity);
        dialog.setOnSendListener((d, content) -> sent.add(content));
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_comment);

        input.setText("   ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertTrue(sent.isEmpty());
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        input.setText(" 好听 ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("[好听]", sent.toString());
    }
}
