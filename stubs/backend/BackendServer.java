/*
 * Stand-in for the app's backend HTTP API: the server behind app.core.HltvApiService,
 * HltvApiService2, CollectApi, PointsApi, UploadApi, the sport race calls (RaceApiClient) and the
 * start-up access check. A small JDK HttpServer on 127.0.0.1 that computes every answer from
 * stubs/backend/data.json (titles, channels, programmes, sport races, products, points tasks) and
 * from the state it keeps in memory (accounts, tokens, favourites, play records, points, orders).
 *
 * Replies use the app's envelope {code, msg, data}; code 0 is success. A token (header "token")
 * that is unknown, logged out or expired answers code 10018, which ApiLoginInterceptor turns into
 * the login-expired event; a call that needs a login and carries no token answers 401.
 * Purchases stay unpaid, activation codes and points-for-VIP exchanges are refused: only a test,
 * through the public methods grantVip and markOrderPaid, can make a user VIP or an order paid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    static final int OK = 0, BAD = 400, NOT_LOGGED_IN = 401, REFUSED = 403, NOT_FOUND = 404,
            WAITING = 1, LOGIN_EXPIRED = 10018;
    /** The key LoginViewModel.signRequest signs the register request with. */
    static final String REGISTER_HMAC_KEY = "HMAC_SECRET_PLACEHOLDER";
    static final int LIVE = 0, VOD = 1;
    static final int NOT_STARTED = 0, PLAYING = 1, ENDED = 2;

    private static final Gson GSON = new Gson();
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private final long started = System.currentTimeMillis();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, Long> scanCodes = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> searchClicks = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private long nextUserId = 10001;
    private volatile boolean unavailable;

    // ---------------------------------------------------------------- start, stop, test-only calls

    /** Starts on a free port with the data file (system property backend.data, else the default). */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("backend.data"));
    }

    /** The start command's entry: prints the base URL the app must use, then serves until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private BackendServer(int port, String dataPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        data = JsonParser.parseString(readData(dataPath).replace("{base}", base)).getAsJsonObject();
        for (JsonObject u : list(data.getAsJsonArray("users"))) {
            register(s(u, "email"), s(u, "password"), s(u, "name")).isNew = false;
        }
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private static String readData(String dataPath) throws IOException {
        Path file = Paths.get(dataPath != null ? dataPath : "stubs/backend/data.json");
        if (Files.exists(file)) {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IOException("data file not found: " + file.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The URL to give the app's Retrofit (RetrofitConfig base URL), ending with "/". */
    public String baseUrl() {
        return base + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test only: makes the user VIP for the given days from now (or from the current expiry). */
    public synchronized void grantVip(long userId, int days) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.vipExpire = Math.max(u.vipExpire, now()) + days * 86400L;
    }

    /** Test only: marks an order paid; its user gets the product's VIP days. */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        JsonObject product = find(data.getAsJsonArray("products"), "pCode", o.pCode);
        grantVip(o.userId, product == null ? 0 : i(product, "days", 0));
        return true;
    }

    /** Test only: the id of the latest order created, or null. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) last = id;
        return last;
    }

    /** Test only: the code last sent to an e-mail address or phone (what the user reads there). */
    public synchronized String sentCode(String account) {
        Code c = codes.get(account.toLowerCase());
        return c == null ? null : c.code;
    }

    /** Test only: a phone app logged in as userId confirms a login QR code (see /user/scanCode). */
    public synchronized boolean confirmScanCode(String code, long userId) {
        if (!scanCodes.containsKey(code) || !users.containsKey(userId)) return false;
        scanCodes.put(code, userId);
        return true;
    }

    /** Test only: while true, every request fails with HTTP 503, as when the backend is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** Test only: lets a token run out, as if its time had passed. */
    public synchronized void expireToken(String token) {
        Session s = tokens.get(token);
        if (s != null) s.expires = 0;
    }

    /** Test only: the id of the account with this e-mail address or phone, or -1. */
    public synchronized long userId(String account) {
        User u = byAccount(account);
        return u == null ? -1 : u.id;
    }

    /**
     * Test only: the partner apps' ads standing in for main-screen tabs (GET /v3/api/module/{label}),
     * each with the MainInterceptionBean fields (channel = the tab index, tvPic, packageName, ...).
     */
    public synchronized void setInterceptions(String label, JsonArray beans) {
        data.getAsJsonObject("interceptions").add(label, beans);
    }

    /** Test only: what the app reported (feedback, requests, metrics, uploads) under a kind. */
    public synchronized List<JsonObject> reports(String kind) {
        return reports.stream().filter(r -> kind.equals(s(r, "kind"))).collect(Collectors.toList());
    }

    /** Test only: how often uploadSearchPlay reported a click on this title or channel. */
    public synchronized int searchClicks(String id) {
        return searchClicks.getOrDefault(id, 0);
    }

    /** Test only: adds count copies of a title (ids id001.., names "name 1"..), a bigger catalogue. */
    public synchronized List<String> copyTitle(String id, int count) {
        List<String> ids = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            JsonObject copy = title(id).deepCopy();
            copy.addProperty("id", id + String.format("%03d", n));
            copy.addProperty("name", s(copy, "name") + " " + n);
            data.getAsJsonArray("titles").add(copy);
            ids.add(s(copy, "id"));
        }
        return ids;
    }

    /** Test only: removes the titles with these ids. */
    public synchronized void removeTitles(Collection<String> ids) {
        JsonArray titles = data.getAsJsonArray("titles");
        for (int i = titles.size() - 1; i >= 0; i--) {
            if (ids.contains(s(titles.get(i).getAsJsonObject(), "id"))) titles.remove(i);
        }
    }

    // ---------------------------------------------------------------- the path table

    private void routes() {
        // start-up, configuration
        get("/app/config/appconfig.json", r -> new Reply(200, data.get("config").toString()));
        get("/v3/api/access", this::access);
        get("/api/sys/default", r -> data.get("urls"));
        get("/v3/api/config/img", r -> data.get("images"));
        get("/v4/api/sys/diable", r -> o("isChina", "CN".equals(country(r)), "isMalaysia", "MY".equals(country(r))));
        get("/v3/api/sys/getIpFrom", r -> o("ip", r.ip, "countryCode", country(r)));
        get("/v3/api/ad/get", r -> o("ad", data.get("ads")));
        get("/v3/api/module/{label}", r -> orEmpty(data.getAsJsonObject("interceptions").get(r.arg("label"))));
        get("/v3/api/sys/upgrade", this::upgrade);
        // VOD pages and titles
        get("/v3/api/home/tabs", r -> homeTabs());
        get("/v3/api/dianbo/tabs", r -> o("tabs", map(list(data.getAsJsonArray("vodTabs")),
                t -> o("id", t.get("id"), "name", t.get("name")))));
        get("/v3/api/dianbo/pages/{id}", this::vodPage);
        get("/v3/api/home/pages/{id}", r -> homePage(tab(r.arg("id")), rows(tab(r.arg("id")), r.user)));
        get("/v3/api/home/card/{id}", this::homeCard);
        get("/v4/api/dianbo/collection/{cid}", r -> vodInfo(title(r.arg("cid")), r.user));
        get("/v3/api/dianbo/streams/{vid}", this::vodStreams);
        get("/v3/api/dianbo/recommend/{cid}", r -> o("card", cards(recommend(title(r.arg("cid"))))));
        get("/v3/api/dianbo/recommend", r -> recommendPage(title(r.arg("id"))));
        get("/v3/api/dianbo/errlog/type", r -> data.getAsJsonObject("feedbackTypes").get("vod"));
        post("/v3/api/dianbo/errlog/report", r -> report("vodError", r));
        post("/metadata/v1/collection/video/record", r -> report("titleRequest", r));
        // explore and search
        get("/v3/api/discover/getFilterCondition", this::filterConditions);
        get("/v3/api/discover/getCustomLabelFilter", r -> withAll(distinct(byChannel(r.arg("chName")), this::labels)));
        post("/filter/v1/filter", this::filter);
        post("/v3/api/discover/filterByCustomLabel", this::filter);
        get("/v3/api/home/search", this::search);
        get("/v3/api/home/getSearchOptions", r -> o("name", "热门搜索", "data", map(hot(), this::hotItem)));
        get("/v3/api/search/recommend", r -> o("name", "热门搜索", "dataItems", map(hot(), this::recommendItem)));
        get("/v3/api/uploadSearchPlay/{cid}", this::searchClick);
        // live
        get("/v3/api/zhibo/channels", this::channels);
        get("/v3/api/zhibo/page", this::livePage);
        get("/v3/api/zhibo/streams/{id}", this::liveStreams);
        get("/v3/api/programme/get", this::programmes);
        get("/v3/api/zhibo/errlog/type", r -> data.getAsJsonObject("feedbackTypes").get("live"));
        post("/v3/api/zhibo/errlog/report", r -> report("liveError", r));
        // play records
        post("/user/dianbo/record", r -> vodRecord(user(r), r.arg("cid"), r));
        post("/v3/api/dianbo/play/record", r -> vodRecord(user(r), r.arg("cid"), r));
        get("/user/dianbo/recordByCid", r -> user(r).vodRecords.get(r.arg("cid")));
        post("/v3/api/zhibo/play/record", r -> liveRecord(user(r), r.arg("id"), r.num("playProgress", 0)));
        post("/user/zhibo/record", r -> liveRecord(user(r), r.arg("id"), r.num("playProgress", 0)));
        post("/v3/api/user/uploadPlayRecord", r -> r.num("label", VOD) == LIVE
                ? liveRecord(user(r), r.arg("id"), r.num("playProgress", 0)) : vodRecord(user(r), r.arg("id"), r));
        post("/v3/api/user/downloadPlayRecord", this::playRecords);
        // favourites
        get("/user/dianbo/collect", this::vodCollects);
        post("/user/dianbo/collect", r -> collect(user(r), VOD, r.arg("id") != null ? r.arg("id") : r.arg("cid"), true));
        delete("/user/dianbo/collect", r -> collect(user(r), VOD, r.arg("id"), false));
        post("/user/zhibo/collect", r -> collect(user(r), LIVE, r.arg("id"), true));
        delete("/user/zhibo/collect", r -> collect(user(r), LIVE, r.arg("id"), false));
        post("/v3/api/user/signFavoriteRecord", r -> collect(user(r), (int) r.num("label", LIVE), r.arg("id"), true));
        post("/v3/api/user/cancelFavoriteRecord", r -> collect(user(r), (int) r.num("label", LIVE), r.arg("id"), false));
        post("/v3/api/user/getFavoriteRecord", this::favouriteRecords);
        // accounts
        post("/user/login", r -> login(r.arg("email"), r.arg("password")));
        post("/v3/api/user/login", r -> login(r.arg("medium"), r.arg("password")));
        get("/user/exist/{email}", r -> o("exist", byAccount(r.arg("email")) != null));
        get("/v3/api/user/CheckUsed", r -> o("used", byAccount(r.arg("medium")) != null));
        get("/user/sendEmailCode/{email}", r -> sendCode(r.arg("email"), true));
        get("/v3/api/user/sendEmailCode/{email}", r -> sendCode(r.arg("email"), true));
        get("/v3/api/user/getCodeByPhone/{phone}", r -> sendCode(r.arg("phone"), false));
        get("/v3/api/user/validateCode", r -> validCode(r.arg("medium"), r.arg("code"), false) ? null
                : fail(BAD, "验证码错误或已过期"));
        post("/user/register", this::encryptedRegister);
        post("/v3/api/user/register", this::plainRegister);
        post("/user/changePassword", r -> resetPassword(r.arg("email"), r.arg("password"), r.arg("code")));
        post("/v3/api/user/resetPasswd", r -> {
            resetPassword(r.arg("medium"), r.arg("password"), r.arg("code"));
            return null;
        });
        get("/user/scanCode", r -> scanCode());
        post("/user/checkCode", this::checkScanCode);
        get("/user/scanCode/confirm", r -> confirmScan(r));
        post("/user/scanCode/confirm", r -> confirmScan(r));
        post("/v3/api/user/google/login", r -> fail(REFUSED, "暂不支持Google登录"));
        get("/user/detail", r -> userInfo(user(r)));
        get("/user/logout", r -> {
            user(r);
            return tokens.remove(r.token) != null;
        });
        // points
        get("/user/mine_points", r -> o("minePoints", user(r).points));
        get("/user/points/detail_list", r -> page(reversed(user(r).pointLog), r));
        get("/user/points_exchange/list", r -> data.getAsJsonObject("points").get("exchange"));
        post("/user/points/exchange", this::exchangePoints);
        get("/user/points/day", this::dailyTasks);
        post("/user/points/report", this::reportPoints);
        get("/user/point/pop", r -> {
            user(r);
            return data.getAsJsonObject("points").get("registerGift");
        });
        // self-built channel groups (PersonalApi), each named by its 6-digit code
        get("/user/selfbuild", r -> o("sources", new ArrayList<>(user(r).selfBuilt.values())));
        get("/user/selfbuild/{id}/imported", r -> o("added", user(r).selfBuilt.containsKey(s(selfBuildGroup(r.arg("id")), "code"))));
        post("/user/selfbuild/alive", this::selfBuildAlive);
        post("/user/selfbuild/toggle", this::selfBuildToggle);
        post("/user/selfbuild/{id}", this::importSelfBuild);
        delete("/user/selfbuild/{id}", r -> {
            if (user(r).selfBuilt.remove(r.arg("id")) == null) throw fail(NOT_FOUND, "频道组未导入");
            return o("id", r.arg("id"));
        });
        // purchases and codes
        get("/api/v1/pay/product", r -> o("products", data.get("products")));
        post("/api/v1/pay/qrcode", this::createOrder);
        post("/api/v1/pay/cools/create", this::createOrder);
        post("/api/v1/pay/result", this::payResult);
        post("/api/v1/pay/cools/clean", r -> {
            long uid = user(r).id;
            orders.values().removeIf(o -> o.userId == uid && !o.paid && o.payWay == 5);
            return null;
        });
        get("/v3/api/code/activate", r -> fail(REFUSED, "激活码无效"));
        // sport
        get("/v3/api/sport/classify", r -> o("projectList", sport("projects")));
        get("/v3/api/sport/banner", r -> o("list", map(matches(m -> b(m, "banner")), this::race)));
        // matchItemList the races marked hot (热门赛事), hotMatchList the next ones to watch
        get("/v3/api/sport/hot", r -> o("hotMatchList", map(limit(matches(m -> status(m) != ENDED), 10), this::race),
                "matchItemList", map(matches(m -> b(m, "hot")), this::race)));
        get("/v3/api/sport/follow", r -> {
            Set<String> focus = user(r).matchFocus;
            return o("matchItemList", map(matches(m -> focus.contains(s(m, "id"))), this::race));
        });
        get("/v3/api/sport/competitions", r -> o("competitionItem", map(competitions(r.arg("projectId")),
                c -> o("id", c.get("id"), "name", c.get("name"), "image", c.get("image")))));
        get("/v3/api/sport/dates", r -> o("effectiveTimeList", new TreeSet<>(map(matches(raceFilter(r)),
                m -> day(start(m)).substring(0, 6)))));
        get("/v3/api/sport/matches", this::raceDays);
        get("/v3/api/sport/detail/{id}", this::raceDetail);
        post("/v3/api/sport/focus/{id}", r -> focus(r, true));
        delete("/v3/api/sport/focus/{id}", r -> focus(r, false));
        post("/v3/api/sport/playState", r -> report("racePlayState", r));
        // reports
        post("/metrics/v1/play", r -> report("playMetrics", r));
        post("/metrics/v1/stream", r -> report("streamMetrics", r));
        post("/v3/api/uploadFile", this::upload);
        // media, package files and the engine library's upgrade check
        get("/media/{kind}/{id}/{file}", this::media);
        get("/media/{kind}/{id}/{ep}/{file}", this::media);
        get("/download/{file}", this::download);
        get("/api/v1/plugin", this::plugin);
    }

    // ---------------------------------------------------------------- start-up and configuration

    private Object access(Req r) {
        for (JsonElement c : data.getAsJsonArray("blockedCountries")) {
            if (c.getAsString().equals(country(r))) {
                throw fail(REFUSED, "很抱歉，当前内容在您所在地区暂时无法访问");
            }
        }
        return o("access", true, "countryCode", country(r));
    }

    private static String country(Req r) {
        String c = r.header("countryCode");
        return c == null ? "" : decode(c).toUpperCase();
    }

    /** The engine library's upgrade check: errCode 5 when the asking version is the latest, 0 with the file. */
    private Object plugin(Req r) throws Exception {
        JsonObject p = data.getAsJsonObject("plugins").getAsJsonObject(String.valueOf(r.arg("module")));
        String sign = md5((r.arg("tm") + r.arg("module") + r.arg("aver")).getBytes(StandardCharsets.UTF_8));
        if (p == null || !sign.equals(r.arg("sign"))) {
            return new Reply(200, o("errCode", 2, "msg", p == null ? "unknown module" : "bad sign").toString());
        }
        if (r.num("verCode", 0) >= i(p, "verCode", 0)) return new Reply(200, o("errCode", 5, "msg", "latest").toString());
        byte[] lib = data.getAsJsonObject("downloads").get(s(p, "file")).getAsString().getBytes(StandardCharsets.UTF_8);
        return new Reply(200, o("errCode", 0, "data", o("verCode", p.get("verCode"), "fileMd5", md5(lib),
                "fileType", "gz", "fileUrl", base + "/download/" + s(p, "file") + ".gz")).toString());
    }

    /** A file of data "downloads" (name to content); NAME.gz is NAME gzipped. */
    private Object download(Req r) throws IOException {
        String name = r.arg("file");
        boolean gz = name.endsWith(".gz");
        JsonElement text = data.getAsJsonObject("downloads").get(gz ? name.substring(0, name.length() - 3) : name);
        if (text == null) throw new Reply(404, envelope(NOT_FOUND, "no such file: " + name, null));
        byte[] bytes = text.getAsString().getBytes(StandardCharsets.UTF_8);
        if (gz) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(bytes);
            }
            bytes = out.toByteArray();
        }
        return Reply.file(bytes, "application/octet-stream");
    }

    /**
     * An HLS playlist of 6 s segments named after it (1.m3u8 lists 1-N.ts), or a segment: ten
     * transport packets filled from its path. Live lists hold the last three segments by the
     * clock; replay and VOD lists hold ten and end.
     */
    private Object media(Req r) {
        String file = r.arg("file"), name = file.substring(0, Math.max(0, file.lastIndexOf('.')));
        if (file.endsWith(".m3u8")) {
            boolean live = !"vod".equals(r.arg("kind")) && !name.equals("replay");
            // abtimeshift (seconds) moves a live list that far back in time.
            long first = live ? (System.currentTimeMillis() - 1000 * r.num("abtimeshift", 0)) / 6000 - 2 : 0;
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
            for (long n = first; n < first + (live ? 3 : 10); n++) list.append("#EXTINF:6.0,\n").append(name).append('-').append(n).append(".ts\n");
            if (!live) list.append("#EXT-X-ENDLIST\n");
            return Reply.file(list.toString().getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        }
        if (!file.endsWith(".ts")) throw new Reply(404, envelope(NOT_FOUND, "no such media: " + file, null));
        byte[] segment = new byte[188 * 10];
        new Random((r.arg("kind") + "/" + r.arg("id") + "/" + r.arg("ep") + "/" + file).hashCode()).nextBytes(segment);
        for (int at = 0; at < segment.length; at += 188) segment[at] = 0x47;
        return Reply.file(segment, "video/mp2t");
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private Object upgrade(Req r) {
        JsonObject u = data.getAsJsonObject("upgrade");
        long client = parseLong(r.header("appVersionCode"), 0);
        return i(u, "versionCode", 0) > client ? u : null;
    }

    // ---------------------------------------------------------------- VOD

    private JsonObject homeTabs() {
        return o("selected", data.get("homeSelected"), "tabs", map(list(data.getAsJsonArray("vodTabs")),
                t -> o("tabId", s(t, "id"), "name", t.get("name"), "pageId", s(t, "id"),
                        "defaultIcon", "", "focusIcon", "", "selectIcon", "", "background", "")));
    }

    private JsonObject tab(String id) {
        JsonObject t = find(data.getAsJsonArray("vodTabs"), "id", id);
        if (t == null) throw fail(NOT_FOUND, "页面不存在");
        return t;
    }

    private Object vodPage(Req r) {
        JsonObject tab = tab(r.arg("id"));
        List<JsonObject> pool = byChannel(s(tab, "chname"));
        return o("banners", map(limit(pool, 3), t -> o("id", t.get("id"), "name", t.get("name"), "img", poster(t))),
                "cards", map(rows(tab, r.user), row -> o("type", row.get("type"), "name", row.get("name"),
                        "card", row.get("items"))));
    }

    /** The rows of a VOD tab page: history, ranking, live (all-channel tab only), one per label, guesses. */
    private List<JsonObject> rows(JsonObject tab, User u) {
        List<JsonObject> pool = byChannel(s(tab, "chname"));
        List<JsonObject> rows = new ArrayList<>();
        if (u != null) {
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject rec : reversed(u.vodRecords.values())) {
                JsonObject t = find(pool, "id", s(rec, "cid"));
                if (t == null) continue;
                JsonObject c = card(t);
                long total = rec.get("totalProgress").getAsLong();
                c.addProperty("playPercentage", total <= 0 ? 0 : rec.get("playProgress").getAsLong() * 100 / total);
                history.add(c);
            }
            if (!history.isEmpty()) rows.add(row(1, "观看历史", "history", history));
        }
        rows.add(row(3, "热播榜", "hot", cards(limit(pool, 10))));
        if (s(tab, "chname").isEmpty()) rows.add(row(4, "热门直播", "live", map(limit(channels(), 8), this::channelCard)));
        Map<String, List<JsonObject>> byLabel = new LinkedHashMap<>();
        for (JsonObject t : pool) {
            for (String label : labels(t)) byLabel.computeIfAbsent(label, k -> new ArrayList<>()).add(card(t));
        }
        byLabel.forEach((label, items) -> rows.add(row(2, label, "label-" + label, items)));
        List<JsonObject> guess = new ArrayList<>(pool);
        guess.sort(Comparator.comparingDouble((JsonObject t) -> -t.get("score").getAsDouble()));
        rows.add(row(5, "猜你喜欢", "guess", cards(limit(guess, 12))));
        return rows;
    }

    private static JsonObject row(int type, String name, String key, List<JsonObject> items) {
        return o("type", type, "name", name, "key", key, "items", items);
    }

    /** The same rows in the HomePageData shape (cards[].dataSource.dataItems[]). */
    private JsonObject homePage(JsonObject tab, List<JsonObject> rows) {
        return o("pageId", s(tab, "id"), "name", tab.get("name"), "desc", "", "cards", map(rows, row -> o(
                "type", row.get("type"), "name", row.get("name"), "id", row.get("key"),
                "dataSource", o("name", row.get("name"), "dataItems", map(list(row.getAsJsonArray("items")), c -> o(
                        "contentId", c.get("id"), "name", c.get("name"), "img", c.get("img"),
                        "verticalImg", c.get("img"), "horizontalImg", c.get("img"), "operationImg", "",
                        "countStr", c.get("countStr"), "desc", c.get("desc"), "count", 0, "ext", "",
                        "type", s(c, "groupName").isEmpty() ? 2 : 1, "state", c.get("state")))))));
    }

    private Object homeCard(Req r) {
        String id = r.arg("id");
        for (JsonObject row : rows(tab("1"), r.user)) {
            if (!id.equals(s(row, "key"))) continue;
            return o("id", id, "name", row.get("name"), "type", row.get("type"), "data", o("name", row.get("name"),
                    "data", map(list(row.getAsJsonArray("items")), c -> o("contentId", c.get("id"),
                            "name", c.get("name"), "desc", c.get("desc"), "ext", "", "postUrl", c.get("img"),
                            "type", s(c, "groupName").isEmpty() ? 2 : 1))));
        }
        throw fail(NOT_FOUND, "卡片不存在");
    }

    private List<JsonObject> titles() {
        return list(data.getAsJsonArray("titles"));
    }

    private JsonObject title(String id) {
        JsonObject t = find(data.getAsJsonArray("titles"), "id", id);
        if (t == null) throw fail(NOT_FOUND, "影片不存在");
        return t;
    }

    /** Titles of a channel name (all for "" or 全部), hottest first. */
    private List<JsonObject> byChannel(String chname) {
        List<JsonObject> pool = titles().stream().filter(t -> all(chname) || chname.equals(s(t, "chname")))
                .collect(Collectors.toList());
        pool.sort(Comparator.comparingInt((JsonObject t) -> -i(t, "hot", 0)));
        return pool;
    }

    private List<String> labels(JsonObject t) {
        return Arrays.asList(s(t, "label").split(","));
    }

    private String img(JsonObject t) {
        return base + "/img/vod/" + s(t, "id") + ".png";
    }

    private String poster(JsonObject t) {
        return base + "/img/vod/" + s(t, "id") + "_h.png";
    }

    private static int episodes(JsonObject t) {
        return i(t, "episodes", 1);
    }

    private static int state(JsonObject t) {
        return "连载".equals(s(t, "status")) ? 2 : 1;
    }

    private static String countStr(JsonObject t) {
        int eps = episodes(t);
        if (state(t) == 2) return "更新至" + eps + "集";
        return eps > 1 ? eps + "集全" : "HD";
    }

    private List<JsonObject> cards(List<JsonObject> titles) {
        return map(titles, this::card);
    }

    private JsonObject card(JsonObject t) {
        return o("id", s(t, "id"), "name", t.get("name"), "img", img(t), "desc", t.get("desc"),
                "countStr", countStr(t), "countName", t.get("chname"), "groupName", "", "state", state(t),
                "score", t.get("score"), "playPercentage", 0, "isTimeShift", false);
    }

    private JsonObject vodInfo(JsonObject t, User u) {
        String id = s(t, "id");
        JsonArray episodes = new JsonArray();
        for (int ep = 1; ep <= episodes(t); ep++) {
            episodes.add(o("eid", eid(id, ep), "eporder", ep, "index", ep - 1, "air_date", s(t, "year"),
                    "epInfo", episodes(t) > 1 ? "第" + ep + "集" : s(t, "name"), "streams", streams(t, ep)));
        }
        return o("id", id, "name", t.get("name"), "chname", t.get("chname"), "label", t.get("label"),
                "customLabel", t.get("label"), "country", t.get("country"), "language", t.get("language"),
                "time", t.get("year"), "status", state(t), "score", t.get("score"), "desc", t.get("desc"),
                "picurl", img(t), "posterUrl", poster(t), "countStr", countStr(t), "eptotal", episodes(t),
                "currentEp", episodes(t), "vip_info", 0,
                "isFavorite", u != null && u.collects.get(VOD).containsKey(id),
                "actor", String.join(",", strings(t.getAsJsonArray("actors"))),
                "director", String.join(",", strings(t.getAsJsonArray("directors"))),
                "actors", people(t, "actors"), "directors", people(t, "directors"), "episodes", episodes);
    }

    private List<JsonObject> people(JsonObject t, String key) {
        List<String> names = strings(t.getAsJsonArray(key));
        List<JsonObject> out = new ArrayList<>();
        for (int n = 0; n < names.size(); n++) {
            String pid = s(t, "id") + "-" + key.charAt(0) + n;
            out.add(o("id", pid, "name", names.get(n), "image", base + "/img/person/" + pid + ".png", "showType", 1));
        }
        return out;
    }

    private static long eid(String cid, int ep) {
        return parseLong(cid, 0) * 1000 + ep;
    }

    /** The lines of one episode; a title may name the line ids it has ("lines"), else it has all. */
    private List<JsonObject> streams(JsonObject t, int ep) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> only = t.has("lines") ? new HashSet<>(strings(t.getAsJsonArray("lines"))) : null;
        int pos = 0;
        for (JsonObject line : list(data.getAsJsonArray("vodLines"))) {
            if (only != null && !only.contains(s(line, "id"))) continue;
            out.add(o("vid", eid(s(t, "id"), ep) * 10 + i(line, "id", 0), "lId", i(line, "id", 0),
                    "name", line.get("name"), "line", line.get("line"), "pos", pos++,
                    "purl", s(line, "url").replace("{id}", s(t, "id")).replace("{ep}", String.valueOf(ep))));
        }
        return out;
    }

    private Object vodStreams(Req r) {
        long vid = parseLong(r.arg("vid"), -1);
        long eid = vid / 10;
        JsonObject t = title(String.valueOf(eid / 1000));
        int ep = (int) (eid % 1000);
        if (ep < 1 || ep > episodes(t)) throw fail(NOT_FOUND, "剧集不存在");
        return o("list", map(streams(t, ep), l -> o("name", l.get("name"), "purl", l.get("purl"), "hd", l.get("name"),
                "check", l.get("vid").getAsLong() == vid, "isDefault", l.get("vid").getAsLong() == vid)));
    }

    /** Same channel name first, then more shared labels, then hotter. */
    private List<JsonObject> recommend(JsonObject t) {
        Set<String> labels = new HashSet<>(labels(t));
        List<JsonObject> others = titles().stream().filter(o -> o != t).collect(Collectors.toList());
        others.sort(Comparator.comparingInt((JsonObject o) -> s(o, "chname").equals(s(t, "chname")) ? 0 : 1)
                .thenComparingLong(o -> -labels(o).stream().filter(labels::contains).count())
                .thenComparingInt(o -> -i(o, "hot", 0)));
        return limit(others, 12);
    }

    private JsonObject recommendPage(JsonObject t) {
        JsonObject tab = o("id", s(t, "id"), "name", "相关推荐");
        return homePage(tab, List.of(row(2, "相关推荐", "recommend-" + s(t, "id"), cards(recommend(t)))));
    }

    // ---------------------------------------------------------------- explore and search

    private Object filterConditions(Req r) {
        List<JsonObject> pool = byChannel(r.arg("chName"));
        List<String> tabNames = new ArrayList<>();
        for (JsonObject tab : list(data.getAsJsonArray("vodTabs"))) {
            if (!s(tab, "chname").isEmpty()) tabNames.add(s(tab, "chname"));
        }
        List<String> years = new ArrayList<>(distinct(pool, t -> List.of(s(t, "year"))));
        years.sort(Comparator.reverseOrder());
        return o("tabName", tabNames, "label", withAll(distinct(pool, this::labels)),
                "country", withAll(distinct(pool, t -> List.of(s(t, "country")))), "time", withAll(years),
                "status", withAll(distinct(pool, t -> List.of(s(t, "status")))), "sort", data.get("sorts"));
    }

    private Object filter(Req r) {
        String label = r.arg("label"), country = r.arg("country"), time = r.arg("time"), status = r.arg("status");
        List<JsonObject> pool = byChannel(r.arg("chName")).stream()
                .filter(t -> all(label) || labels(t).contains(label))
                .filter(t -> all(country) || country.equals(s(t, "country")))
                .filter(t -> all(time) || time.equals(s(t, "year")))
                .filter(t -> all(status) || status.equals(s(t, "status")))
                .collect(Collectors.toList());
        String sort = r.arg("sort");
        if ("最新".equals(sort)) pool.sort(Comparator.comparing((JsonObject t) -> s(t, "year")).reversed());
        if ("评分".equals(sort)) pool.sort(Comparator.comparingDouble((JsonObject t) -> -t.get("score").getAsDouble()));
        int size = (int) r.num("pageSize", 48), from = (int) Math.max(0, (r.num("page", 1) - 1) * size);
        return o("list", cards(pool.subList(Math.min(from, pool.size()), Math.min(from + size, pool.size()))),
                "total", pool.size());
    }

    private Object search(Req r) {
        String word = r.arg("word") == null ? "" : r.arg("word").trim().toUpperCase();
        List<JsonObject> out = new ArrayList<>();
        if (word.isEmpty()) {
            for (JsonObject t : limit(byChannel(""), 12)) out.add(searchItem(t, VOD));
        } else {
            Predicate<JsonObject> hit = t -> s(t, "name").toUpperCase().contains(word) || s(t, "py").startsWith(word)
                    || t9(s(t, "py")).startsWith(word)
                    || strings(t.getAsJsonArray("actors")).stream().anyMatch(a -> a.toUpperCase().contains(word));
            for (JsonObject t : byChannel("")) if (hit.test(t)) out.add(searchItem(t, VOD));
            for (JsonObject c : channels()) if (hit.test(c)) out.add(searchItem(c, LIVE));
        }
        return o("data", out, "total", out.size());
    }

    /** The keys of a T9 pad that type these letters: ABC 2, DEF 3, ... WXYZ 9. */
    static String t9(String letters) {
        StringBuilder out = new StringBuilder();
        for (char c : letters.toUpperCase().toCharArray()) {
            int i = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c);
            out.append(i < 0 ? c : "22233344455566677778889999".charAt(i));
        }
        return out.toString();
    }

    private JsonObject searchItem(JsonObject item, int type) {
        return o("id", s(item, "id"), "name", item.get("name"), "type", type,
                "img", type == LIVE ? channelImg(item) : img(item), "countStr", type == LIVE ? "直播" : countStr(item));
    }

    /** The hot-search list of the data, most clicked (uploadSearchPlay) first. */
    private List<JsonObject> hot() {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(data.getAsJsonArray("hotSearches"))) {
            JsonObject c = channel(id, false);
            out.add(c != null ? c : title(id));
        }
        out.sort(Comparator.comparingInt(item -> -searchClicks.getOrDefault(s(item, "id"), 0)));
        return out;
    }

    private JsonObject hotItem(JsonObject item) {
        boolean live = item.has("group");
        return o("id", s(item, "id"), "name", item.get("name"), "label", live ? "直播" : s(item, "chname"),
                "desc", live ? currentProgramme(item) : s(item, "desc"), "img", live ? channelImg(item) : img(item),
                "from", 0);
    }

    private JsonObject recommendItem(JsonObject item) {
        JsonObject h = hotItem(item);
        return o("contentId", h.get("id"), "name", h.get("name"), "desc", h.get("desc"), "ext", h.get("label"),
                "type", item.has("group") ? 1 : 2, "showType", 1, "count", searchClicks.getOrDefault(s(item, "id"), 0));
    }

    private Object searchClick(Req r) {
        String id = r.arg("cid");
        if (channel(id, false) == null) title(id);
        searchClicks.merge(id, 1, Integer::sum);
        return null;
    }

    // ---------------------------------------------------------------- live

    /** Every channel, each with the name of its group under "group". */
    private List<JsonObject> channels() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list(data.getAsJsonArray("channelGroups"))) {
            for (JsonObject c : list(g.getAsJsonArray("channels"))) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("group", s(g, "name"));
                out.add(copy);
            }
        }
        return out;
    }

    private JsonObject channel(String id, boolean required) {
        JsonObject c = find(channels(), "id", id);
        if (c == null && required) throw fail(NOT_FOUND, "未找到该频道");
        return c;
    }

    /** Channels whose id does not start with "8" (the self-built ones) are for VIP users. */
    private static boolean vipOnly(JsonObject c) {
        return !s(c, "id").startsWith("8");
    }

    private String channelImg(JsonObject c) {
        return base + "/img/live/" + s(c, "id") + ".png";
    }

    private JsonObject channelCard(JsonObject c) {
        return o("id", s(c, "id"), "name", c.get("name"), "img", channelImg(c), "isTimeShift", b(c, "timeShift"),
                "groupName", c.get("group"), "desc", currentProgramme(c), "countStr", "", "state", 0, "score", 0);
    }

    private Object channels(Req r) {
        Set<String> ids = new HashSet<>(r.list("ids"));
        List<JsonObject> groups = new ArrayList<>(), flat = new ArrayList<>();
        for (JsonObject g : list(data.getAsJsonArray("channelGroups"))) {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : channels()) {
                if (!s(c, "group").equals(s(g, "name")) || !ids.isEmpty() && !ids.contains(s(c, "id"))) continue;
                cards.add(channelCard(c));
                flat.add(o("channelId", s(c, "id"), "groupId", c.get("group"), "name", c.get("name"),
                        "pic", channelImg(c), "vip_info", vipOnly(c) ? 1 : 0, "vipInfo", vipOnly(c) ? 1 : 0,
                        "isTimeShift", b(c, "timeShift") ? 1 : 0));
            }
            if (!cards.isEmpty()) groups.add(o("name", g.get("name"), "type", g.get("type"), "channels", cards));
        }
        return o("channelGroups", groups, "list", flat);
    }

    private Object livePage(Req r) {
        JsonObject page = o("lastPlay", null, "recentPlay", new JsonArray());
        List<JsonObject> groups = new ArrayList<>();
        if (r.user != null) {
            List<JsonObject> recent = reversed(r.user.liveRecords.values());
            if (!recent.isEmpty()) page.add("lastPlay", o("id", recent.get(0).get("id"), "name", recent.get(0).get("name")));
            page.add("recentPlay", GSON.toJsonTree(map(limit(recent, 10),
                    rec -> o("id", rec.get("id"), "name", rec.get("name"), "img", rec.get("img")))));
            List<JsonObject> favourites = new ArrayList<>();
            for (String id : reversed(r.user.collects.get(LIVE).keySet())) {
                JsonObject c = channel(id, false);
                if (c != null) favourites.add(channelCard(c));
            }
            if (!favourites.isEmpty()) groups.add(o("name", "我的收藏", "type", 3, "channels", favourites));
        }
        groups.addAll(list(((JsonObject) channels(new Req())).getAsJsonArray("channelGroups")));
        page.add("channelGroups", GSON.toJsonTree(groups));
        return page;
    }

    private Object liveStreams(Req r) {
        JsonObject c = channel(r.arg("id"), true);
        if (vipOnly(c) && !vip(user(r))) throw fail(REFUSED, "该频道为VIP专享，请开通VIP后观看");
        String id = s(c, "id");
        List<JsonObject> lines = map(list(data.getAsJsonArray("liveLines")), l -> o(
                "channel_id", id, "channelId", id, "name", l.get("name"), "hd", l.get("hd"),
                "url", s(l, "url").replace("{id}", id)));
        // The time-shift lines are the same streams, played back with the abtimeshift parameter.
        return o("timeShift", b(c, "timeShift") ? lines : new ArrayList<>(), "list", lines);
    }

    private List<JsonObject> schedule(JsonObject c) {
        return list(c.has("programmes") ? c.getAsJsonArray("programmes") : data.getAsJsonArray("programmes"));
    }

    private static long at(LocalDate d, String hhmm) {
        LocalDate day = "24:00".equals(hhmm) ? d.plusDays(1) : d;
        LocalTime time = "24:00".equals(hhmm) ? LocalTime.MIDNIGHT : LocalTime.parse(hhmm);
        return day.atTime(time).atZone(ZONE).toEpochSecond();
    }

    private String currentProgramme(JsonObject c) {
        long now = now();
        LocalDate today = LocalDate.now(ZONE);
        for (JsonObject p : schedule(c)) {
            if (at(today, s(p, "start")) <= now && now < at(today, s(p, "end"))) return s(p, "name");
        }
        return "精彩节目";
    }

    private Object programmes(Req r) {
        JsonObject c = channel(r.arg("channelId"), true);
        String date = r.arg("date") == null ? "" : r.arg("date").replace("-", "");
        LocalDate d = date.length() == 8 ? LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.now(ZONE);
        return o("channelId", s(c, "id"), "date", d.toString(), "programs", map(schedule(c), p -> o(
                "name", p.get("name"), "startTime", at(d, s(p, "start")), "endTime", at(d, s(p, "end")))));
    }

    // ---------------------------------------------------------------- play records and favourites

    private Object vodRecord(User u, String cid, Req r) {
        JsonObject t = title(cid);
        JsonObject rec = o("id", parseLong(cid, 0), "cid", cid, "eid", r.num("eid", eid(cid, 1)), "lId", r.num("lId", 0),
                "num", r.num("num", 1), "playProgress", r.num("playProgress", 0), "totalProgress", r.num("totalProgress", 0),
                "name", t.get("name"), "img", img(t), "chName", t.get("chname"), "playTime", now(), "type", VOD);
        u.vodRecords.remove(cid);
        u.vodRecords.put(cid, rec);
        return null;
    }

    private Object liveRecord(User u, String id, long progress) {
        JsonObject c = channel(id, true);
        u.liveRecords.remove(id);
        u.liveRecords.put(id, o("id", id, "name", c.get("name"), "img", channelImg(c), "playProgress", progress,
                "playTime", now()));
        return null;
    }

    private Object playRecords(Req r) {
        User u = user(r);
        int label = (int) r.num("label", VOD);
        List<JsonObject> records = map(reversed((label == LIVE ? u.liveRecords : u.vodRecords).values()), rec -> o(
                "id", s(rec, "id"), "cid", s(rec, "id"), "label", label, "name", rec.get("name"), "picURL", rec.get("img"),
                "playProgress", rec.get("playProgress"), "duration", rec.has("totalProgress") ? rec.get("totalProgress") : 0,
                "playTime", rec.get("playTime"), "vipInfo", label == LIVE && vipOnly(channel(s(rec, "id"), true)) ? 1 : 0,
                "more", false));
        return o("data", page(records, r), "total", records.size());
    }

    private Object collect(User u, int label, String id, boolean add) {
        if (id == null) throw fail(BAD, "缺少id");
        if (label != LIVE) label = VOD;
        if (add) {
            if (label == LIVE) channel(id, true); else title(id);
            u.collects.get(label).remove(id);
            u.collects.get(label).put(id, now());
        } else if (u.collects.get(label).remove(id) == null) {
            throw fail(NOT_FOUND, "未收藏");
        }
        return o("id", id);
    }

    private Object vodCollects(Req r) {
        User u = user(r);
        List<JsonObject> all = new ArrayList<>();
        for (String id : reversed(u.collects.get(VOD).keySet())) all.add(card(title(id)));
        return o("list", page(all, r), "pageNo", r.num("pageNo", 1), "pageSize", r.num("pageSize", 20), "total", all.size());
    }

    private Object favouriteRecords(Req r) {
        User u = user(r);
        int label = r.num("label", LIVE) == LIVE ? LIVE : VOD;
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : reversed(u.collects.get(label).entrySet())) {
            JsonObject item = label == LIVE ? channel(e.getKey(), true) : title(e.getKey());
            out.add(o("id", parseLong(e.getKey(), 0), "label", label, "name", item.get("name"),
                    "picURL", label == LIVE ? channelImg(item) : img(item),
                    "counstr", label == LIVE ? currentProgramme(item) : countStr(item), "collectionTime", e.getValue(),
                    "vipInfo", label == LIVE && vipOnly(item) ? 1 : 0, "more", false));
        }
        return o("data", out, "total", out.size());
    }

    // ---------------------------------------------------------------- accounts

    private User register(String account, String password, String name) {
        User u = new User();
        u.id = nextUserId++;
        u.account = account.toLowerCase();
        u.password = password;
        u.name = name != null ? name : account.split("@")[0];
        u.created = now();
        JsonObject gift = data.getAsJsonObject("points").getAsJsonObject("registerGift");
        addPoints(u, i(gift, "activePoint", 0), "注册奖励");
        users.put(u.id, u);
        return u;
    }

    private User byAccount(String account) {
        if (account == null) return null;
        for (User u : users.values()) if (u.account.equalsIgnoreCase(account.trim())) return u;
        return null;
    }

    private JsonObject userInfo(User u) {
        boolean email = u.account.contains("@");
        return o("id", u.id, "name", u.name, "avatar", base + "/img/avatar/" + u.id + ".png",
                "email", email ? u.account : "", "phone", email ? "" : u.account, "expireTime", u.vipExpire,
                "currTime", now(), "time", u.created, "isNew", u.isNew, "loginType", 1, "googleId", "");
    }

    /** LoginData: a new token and the profile; isNew is true only in the first login's reply. */
    private JsonObject loginData(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session();
        s.userId = u.id;
        s.expires = now() + data.get("tokenTtlSeconds").getAsLong();
        tokens.put(token, s);
        JsonObject reply = o("token", token, "user", userInfo(u));
        u.isNew = false;
        return reply;
    }

    private Object login(String account, String password) {
        User u = byAccount(account);
        if (u == null || u.password == null || !u.password.equals(password)) throw fail(BAD, "账号或密码错误");
        return loginData(u);
    }

    private Object sendCode(String account, boolean email) {
        if (account == null || (email ? !account.matches("[^@\\s]+@[^@\\s]+") : !account.matches("\\+?\\d{5,15}"))) {
            throw fail(BAD, email ? "邮箱格式错误" : "手机号格式错误");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = now() + data.get("codeTtlSeconds").getAsLong();
        codes.remove(account.toLowerCase());
        codes.put(account.toLowerCase(), c);
        return o("account", account, "expiresIn", data.get("codeTtlSeconds"));
    }

    private boolean validCode(String account, String code, boolean use) {
        Code c = account == null ? null : codes.get(account.toLowerCase());
        boolean valid = c != null && c.code.equals(code) && c.expires > now();
        if (valid && use) codes.remove(account.toLowerCase());
        return valid;
    }

    private Object plainRegister(Req r) {
        String account = r.arg("email") != null ? r.arg("email") : r.arg("phone");
        if (account == null || r.arg("password") == null) throw fail(BAD, "缺少账号或密码");
        if (byAccount(account) != null) throw fail(BAD, "该账号已注册");
        if (!validCode(account, r.arg("code"), true)) throw fail(BAD, "验证码错误或已过期");
        return loginData(register(account, r.arg("password"), null));
    }

    /**
     * POST /user/register: the signature (RegTimestamp + RegNonce + encryption_data, HmacSHA256
     * with the app's key), the time (5 min) and the nonce (once) are checked. The body itself is
     * AES-encrypted under a key wrapped with an RSA public key whose private half is not in the
     * project, so it cannot be read here: the account registered is the latest address that asked
     * for a code and has none yet; its password is unknown, so it logs in with this reply's token
     * and sets a password through the reset (changePassword) path.
     */
    private Object encryptedRegister(Req r) throws Exception {
        String ts = r.header("RegTimestamp"), nonce = r.header("RegNonce"), signature = r.header("RegSignature");
        String cipher = r.arg("encryption_data");
        if (ts == null || nonce == null || signature == null || cipher == null
                || r.arg("encrypted_key") == null || r.arg("iv") == null) {
            throw fail(BAD, "参数错误");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(REGISTER_HMAC_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((ts + nonce + cipher).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equalsIgnoreCase(signature)) throw fail(BAD, "签名错误");
        if (Math.abs(now() - parseLong(ts, 0)) > 300 || !nonces.add(nonce)) throw fail(BAD, "请求已过期");
        String account = null;
        for (Map.Entry<String, Code> e : codes.entrySet()) {
            if (e.getKey().contains("@") && e.getValue().expires > now() && byAccount(e.getKey()) == null) account = e.getKey();
        }
        if (account == null) throw fail(BAD, "请先获取验证码");
        codes.remove(account);
        return loginData(register(account, null, null));
    }

    private Object resetPassword(String account, String password, String code) {
        User u = byAccount(account);
        if (u == null) throw fail(NOT_FOUND, "该账号未注册");
        if (password == null || password.isEmpty()) throw fail(BAD, "请输入密码");
        if (!validCode(account, code, true)) throw fail(BAD, "验证码错误或已过期");
        u.password = password;
        return loginData(u);
    }

    private Object scanCode() {
        String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase();
        scanCodes.put(code, 0L);
        return o("code", code, "url", base + "/user/scanCode/confirm?code=" + code);
    }

    private Object checkScanCode(Req r) {
        Long userId = scanCodes.get(r.arg("code"));
        if (userId == null) throw fail(NOT_FOUND, "二维码已失效");
        if (userId == 0) throw fail(WAITING, "等待扫码确认");
        scanCodes.remove(r.arg("code"));
        return loginData(users.get(userId));
    }

    /** The QR code's URL: the phone app, logged in (its token), confirms the TV's login. */
    private Object confirmScan(Req r) {
        if (!confirmScanCode(r.arg("code") == null ? "" : r.arg("code"), user(r).id)) throw fail(NOT_FOUND, "二维码已失效");
        return null;
    }

    private User user(Req r) {
        if (r.user != null) return r.user;
        if (r.token != null && !r.token.isEmpty()) throw fail(LOGIN_EXPIRED, "登录失效");
        throw fail(NOT_LOGGED_IN, "请先登录");
    }

    private boolean vip(User u) {
        return u != null && u.vipExpire > now();
    }

    // ---------------------------------------------------------------- points

    private void addPoints(User u, int points, String why) {
        u.points += points;
        u.pointLog.add(o("time", now(), "name", why, "change", points));
    }

    private Object dailyTasks(Req r) {
        String today = LocalDate.now(ZONE).toString();
        return map(list(data.getAsJsonObject("points").getAsJsonArray("tasks")), t -> {
            JsonObject task = t.deepCopy();
            task.addProperty("isComplete", r.user != null && r.user.tasksDone.contains(s(t, "pointType") + "@" + today));
            return task;
        });
    }

    private Object reportPoints(Req r) {
        User u = user(r);
        JsonObject task = find(data.getAsJsonObject("points").getAsJsonArray("tasks"), "pointType", r.arg("pointType"));
        if (task == null) throw fail(NOT_FOUND, "任务不存在");
        if (!u.tasksDone.add(s(task, "pointType") + "@" + LocalDate.now(ZONE))) throw fail(BAD, "今日任务已完成");
        addPoints(u, i(task, "point", 0), s(task, "title"));
        return o("point", task.get("point"), "minePoints", u.points);
    }

    /** Points for VIP days: a VIP grant, so refused; only a test's grantVip makes a user VIP. */
    private Object exchangePoints(Req r) {
        User u = user(r);
        JsonObject item = find(data.getAsJsonObject("points").getAsJsonArray("exchange"), "id", r.arg("id"));
        if (item == null) throw fail(NOT_FOUND, "兑换项不存在");
        if (u.points < i(item, "points", 0)) throw fail(BAD, "积分不足");
        throw fail(REFUSED, "积分兑换会员暂不可用");
    }

    // ---------------------------------------------------------------- self-built channels

    /** The published group a 6-digit code names (data.json "selfBuild"). */
    private JsonObject selfBuildGroup(String code) {
        JsonObject g = find(list(data.getAsJsonArray("selfBuild")), "code", code);
        if (g == null) throw fail(NOT_FOUND, "自建码不存在");
        return g;
    }

    /** Imports a group, or resets an imported one to its published channels, all shown. */
    private Object importSelfBuild(Req r) {
        User u = user(r);
        JsonObject g = selfBuildGroup(r.arg("id"));
        JsonObject copy = o("id", s(g, "code"), "name", g.get("name"), "source",
                map(list(g.getAsJsonArray("channels")), c -> o("name", c.get("name"), "url", c.get("url"), "alive", true)));
        u.selfBuilt.put(s(g, "code"), copy);
        return copy;
    }

    private JsonObject importedGroup(User u, String id) {
        JsonObject g = u.selfBuilt.get(id);
        if (g == null) throw fail(NOT_FOUND, "频道组未导入");
        return g;
    }

    /** Body {id, alive}: shows or hides every channel of the group. */
    private Object selfBuildAlive(Req r) {
        JsonObject g = importedGroup(user(r), r.arg("id"));
        boolean alive = Boolean.parseBoolean(r.arg("alive"));
        for (JsonObject c : list(g.getAsJsonArray("source"))) c.addProperty("alive", alive);
        return g;
    }

    /** Body {id, sort}: flips the channel at position sort of the group. */
    private Object selfBuildToggle(Req r) {
        JsonArray source = importedGroup(user(r), r.arg("id")).getAsJsonArray("source");
        int sort = (int) r.num("sort", -1);
        if (sort < 0 || sort >= source.size()) throw fail(NOT_FOUND, "频道不存在");
        JsonObject c = source.get(sort).getAsJsonObject();
        c.addProperty("alive", !b(c, "alive"));
        return c;
    }

    // ---------------------------------------------------------------- purchases

    /** Orders are created unpaid. The sign (SignUtils, not in the project) is required, not checked. */
    private Object createOrder(Req r) {
        User u = user(r);
        JsonObject product = find(data.getAsJsonArray("products"), "pCode", r.arg("pCode"));
        if (product == null) throw fail(NOT_FOUND, "商品不存在");
        if (r.arg("sign") == null || r.arg("sign").isEmpty()) throw fail(BAD, "签名错误");
        Order o = new Order();
        o.id = "HL" + System.currentTimeMillis() + orders.size();
        o.userId = u.id;
        o.pCode = s(product, "pCode");
        o.payWay = (int) r.num("payWay", 0);
        orders.put(o.id, o);
        String url = base + "/pay/" + o.id;
        return o("orderId", o.id, "url", url, "data", url, "transactionId", "",
                "channelType", o.payWay == 5 ? "cools" : "qrcode", "pollingTotal", 0);
    }

    private Object payResult(Req r) {
        Order o = orders.get(r.arg("orderId"));
        if (o == null) throw fail(NOT_FOUND, "订单不存在");
        return o("result", o.paid ? "success" : "fail", "orderId", o.id);
    }

    // ---------------------------------------------------------------- sport

    private List<JsonObject> sport(String key) {
        return list(data.getAsJsonObject("sport").getAsJsonArray(key));
    }

    private List<JsonObject> matches(Predicate<JsonObject> filter) {
        List<JsonObject> out = sport("matches").stream().filter(filter).collect(Collectors.toList());
        out.sort(Comparator.comparingLong(this::start));
        return out;
    }

    private long start(JsonObject m) {
        return started + m.get("startInMinutes").getAsLong() * 60_000;
    }

    private int status(JsonObject m) {
        long now = System.currentTimeMillis(), start = start(m);
        return now < start ? NOT_STARTED : now < start + i(m, "minutes", 90) * 60_000L ? PLAYING : ENDED;
    }

    private JsonObject competition(JsonObject m) {
        return find(sport("competitions"), "id", s(m, "competitionId"));
    }

    private List<JsonObject> competitions(String projectId) {
        return sport("competitions").stream().filter(c -> all(projectId) || projectId.equals(s(c, "projectId")))
                .collect(Collectors.toList());
    }

    /** The competition when one is given, else the sport (projectId), else every race. */
    private Predicate<JsonObject> raceFilter(Req r) {
        String competitionId = r.arg("competitionId"), projectId = r.arg("projectId");
        if (!all(competitionId)) return m -> competitionId.equals(s(m, "competitionId"));
        return m -> all(projectId) || projectId.equals(s(competition(m), "projectId"));
    }

    private List<JsonObject> teams(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray teams = m.getAsJsonArray("teams");
        for (int n = 0; n < teams.size(); n++) {
            JsonArray t = teams.get(n).getAsJsonArray();
            out.add(o("name", t.get(0), "image", base + "/img/team/" + s(m, "id") + "_" + n + ".png",
                    "score", status(m) == NOT_STARTED ? -1 : t.get(1).getAsInt()));
        }
        return out;
    }

    private String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    private JsonObject race(JsonObject m) {
        return o("title", m.get("title"), "startTime", start(m), "competition", competition(m).get("name"),
                "matchID", s(m, "id"), "status", status(m), "tvBanner", base + "/img/sport/banner_" + s(m, "id") + ".png",
                "videoUrl", status(m) == ENDED && b(m, "video") ? replayUrl(m) : "", "confrontTeams", teams(m),
                "keyWord", m.get("keyWord"), "date", day(start(m)));
    }

    private String replayUrl(JsonObject m) {
        return base + "/media/sport/" + s(m, "id") + "/replay.m3u8";
    }

    private Object raceDays(Req r) {
        String month = r.arg("date") == null ? "" : r.arg("date");
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject m : matches(raceFilter(r))) {
            if (day(start(m)).startsWith(month)) days.computeIfAbsent(day(start(m)), k -> new ArrayList<>()).add(race(m));
        }
        List<JsonObject> out = new ArrayList<>();
        days.forEach((d, list) -> out.add(o("date", d, "matchList", list)));
        return o("matchDate", out);
    }

    /** The race; its live stream only for a VIP user, its replay for all, nothing before the start. */
    private Object raceDetail(Req r) {
        JsonObject m = find(sport("matches"), "id", r.arg("id"));
        if (m == null) throw fail(NOT_FOUND, "赛事不存在");
        int status = status(m);
        String purl = status == PLAYING && vip(r.user) ? base + "/media/sport/" + s(m, "id") + "/live.m3u8"
                : status == ENDED && b(m, "video") ? replayUrl(m) : "";
        JsonObject detail = race(m);
        detail.addProperty("purl", purl);
        detail.addProperty("competitionID", s(m, "competitionId"));
        detail.addProperty("timeStamp", now());
        detail.addProperty("isFocus", r.user != null && r.user.matchFocus.contains(s(m, "id")));
        return detail;
    }

    private Object focus(Req r, boolean add) {
        User u = user(r);
        if (find(sport("matches"), "id", r.arg("id")) == null) throw fail(NOT_FOUND, "赛事不存在");
        if (add) u.matchFocus.add(r.arg("id")); else u.matchFocus.remove(r.arg("id"));
        return o("isFocus", add);
    }

    // ---------------------------------------------------------------- reports

    private Object report(String kind, Req r) {
        JsonElement body = r.json != null ? r.json : GSON.toJsonTree(r.query);
        reports.add(o("kind", kind, "userId", r.user == null ? 0 : r.user.id, "time", now(), "body", body));
        return o("id", reports.size());
    }

    private Object upload(Req r) {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body);
        if (!name.find()) throw fail(BAD, "缺少文件");
        reports.add(o("kind", "upload", "userId", r.user == null ? 0 : r.user.id, "time", now(),
                "body", o("file", name.group(1), "size", r.bytes.length)));
        return base + "/uploads/" + reports.size();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private void get(String path, Handler h) {
        on("GET", path, h);
    }

    private void post(String path, Handler h) {
        on("POST", path, h);
    }

    private void delete(String path, Handler h) {
        on("DELETE", path, h);
    }

    private void on(String method, String path, Handler h) {
        Route route = new Route();
        route.method = method;
        route.parts = path.substring(1).split("/");
        route.handler = h;
        routes.add(route);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            if (unavailable) throw new Reply(503, envelope(503, "service unavailable", null));
            reply = dispatch(ex);
        } catch (Reply r) {
            reply = r;
        } catch (Exception e) {
            reply = new Reply(500, envelope(500, String.valueOf(e), null));
        }
        byte[] bytes = reply.raw != null ? reply.raw : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Reply dispatch(HttpExchange ex) throws Exception {
        // Retrofit sends "/api/v1/pay/cools/create " (with its trailing space) as ".../create%20".
        String path = ex.getRequestURI().getPath().trim().replaceAll("/+$", "");
        String[] parts = path.isEmpty() ? new String[0] : path.substring(1).split("/");
        for (Route route : routes) {
            if (!route.method.equals(ex.getRequestMethod()) || route.parts.length != parts.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int n = 0; n < parts.length && match; n++) {
                String p = route.parts[n];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), parts[n]);
                else match = p.equals(parts[n]);
            }
            if (!match) continue;
            Req r = new Req(ex, params);
            Session s = r.token == null ? null : tokens.get(r.token);
            if (s != null && s.expires > now()) r.user = users.get(s.userId);
            Object result = route.handler.handle(r);
            return result instanceof Reply ? (Reply) result : new Reply(200, envelope(OK, "success", result));
        }
        throw new Reply(404, envelope(NOT_FOUND, "no such path: " + ex.getRequestMethod() + " " + path, null));
    }

    /** A request: path parameters, query (with a form body's fields), headers and the JSON body, read by arg() in that order. */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();
        byte[] bytes = new byte[0];
        String body = "", ip = "", token;
        JsonObject json;
        User user;

        Req() {
        }

        Req(HttpExchange ex, Map<String, String> pathParams) throws IOException {
            params.putAll(pathParams);
            headers = ex.getRequestHeaders();
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            token = headers.getFirst("token");
            bytes = ex.getRequestBody().readAllBytes();
            body = new String(bytes, StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            // A form body's fields are read as the query's
            if (String.valueOf(headers.getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                raw = raw == null ? body : raw + "&" + body;
            }
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            if (body.trim().startsWith("{")) {
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON after all: only the query and path are read
                }
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String arg(String k) {
            if (params.containsKey(k)) return params.get(k);
            if (query.containsKey(k)) return query.get(k).get(0);
            if (json != null && json.has(k) && json.get(k).isJsonPrimitive()) return json.get(k).getAsString();
            return null;
        }

        long num(String k, long def) {
            return parseLong(arg(k), def);
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(k, List.of())) {
                for (String part : v.split(",")) if (!part.isEmpty()) out.add(part);
            }
            return out;
        }
    }

    /** A finished answer (status and body); thrown to end a handler early. */
    private static final class Reply extends RuntimeException {
        final int status;
        final String body;
        byte[] raw;
        String type = "application/json; charset=UTF-8";

        Reply(int status, String body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }

        /** A 200 answer with these bytes, not an envelope. */
        static Reply file(byte[] bytes, String type) {
            Reply reply = new Reply(200, "");
            reply.raw = bytes;
            reply.type = type;
            return reply;
        }
    }

    private static Reply fail(int code, String msg) {
        return new Reply(200, envelope(code, msg, null));
    }

    private static String envelope(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data).toString();
    }

    private static final class User {
        long id, created, vipExpire;
        String account, password, name;
        boolean isNew = true;
        int points;
        final List<JsonObject> pointLog = new ArrayList<>();
        final Set<String> tasksDone = new HashSet<>();
        final Map<String, JsonObject> vodRecords = new LinkedHashMap<>(), liveRecords = new LinkedHashMap<>();
        /** Favourites by label (LIVE, VOD): id to the time it was added, oldest first. */
        final Map<Integer, Map<String, Long>> collects = Map.of(LIVE, new LinkedHashMap<>(), VOD, new LinkedHashMap<>());
        final Set<String> matchFocus = new LinkedHashSet<>();
        /** Imported self-built groups by code: {id, name, source[{name, url, alive}]}. */
        final Map<String, JsonObject> selfBuilt = new LinkedHashMap<>();
    }

    private static final class Session {
        long userId, expires;
    }

    private static final class Code {
        String code;
        long expires;
    }

    private static final class Order {
        String id, pCode;
        long userId;
        int payWay;
        boolean paid;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            j.add((String) kv[n], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return j;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static JsonObject find(Iterable<?> items, String key, String value) {
        if (value == null) return null;
        for (Object item : items) {
            JsonObject j = item instanceof JsonObject ? (JsonObject) item : ((JsonElement) item).getAsJsonObject();
            if (value.equals(s(j, key))) return j;
        }
        return null;
    }

    private static String s(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject j, String key, int def) {
        return j.has(key) ? j.get(key).getAsInt() : def;
    }

    private static boolean b(JsonObject j, String key) {
        return j.has(key) && j.get(key).getAsBoolean();
    }

    private static <T, R> List<R> map(Collection<T> items, java.util.function.Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> limit(List<T> items, int n) {
        return new ArrayList<>(items.subList(0, Math.min(n, items.size())));
    }

    private static <T> List<T> reversed(Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    private static <T> List<T> page(List<T> items, Req r) {
        long size = Math.max(1, r.num("pageSize", 20)), from = Math.max(0, (r.num("pageNo", 1) - 1) * size);
        return items.subList((int) Math.min(from, items.size()), (int) Math.min(from + size, items.size()));
    }

    private static Set<String> distinct(List<JsonObject> items, java.util.function.Function<JsonObject, List<String>> f) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject item : items) for (String v : f.apply(item)) if (!v.isEmpty()) out.add(v);
        return out;
    }

    private static List<String> withAll(Collection<String> values) {
        List<String> out = new ArrayList<>();
        out.add("全部");
        out.addAll(values);
        return out;
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null ? new JsonArray() : e;
    }

    private static boolean all(String filter) {
        return filter == null || filter.isEmpty() || "全部".equals(filter);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long parseLong(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
