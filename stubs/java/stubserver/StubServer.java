package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.vo.ComboCodeUtils;
import com.torrinia.tvchart11x5.vo.SVRMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Stand-in for the program's HTTP server, which can't be had. It runs on 127.0.0.1 and answers the
 * paths of {@link ApiUrls} from the files in stubs/server-data, computing each answer from those
 * files and the request:
 * <ul>
 * <li>login and station info check the account in accounts.txt and then always refuse it as expired
 * (Code = {@link AppHelper#expertCode}, with its BeginTime/ExpertTime). No passport is ever issued.</li>
 * <li>11-choose-5 (LotteryID 20100) issues run round the clock, one every 20 minutes: issue n (01..72)
 * of day D is keyed yyyyMMddNN, sells from D 00:00 + (n-1)*20 min, stops 20 minutes later and is drawn
 * 30 s after the stop. Draws are made when due, deterministically from the issue key, and kept.
 * Today's list begins early enough (on the previous day if need be) to hold 60 drawn issues.</li>
 * <li>statistics, the bottom-banner data and the issue list come from the kept draws; messages are
 * those of messages.json in force today, recommended matches those of matches.json; Config/* and
 * files/* are served from the data folder, with relative "...Url"/"...Image" values in Config JSON
 * made absolute against this server.</li>
 * </ul>
 * API answers use the envelope {Succed, Code, Msg, TimeStamp, Data}; requests are StringApiRequest JSON.
 */
public final class StubServer {

    public static final String DATA_PROPERTY = "stubserver.data";
    public static final int LOTTERY_ID = 20100;
    /** 竞彩足球 胜平负, the lottery of the recommended matches. */
    public static final int JC_LOTTERY_ID = 1500;
    public static final int ISSUES_PER_DAY = 72;
    public static final int CODE_BAD_REQUEST = 1000;
    public static final int CODE_WRONG_LOGIN = 1001;

    private static final int PERIOD_MINUTES = 20;
    private static final int DRAW_DELAY_SECONDS = 30;
    private static final int MIN_DRAWN_IN_LIST = 60;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").disableHtmlEscaping().create();
    private static StubServer shared;

    private final HttpServer http;
    private final Path data;
    private final Map<String, String> draws = new ConcurrentHashMap<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = any free port) with the data folder of {@link #defaultDataDir()}. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("no server data folder: " + dataDir.toAbsolutePath());
        }
        return new StubServer(port, dataDir);
    }

    /**
     * One server for the whole JVM, on a free port; sets the {@value ApiUrls#SERVER_PROPERTY} property
     * to it when not set yet. ApiUrls reads the property once, so call this before ApiUrls loads.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            if (System.getProperty(ApiUrls.SERVER_PROPERTY) == null) {
                System.setProperty(ApiUrls.SERVER_PROPERTY, shared.baseUrl());
            }
        }
        return shared;
    }

    /** The folder named by the {@value #DATA_PROPERTY} property, else stubs/server-data. */
    public static Path defaultDataDir() {
        return Paths.get(System.getProperty(DATA_PROPERTY, "stubs/server-data"));
    }

    /** "http://127.0.0.1:PORT/", the value for the {@value ApiUrls#SERVER_PROPERTY} property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: [port, default 3455] [data folder, default stubs/server-data]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3455;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("StubServer at " + server.baseUrl() + " (data " + server.data.toAbsolutePath()
                + "); run the program with -D" + ApiUrls.SERVER_PROPERTY + "=" + server.baseUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            if (path.startsWith("API/")) {
                JsonObject req = readRequest(ex);
                JsonObject reqData = req != null && req.has("Data") && req.get("Data").isJsonObject()
                        ? req.getAsJsonObject("Data") : new JsonObject();
                JsonElement answer;
                if (req == null) {
                    answer = envelope(false, CODE_BAD_REQUEST, "请求格式错误", new JsonObject());
                } else if (path.equalsIgnoreCase(ApiUrls.LOGIN_PATH)) {
                    answer = login(str(req, "UserName"), str(reqData, "Password"), true);
                } else if (path.equalsIgnoreCase(ApiUrls.STATION_INFO_PATH)) {
                    answer = login(str(req, "UserName"), null, false);
                } else if (path.equalsIgnoreCase(ApiUrls.ISSUE_LIST_PATH)) {
                    answer = issueList(reqData);
                } else if (path.equalsIgnoreCase(ApiUrls.STATICS_PATH)) {
                    answer = statistics(str(reqData, "LotteryIDList"));
                } else if (path.equalsIgnoreCase(ApiUrls.MESSAGE_PATH)) {
                    answer = messages();
                } else if (path.equalsIgnoreCase(ApiUrls.BANNER_DATA_PATH)) {
                    answer = bannerData();
                } else {
                    send(ex, 404, "text/plain", ("no such API: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(ex, path, base);
            }
        } catch (IOException | RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request JSON, an empty object for an empty body, or null when it is not a JSON object. */
    private static JsonObject readRequest(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void serveFile(HttpExchange ex, String path, String base) throws IOException {
        Path root = data.toAbsolutePath().normalize();
        Path file = root.resolve(path).normalize();
        boolean config = file.startsWith(root.resolve("Config"));
        if (!(config || file.startsWith(root.resolve("files"))) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (config && text.startsWith("{")) {
            JsonElement json = JsonParser.parseString(text);
            absolutize(json, base);
            send(ex, 200, "application/json", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : name.endsWith(".mp4") ? "video/mp4"
                    : "text/plain; charset=utf-8";
            send(ex, 200, type, bytes);
        }
    }

    /** Relative values of keys ending in "Url" or "Image" become addresses on this server. */
    private static void absolutize(JsonElement e, String base) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> absolutize(c, base));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && (en.getKey().endsWith("Url") || en.getKey().endsWith("Image"))) {
                    String s = v.getAsString();
                    if (!s.isEmpty() && !s.contains("://")) {
                        en.setValue(new JsonPrimitive(base + s.replaceFirst("^/+", "")));
                    }
                } else {
                    absolutize(v, base);
                }
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(boolean ok, int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Succed", ok);
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.addProperty("TimeStamp", LocalDateTime.now().format(TIME));
        o.add("Data", data);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- accounts ----

    /**
     * Login (password given) or station info (checkPassword false). A known account with the right
     * password is refused as expired with its dates; anything else is refused as wrong.
     */
    private JsonObject login(String user, String passwordMd5, boolean checkPassword) throws IOException {
        if (user == null || user.trim().isEmpty()) {
            return envelope(false, CODE_BAD_REQUEST, "请输入用户名", new JsonObject());
        }
        for (String line : Files.readAllLines(data.resolve("accounts.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\|");
            if (line.trim().startsWith("#") || f.length < 4 || !f[0].equals(user.trim())) {
                continue;
            }
            if (checkPassword && (passwordMd5 == null || !f[1].equalsIgnoreCase(passwordMd5))) {
                break;
            }
            JsonObject d = new JsonObject();
            d.addProperty("UserName", f[0]);
            d.addProperty("BeginTime", f[2]);
            d.addProperty("ExpertTime", f[3]);
            return envelope(false, AppHelper.expertCode, "账号已过期,请续费", d);
        }
        return envelope(false, CODE_WRONG_LOGIN, checkPassword ? "用户名或密码错误" : "网点不存在", new JsonObject());
    }

    // ---- draw schedule and kept draws ----

    /** One issue of the schedule: day and number 1..72. */
    private static final class Issue {
        final LocalDate day;
        final int no;

        Issue(LocalDate day, int no) {
            this.day = day;
            this.no = no;
        }

        static Issue sellingAt(LocalDateTime t) {
            return new Issue(t.toLocalDate(), (t.getHour() * 60 + t.getMinute()) / PERIOD_MINUTES + 1);
        }

        String key() { return day.format(DAY_KEY) + String.format("%02d", no); }
        LocalDateTime sell() { return day.atStartOfDay().plusMinutes((long) (no - 1) * PERIOD_MINUTES); }
        LocalDateTime stop() { return sell().plusMinutes(PERIOD_MINUTES); }
        LocalDateTime award() { return stop().plusSeconds(DRAW_DELAY_SECONDS); }
        Issue previous() { return no > 1 ? new Issue(day, no - 1) : new Issue(day.minusDays(1), ISSUES_PER_DAY); }
        Issue next() { return no < ISSUES_PER_DAY ? new Issue(day, no + 1) : new Issue(day.plusDays(1), 1); }
    }

    /** The issue's numbers "01,02,03,04,05" in draw order once it is drawn, else null; kept once made. */
    private String draw(Issue issue, LocalDateTime now) {
        if (now.isBefore(issue.award())) {
            return null;
        }
        return draws.computeIfAbsent(issue.key(), key -> {
            List<Integer> balls = new ArrayList<>();
            for (int i = 1; i <= 11; i++) {
                balls.add(i);
            }
            Collections.shuffle(balls, new Random(Long.parseLong(key)));
            return balls.subList(0, 5).stream().map(b -> String.format("%02d", b)).collect(Collectors.joining(","));
        });
    }

    private static Issue lastDrawn(LocalDateTime now) {
        Issue i = Issue.sellingAt(now).previous();
        return now.isBefore(i.award()) ? i.previous() : i;
    }

    /** The last n drawn issues' numbers, newest first. */
    private List<int[]> lastDraws(int n, LocalDateTime now) {
        List<int[]> list = new ArrayList<>();
        for (Issue i = lastDrawn(now); list.size() < n; i = i.previous()) {
            list.add(Arrays.stream(draw(i, now).split(",")).mapToInt(Integer::parseInt).toArray());
        }
        return list;
    }

    // ---- issue list ----

    private JsonObject issueList(JsonObject req) {
        String lottery = str(req, "LotteryID");
        if (lottery != null && !lottery.equals(String.valueOf(LOTTERY_ID))) {
            return envelope(false, CODE_BAD_REQUEST, "不支持的彩种:" + lottery, new JsonObject());
        }
        LocalDateTime now = LocalDateTime.now();
        String date = str(req, "CurrentDate") != null ? str(req, "CurrentDate") : str(req, "SaleDate");
        LocalDate day;
        try {
            day = date == null || date.isEmpty() ? now.toLocalDate() : LocalDate.parse(date.substring(0, 10));
        } catch (RuntimeException e) {
            return envelope(false, CODE_BAD_REQUEST, "日期格式错误:" + date, new JsonObject());
        }
        Issue first = new Issue(day, 1);
        if (day.equals(now.toLocalDate())) {
            Issue back = lastDrawn(now);
            for (int i = 1; i < MIN_DRAWN_IN_LIST; i++) {
                back = back.previous();
            }
            if (back.day.isBefore(day)) {
                first = back;
            }
        }
        JsonArray list = new JsonArray();
        for (Issue i = first; !i.day.isAfter(day); i = i.next()) {
            JsonObject o = new JsonObject();
            o.addProperty("IssueKey", i.key());
            o.addProperty("SellTime", i.sell().format(TIME));
            o.addProperty("OfficialStopTime", i.stop().format(TIME));
            o.addProperty("AwardTime", i.award().format(TIME));
            o.addProperty("WinningNumbers", draw(i, now));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("IssueList", list);
        return envelope(true, 0, "", d);
    }

    // ---- statistics ----

    /** Data.StaticsList: for each lottery id (20102 pairs, 20104 triples) and window 1000/50, YL and LR. */
    private JsonObject statistics(String idList) {
        LocalDateTime now = LocalDateTime.now();
        List<int[]> history = lastDraws(1000, now);
        JsonObject stats = new JsonObject();
        for (String id : (idList == null ? "" : idList).split(",")) {
            Map<Integer, String> combos = id.trim().equals("20102") ? ComboCodeUtils.getCode2Map()
                    : id.trim().equals("20104") ? ComboCodeUtils.getCode3Map() : null;
            if (combos == null) {
                continue;
            }
            for (int n : new int[] {1000, 50}) {
                String prefix = id.trim() + "_" + n;
                int[][] ylLr = missAndHits(combos, history.subList(0, n));
                stats.addProperty(prefix + "YLTotal", tally(prefix + "YL", ylLr[0]));
                stats.addProperty(prefix + "LRTotal", tally(prefix + "LR", ylLr[1]));
            }
        }
        if (stats.size() == 0) {
            return envelope(false, CODE_BAD_REQUEST, "LotteryIDList 须含 20102 或 20104", new JsonObject());
        }
        JsonObject d = new JsonObject();
        d.add("StaticsList", stats);
        return envelope(true, 0, "", d);
    }

    /**
     * For each combination index: [0] its miss count (issues since it was last fully inside a draw, or
     * the window size if never), [1] its hits in the window (draws, newest first).
     */
    private static int[][] missAndHits(Map<Integer, String> combos, List<int[]> window) {
        int[][] res = new int[2][combos.size()];
        for (Map.Entry<Integer, String> c : combos.entrySet()) {
            int[] nums = Arrays.stream(c.getValue().split(",")).mapToInt(Integer::parseInt).toArray();
            int miss = -1;
            int hits = 0;
            for (int k = 0; k < window.size(); k++) {
                int[] draw = window.get(k);
                boolean hit = Arrays.stream(nums).allMatch(x -> Arrays.stream(draw).anyMatch(y -> y == x));
                if (hit) {
                    hits++;
                    if (miss < 0) {
                        miss = k;
                    }
                }
            }
            res[0][c.getKey()] = miss < 0 ? window.size() : miss;
            res[1][c.getKey()] = hits;
        }
        return res;
    }

    /** {"<name>": "k=v;…" largest v first (ties by k), "<name>AVG": "<rounded mean, at least 1>"} as a string. */
    private static String tally(String name, int[] values) {
        List<Integer> keys = new ArrayList<>();
        long sum = 0;
        for (int k = 0; k < values.length; k++) {
            keys.add(k);
            sum += values[k];
        }
        keys.sort((a, b) -> values[b] != values[a] ? values[b] - values[a] : a - b);
        JsonObject o = new JsonObject();
        o.addProperty(name, keys.stream().map(k -> k + "=" + values[k]).collect(Collectors.joining(";")));
        o.addProperty(name + "AVG", String.valueOf(Math.max(1, Math.round((double) sum / values.length))));
        return o.toString();
    }

    // ---- messages ----

    /** Data.MsgList: the messages of messages.json whose BeginDate..EndDate covers today. */
    private JsonObject messages() throws IOException {
        String json = new String(Files.readAllBytes(data.resolve("messages.json")), StandardCharsets.UTF_8);
        List<SVRMessage> all = GSON.fromJson(json, new TypeToken<List<SVRMessage>>() {}.getType());
        LocalDate today = LocalDate.now();
        Date dayStart = Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant());
        Date dayEnd = Date.from(today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        List<SVRMessage> inForce = all.stream()
                .filter(m -> (m.BeginDate == null || m.BeginDate.before(dayEnd)) && (m.EndDate == null || !m.EndDate.before(dayStart)))
                .collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.add("MsgList", GSON.toJsonTree(inForce));
        return envelope(true, 0, "", d);
    }

    // ---- bottom banner ----

    /**
     * The BottomDataItem list: prize rows (Type 100) of the last three draws, then one recommendation
     * row (Type 200) for the issue on sale, built from the numbers most drawn in the last 50 issues,
     * then the recommended matches of matches.json, three to a row (Type 300, "主队-客队 推荐").
     */
    private JsonArray bannerData() throws IOException {
        LocalDateTime now = LocalDateTime.now();
        JsonArray items = new JsonArray();
        Issue issue = lastDrawn(now);
        for (int k = 0; k < 3; k++, issue = issue.previous()) {
            JsonObject o = new JsonObject();
            o.addProperty("Type", 100);
            o.addProperty("LotteryID", LOTTERY_ID);
            o.addProperty("IssueKey", issue.key());
            o.add("WinnerNumbers", GSON.toJsonTree(draw(issue, now).split(",")));
            items.add(o);
        }
        int[] count = new int[12];
        lastDraws(50, now).forEach(d -> Arrays.stream(d).forEach(b -> count[b]++));
        List<Integer> ranked = new ArrayList<>();
        for (int b = 1; b <= 11; b++) {
            ranked.add(b);
        }
        ranked.sort((a, b) -> count[b] != count[a] ? count[b] - count[a] : a - b);
        JsonObject rem = new JsonObject();
        rem.addProperty("Type", 200);
        rem.addProperty("LotteryID", LOTTERY_ID);
        rem.addProperty("IssueKey", Issue.sellingAt(now).key());
        rem.add("RemLe4", GSON.toJsonTree(picks(ranked, 4)));
        rem.add("RemLe5", GSON.toJsonTree(picks(ranked, 5)));
        rem.add("RemHuangjin3", GSON.toJsonTree(picks(ranked, 3)));
        items.add(rem);
        List<Map<String, String>> matches = GSON.fromJson(new String(Files.readAllBytes(data.resolve("matches.json")),
                StandardCharsets.UTF_8), new TypeToken<List<Map<String, String>>>() {}.getType());
        for (int m = 0; m < matches.size(); m += 3) {
            JsonObject jc = new JsonObject();
            jc.addProperty("Type", 300);
            jc.addProperty("LotteryID", JC_LOTTERY_ID);
            jc.add("RemJC", GSON.toJsonTree(matches.subList(m, Math.min(m + 3, matches.size())).stream()
                    .map(x -> x.get("Home") + "-" + x.get("Away") + " " + x.get("Pick")).toArray(String[]::new)));
            items.add(jc);
        }
        return items;
    }

    /** Three picks of size numbers: ranks 1..size, 2..size+1, 3..size+2, each sorted, "01 05 07". */
    private static String[] picks(List<Integer> ranked, int size) {
        String[] res = new String[3];
        for (int p = 0; p < 3; p++) {
            res[p] = ranked.subList(p, p + size).stream().sorted()
                    .map(b -> String.format("%02d", b)).collect(Collectors.joining(" "));
        }
        return res;
    }
}
