package com.evdalix.widget.dialog.sheetadd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evdalix.common.model.SongInfo;
import com.evdalix.host.HostTest;
import com.evdalix.rsktv.utils.R;
import com.evdalix.utils.SharedPreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddToSongListDialogTest extends HostTest {

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // User 7 has one sheet, id 3; adding answers success.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            String answer = exchange.getRequestURI().getPath().equals("/sheet")
                    ? "{\"code\":0,\"data\":{\"content\":[{\"id\":3,\"name\":\"我的最爱\",\"songs\":2}],\"totalElements\":1}}"
                    : "{\"code\":0}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void listsMySheetsAndATapAddsTheSong() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferenceUtils.setHostUrl(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SharedPreferenceUtils.setUserId(activity, "7");
        SharedPreferenceUtils.setIsLogin(activity, true);
        SongInfo song = new SongInfo();
        song.setId(5);

        AddToSongListDialog dialog = new AddToSongListDialog(activity, song);
        dialog.show();
        assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("/sheet?builderId=7"));
        RecyclerView list = dialog.findViewById(R.id.list);
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        TextView name = list.getChildAt(0).findViewById(R.id.sheet_name_tv);
        TextView count = list.getChildAt(0).findViewById(R.id.sheet_count_tv);
        assertEquals("我的最爱", name.getText().toString());
        assertEquals("2首", count.getText().toString());

        list.getChildAt(0).performClick();
        assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("/sheet/add/5/to/3?"));
    }
}
