// Stand-in for the app's music service (the server behind RetroAdapter.HOST): in-memory state, seed data and JSON views.
package standin.music;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Everything the service knows, in memory, loaded from seed.json at start. Field names of the
 * entity classes and of the JSON views are the JSON names the app's model classes read.
 */
class MusicStore {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Marks fields the service keeps but never sends. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    static final class Member {
        int id;
        String name;
        long num;
        String phone;
        @Hidden String password;
        String pic;
        String sex;
        String city;
        String birthday;
        String specialSign;
        List<String> photoes = new ArrayList<>();
        @Hidden String qq;
        @Hidden String wechat;
    }

    /** One song: an accompaniment (SONG) or a published cover (SONG_REPRODUCE). Names as in SongInfo. */
    static final class Song {
        int id;
        String type;
        String title;
        String songTitle;
        String author;
        int categoryId;
        String categoryName;
        String cover;
        String description;
        String lrc;
        String midi;
        String source;
        String accompaniment;
        String status;
        String reason;
        boolean open = true;
        boolean recommend;
        int recommendRate;
        int played;
        int praised;
        int collected;
        int commented;
        int copyed;
        int shared;
        int voted;
        int score;
        int seconds;
        int singerId;
        String singerName;
        String singerPic;
        int songId;
        int enrollId;
        String enrollPhone;
        String reproduceTime;
        String submitTime;
        @Hidden List<String> lyrics;
        @Hidden boolean weekRecommend;
    }

    static final class Comment {
        int id, songId, topicId, publisherId, praised;
        String type, content, publishTime;
        boolean expert;
    }

    static final class Follow { int followerId, starId; String time; }

    static final class Vote { int id, memberId, songId; String type, time; }

    static final class Visit { int masterId, visitorId; String time; }

    static final class Collect { int collectorId, songId, topicId; String type, time; }

    static final class Praise { int memberId, target; String kind; }

    static final class History { int id, memberId, songId; String type, time; }

    /** One play, kept for the play-count rankings. */
    static final class Play { int memberId, songId; String time; }

    static final class Sheet {
        int id, builderId;
        String name, desc, time;
        List<Integer> songIds = new ArrayList<>();
    }

    static final class Enrolment { int id, activityId, memberId; String phone, time; }

    static final class Upload { String name, contentType; byte[] bytes; }

    final String base;
    final Gson gson = new Gson();
    final Gson out = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Hidden.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<Integer, Song> songs = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Vote> votes = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Praise> praises = new ArrayList<>();
    final List<History> history = new ArrayList<>();
    final List<Play> plays = new ArrayList<>();
    final Map<Integer, Sheet> sheets = new LinkedHashMap<>();
    final List<Enrolment> enrolments = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, Integer> hotKeys = new LinkedHashMap<>();
    final Map<Integer, JsonObject> topics = new LinkedHashMap<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    final Map<String, JsonObject> pages = new LinkedHashMap<>();
    private int nextId = 10000;

    MusicStore(String base) {
        this.base = base;
        load();
    }

    int newId() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String ago(double days) {
        return LocalDateTime.now().minusSeconds((long) (days * 86400)).format(TIME);
    }

    // ------------------------------------------------------------------ seed

