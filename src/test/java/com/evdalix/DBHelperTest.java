/*
 * Checks DBHelper storage on the HostTest setup: local songs are filtered by user id and cleared
 * by delSongInfo, and sound modes are looked up by the number passed third to their constructor.
 */
package com.evdalix;

import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.host.HostTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DBHelperTest extends HostTest {

    @Test
    public void localMusicBelongsToItsUser() {
        SongInfo song = new SongInfo();
        song.setTitle("月光");
        song.setUserId("7");
        DBHelper.saveSongInfo(song);

        assertEquals("月光", DBHelper.getLocalMusic("7").get(0).getTitle());
        assertTrue(DBHelper.getLocalMusic("8").isEmpty());

        // delSongInfo takes no argument, and the check after it requires that user 7 is left with
        // no songs.
        DBHelper.delSongInfo();
        assertTrue(DBHelper.getLocalMusic("7").isEmpty());
    }

    @Test
    public void soundModesRoundTrip() {
        DBHelper.saveSoundModeInfo(new SoundModeInfo(null, "流行", 1, 0, 44, 0, 30, 44, 84, 71, 20, 83));
        DBHelper.saveSoundModeInfo(new SoundModeInfo(null, "摇滚", 6, 0, 51, 56, 54, 42, 65, 62, 35, 94));

        assertEquals(2, DBHelper.getSoundModeList().size());
        assertEquals("摇滚", DBHelper.getSoundMode(6).getName());
        assertEquals(51, DBHelper.getSoundMode(6).getAhxdx());
        // Only modes numbered 1 and 6 were saved, so asking for 3 must give null rather than some
        // default mode.
        assertNull(DBHelper.getSoundMode(3));
    }
}
