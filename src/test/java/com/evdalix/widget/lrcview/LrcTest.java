package com.evdalix.widget.lrcview;

import com.evdalix.host.HostTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LrcTest extends HostTest {

    @Test
    public void timesAreMillisecondsFromEachTagForm() {
        List<LrcBean> list = LrcUtil.parseStr2List("[01:02.50]a\n[01:03.5]b\r\n[01:04.005]c\n[01:05]d");
        assertEquals(4, list.size());
        assertEquals(62500, list.get(0).getStart());
        assertEquals(63500, list.get(1).getStart());
        assertEquals(64005, list.get(2).getStart());
        assertEquals(65000, list.get(3).getStart());
        assertEquals("b", list.get(1).getLrc());
    }

    @Test
    public void eachLineEndsWhereTheNextStartsInTimeOrder() {
        // The chorus line carries two tags and so is shown twice.
        List<LrcBean> list = LrcUtil.parseStr2List("[00:01.00][00:09.00]chorus\n[00:05.00]verse\n[00:12.00]");
        assertEquals(4, list.size());
        assertEquals("chorus", list.get(0).getLrc());
        assertEquals(5000, list.get(0).getEnd());
        assertEquals("verse", list.get(1).getLrc());
        assertEquals(9000, list.get(1).getEnd());
        assertEquals("chorus", list.get(2).getLrc());
        assertEquals(12000, list.get(2).getEnd());
        // An empty timed line only ends the one before; the last line lasts to the end.
        assertEquals("", list.get(3).getLrc());
        assertEquals(Integer.MAX_VALUE, list.get(3).getEnd());
    }

    @Test
    public void linesWithoutATimeTagAreSkipped() {
        List<LrcBean> list = LrcUtil.parseStr2List("[ti:Title]\n[ar:Singer]\nplain text\n\n[xx:yy.zz]bad\n[00:02.00]one");
        assertEquals(1, list.size());
        assertEquals("one", list.get(0).getLrc());
        assertTrue(LrcUtil.parseStr2List("").isEmpty());
        assertTrue(LrcUtil.parseStr2List(null).isEmpty());
    }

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
