// Stand-in for the app's music service (the server behind RetroAdapter.HOST): routes and the work behind them.
package standin.music;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import standin.music.MusicStore.Collect;
import standin.music.MusicStore.Comment;
import standin.music.MusicStore.Enrolment;
import standin.music.MusicStore.Follow;
import standin.music.MusicStore.History;
import standin.music.MusicStore.Member;
import standin.music.MusicStore.Play;
import standin.music.MusicStore.Praise;
import standin.music.MusicStore.Sheet;
import standin.music.MusicStore.Song;
import standin.music.MusicStore.Upload;
import standin.music.MusicStore.Visit;
import standin.music.MusicStore.Vote;

import static standin.music.MusicStore.contains;
import static standin.music.MusicStore.isPublic;
import static standin.music.MusicStore.list;
import static standin.music.MusicStore.newestFirst;
import static standin.music.MusicStore.page;
import static standin.music.MusicStore.slice;
import static standin.music.MusicStore.where;

/**
 * Every endpoint of the app's five Retrofit interfaces (RetroApiService, HomeApiService,
 * PlayApiService, PlayingApiService, UserApiService), except RetroApiService.getWeather, whose
 * absolute URL is another service. Handlers return a JsonElement (sent as JSON) or a Raw file.
 */
final class Api {
    interface Handler {
        Object handle(Req r);
    }

