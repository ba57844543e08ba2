/*
 * Opens MainActivity directly with Robolectric, selects the notifications item of its bottom
 * navigation by id and checks that the message view then reads 通知.
 */
package com.evdalix.rsktv;

import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.evdalix.host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The deprecated demo screen: reached by nothing, it still opens and switches its text. */
public class MainActivityTest extends HostTest {

    @Test
    public void bottomNavigationSwitchesTheMessage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals("通知", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }
}
