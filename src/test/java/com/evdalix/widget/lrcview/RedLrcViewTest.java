package com.evdalix.widget.lrcview;

import com.evdalix.host.HostTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

public class RedLrcViewTest extends HostTest {

    @Test
    public void aNewLyricReplacesTheShownLine() {
        RedLrcView view = new RedLrcView(RuntimeEnvironment.getApplication());
        view.loadLrcString("[00:01.00]old\n[00:05.00]next");
        view.updateProgress(2000);
        assertEquals(0.25f, view.getProgress(), 0.001f);

        // Time 2000 also lies inside the old line; the new lyric's line 500..10500 must be used.
        view.loadLrcString("[00:00.50]new\n[00:10.50]next");
        view.updateProgress(2000);
        assertEquals(0.15f, view.getProgress(), 0.001f);
    }
}
