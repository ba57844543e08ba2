// Stand-in for the app's music service (the server behind RetroAdapter.HOST): one parsed request.
package standin.music;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request as the handlers see it: path variables, query, form fields, JSON body, uploaded parts. */
final class Req {
    final String method;
    final String path;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, String> query;
    final Map<String, String> form;
    final JsonObject json;
    final List<Part> parts;
    /** Member behind a known token, or null. */
    final Integer member;
    /** Member whose view is asked for: the token's member, else the memberId common parameter. */
    final Integer viewer;
    /** Headers to add to the reply, e.g. the token after a login. */
    final Map<String, String> replyHeaders = new LinkedHashMap<>();

    Req(String method, String path, Map<String, String> query, Map<String, String> form, JsonObject json,
        List<Part> parts, Integer member, Integer viewer) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.json = json;
        this.parts = parts;
        this.member = member;
        this.viewer = viewer;
    }

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A query parameter, else a form field, else null. */
    String param(String name) {
        String v = query.get(name);
        return v != null ? v : form.get(name);
    }

    int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + name);
        }
    }

    String var(String name) {
        return vars.get(name);
    }

    int intVar(String name) {
        try {
            return Integer.parseInt(vars.get(name).trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误: " + name);
        }
    }

    /** A JSON body field as a string; numbers are accepted too. */
    String jsonStr(String name) {
        JsonElement e = json == null ? null : json.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A JSON body field as an int; numeric strings (e.g. SpecialCollect's ids) are accepted. */
    int jsonInt(String name) {
        JsonElement e = json == null ? null : json.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            return p.isNumber() ? p.getAsInt() : (p.getAsString().isEmpty() ? 0 : Integer.parseInt(p.getAsString().trim()));
        } catch (NumberFormatException ex) {
            throw new Fail(400, "参数错误: " + name);
        }
    }

    JsonObject body() {
        if (json == null) throw new Fail(400, "缺少请求体");
        return json;
    }

    /** A business failure: answered with HTTP 200 and the ModelBase failure shape. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient JsonElement data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }
}
