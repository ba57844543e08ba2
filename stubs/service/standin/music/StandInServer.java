// Stand-in for the app's music service (the server behind RetroAdapter.HOST), written from the app's Retrofit interfaces and their callers.
package standin.music;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the music service: HTTP on 127.0.0.1 only, state in memory,
 * loaded from seed.json (beside this class on the class path) at start. Paths, methods and
 * answer shapes follow the app's Retrofit interfaces; see Api for the endpoints.
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final MusicStore store;
    private final Api api;

    private StandInServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new MusicStore(url);
        this.api = new Api(store);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "music-stand-in");
            t.setDaemon(true);
            return t;
        });
        StandInServer server;
        try {
            server = new StandInServer(http, executor);
        } catch (RuntimeException e) {
            http.stop(0);
            executor.shutdownNow();
            throw e;
        }
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        System.out.println("[music stand-in] serving on " + server.url);
        return server;
    }

    /** The base URL, e.g. http://127.0.0.1:8080/ (what the app's host URL setting takes). */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code (or, after a password fetch, the temporary password) last sent to the phone; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return api.lastSmsCode(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        done.await();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        Map<String, String> headers = new HashMap<>();
        try {
            String method = ex.getRequestMethod();
            List<String> segs = new ArrayList<>();
            for (String seg : ex.getRequestURI().getRawPath().split("/")) if (!seg.isEmpty()) segs.add(decodePath(seg));
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = contentType == null ? "" : contentType.toLowerCase();
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(raw, StandardCharsets.UTF_8)) : Collections.emptyMap();
            List<Req.Part> parts = contentType.startsWith("multipart/")
                    ? parseMultipart(raw, ex.getRequestHeaders().getFirst("Content-Type")) : Collections.emptyList();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject json = null;
            if (form.isEmpty() && parts.isEmpty() && text.startsWith("{")) {
                try {
                    json = new JsonParser().parse(text).getAsJsonObject();
                } catch (JsonParseException | IllegalStateException e) {
                    throw new Req.Fail(400, "请求体不是有效的JSON");
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (store) {
                Integer member = token == null || token.isEmpty() ? null : store.tokens.get(token);
                if (token != null && !token.isEmpty() && member == null) headers.put("authorized", "false");
                Integer viewer = member;
                String memberId = query.containsKey("memberId") ? query.get("memberId") : form.get("memberId");
                if (viewer == null && memberId != null && memberId.matches("\\d{1,9}")
                        && store.members.containsKey(Integer.parseInt(memberId))) {
                    viewer = Integer.parseInt(memberId);
                }
                Req r = new Req(method, "/" + String.join("/", segs), query, form, json, parts, member, viewer);
                Api.Handler h = api.match(method, segs, r.vars);
                Object result;
                try {
                    result = h == null ? null : h.handle(r);
                } catch (Req.Fail f) {
                    result = MusicStore.fail(f.code, f.getMessage(), f.data);
                }
                headers.putAll(r.replyHeaders);
                if (result instanceof Api.Raw) {
                    type = ((Api.Raw) result).contentType;
                    body = ((Api.Raw) result).bytes;
                } else if (result instanceof JsonElement) {
                    body = store.out.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 404;
                    body = fail(404, "没有这个接口或文件: " + method + " " + r.path);
                }
            }
        } catch (Req.Fail f) {
            body = fail(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = fail(500, "服务内部错误: " + e);
        }
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private byte[] fail(int code, String message) {
        return store.out.toJson(MusicStore.fail(code, message, null)).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Percent-decoding of one path segment ("+" stays "+"). */
    private static String decodePath(String seg) {
        return decode(seg.replace("+", "%2B"));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** application/x-www-form-urlencoded pairs (also the query); the first value of a name wins. */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.putIfAbsent(k, v);
        }
        return map;
    }

    /** multipart/form-data, as OkHttp's MultipartBody writes it. */
    private static List<Req.Part> parseMultipart(byte[] body, String contentType) {
        List<Req.Part> parts = new ArrayList<>();
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = null, fileName = null, partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            parts.add(new Req.Part(name, fileName, partType, data));
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