    private void load() {
        JsonObject seed;
        try (InputStream in = MusicStore.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path beside MusicStore");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = resolve(seed).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            Member m = gson.fromJson(e, Member.class);
            members.put(m.id, m);
        }
        for (JsonElement e : seed.getAsJsonArray("songs")) {
            Song s = gson.fromJson(e, Song.class);
            s.type = "SONG";
            s.submitTime = ago(num(e, "daysAgo"));
            songs.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("reproductions")) {
            Song r = gson.fromJson(e, Song.class);
            copyFromOriginal(r, songs.get(r.songId));
            r.reproduceTime = ago(num(e, "daysAgo"));
            r.submitTime = r.reproduceTime;
            songs.put(r.id, r);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            Follow f = new Follow();
            f.followerId = a.get(0).getAsInt();
            f.starId = a.get(1).getAsInt();
            f.time = ago(a.get(2).getAsDouble());
            follows.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("votes")) {
            JsonArray a = e.getAsJsonArray();
            Vote v = new Vote();
            v.id = newId();
            v.memberId = a.get(0).getAsInt();
            v.songId = a.get(1).getAsInt();
            v.type = songs.get(v.songId).type;
            v.time = ago(a.get(2).getAsDouble());
            votes.add(v);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            Comment c = gson.fromJson(e, Comment.class);
            c.publishTime = ago(num(e, "daysAgo"));
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("plays")) {
            JsonArray a = e.getAsJsonArray();
            History h = new History();
            h.id = newId();
            h.memberId = a.get(0).getAsInt();
            h.songId = a.get(1).getAsInt();
            h.type = "PLAY";
            h.time = ago(a.get(2).getAsDouble());
            history.add(h);
            Play p = new Play();
            p.memberId = h.memberId;
            p.songId = h.songId;
            p.time = h.time;
            plays.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("collects")) {
            Collect c = gson.fromJson(e, Collect.class);
            c.time = ago(num(e, "daysAgo"));
            collects.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("sheets")) {
            Sheet s = gson.fromJson(e, Sheet.class);
            s.time = ago(num(e, "daysAgo"));
            sheets.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("hotkeys")) {
            JsonArray a = e.getAsJsonArray();
            hotKeys.put(a.get(0).getAsString(), a.get(1).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("publishTime", ago(num(t, "daysAgo")));
            t.remove("daysAgo");
            topics.put(t.get("id").getAsInt(), t);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("publishTime", ago(num(n, "daysAgo")));
            n.remove("daysAgo");
            notices.add(n);
        }
        for (JsonElement e : seed.getAsJsonArray("channelCategories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("startTime", ago(num(a, "startedDaysAgo")));
            a.addProperty("endTime", ago(-num(a, "endsInDays")));
            activities.put(a.get("id").getAsInt(), a);
        }
        for (JsonElement e : seed.getAsJsonArray("enrolments")) {
            Enrolment en = gson.fromJson(e, Enrolment.class);
            en.time = ago(num(e, "daysAgo"));
            enrolments.add(en);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsJsonObject());
        }
    }

    private static double num(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? 0 : v.getAsDouble();
    }

    /** Seed media paths ("media/...") become absolute URLs of this service. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolve(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** A cover takes title, lyric, accompaniment and MIDI from the song it covers. */
    static void copyFromOriginal(Song r, Song o) {
        if (o == null) throw new Req.Fail(404, "原曲不存在");
        r.type = "SONG_REPRODUCE";
        r.songId = o.id;
        r.title = o.title;
        r.songTitle = o.title;
        r.author = o.author;
        r.categoryId = o.categoryId;
        r.categoryName = o.categoryName;
        r.seconds = o.seconds;
        r.accompaniment = o.accompaniment;
        r.midi = o.midi;
        if (r.lrc == null || r.lrc.isEmpty()) r.lrc = o.lrc;
    }

    // ------------------------------------------------------------------ lookups

    Member member(int id) {
        Member m = members.get(id);
        if (m == null) throw new Req.Fail(404, "用户不存在");
        return m;
    }

    Song song(int id) {
        Song s = songs.get(id);
        if (s == null) throw new Req.Fail(404, "歌曲不存在");
        return s;
    }

    /** A column (channel) of a category whose id is no song's, as a sheet holds it in a song's place; or null. */
    JsonObject channel(int id) {
        if (songs.containsKey(id)) return null;
        for (JsonObject c : categories) {
            for (JsonElement e : c.getAsJsonArray("categoryChannels")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject topic(int id) {
        JsonObject t = topics.get(id);
        if (t == null) throw new Req.Fail(404, "专题不存在");
        return t;
    }

    boolean follows(Integer follower, int star) {
        if (follower == null) return false;
        for (Follow f : follows) if (f.followerId == follower && f.starId == star) return true;
        return false;
    }

    int fanCount(int id) {
        return (int) follows.stream().filter(f -> f.starId == id).count();
    }

    int followingCount(int id) {
        return (int) follows.stream().filter(f -> f.followerId == id).count();
    }

    List<Song> works(int singerId, String status) {
        return songs.values().stream()
                .filter(s -> "SONG_REPRODUCE".equals(s.type) && s.singerId == singerId && (status == null || status.equals(s.status)))
                .collect(Collectors.toList());
    }

    /** Covers everyone may see: published and marked open. */
    static boolean isPublic(Song s) {
        return "SONG".equals(s.type) || ("published".equals(s.status) && s.open);
    }

    int votesTo(int memberId) {
        return (int) votes.stream().filter(v -> songs.containsKey(v.songId) && songs.get(v.songId).singerId == memberId).count();
    }

    boolean collected(Integer who, String type, int target) {
        if (who == null) return false;
        for (Collect c : collects) {
            if (c.collectorId == who && c.type.equals(type) && ("TOPIC".equals(type) ? c.topicId : c.songId) == target) return true;
        }
        return false;
    }

    boolean praised(Integer who, String kind, int target) {
        if (who == null) return false;
        for (Praise p : praises) if (p.memberId == who && p.kind.equals(kind) && p.target == target) return true;
        return false;
    }

    boolean voted(Integer who, int songId) {
        if (who == null) return false;
        for (Vote v : votes) if (v.memberId == who && v.songId == songId) return true;
        return false;
    }

    // ------------------------------------------------------------------ views (JSON shapes of the app's models)

    /** ModelBase on success. */
    JsonObject ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : out.toJsonTree(data));
        return o;
    }

    JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    /** ModelBase on failure. */
    static JsonObject fail(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("errorMsg", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** DataModel: one page of items, page counted from 0. */
    static <T> JsonObject page(List<T> all, int page, int size, Function<T, JsonElement> view) {
        if (size <= 0) size = 20;
        if (page < 0) page = 0;
        int total = all.size();
        int pages = (total + size - 1) / size;
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(total, (page + 1) * size); i++) content.add(view.apply(all.get(i)));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", total);
        o.addProperty("totalPages", pages);
        o.addProperty("first", page == 0);
        o.addProperty("last", page >= pages - 1);
        return o;
    }

    static <T> JsonArray list(Collection<T> items, Function<T, JsonElement> view) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(view.apply(t));
        return a;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        if (size <= 0) size = 20;
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** SongInfo, with the viewer's isfan / iscollected / isvote flags. */
    JsonObject songJson(Song s, Integer viewer) {
        JsonObject o = out.toJsonTree(s).getAsJsonObject();
        Member singer = members.get(s.singerId);
        if (singer != null) {
            o.addProperty("singerName", singer.name);
            o.addProperty("singerPic", singer.pic);
        }
        o.addProperty("isfan", s.singerId > 0 && follows(viewer, s.singerId));
        o.addProperty("iscollected", collected(viewer, "SONG", s.id));
        o.addProperty("isvote", voted(viewer, s.id));
        return o;
    }

    /** User: the member's own profile (login answer, profile editing). */
    JsonObject userJson(Member m) {
        return out.toJsonTree(m).getAsJsonObject();
    }

    /** UserInfo: a member as listed (search, recommendations, the mine tab's counts). */
    JsonObject userInfoJson(Member m, Integer viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("memberId", m.id);
        o.addProperty("name", m.name);
        o.addProperty("num", m.num);
        o.addProperty("pic", m.pic);
        o.addProperty("specialSign", m.specialSign);
        o.addProperty("published", works(m.id, "published").size());
        o.addProperty("passed", works(m.id, "passed").size());
        o.addProperty("under_review", works(m.id, "under_review").size());
        o.addProperty("rejected", works(m.id, "rejected").size());
        o.addProperty("fanCount", fanCount(m.id));
        o.addProperty("songCount", works(m.id, "published").size());
        o.addProperty("isfan", follows(viewer, m.id));
        return o;
    }

    /** FollowInfo: a fan or a star of `of`, with whether `of` follows that member. */
    JsonObject followInfoJson(Member m, int of, String followTime) {
        JsonObject o = new JsonObject();
        o.addProperty("memberId", m.id);
        o.addProperty("name", m.name);
        o.addProperty("pic", m.pic);
        o.addProperty("fanCount", fanCount(m.id));
        o.addProperty("songCount", works(m.id, "published").size());
        o.addProperty("isfan", follows(of, m.id));
        o.addProperty("followTime", followTime);
        return o;
    }

    /** CommentBean (both the common and the player's shapes); expert comments carry userId/userName/userPic. */
    JsonObject commentJson(Comment c, Integer viewer) {
        JsonObject o = new JsonObject();
        Member p = members.get(c.publisherId);
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("content", c.content);
        o.addProperty("publishTime", c.publishTime);
        o.addProperty("publisherId", c.publisherId);
        o.addProperty("publisherName", p == null ? null : p.name);
        o.addProperty("publisherPic", p == null ? null : p.pic);
        o.addProperty("praised", c.praised);
        o.addProperty("ispraised", praised(viewer, c.expert ? "USERCOMMENT" : "COMMENT", c.id));
        if ("TOPIC".equals(c.type)) {
            o.addProperty("topicId", String.valueOf(c.topicId));
            JsonObject t = topics.get(c.topicId);
            if (t != null) {
                // The comment rows read songTitle for a topic too.
                o.addProperty("topicTitle", t.get("title").getAsString());
                o.addProperty("songTitle", t.get("title").getAsString());
            }
        } else {
            o.addProperty("songId", c.songId);
            Song s = songs.get(c.songId);
            if (s != null) o.addProperty("songTitle", s.title);
        }
        if (c.expert) {
            o.addProperty("userId", String.valueOf(c.publisherId));
            o.addProperty("userName", p == null ? null : p.name);
            o.addProperty("userPic", p == null ? null : p.pic);
        }
        return o;
    }

    /** SpecialInfo, with the viewer's iscollected / isfaned / ispraised flags. */
    JsonObject topicJson(JsonObject t, Integer viewer) {
        JsonObject o = t.deepCopy();
        int id = t.get("id").getAsInt();
        int host = t.get("intervieweeId").getAsInt();
        Member m = members.get(host);
        o.addProperty("id", String.valueOf(id));
        if (m != null) {
            o.addProperty("intervieweeName", m.name);
            o.addProperty("intervieweePic", m.pic);
        }
        o.addProperty("fanCount", fanCount(host));
        o.addProperty("songCount", works(host, "published").size());
        o.addProperty("commented", (int) comments.stream().filter(c -> "TOPIC".equals(c.type) && c.topicId == id).count());
        o.addProperty("iscollected", collected(viewer, "TOPIC", id));
        o.addProperty("isfaned", follows(viewer, host));
        o.addProperty("ispraised", praised(viewer, "TOPIC", id));
        return o;
    }

    /** SongSheetInfo. */
    JsonObject sheetJson(Sheet s, Integer viewer) {
        JsonObject o = new JsonObject();
        Member b = members.get(s.builderId);
        o.addProperty("id", s.id);
        o.addProperty("builderId", s.builderId);
        o.addProperty("builderName", b == null ? null : b.name);
        o.addProperty("name", s.name);
        o.addProperty("desc", s.desc);
        o.addProperty("buildTime", s.time);
        JsonArray list = new JsonArray();
        for (int id : s.songIds) {
            JsonObject c = channel(id);
            if (c != null) list.add(channelSongJson(c));
            else if (songs.containsKey(id)) list.add(songJson(songs.get(id), viewer));
        }
        o.add("songList", list);
        o.addProperty("songs", list.size());
        return o;
    }

    /** SongInfo of a column added to a sheet, as the app wraps it: its id, and its media as the source. */
    static JsonObject channelSongJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("songId", c.get("id"));
        o.add("source", o.remove("media"));
        return o;
    }

    /** HistoryInfo, also read as the user module's History (songPlayed, playedTime). */
    JsonObject historyJson(History h) {
        JsonObject o = new JsonObject();
        Song s = songs.get(h.songId);
        o.addProperty("id", h.id);
        o.addProperty("memberId", h.memberId);
        o.addProperty("songId", h.songId);
        o.addProperty("type", h.type);
        o.addProperty("playedTime", h.time);
        if (s != null) {
            o.addProperty("songTitle", s.title);
            o.addProperty("songAuthor", s.author);
            o.addProperty("songCover", s.cover);
            o.addProperty("songSource", s.source);
            o.addProperty("songPlayed", s.played);
        }
        return o;
    }

    /** Collect, as listed under "my collections". */
    JsonObject collectJson(Collect c) {
        JsonObject o = new JsonObject();
        o.addProperty("collectorId", c.collectorId);
        o.addProperty("type", c.type);
        o.addProperty("collectTime", c.time);
        if ("TOPIC".equals(c.type)) {
            o.addProperty("topicId", c.topicId);
            JsonObject t = topics.get(c.topicId);
            if (t != null) {
                // The collect rows read songTitle and songCover for a topic too.
                o.addProperty("topicTitle", t.get("title").getAsString());
                o.addProperty("songTitle", t.get("title").getAsString());
                o.add("songCover", t.get("cover"));
            }
        } else {
            Song s = songs.get(c.songId);
            o.addProperty("songId", c.songId);
            if (s != null) {
                Member singer = members.get(s.singerId);
                o.addProperty("songTitle", s.title);
                o.addProperty("songAuthor", s.author);
                o.addProperty("songCover", s.cover);
                o.addProperty("songCommented", s.commented);
                o.addProperty("songPlayed", s.played);
                o.addProperty("songScore", s.score);
                o.addProperty("songSingerId", s.singerId);
                o.addProperty("songSingerName", singer == null ? s.author : singer.name);
                o.addProperty("songSingerPic", singer == null ? null : singer.pic);
                o.addProperty("songSource", s.source);
            }
        }
        return o;
    }

    /** VoteInfo; publisher* is the other side of the vote (the voter, or the song's singer). */
    JsonObject voteJson(Vote v, Member other, int relativeTo) {
        JsonObject o = new JsonObject();
        Song s = songs.get(v.songId);
        o.addProperty("memberId", v.memberId);
        o.addProperty("songId", v.songId);
        o.addProperty("songTitle", s == null ? null : s.title);
        o.addProperty("voteTime", v.time);
        if (other != null) {
            o.addProperty("publisherId", other.id);
            o.addProperty("publisherName", other.name);
            o.addProperty("publisherPic", other.pic);
            o.addProperty("isfan", follows(relativeTo, other.id));
        } else if (s != null) {
            o.addProperty("publisherName", s.author);
        }
        return o;
    }

    /** PushInfo / Message: a notice; a MUSIC notice points at a song. */
    JsonObject noticeJson(JsonObject n) {
        JsonObject o = n.deepCopy();
        JsonElement sid = o.remove("songId");
        if (sid != null) {
            Song s = songs.get(sid.getAsInt());
            if (s != null) {
                o.addProperty("source", String.valueOf(s.id));
                o.addProperty("sourceTitle", s.title);
                o.addProperty("sourceUrl", s.source);
                o.addProperty("sourceType", s.type);
            }
        }
        return o;
    }

    /** ActivityInfoModel: the contest, with its songs. */
    JsonObject activityJson(JsonObject a, Integer viewer) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("title", a.get("title"));
        o.add("summary", a.get("summary"));
        o.add("detail", a.get("detail"));
        o.add("endTime", a.get("endTime"));
        JsonArray list = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("songIds")) {
            Song s = songs.get(id.getAsInt());
            if (s != null) list.add(songJson(s, viewer));
        }
        o.add("activitySongs", list);
        return o;
    }

    // ------------------------------------------------------------------ small helpers

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static <T> List<T> where(Collection<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    static <T> List<T> newestFirst(List<T> items, Function<T, String> time) {
        List<T> l = new ArrayList<>(items);
        l.sort(Comparator.comparing(time, Comparator.nullsLast(Comparator.naturalOrder())).reversed());
        return l;
    }
}