    /** A file answer. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.handler = handler;
        }
    }

    private static final long SMS_VALID_MILLIS = 10 * 60 * 1000;

    private final MusicStore s;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, sent at}
    private final Map<String, String> lastSms = new HashMap<>();      // phone -> last code or password sent
    private final Map<String, Long> verifiedPhones = new HashMap<>(); // phone -> verified until

    Api(MusicStore store) {
        this.s = store;
        // accounts (HomeApiService, RetroApiService, UserApiService)
        on("GET", "/member/sms", this::sendSms);
        on("GET", "/member/validate/sms", this::validateSms);
        on("POST", "/member/login4sms", this::loginSms);
        on("POST", "/member/login", this::login);
        on("POST", "/member/login4qq", r -> loginThird(r, "qq", firstNonEmpty(r.jsonStr("uid"), r.jsonStr("openid")),
                r.jsonStr("name"), r.jsonStr("iconurl"), r.jsonStr("gender")));
        on("POST", "/member/login4wechat", r -> loginThird(r, "wechat", r.param("openid"), null, null, null));
        on("GET", "/member/fetchpwd", this::fetchPassword);
        on("GET", "/member/bind/phone", this::bindPhone);
        on("GET", "/member/bind/qq", this::bindQq);
        on("POST", "/member/{id}/pwdset", this::setPassword);
        on("GET", "/member/current", r -> s.ok(s.userJson(s.member(r.param("id") == null ? actor(r) : r.intParam("id", 0)))));
        on("GET", "/member/{id}", this::user);
        on("GET", "/member/me/{id}", r -> s.ok(s.userInfoJson(s.member(r.intVar("id")), r.viewer)));
        on("GET", "/member/memberInfo/{id}", this::memberInfo);
        on("POST", "/member", this::updateUser);
        on("GET", "/member", this::recommendedMembers);
        // follows and visits
        on("POST", "/fan", this::follow);
        on("GET", "/fan/{followerId}/closefollowed/{starId}", this::unfollow);
        on("GET", "/fan/{followerId}/hasfollowed/{starId}", r -> s.ok(s.follows(r.intVar("followerId"), r.intVar("starId"))));
        on("GET", "/fan/{id}/fans", r -> followList(r, true));
        on("GET", "/fan/{id}/start", r -> followList(r, false));
        on("GET", "/fan/searchStars/{keyword}", this::searchStars);
        on("GET", "/vist", this::visits);
        // votes
        on("POST", "/member/{type}/vote", this::vote);
        on("GET", "/member/{member}/voteToMe", r -> votes(r, true));
        on("GET", "/member/{member}/myvote", r -> votes(r, false));
        on("GET", "/member/{member}/voteCountByDay", this::voteCountByDay);
        // songs, search, rankings, home lists
        on("GET", "/song", this::songs);
        on("GET", "/song/{id}", this::song);
        on("GET", "/song/of/{singerId}", this::songsOf);
        on("GET", "/search/{type}/{keyword}/searchResult", this::search);
        on("GET", "/songReproduce/{type}/ranking", r -> ranking(r, 0));
        on("GET", "/songReproduce/{songId}/{type}/ranking", r -> ranking(r, r.intVar("songId")));
        on("GET", "/song_region_statis/rank_byregion", this::rankByRegion);
        on("GET", "/song_play_statis/rank_byincrement", this::rankByIncrement);
        on("GET", "/banner", this::banners);
        on("GET", "/hotkey", this::hotKeys);
        on("GET", "/notice", r -> s.ok(page(newestFirst(s.notices, n -> n.get("publishTime").getAsString()),
                r.intParam("page", 0), r.intParam("size", 20), s::noticeJson)));
        on("GET", "/channel", this::channels);
        on("GET", "/channelCategory", r -> s.ok(page(s.categories, r.intParam("page", 0), r.intParam("size", 20),
                c -> category(c, 0, Integer.MAX_VALUE))));
        on("GET", "/channelCategory/{id}", this::categoryPage);
        // topics
        on("GET", "/topic", r -> s.ok(page(newestFirst(new ArrayList<>(s.topics.values()), t -> t.get("publishTime").getAsString()),
                r.intParam("page", 0), r.intParam("size", 20), t -> s.topicJson(t, r.viewer))));
        on("GET", "/topic/{memberid}/find/{id}", this::topicDetail);
        // comments, praises, collects, complaints
        on("POST", "/comment", this::addComment);
        on("GET", "/comment", this::comments);
        on("GET", "/userComment", r -> s.ok(page(newestFirst(where(s.comments, c -> c.expert && c.songId == r.intParam("songId", 0)),
                c -> c.publishTime), r.intParam("page", 0), r.intParam("size", 20), c -> s.commentJson(c, r.viewer))));
        on("GET", "/comment/commentMe/{memberId}/{follower}", this::commentsToMe);
        on("POST", "/praise", this::praise);
        on("GET", "/praise/{memberId}/closepraised/{targetId}/of/{type}", this::cancelPraise);
        on("POST", "/collect", this::collect);
        on("GET", "/collect/{collectorId}/closecollect/{id}/of/{type}", this::cancelCollect);
        on("GET", "/collect", this::collects);
        on("POST", "/complain", this::complain);
        // play history
        on("POST", "/history", this::addHistory);
        on("GET", "/history", this::historyList);
        on("DELETE", "/history/{id}", this::deleteHistory);
        // song sheets
        on("POST", "/sheet", this::addSheet);
        on("DELETE", "/sheet/{id}", this::deleteSheet);
        on("GET", "/sheet/of/{builderId}", r -> s.ok(list(sheetsOf(r.intVar("builderId")), x -> s.sheetJson(x, r.viewer))));
        on("GET", "/sheet", r -> s.ok(page(sheetsOf(r.intParam("builderId", 0)), r.intParam("page", 0), r.intParam("size", 20),
                x -> s.sheetJson(x, r.viewer))));
        on("GET", "/sheet/add/{songIds}/to/{sheetId}", this::addToSheet);
        // song reproductions (published covers)
        on("GET", "/songReproduce", this::reproductions);
        on("POST", "/songReproduce", this::publishReproduction);
        on("DELETE", "/songReproduce/{id}", this::deleteReproduction);
        on("GET", "/songReproduce/resetStatus/{id}", this::resetStatus);
        on("GET", "/songReproduce/publish/{id}", this::publish);
        on("GET", "/songReproduce/compareScore/{score}", this::compareScore);
        // contest
        on("GET", "/activity/{id}", r -> s.ok(s.activityJson(activity(r.intVar("id")), r.viewer)));
        on("POST", "/enroll", this::enroll);
        on("GET", "/activity/activityTime/{activity}/{period}/ranking", r -> contestRanking(r, true));
        on("GET", "/activity/{activity}/{period}/ranking", r -> contestRanking(r, false));
        // files: uploads and the placeholder media the answers point at
        on("POST", "/file/upload", this::upload);
        on("GET", "/files/{id}/{name}", this::uploaded);
        on("GET", "/media/{kind}/{file}", this::media);
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    /** The matching route whose literal segments come first (literals outrank variables); fills vars. Null when none matches. */
    Handler match(String method, List<String> segs, Map<String, String> vars) {
        Route best = null;
        int bestScore = -1;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != segs.size()) continue;
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < route.parts.length && ok; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) continue;
                if (p.equals(segs.get(i))) score += 1 << (route.parts.length - i);
                else ok = false;
            }
            if (ok && score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best == null) return null;
        for (int i = 0; i < best.parts.length; i++) {
            String p = best.parts[i];
            if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), segs.get(i));
        }
        return best.handler;
    }

    String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ------------------------------------------------------------------ shared checks

    /** The logged-in member (by the token header); writes need one. */
    private int actor(Req r) {
        if (r.member == null) throw new Req.Fail(401, "请先登录");
        return r.member;
    }

    /** The logged-in member, who must be the member the request names (0 means "not given"). */
    private int actorAs(Req r, int claimed) {
        int me = actor(r);
        if (claimed != 0 && claimed != me) throw new Req.Fail(403, "无权操作");
        return me;
    }

    private static String phone(String value) {
        String p = value == null ? "" : value.trim();
        if (!p.matches("1\\d{10}")) throw new Req.Fail(400, "请输入正确的手机号");
        return p;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static JsonPrimitive no() {
        return new JsonPrimitive(false);
    }

    private Member byPhone(String phone) {
        for (Member m : s.members.values()) if (phone.equals(m.phone)) return m;
        return null;
    }

    private JsonObject activity(int id) {
        JsonObject a = s.activities.get(id);
        if (a == null) throw new Req.Fail(404, "活动不存在");
        return a;
    }

    // ------------------------------------------------------------------ accounts

    private Object sendSms(Req r) {
        String phone = phone(r.param("mobile"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSms.put(phone, code);
        // Unlike a real SMS route, no message reaches the phone: the code only goes to standard
        // output and into lastSms, where lastSmsCode returns it.
        System.out.println("[music stand-in] SMS to " + phone + ": 验证码 " + code + "，10分钟内有效");
        return s.ok(null, "短信发送成功");
    }

    /** True when the code is the one last sent to the phone and still valid; a matching code is used up. */
    private boolean takeCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) return false;
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_VALID_MILLIS) return false;
        smsCodes.remove(phone);
        return true;
    }

    private Object validateSms(Req r) {
        String phone = phone(r.param("mobile"));
        if (!takeCode(phone, r.param("smscode"))) return MusicStore.fail(1, "验证码不正确", no());
        verifiedPhones.put(phone, System.currentTimeMillis() + SMS_VALID_MILLIS);
        return s.ok(true, "验证成功");
    }

    private String issueToken(Req r, Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, m.id);
        r.replyHeaders.put("token", token);
        return token;
    }

    private Member register(String phone) {
        Member m = new Member();
        m.id = s.newId();
        m.num = 80_000_000L + m.id;
        m.name = phone;
        m.phone = phone;
        s.members.put(m.id, m);
        System.out.println("[music stand-in] new member " + m.id + " (" + (phone != null ? phone : "third-party") + ")");
        return m;
    }

    /** Wrong or missing code answers data:false, which the login screen's Gson reads as "but was BOOLEAN". */
    private Object loginSms(Req r) {
        String phone = phone(r.param("mobile"));
        if (!takeCode(phone, r.param("smsCode"))) return MusicStore.fail(1, "验证码不正确", no());
        Member m = byPhone(phone);
        if (m == null) m = register(phone);
        issueToken(r, m);
        return s.ok(s.userJson(m), "登录成功");
    }

    /** account is a phone number or the member's number (艺起唱号); a wrong password answers data:false. */
    private Object login(Req r) {
        String account = r.param("account") == null ? "" : r.param("account").trim();
        String password = r.param("password");
        Member found = null;
        for (Member m : s.members.values()) {
            if (account.equals(m.phone) || account.equals(String.valueOf(m.num))) found = m;
        }
        if (found == null || found.password == null || !found.password.equals(password)) {
            return MusicStore.fail(1, "账号或密码不正确", no());
        }
        issueToken(r, found);
        return s.ok(s.userJson(found), "登录成功");
    }

    /** QQ / WeChat sign-in: the platform's user id names the member; the first sign-in registers one. */
    private Object loginThird(Req r, String platform, String identity, String name, String pic, String sex) {
        if (identity == null || identity.isEmpty()) return MusicStore.fail(400, "缺少第三方授权信息", null);
        Member found = null;
        for (Member m : s.members.values()) {
            if (identity.equals("qq".equals(platform) ? m.qq : m.wechat)) found = m;
        }
        if (found == null) {
            found = register(null);
            found.name = name != null && !name.isEmpty() ? name : ("qq".equals(platform) ? "QQ用户" : "微信用户") + found.id;
            found.pic = pic;
            found.sex = sex;
            if ("qq".equals(platform)) found.qq = identity;
            else found.wechat = identity;
        }
        issueToken(r, found);
        return s.ok(s.userJson(found), "登录成功");
    }

    /** Sends the account number and a new temporary password by SMS (written to the log). */
    private Object fetchPassword(Req r) {
        String phone = phone(r.param("phone"));
        Member m = byPhone(phone);
        if (m == null) return MusicStore.fail(1, "该手机号未注册", no());
        String temp = String.format("%06d", random.nextInt(1_000_000));
        m.password = temp;
        lastSms.put(phone, temp);
        System.out.println("[music stand-in] SMS to " + phone + ": 您的艺起唱号 " + m.num + "，临时密码 " + temp);
        return s.ok(true, "账号信息已发送到您的手机");
    }

    private Object bindPhone(Req r) {
        Member m = s.member(actor(r));
        String phone = phone(r.param("value"));
        Member other = byPhone(phone);
        if (other != null && other != m) return MusicStore.fail(1, "该手机号已绑定其他账号", no());
        m.phone = phone;
        return s.ok(true, "绑定成功");
    }

    /** Binds the QQ openid in `value` to the member known by the token. */
    private Object bindQq(Req r) {
        Member m = s.member(actor(r));
        String openid = r.param("value");
        if (openid == null || openid.isEmpty()) return MusicStore.fail(400, "缺少第三方授权信息", no());
        if (openid.equals(m.qq)) return s.ok(true, "已绑定QQ");
        for (Member other : s.members.values()) {
            if (openid.equals(other.qq)) return MusicStore.fail(1, "该QQ已绑定其他账号", no());
        }
        m.qq = openid;
        return s.ok(true, "绑定成功");
    }

    private Object setPassword(Req r) {
        Member m = s.member(actorAs(r, r.intVar("id")));
        String pwd = r.jsonStr("pwd");
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) return MusicStore.fail(1, "密码长度应为6-16位", no());
        m.password = pwd;
        return s.ok(true, "密码设置成功");
    }

    /** User; the phone number is shown to its owner only. */
    private Object user(Req r) {
        Member m = s.member(r.intVar("id"));
        JsonObject o = s.userJson(m);
        if (r.viewer == null || r.viewer != m.id) o.remove("phone");
        return s.ok(o);
    }

    /** MemberInfo; a logged-in member looking at someone else's profile leaves a visit. */
    private Object memberInfo(Req r) {
        Member m = s.member(r.intVar("id"));
        Integer viewer = r.viewer;
        if (viewer != null && viewer != m.id && s.members.containsKey(viewer)) {
            s.visits.removeIf(v -> v.masterId == m.id && v.visitorId == viewer);
            Visit v = new Visit();
            v.masterId = m.id;
            v.visitorId = viewer;
            v.time = MusicStore.now();
            s.visits.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("memberId", m.id);
        o.addProperty("name", m.name);
        o.addProperty("pic", m.pic);
        o.addProperty("specialSign", m.specialSign);
        o.addProperty("fanCount", s.fanCount(m.id));
        o.addProperty("followerCount", s.followingCount(m.id));
        o.addProperty("voteCount", s.votesTo(m.id));
        o.add("photos", s.out.toJsonTree(m.photoes));
        return s.ok(o);
    }

    private Object updateUser(Req r) {
        JsonObject b = r.body();
        Member m = s.member(actorAs(r, r.jsonInt("id")));
        if (r.jsonStr("name") != null && !r.jsonStr("name").trim().isEmpty()) m.name = r.jsonStr("name").trim();
        if (r.jsonStr("pic") != null) m.pic = r.jsonStr("pic");
        if (r.jsonStr("sex") != null) m.sex = r.jsonStr("sex");
        if (r.jsonStr("city") != null) m.city = r.jsonStr("city");
        if (r.jsonStr("birthday") != null) m.birthday = r.jsonStr("birthday");
        if (r.jsonStr("specialSign") != null) m.specialSign = r.jsonStr("specialSign");
        if (b.has("photoes") && b.get("photoes").isJsonArray()) {
            m.photoes = new ArrayList<>();
            for (JsonElement p : b.getAsJsonArray("photoes")) if (p.isJsonPrimitive()) m.photoes.add(p.getAsString());
        }
        return s.ok(s.userJson(m), "保存成功");
    }

    /** Members other than the viewer, by default the most followed first ("sort=fans,DESC"). */
    private Object recommendedMembers(Req r) {
        String[] sort = (r.param("sort") == null ? "fans,DESC" : r.param("sort")).split(",");
        Comparator<Member> by = "id".equalsIgnoreCase(sort[0]) ? Comparator.comparingInt(m -> m.id)
                : Comparator.comparingInt(m -> s.fanCount(m.id));
        if (sort.length < 2 || "DESC".equalsIgnoreCase(sort[1])) by = by.reversed();
        List<Member> l = where(s.members.values(), m -> r.viewer == null || m.id != r.viewer);
        l.sort(by);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), m -> s.userInfoJson(m, r.viewer)));
    }

    // ------------------------------------------------------------------ follows, visits, votes

    private Object follow(Req r) {
        int me = actorAs(r, r.jsonInt("followerId"));
        int star = s.member(r.jsonInt("starId")).id;
        if (star == me) return MusicStore.fail(1, "不能关注自己", null);
        if (!s.follows(me, star)) {
            Follow f = new Follow();
            f.followerId = me;
            f.starId = star;
            f.time = MusicStore.now();
            s.follows.add(f);
        }
        return s.ok(null, "关注成功");
    }

    private Object unfollow(Req r) {
        int me = actorAs(r, r.intVar("followerId"));
        int star = r.intVar("starId");
        s.follows.removeIf(f -> f.followerId == me && f.starId == star);
        return s.ok(null, "已取消关注");
    }

    private Object followList(Req r, boolean fans) {
        int id = s.member(r.intVar("id")).id;
        List<Follow> l = newestFirst(where(s.follows, f -> (fans ? f.starId : f.followerId) == id), f -> f.time);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20),
                f -> s.followInfoJson(s.members.get(fans ? f.followerId : f.starId), id, f.time)));
    }

    private Object searchStars(Req r) {
        String kw = r.var("keyword").trim();
        List<Member> l = where(s.members.values(), m -> !kw.isEmpty() && (contains(m.name, kw) || String.valueOf(m.num).contains(kw)));
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), m -> s.userInfoJson(m, r.viewer)));
    }

    /** Vist: who looked at the master's profile, newest first, with whether the master follows them. */
    private Object visits(Req r) {
        int master = r.intParam("masterId", 0);
        List<Visit> l = newestFirst(where(s.visits, v -> v.masterId == master && s.members.containsKey(v.visitorId)), v -> v.time);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), v -> {
            Member m = s.members.get(v.visitorId);
            JsonObject o = new JsonObject();
            o.addProperty("visitorId", m.id);
            o.addProperty("visitorName", m.name);
            o.addProperty("visitorPic", m.pic);
            o.addProperty("visitorFans", s.fanCount(m.id));
            o.addProperty("visitorSongs", s.works(m.id, "published").size());
            o.addProperty("isfan", s.follows(master, m.id));
            o.addProperty("vistTime", v.time);
            return o;
        }));
    }

    /** One vote per member and song; a second one answers errorMsg "重复投票". */
    private Object vote(Req r) {
        int me = actorAs(r, r.jsonInt("memberId"));
        Song song = s.song(r.jsonInt("songId"));
        String type = r.var("type");
        if (!type.equals(song.type)) return MusicStore.fail(400, "歌曲类型不符", null);
        if (!isPublic(song)) return MusicStore.fail(1, "作品未发布，不能投票", null);
        if (s.voted(me, song.id)) return MusicStore.fail(2, "重复投票", null);
        Vote v = new Vote();
        v.id = s.newId();
        v.memberId = me;
        v.songId = song.id;
        v.type = type;
        v.time = MusicStore.now();
        s.votes.add(v);
        song.voted++;
        return s.ok(null, "投票成功");
    }

    /** Votes received on the member's covers (toMe) or cast by the member. */
    private Object votes(Req r, boolean toMe) {
        int id = r.intVar("member");
        List<Vote> l = newestFirst(where(s.votes, v -> s.songs.containsKey(v.songId)
                && (toMe ? s.songs.get(v.songId).singerId == id : v.memberId == id)), v -> v.time);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), v -> s.voteJson(v,
                s.members.get(toMe ? v.memberId : s.songs.get(v.songId).singerId), id)));
    }

    /** VoteCount for each of the last seven days, oldest first. */
    private Object voteCountByDay(Req r) {
        int id = r.intVar("member");
        JsonArray a = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int d = 6; d >= 0; d--) {
            String day = today.minusDays(d).toString();
            long n = s.votes.stream().filter(v -> v.time.startsWith(day) && s.songs.containsKey(v.songId)
                    && s.songs.get(v.songId).singerId == id).count();
            JsonObject o = new JsonObject();
            o.addProperty("monthDay", today.minusDays(d).format(DateTimeFormatter.ofPattern("MM-dd")));
            o.addProperty("count", n);
            a.add(o);
        }
        return s.ok(a);
    }

    // ------------------------------------------------------------------ songs, search, rankings, home lists

    private boolean visibleTo(Song song, Integer viewer) {
        return isPublic(song) || (viewer != null && viewer == song.singerId);
    }

    private Object songs(Req r) {
        String type = r.param("type");
        boolean rec = "true".equals(r.param("recommend"));
        boolean week = "true".equals(r.param("weekRecommend"));
        List<Song> l = newestFirst(where(s.songs.values(), x -> isPublic(x) && (type == null || type.isEmpty() || type.equals(x.type))
                && (!rec || x.recommend) && (!week || x.weekRecommend)), x -> x.submitTime);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), x -> s.songJson(x, r.viewer)));
    }

    /** A column's id, as a sheet lists it, answers the column as a song. */
    private Object song(Req r) {
        int id = r.intVar("id");
        JsonObject column = s.channel(id);
        if (column != null) return s.ok(MusicStore.channelSongJson(column));
        Song song = s.song(id);
        if (!visibleTo(song, r.viewer)) throw new Req.Fail(404, "歌曲不存在");
        return s.ok(s.songJson(song, r.viewer));
    }

    /** A member's covers as a bare DataModel (UserApiService.getMySongs has no ModelBase). */
    private Object songsOf(Req r) {
        int singer = r.intVar("singerId");
        List<Song> l = newestFirst(where(s.works(singer, null), x -> visibleTo(x, r.viewer)), x -> x.reproduceTime);
        return page(l, r.intParam("page", 0), r.intParam("size", 20), x -> s.songJson(x, r.viewer));
    }

    /** SearchInfo: accompaniments (SONG), members and published covers matching the keyword. */
    private Object search(Req r) {
        if (!"all".equals(r.var("type"))) return MusicStore.fail(400, "不支持的搜索类型: " + r.var("type"), null);
        String kw = r.var("keyword").trim();
        int pg = r.intParam("page", 0), size = r.intParam("size", 20);
        List<Song> accompaniments = where(s.songs.values(), x -> !kw.isEmpty() && "SONG".equals(x.type)
                && (contains(x.title, kw) || contains(x.author, kw)));
        List<Song> works = where(s.songs.values(), x -> !kw.isEmpty() && "SONG_REPRODUCE".equals(x.type) && isPublic(x)
                && (contains(x.title, kw) || (s.members.containsKey(x.singerId) && contains(s.members.get(x.singerId).name, kw))));
        List<Member> people = where(s.members.values(), m -> !kw.isEmpty() && (contains(m.name, kw) || String.valueOf(m.num).equals(kw)));
        if (!accompaniments.isEmpty() || !works.isEmpty() || !people.isEmpty()) s.hotKeys.merge(kw, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.add("accompanimentList", list(slice(accompaniments, pg, size), x -> s.songJson(x, r.viewer)));
        o.add("memberList", list(slice(people, pg, size), m -> s.userInfoJson(m, r.viewer)));
        o.add("songList", list(slice(works, pg, size), x -> s.songJson(x, r.viewer)));
        return s.ok(o);
    }

    private static final Comparator<Song> BY_VOTES = Comparator.<Song>comparingInt(x -> x.voted)
            .thenComparingInt(x -> x.score).reversed();

    /** Published covers by votes; type "country" is nationwide, anything else is a singer's city. */
    private Object ranking(Req r, int songId) {
        String region = r.var("type");
        int original = songId == 0 ? 0 : (s.song(songId).songId != 0 ? s.song(songId).songId : songId);
        List<Song> l = where(s.songs.values(), x -> "SONG_REPRODUCE".equals(x.type) && isPublic(x)
                && (original == 0 || x.songId == original) && inRegion(x, region));
        l.sort(BY_VOTES);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), x -> s.songJson(x, r.viewer)));
    }

    private boolean inRegion(Song x, String region) {
        if (region == null || region.isEmpty() || "country".equals(region)) return true;
        Member m = s.members.get(x.singerId);
        return m != null && region.equals(m.city);
    }

    /** Songs by the number of plays from listeners whose city is `type` (songs nobody there played are left out). */
    private Object rankByRegion(Req r) {
        String city = r.param("type");
        Map<Integer, Integer> count = new HashMap<>();
        for (Play p : s.plays) {
            Member m = s.members.get(p.memberId);
            if (m != null && city != null && city.equals(m.city)) count.merge(p.songId, 1, Integer::sum);
        }
        List<Song> l = where(s.songs.values(), x -> "SONG".equals(x.type) && count.containsKey(x.id));
        l.sort(Comparator.<Song>comparingInt(x -> count.get(x.id)).thenComparingInt(x -> x.played).reversed());
        return s.ok(list(slice(l, r.intParam("page", 0), r.intParam("size", 20)), x -> s.songJson(x, r.viewer)));
    }

    /** Songs by plays in the last seven days, then by all plays. */
    private Object rankByIncrement(Req r) {
        String since = MusicStore.ago(7);
        Map<Integer, Integer> count = new HashMap<>();
        for (Play p : s.plays) if (p.time.compareTo(since) >= 0) count.merge(p.songId, 1, Integer::sum);
        List<Song> l = where(s.songs.values(), x -> "SONG".equals(x.type));
        l.sort(Comparator.<Song>comparingInt(x -> count.getOrDefault(x.id, 0)).thenComparingInt(x -> x.played).reversed());
        return s.ok(list(slice(l, r.intParam("page", 0), r.intParam("size", 20)), x -> s.songJson(x, r.viewer)));
    }

    private Object banners(Req r) {
        String type = r.param("type");
        List<JsonObject> l = where(s.banners, b -> type == null || type.equals(b.get("type").getAsString()));
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), b -> b));
    }

    /** Hot keys, most searched first; searches that find something count. */
    private Object hotKeys(Req r) {
        List<String> keys = new ArrayList<>(s.hotKeys.keySet());
        keys.sort(Comparator.comparing((String k) -> s.hotKeys.get(k)).reversed());
        return s.ok(page(keys, r.intParam("page", 0), r.intParam("size", 20), k -> {
            JsonObject o = new JsonObject();
            o.addProperty("key", k);
            return o;
        }));
    }

    private Object channels(Req r) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject c : s.categories) c.getAsJsonArray("categoryChannels").forEach(all::add);
        return s.ok(page(all, r.intParam("page", 0), r.intParam("size", 20), x -> x));
    }

    /** ColumnChannelListSongs with channels [from, from+count) of the category. */
    private static JsonObject category(JsonObject c, int from, int count) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        JsonArray all = c.getAsJsonArray("categoryChannels"), part = new JsonArray();
        for (int i = from; i < all.size() && i - from < count; i++) part.add(all.get(i));
        o.add("categoryChannels", part);
        return o;
    }

    private Object categoryPage(Req r) {
        int id = r.intVar("id");
        int size = Math.max(1, r.intParam("size", 20));
        for (JsonObject c : s.categories) {
            if (c.get("id").getAsInt() == id) return s.ok(category(c, Math.max(0, r.intParam("page", 0)) * size, size));
        }
        throw new Req.Fail(404, "专辑分类不存在");
    }

    private Object topicDetail(Req r) {
        Integer viewer = r.viewer;
        try {
            viewer = Integer.valueOf(r.var("memberid"));
        } catch (NumberFormatException ignored) {
            // the path holds no member id; the token's member is the viewer
        }
        return s.ok(s.topicJson(s.topic(r.intVar("id")), viewer));
    }

    // ------------------------------------------------------------------ comments, praises, collects, complaints

    private Object addComment(Req r) {
        int me = actorAs(r, r.jsonInt("publisherId"));
        String content = r.jsonStr("content");
        if (content == null || content.trim().isEmpty()) return MusicStore.fail(1, "评论内容不能为空", null);
        Comment c = new Comment();
        c.id = s.newId();
        c.publisherId = me;
        c.content = content.trim();
        c.publishTime = MusicStore.now();
        int topicId = r.jsonInt("topicId");
        c.type = r.jsonStr("type") != null ? r.jsonStr("type") : (topicId != 0 ? "TOPIC" : "SONG");
        if ("TOPIC".equals(c.type)) {
            c.topicId = s.topic(topicId).get("id").getAsInt();
        } else {
            Song song = s.song(r.jsonInt("songId"));
            c.type = "SONG";
            c.songId = song.id;
            song.commented++;
        }
        s.comments.add(c);
        return s.ok(s.commentJson(c, me), "评论成功");
    }

    /** Comments of a song (type SONG) or topic (type TOPIC), or all of one publisher's; newest first. */
    private Object comments(Req r) {
        int publisher = r.intParam("publisherId", 0);
        String type = r.param("type");
        int songId = r.intParam("songId", 0);
        int topicId = r.intParam("topicId", 0);
        List<Comment> l = where(s.comments, c -> !c.expert && (publisher != 0 ? c.publisherId == publisher
                : "TOPIC".equals(type) ? "TOPIC".equals(c.type) && c.topicId == topicId
                : "SONG".equals(c.type) && c.songId == songId));
        return s.ok(page(newestFirst(l, c -> c.publishTime), r.intParam("page", 0), r.intParam("size", 20),
                c -> s.commentJson(c, r.viewer)));
    }

    /** Comments others left on the member's covers, from members the member follows (true) or not (false). */
    private Object commentsToMe(Req r) {
        int id = r.intVar("memberId");
        boolean followed = Boolean.parseBoolean(r.var("follower"));
        List<Comment> l = where(s.comments, c -> "SONG".equals(c.type) && c.publisherId != id && s.songs.containsKey(c.songId)
                && s.songs.get(c.songId).singerId == id && s.follows(id, c.publisherId) == followed);
        return s.ok(page(newestFirst(l, c -> c.publishTime), r.intParam("page", 0), r.intParam("size", 20),
                c -> s.commentJson(c, r.viewer)));
    }

    private Comment comment(int id) {
        for (Comment c : s.comments) if (c.id == id) return c;
        throw new Req.Fail(404, "评论不存在");
    }

    /** A praise names its target by commentId, userCommentId, or (type TOPIC / SONG) topicId / songId. */
    private Object praise(Req r) {
        int me = actorAs(r, r.jsonInt("memberId"));
        String type = r.jsonStr("type");
        String kind;
        int target;
        if (r.jsonInt("userCommentId") != 0) {
            kind = "USERCOMMENT";
            target = r.jsonInt("userCommentId");
        } else if (r.jsonInt("commentId") != 0) {
            kind = "COMMENT";
            target = r.jsonInt("commentId");
        } else if ("TOPIC".equals(type)) {
            kind = "TOPIC";
            target = r.jsonInt("topicId");
        } else if ("SONG".equals(type) || "SONG_REPRODUCE".equals(type)) {
            kind = "SONG";
            target = r.jsonInt("songId");
        } else {
            return MusicStore.fail(400, "未指定点赞对象", null);
        }
        praiseCounter(kind, target, 0);
        if (s.praised(me, kind, target)) return MusicStore.fail(2, "已经点过赞了", null);
        Praise p = new Praise();
        p.memberId = me;
        p.kind = kind;
        p.target = target;
        s.praises.add(p);
        praiseCounter(kind, target, 1);
        return s.ok(null, "点赞成功");
    }

    /** Checks the target exists and adds `delta` to its praise count. */
    private void praiseCounter(String kind, int target, int delta) {
        switch (kind) {
            case "COMMENT":
            case "USERCOMMENT":
                comment(target).praised += delta;
                break;
            case "TOPIC":
                JsonObject t = s.topic(target);
                t.addProperty("praised", t.get("praised").getAsInt() + delta);
                break;
            case "SONG":
                s.song(target).praised += delta;
                break;
            default:
                throw new Req.Fail(400, "未知的点赞类型: " + kind);
        }
    }

    private Object cancelPraise(Req r) {
        int me = actorAs(r, r.intVar("memberId"));
        String kind = r.var("type");
        int target = r.intVar("targetId");
        praiseCounter(kind, target, 0);
        if (s.praises.removeIf(p -> p.memberId == me && p.kind.equals(kind) && p.target == target)) {
            praiseCounter(kind, target, -1);
        }
        return s.ok(null, "已取消点赞");
    }

    /** Collect (a song) or SpecialCollect (a topic, with string ids). */
    private Object collect(Req r) {
        int me = actorAs(r, r.jsonInt("collectorId"));
        String type = r.jsonStr("type") == null ? "SONG" : r.jsonStr("type");
        int target = "TOPIC".equals(type) ? r.jsonInt("topicId") : r.jsonInt("songId");
        collectCounter(type, target, 0);
        if (!s.collected(me, type, target)) {
            Collect c = new Collect();
            c.collectorId = me;
            c.type = type;
            if ("TOPIC".equals(type)) c.topicId = target;
            else c.songId = target;
            c.time = MusicStore.now();
            s.collects.add(c);
            collectCounter(type, target, 1);
        }
        return s.ok(null, "收藏成功");
    }

    private void collectCounter(String type, int target, int delta) {
        if ("TOPIC".equals(type)) {
            JsonObject t = s.topic(target);
            t.addProperty("collected", t.get("collected").getAsInt() + delta);
        } else if ("SONG".equals(type)) {
            s.song(target).collected += delta;
        } else {
            throw new Req.Fail(400, "未知的收藏类型: " + type);
        }
    }

    private Object cancelCollect(Req r) {
        int me = actorAs(r, r.intVar("collectorId"));
        String type = r.var("type");
        int target = r.intVar("id");
        collectCounter(type, target, 0);
        if (s.collects.removeIf(c -> c.collectorId == me && c.type.equals(type)
                && ("TOPIC".equals(type) ? c.topicId : c.songId) == target)) {
            collectCounter(type, target, -1);
        }
        return s.ok(null, "已取消收藏");
    }

    private Object collects(Req r) {
        int who = r.intParam("collectorId", 0);
        String type = r.param("type");
        List<Collect> l = where(s.collects, c -> c.collectorId == who && (type == null || type.equals(c.type)));
        return s.ok(page(newestFirst(l, c -> c.time), r.intParam("page", 0), r.intParam("size", 20), s::collectJson));
    }

    private Object complain(Req r) {
        int me = actorAs(r, r.jsonInt("memberId"));
        Song song = s.song(r.jsonInt("songId"));
        String reason = r.jsonStr("reason");
        if (reason == null || reason.trim().isEmpty()) return MusicStore.fail(1, "请选择举报原因", null);
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("memberId", me);
        c.addProperty("songId", song.id);
        c.addProperty("songTitle", song.title);
        c.addProperty("songSource", song.source);
        c.addProperty("reason", reason.trim());
        c.addProperty("time", MusicStore.now());
        s.complaints.add(c);
        System.out.println("[music stand-in] complaint about song " + song.id + ": " + reason.trim());
        return s.ok(null, "举报成功，我们会尽快处理");
    }

    // ------------------------------------------------------------------ play history

    /** Playing a song again moves its entry to the top; every play counts. */
    private Object addHistory(Req r) {
        int me = actorAs(r, r.jsonInt("memberId"));
        Song song = s.song(r.jsonInt("songId"));
        String type = r.jsonStr("type") == null ? "PLAY" : r.jsonStr("type");
        s.history.removeIf(h -> h.memberId == me && h.songId == song.id && h.type.equals(type));
        History h = new History();
        h.id = s.newId();
        h.memberId = me;
        h.songId = song.id;
        h.type = type;
        h.time = MusicStore.now();
        s.history.add(h);
        Play p = new Play();
        p.memberId = me;
        p.songId = song.id;
        p.time = h.time;
        s.plays.add(p);
        song.played++;
        return s.ok(null, "已记录");
    }

    /** History of memberId; sort "playedTime,asc" or "playedTime,desc" (the default). */
    private Object historyList(Req r) {
        int who = r.param("memberId") != null ? r.intParam("memberId", 0) : (r.viewer == null ? 0 : r.viewer);
        String type = r.param("type");
        List<History> l = newestFirst(where(s.history, h -> h.memberId == who && s.songs.containsKey(h.songId)
                && (type == null || type.equals(h.type))), h -> h.time);
        String sort = r.param("sort");
        if (sort != null && sort.toLowerCase().endsWith(",asc")) Collections.reverse(l);
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), s::historyJson));
    }

    private Object deleteHistory(Req r) {
        int me = actor(r);
        int id = r.intVar("id");
        History h = s.history.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Req.Fail(404, "记录不存在"));
        if (h.memberId != me) throw new Req.Fail(403, "无权操作");
        s.history.remove(h);
        return s.ok("删除成功", "删除成功");
    }

    // ------------------------------------------------------------------ song sheets

    private List<Sheet> sheetsOf(int builderId) {
        return where(s.sheets.values(), x -> x.builderId == builderId);
    }

    private Sheet ownSheet(Req r, int id) {
        Sheet sh = s.sheets.get(id);
        if (sh == null) throw new Req.Fail(404, "歌单不存在");
        actorAs(r, sh.builderId);
        return sh;
    }

    private Object addSheet(Req r) {
        JsonObject b = r.body();
        int me = actorAs(r, r.jsonInt("builderId"));
        String name = r.jsonStr("name");
        if (name == null || name.trim().isEmpty()) return MusicStore.fail(1, "请输入歌单名称", null);
        Sheet sh = new Sheet();
        sh.id = s.newId();
        sh.builderId = me;
        sh.name = name.trim();
        sh.desc = r.jsonStr("desc");
        sh.time = MusicStore.now();
        if (b.has("songList") && b.get("songList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("songList")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                s.song(id);
                if (!sh.songIds.contains(id)) sh.songIds.add(id);
            }
        }
        s.sheets.put(sh.id, sh);
        return s.ok(s.sheetJson(sh, me), "歌单创建成功");
    }

    private Object deleteSheet(Req r) {
        Sheet sh = ownSheet(r, r.intVar("id"));
        s.sheets.remove(sh.id);
        return s.ok(null, "删除成功");
    }

    /** songIds is a comma-separated list (the app leaves a trailing comma); a column's id is taken as a song's. */
    private Object addToSheet(Req r) {
        Sheet sh = ownSheet(r, r.intVar("sheetId"));
        List<Integer> ids = new ArrayList<>();
        for (String part : r.var("songIds").split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                int id = Integer.parseInt(part.trim());
                ids.add(s.channel(id) != null ? id : s.song(id).id);
            } catch (NumberFormatException e) {
                throw new Req.Fail(400, "参数错误: songIds");
            }
        }
        if (ids.isEmpty()) return MusicStore.fail(1, "没有选择歌曲", null);
        for (int id : ids) if (!sh.songIds.contains(id)) sh.songIds.add(id);
        return s.ok(null, "已添加到歌单");
    }

    // ------------------------------------------------------------------ song reproductions (covers)

    /** Covers filtered by singer, status and singer's city; others see a member's published open covers only. */
    private Object reproductions(Req r) {
        int singer = r.intParam("singerId", 0);
        String status = r.param("status"), city = r.param("singerCity"), sort = r.param("sort");
        List<Song> l = where(s.songs.values(), x -> "SONG_REPRODUCE".equals(x.type) && (singer == 0 || x.singerId == singer)
                && (status == null || status.isEmpty() || status.equals(x.status))
                && (city == null || city.isEmpty() || inRegion(x, city)) && visibleTo(x, r.viewer));
        l = newestFirst(l, x -> x.reproduceTime);
        if (sort != null && !sort.isEmpty()) {
            String[] sp = sort.split(",");
            Function<Song, Integer> key = "voted".equals(sp[0]) ? x -> x.voted : "played".equals(sp[0]) ? x -> x.played
                    : "score".equals(sp[0]) ? x -> x.score : x -> 0;
            Comparator<Song> c = Comparator.comparing(key);
            l.sort(sp.length > 1 && "asc".equalsIgnoreCase(sp[1]) ? c : c.reversed());
        }
        return s.ok(page(l, r.intParam("page", 0), r.intParam("size", 20), x -> s.songJson(x, r.viewer)));
    }

    /** PublishInfo: a new cover waits for review (status under_review); a contest entrant's cover joins the contest. */
    private Object publishReproduction(Req r) {
        int me = actorAs(r, r.jsonInt("singerId"));
        Song target = s.song(r.jsonInt("songId"));
        Song original = "SONG".equals(target.type) ? target : s.song(target.songId);
        String source = r.jsonStr("source");
        if (source == null || source.isEmpty()) return MusicStore.fail(1, "缺少作品音频", null);
        Song c = new Song();
        c.id = s.newId();
        c.lrc = r.jsonStr("lrc");
        MusicStore.copyFromOriginal(c, original);
        c.singerId = me;
        c.source = source;
        c.cover = r.jsonStr("cover") == null || r.jsonStr("cover").isEmpty() ? original.cover : r.jsonStr("cover");
        c.description = r.jsonStr("description");
        c.score = r.jsonInt("score");
        c.open = r.json.has("open") && r.json.get("open").getAsBoolean();
        c.status = "under_review";
        c.reproduceTime = MusicStore.now();
        c.submitTime = c.reproduceTime;
        for (Enrolment en : s.enrolments) {
            JsonObject a = s.activities.get(en.activityId);
            if (en.memberId == me && a != null && a.get("endTime").getAsString().compareTo(c.reproduceTime) > 0
                    && a.getAsJsonArray("songIds").contains(new JsonPrimitive(original.id))) {
                c.enrollId = en.id;
                c.enrollPhone = en.phone;
            }
        }
        s.songs.put(c.id, c);
        original.copyed++;
        return s.ok(s.songJson(c, me), "发布成功，等待审核");
    }

    private Song ownCover(Req r, int id) {
        Song c = s.song(id);
        if (!"SONG_REPRODUCE".equals(c.type)) throw new Req.Fail(400, "不是翻唱作品");
        actorAs(r, c.singerId);
        return c;
    }

    private Object deleteReproduction(Req r) {
        Song c = ownCover(r, r.intVar("id"));
        s.songs.remove(c.id);
        return s.ok("删除成功", "删除成功");
    }

    /** A rejected cover goes back to review. */
    private Object resetStatus(Req r) {
        Song c = ownCover(r, r.intVar("id"));
        if (!"rejected".equals(c.status)) return MusicStore.fail(1, "只有未通过审核的作品可以重新审核", null);
        c.status = "under_review";
        c.reason = null;
        return s.ok(null, "已重新提交审核");
    }

    /** A cover that passed review is published. */
    private Object publish(Req r) {
        Song c = ownCover(r, r.intVar("id"));
        if (!"passed".equals(c.status)) return MusicStore.fail(1, "只有通过审核的作品可以发布", null);
        c.status = "published";
        return s.ok(null, "发布成功");
    }

    /** The share of all covers scoring below `score`, in percent. */
    private Object compareScore(Req r) {
        int score = r.intVar("score");
        List<Song> covers = where(s.songs.values(), x -> "SONG_REPRODUCE".equals(x.type));
        long below = covers.stream().filter(x -> x.score < score).count();
        long pct = covers.isEmpty() ? 100 : Math.round(100.0 * below / covers.size());
        return s.ok(String.valueOf(pct));
    }

    // ------------------------------------------------------------------ contest

    /** Enrolment by phone: JSON ActivityInfoModel (activityId, phone) or form fields; the phone must have passed the SMS check. */
    private Object enroll(Req r) {
        int activityId = r.json != null ? r.jsonInt("activityId") : r.intParam("activityId", 0);
        String phone = phone(r.json != null ? r.jsonStr("phone") : r.param("phone"));
        JsonObject a = activity(activityId);
        if (a.get("endTime").getAsString().compareTo(MusicStore.now()) < 0) return MusicStore.fail(1, "活动已结束", null);
        Long until = verifiedPhones.get(phone);
        if (until == null || until < System.currentTimeMillis()) return MusicStore.fail(1, "请先验证手机号", null);
        for (Enrolment en : s.enrolments) {
            if (en.activityId != activityId || !en.phone.equals(phone)) continue;
            // The same member signing up again is answered as the first time.
            if (r.member == null || en.memberId != r.member) return MusicStore.fail(2, "该手机号已报名", null);
            verifiedPhones.remove(phone);
            return s.ok(null, "报名成功");
        }
        Enrolment en = new Enrolment();
        en.id = s.newId();
        en.activityId = activityId;
        en.memberId = r.member == null ? 0 : r.member;
        en.phone = phone;
        en.time = MusicStore.now();
        s.enrolments.add(en);
        verifiedPhones.remove(phone);
        return s.ok(null, "报名成功");
    }

    /**
     * List of ActivitySongInfo: the contest's published covers by votes. By time: period "mounth" is this
     * month, "season" this quarter. By place: "country" is everyone, anything else a singer's city.
     */
    private Object contestRanking(Req r, boolean byTime) {
        int activityId = activity(r.intVar("activity")).get("id").getAsInt();
        String period = r.var("period");
        List<Integer> entries = s.enrolments.stream().filter(en -> en.activityId == activityId).map(en -> en.id)
                .collect(Collectors.toList());
        LocalDateTime now = LocalDateTime.now();
        List<Song> l = where(s.songs.values(), x -> "SONG_REPRODUCE".equals(x.type) && isPublic(x) && entries.contains(x.enrollId)
                && (byTime ? inPeriod(x.reproduceTime, period, now) : inRegion(x, period)));
        l.sort(BY_VOTES);
        JsonArray a = new JsonArray();
        for (Song x : l) {
            JsonObject o = new JsonObject();
            o.add("songReproduceVo", s.songJson(x, r.viewer));
            o.addProperty("position", a.size() + 1);
            a.add(o);
        }
        return s.ok(a);
    }

    private static boolean inPeriod(String time, String period, LocalDateTime now) {
        LocalDateTime t = LocalDateTime.parse(time, MusicStore.TIME);
        if ("mounth".equals(period)) return t.getYear() == now.getYear() && t.getMonth() == now.getMonth();
        if ("season".equals(period)) {
            return t.getYear() == now.getYear() && (t.getMonthValue() - 1) / 3 == (now.getMonthValue() - 1) / 3;
        }
        return true;
    }

    // ------------------------------------------------------------------ files

    /** Multipart part "file": kept in memory and served at the returned URL. */
    private Object upload(Req r) {
        Req.Part part = null;
        for (Req.Part p : r.parts) if ("file".equals(p.name) || (part == null && p.fileName != null)) part = p;
        if (part == null || part.bytes.length == 0) return MusicStore.fail(1, "没有收到文件", null);
        Upload u = new Upload();
        u.name = (part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        String byName = Media.contentType(u.name);
        u.contentType = !byName.startsWith("application/") || part.contentType == null ? byName : part.contentType;
        u.bytes = part.bytes;
        int id = s.newId();
        s.uploads.put(id, u);
        return s.ok(s.base + "files/" + id + "/" + u.name, "上传成功");
    }

    private Object uploaded(Req r) {
        Upload u = s.uploads.get(r.intVar("id"));
        return u == null || !u.name.equals(r.var("name")) ? null : new Raw(u.contentType, u.bytes);
    }

    /** media/audio/x.wav, media/midi/x.mid, media/img/x.png, media/lrc/{songId}.lrc, media/page/x.html. */
    private Object media(Req r) {
        String kind = r.var("kind"), file = r.var("file");
        int dot = file.lastIndexOf('.');
        if (dot <= 0 || !file.substring(0, dot).matches("[A-Za-z0-9_-]+")) return null;
        String name = file.substring(0, dot), ext = file.substring(dot + 1);
        switch (kind + "/" + ext) {
            case "audio/wav":
                return new Raw("audio/wav", Media.wav(name));
            case "midi/mid":
                return new Raw("audio/midi", Media.midi(name));
            case "img/png":
                return new Raw("image/png", Media.png(name));
            case "lrc/lrc": {
                if (!name.matches("\\d{1,9}")) return null;
                Song song = s.songs.get(Integer.valueOf(name));
                if (song != null && song.lyrics == null) song = s.songs.get(song.songId);
                return song == null || song.lyrics == null ? null
                        : new Raw("text/plain; charset=utf-8", String.join("\n", song.lyrics).getBytes(StandardCharsets.UTF_8));
            }
            case "page/html": {
                JsonObject p = s.pages.get(name);
                return p == null ? null : new Raw("text/html; charset=utf-8",
                        Media.html(p.get("title").getAsString(), p.get("text").getAsString()));
            }
            default:
                return null;
        }
    }
}
