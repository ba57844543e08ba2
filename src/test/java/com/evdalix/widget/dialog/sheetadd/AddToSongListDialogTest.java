package com.evdalix.widget.dialog.sheetadd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.core.BaseConstants;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.home.HomeApiService;
import com.evdalix.rsktv.user.UserManager;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import retrofit2.Response;
import standin.music.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddToSongListDialogTest extends HostTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsMySheetsAndATapAddsTheColumn() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferenceUtils.setHostUrl(activity, server.url());
        // Member 1 of the stand-in's seed, whose one sheet holds songs 1, 3 and 6.
        String phone = "13800000001";
        HomeApiService home = RetroAdapter.createService(HomeApiService.class);
        home.sendSms(phone).blockingFirst();
        Response<ModelBase<User>> login = home.loginSms(phone, server.lastSmsCode(phone)).blockingFirst();
        UserManager.refreshLoginResponse(activity, login, BaseConstants.LoginMode.SMS);
        // A column, wrapped as ColumnDetailFragment's 订阅 wraps it: its id is the song's id.
        SongInfo song = new SongInfo();
        song.setId(11);
        song.setSongId(11);

        AddToSongListDialog dialog = new AddToSongListDialog(activity, song);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.list);
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("通勤路上", ((TextView) list.getChildAt(0).findViewById(R.id.sheet_name_tv)).getText().toString());
        assertEquals("3首", ((TextView) list.getChildAt(0).findViewById(R.id.sheet_count_tv)).getText().toString());

        list.getChildAt(0).performClick();
        RetroApiService service = RetroAdapter.createService(RetroApiService.class);
        List<SongInfo> songs = null;
        for (long end = System.currentTimeMillis() + 10000; (songs == null || songs.size() < 4) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            songs = service.getSheet(1).blockingFirst().getData().getContent().get(0).getSongList();
        }
        assertEquals(11, songs.get(3).getId());
        assertEquals("气息练习第一课", songs.get(3).getTitle());
    }
}
