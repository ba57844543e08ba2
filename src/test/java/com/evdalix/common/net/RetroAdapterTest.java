/*
 * Checks what RetroAdapter adds to each request by pointing the app at a local JDK HttpServer that
 * records every request's raw query and token header and replies with a fixed successful empty
 * page. One test compares a request sent while logged out with one sent after login state is
 * stored; the other stops the server first and checks how the connection failure reaches the
 * caller.
 */
package com.evdalix.common.net;

import android.content.Context;

import com.evdalix.host.HostTest;
import com.evdalix.utils.SharedPreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RetroAdapterTest extends HostTest {

    private HttpServer server;
    /**
     * Both lists fill in request order, so entry 0 belongs to the first request and entry 1 to the
     * second.
     */
    private final List<String> queries = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            // The same reply for every path: success true and an empty content list, which is
            // enough for the banner call's isSuccess check to pass.
            byte[] body = "{\"code\":0,\"success\":true,\"data\":{\"content\":[],\"totalPages\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SharedPreferenceUtils.setHostUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getRequestsCarryCommonParametersAndToken() {
        Context context = RuntimeEnvironment.getApplication();
        RetroApiService service = RetroAdapter.createService(RetroApiService.class);

        assertTrue(service.getBanners("index").blockingFirst().isSuccess());
        assertTrue(queries.get(0).contains("type=index"));
        assertTrue(queries.get(0).contains("os_type=Android"));
        // timestmp must be present with a purely numeric value.
        assertTrue(queries.get(0).matches(".*timestmp=\\d+.*"));
        assertFalse(queries.get(0).contains("memberId"));
        // While logged out the token header is still sent, with an empty value, and memberId is
        // left out.
        assertEquals("", tokens.get(0));

        // Storing the login flag, user id and token is enough for the next request to carry
        // memberId=7 and token t-1; no login call is made.
        SharedPreferenceUtils.setIsLogin(context, true);
        SharedPreferenceUtils.setUserId(context, "7");
        SharedPreferenceUtils.setServiceToken(context, "t-1");
        service.getBanners("index").blockingFirst();
        assertTrue(queries.get(1).contains("memberId=7"));
        assertEquals("t-1", tokens.get(1));
    }

    @Test
    public void aFailedConnectionReachesTheCallerAsItsOwnError() {
        // With the server stopped before the call, the request cannot connect; the subscriber must
        // receive ConnectException itself, not a wrapping error, within 10 seconds.
        server.stop(0);
        RetroAdapter.createService(RetroApiService.class).getBanners("index").test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(ConnectException.class);
    }
}
