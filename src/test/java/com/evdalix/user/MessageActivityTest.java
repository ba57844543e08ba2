/*
 * Opens the message list as ME, waits for its four rows, and checks that position 0 carries the
 * newest message's description.
 */
package com.evdalix.user;

import android.support.v7.widget.RecyclerView;

import com.evdalix.user.activity.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends UserScreenTest {

    @Test
    public void myMessagesNewestFirst() throws Exception {
        logInAsMe();
        MessageActivity activity = route(path("/user/activity_message"), MessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        waitFor(() -> rows(list) == 4);
        assertEquals("本周最受欢迎：夏屿《星河》", text(row(list, 0), R.id.des));
    }
}
