package com.evdalix.utils.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdalix.common.model.SongInfo;
import com.evdalix.host.HostTest;
import com.evdalix.utils.SharedPreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplainDialogTest extends HostTest {

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private Activity activity;
    private SongInfo song;

    @Before
    public void setUp() throws Exception {
        // Records "METHOD path body" and answers as the service does on success.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"code\":0,\"success\":true,\"message\":\"举报成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        activity = Robolectric.setupActivity(Activity.class);
        SharedPreferenceUtils.setHostUrl(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        song = new SongInfo();
        song.setId(5);
        song.setTitle("月光");
        song.setSource("http://127.0.0.1/5.mp3");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Shows the sheet, applies its bindings and taps the first reason. */
    private ComplainDialog complainWithFirstReason() {
        ComplainDialog dialog = ComplainDialog.show(activity, song);
        shadowOf(getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View firstReason = sheet.getChildAt(0);
        assertTrue(firstReason.performClick());
        return dialog;
    }

    @Test
    public void loggedInComplaintReachesTheService() throws Exception {
        SharedPreferenceUtils.setUserId(activity, "7");
        SharedPreferenceUtils.setIsLogin(activity, true);

        ComplainDialog dialog = complainWithFirstReason();

        assertFalse(dialog.isShowing());
        String request = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request, request.startsWith("POST /complain "));
        assertTrue(request, request.contains("\"memberId\":7"));
        assertTrue(request, request.contains("\"songId\":5"));
        assertTrue(request, request.contains("\"reason\":\"色情低俗\""));
        // The answer's message is shown; a complaint does not mark the song collected.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertFalse(song.isIscollected());
    }

    @Test
    public void loggedOutNothingIsSent() throws Exception {
        ComplainDialog dialog = complainWithFirstReason();

        assertFalse(dialog.isShowing());
        assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
    }
}
