package cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Stand-in for the camera cloud API (a plain replacement for the real server, which can't be had
 * here). It keeps its state in memory, seeded from seed.json beside this file, and computes every
 * answer from that state and the request: a login makes a session, calls with that session's cookie
 * read and change the session's user and the cameras, events, clips and devices the user may see.
 * The camera, event and clip routes are in {@link CameraRoutes}. Plans and coupons are purchases:
 * the seed holds none, so every camera answers unpaid and every coupon is refused, unless a test
 * calls {@link #setPlan} or {@link #registerCoupon}. Tests start it in-process; `main` starts it alone.
 */
public final class CloudServer {

    /** The API paths are under this prefix (the app's API.Configuration.baseUrl). */
    static final String BIZ = "/json/biz/";
    /** The install-key paths (InstallKeyApi: domain + the basePath that API.cameraInstallKeyService sets). */
    static final String INSTALL = "/install/json/";
    /** The login cookie's name (ToastcamCookies / the server's Set-Cookie). */
    static final String SESSION_COOKIE = "toastcam";
    static final long DAY = 24L * 60 * 60 * 1000;

    final ObjectMapper json = new ObjectMapper();
    private final ObjectNode state;
    private final Map<String, String> sessions = new HashMap<>();
    /** Link tokens used as the cookie (EmailIdp) whose session a logout ended. */
    private final java.util.Set<String> ended = new java.util.HashSet<>();
    private final HttpServer http;
    private final AtomicInteger open = new AtomicInteger();
    private volatile long answered;
    final CameraRoutes cameras;
    /** The PAYCO sign-in servers' stand-in (paths /oauth2.0/, /payco/ and the *.nhn pages). */
    final PaycoRoutes payco;
    /** The Google token host's and the YouTube Live API's stand-in (paths /o/oauth2/ and /youtube/). */
    private final YouTubeRoutes youtube;
    /** Two-way audio's signalling (socket.io at /socket.io/), which long-polls beside the API calls. */
    private final SignalingRoutes signaling;

    /** One answer: HTTP status and JSON body. */
    record Reply(int status, JsonNode body) {
    }

    private CloudServer(int port) throws IOException {
        try (InputStream in = CloudServer.class.getResourceAsStream("seed.json")) {
            state = (ObjectNode) json.readTree(in);
        }
        cameras = new CameraRoutes(this);
        payco = new PaycoRoutes(this);
        youtube = new YouTubeRoutes(this);
        signaling = new SignalingRoutes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            open.incrementAndGet();
            try {
                handle(ex);
            } finally {
                answered = System.currentTimeMillis();
                open.decrementAndGet();
            }
        });
        http.createContext("/socket.io/", signaling::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** For tests: no API request is open, and none was answered in the last ms milliseconds. */
    public boolean quietFor(long ms) {
        return open.get() == 0 && System.currentTimeMillis() - answered >= ms;
    }

    /** Back to the seed state, with no sessions: each test starts from the same server. */
    public synchronized void reset() throws IOException {
        try (InputStream in = CloudServer.class.getResourceAsStream("seed.json")) {
            state.removeAll();
            state.setAll((ObjectNode) json.readTree(in));
        }
        sessions.clear();
        ended.clear();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    /** The server's address, as the app's setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The state, for tests that look at what the app changed or set what the server holds. */
    public ObjectNode state() {
        return state;
    }

    /**
     * Test-only: the camera's owner has bought a plan that keeps recordings storageDays back and
     * runs until saveEndDate (ms; a past date gives an expired plan). Nothing else sets a plan.
     */
    public synchronized void setPlan(String cameraId, int storageDays, long saveEndDate) {
        ObjectNode camera = find("cameras", "id", cameraId);
        if (camera == null) throw new IllegalArgumentException("no camera " + cameraId);
        camera.put("cloud", true);
        camera.put("saveEndDate", saveEndDate);
        camera.put("cloudEndTime", saveEndDate);
        camera.put("cloudLimitTime", storageDays * DAY);
        camera.put("recorderType", "cvr");
        camera.put("recordType", "24h");
        camera.put("serviceType", storageDays + "d");
    }

    /** Test-only: a coupon the server accepts once, giving a plan of storageDays for validDays. */
    public synchronized void registerCoupon(String couponId, int storageDays, int validDays) {
        list("coupons").addObject().put("couponId", couponId).put("storageDays", storageDays)
                .put("validDays", validDays).put("used", false);
    }

    /**
     * Test-only: the camera that was shown this install key came online: the key counts as
     * registered and the key's user owns a new camera (settings like the seed's second camera).
     */
    public synchronized void cameraOnline(String installKey, String cameraId, String serialNo, String labelName) {
        ObjectNode key = find("installKeys", "installKey", installKey);
        if (key == null) throw new IllegalArgumentException("no install key " + installKey);
        key.put("registered", true);
        ObjectNode camera = list("cameras").addObject().setAll(find("cameras", "id", "cam02").deepCopy());
        camera.put("id", cameraId).put("owner", key.path("userId").asText()).put("serialNo", serialNo)
                .put("labelName", labelName).put("installDate", System.currentTimeMillis());
        camera.putArray("receivers");
        camera.putArray("recTimes");
    }

    /** Test-only: what the PAYCO app hands the service after its user logs in there, a one-time code. */
    public synchronized String paycoOnetimeCode(String paycoId) {
        return payco.onetimeCode(paycoId);
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in cloud API at " + server.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> params = query(ex.getRequestURI());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        String sub;
        if (ex.getRequestMethod().equals("POST") && path.matches("/v[23]/log")) {
            send(ex, collect(body));
            return;
        }
        if (ex.getRequestMethod().equals("GET") && path.startsWith("/clips/") && path.contains(".mp4")) {
            // a clip's video file (its filePath; the app appends its session cookie to the path)
            sendClipFile(ex, path.substring("/clips/".length(), path.indexOf(".mp4")));
            return;
        }
        if (path.startsWith(BIZ)) {
            sub = path.substring(BIZ.length());
        } else if (path.startsWith(INSTALL)) {
            sub = "install/" + path.substring(INSTALL.length());
        } else if (path.startsWith("/oauth2.0/") || path.startsWith("/payco/") || path.endsWith(".nhn")) {
            Reply reply = payco.route(ex, ex.getRequestMethod(), path, params,
                    body.length > 0 ? json.readTree(body) : json.createObjectNode());
            send(ex, reply != null ? reply : new Reply(404, error("not found")));
            return;
        } else if (path.startsWith("/o/oauth2/") || path.startsWith("/youtube/")) {
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
            Reply reply = youtube.route(ex.getRequestMethod(), path, params, body.length > 0 && !form ? json.readTree(body)
                    : json.createObjectNode(), ex.getRequestHeaders().getFirst("Authorization"));
            send(ex, reply != null ? reply : new Reply(404, error("not found")));
            return;
        } else if (path.equals("/static/ltevendor.json")) {
            // the LTE APN presets the install offers in Japan (a static file beside the API)
            send(ex, new Reply(200, state.get("lteVendors")));
            return;
        } else {
            send(ex, new Reply(404, error("not found")));
            return;
        }
        String[] seg = sub.split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        if (method.equals("GET") && sub.equals("handyLogin/cookie")) {
            login(ex, params);
            return;
        }
        ObjectNode user = user(ex);
        if (user == null && !sub.startsWith("demo/")) {
            send(ex, new Reply(401, error("login required")));
            return;
        }
        Reply reply = userRoute(ex, method, sub, params, user);
        if (reply == null) reply = cameras.route(method, seg, params, user);
        if (reply == null && user != null) reply = deviceRoute(method, seg, params, user);
        send(ex, reply != null ? reply : new Reply(404, error("no such endpoint: " + method + " " + sub)));
    }

    // ---- log collector (the logger SDK's POST /{v2|v3}/log; the setting toastcam.logcollector points it here) ----

    /**
     * Keeps each received log entry in the state's "logs" and answers one result per entry; while
     * the state says "collectorDown" (a test sets it) it answers 503 and keeps nothing.
     */
    private Reply collect(byte[] body) throws IOException {
        if (state.path("collectorDown").asBoolean()) return new Reply(503, error("collector down"));
        ArrayNode results = json.createArrayNode();
        for (JsonNode entry : json.readTree(body)) {
            list("logs").add(entry);
            results.addObject().put("isSuccessful", true).put("resultCode", 0).put("resultMessage", "SUCCESS");
        }
        ObjectNode reply = json.createObjectNode();
        reply.putObject("header").put("isSuccessful", true).put("resultCode", 0).put("resultMessage", "SUCCESS");
        reply.putObject("body").putObject("data").set("resultList", results);
        return new Reply(200, reply);
    }

    // ---- user, login, device tokens ----

    private Reply userRoute(HttpExchange ex, String method, String sub, Map<String, String> params, ObjectNode user) {
        if (method.equals("GET") && sub.startsWith("notices/")) {
            ObjectNode notice = find("notices", "id", sub.substring("notices/".length()));
            return notice == null ? new Reply(404, error("no such notice")) : new Reply(200, notice.deepCopy());
        }
        switch (method + " " + sub) {
            case "POST deviceToken/register": {
                user.withObjectProperty("devices").put(params.getOrDefault("deviceToken", ""),
                        params.getOrDefault("version", "") + "|" + params.getOrDefault("deviceType", ""));
                ObjectNode reply = ok();
                reply.setAll((ObjectNode) state.get("app"));
                reply.put("mobile", user.path("mobile").asText());
                reply.put("email", user.path("email").asText());
                reply.put("paycoId", user.path("paycoId").asText());
                return new Reply(200, reply);
            }
            case "POST deviceToken/unregister":
                user.withObjectProperty("devices").remove(params.getOrDefault("deviceToken", ""));
                return new Reply(200, ok());
            case "GET timezone":
                // the zones a camera can be set to (the state's timezones): id, GMT offset and name
                return new Reply(200, list("timezones").deepCopy());
            case "GET v2/users/me": {
                ObjectNode reply = ok();
                for (String key : new String[]{"uid", "userId", "maskingId", "email", "mobile", "paycoId", "country",
                        "lbsAgreed", "bleStatus"}) {
                    if (user.has(key)) reply.set(key, user.get(key));
                }
                return new Reply(200, reply);
            }
            case "GET v2/users/me/extra-service": {
                ObjectNode reply = ok();
                reply.setAll(user.withObjectProperty("extraService"));
                return new Reply(200, reply);
            }
            case "PUT users/me/lbsAgreed":
                user.put("lbsAgreed", params.getOrDefault("isAgreed", user.path("lbsAgreed").asText()));
                return new Reply(200, ok());
            case "PUT users/me/bleStatus":
                user.put("bleStatus", params.getOrDefault("status", user.path("bleStatus").asText()));
                return new Reply(200, ok());
            case "DELETE v2/users/me": {
                String userId = user.path("userId").asText();
                remove("users", u -> u == user);
                remove("cameras", c -> userId.equals(c.path("owner").asText()));
                remove("clips", c -> userId.equals(c.path("owner").asText()));
                remove("devices", d -> userId.equals(d.path("owner").asText()));
                for (ObjectNode camera : where("cameras", c -> true)) {
                    removeFrom(camera.withArrayProperty("receivers"), r -> isUser(r.path("receiverId").asText(), user));
                }
                sessions.values().removeIf(userId::equals);
                return new Reply(200, ok());
            }
            case "GET logout":
            case "GET bizToastcamUser/logout":
                if (sessions.remove(cookie(ex)) == null) ended.add(cookie(ex));
                return new Reply(200, ok());
            default:
                return null;
        }
    }

    /** A user's link token (or IdP token) opens a session; the session id comes back as the login cookie (a PAYCO token also as TOASTCAM_SES). */
    private void login(HttpExchange ex, Map<String, String> params) throws IOException {
        String token = params.getOrDefault("accessToken", "");
        ObjectNode u = find("users", "accessToken", token);
        if (u == null) u = find("users", "paycoAccessToken", token); // PaycoIdp: a PAYCO access token
        if (u == null || token.isEmpty()) {
            ObjectNode reply = error("invalid token");
            reply.put("errorCode", "401");
            send(ex, new Reply(200, reply));
            return;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, u.path("userId").asText());
        ObjectNode agreed = u.withObjectProperty("agreed");
        params.forEach((k, v) -> {
            if (!k.equals("accessToken") && !k.equals("deviceType")) agreed.put(k, v);
        });
        if (params.size() > 2) u.put("policyAgree", "ok"); // the login carried the policies the user agreed to
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; Domain=127.0.0.1");
        if (token.equals(u.path("paycoAccessToken").asText())) {
            ex.getResponseHeaders().add("Set-Cookie", "TOASTCAM_SES=" + token + "; Domain=127.0.0.1; Path=/");
        }
        ObjectNode reply = ok();
        reply.put("policyAgree", u.path("policyAgree").asText("ok"));
        send(ex, new Reply(200, reply));
    }

    private ObjectNode user(HttpExchange ex) {
        return user(cookie(ex));
    }

    /** The cookie names a session, or (EmailIdp) is the user's link token itself until a logout ends it (the signalling checks it too). */
    synchronized ObjectNode user(String cookie) {
        String userId = sessions.get(cookie);
        if (userId != null) return find("users", "userId", userId);
        return cookie.isEmpty() || ended.contains(cookie) ? null : find("users", "accessToken", cookie);
    }

    /** Whether a share's receiverId names this user (by id, email, PAYCO id or mobile). */
    static boolean isUser(String receiverId, ObjectNode user) {
        if (user == null || receiverId.isEmpty()) return false;
        for (String key : new String[]{"userId", "email", "paycoId", "mobile"}) {
            if (receiverId.equals(user.path(key).asText())) return true;
        }
        return false;
    }

    // ---- devices, controllers, install keys ----

    private Reply deviceRoute(String method, String[] seg, Map<String, String> params, ObjectNode user) {
        String userId = user.path("userId").asText();
        if (seg[0].equals("controllers")) {
            if (!method.equals("GET")) return null;
            String type = seg.length == 3 && seg[2].equals("installed") ? seg[1]
                    : seg.length == 2 && seg[1].equals("isSensorSupport") ? "IOTHUB" : null;
            ArrayNode list = json.createArrayNode();
            for (ObjectNode c : where("cameras", c -> userId.equals(c.path("owner").asText()))) {
                ObjectNode item = controller(c, "CAMERA");
                item.put("controllerId", c.path("id").asText());
                item.put("regDate", c.path("installDate").asLong());
                if (type == null || type.equals("CAMERA")) list.add(item);
            }
            for (ObjectNode d : where("devices", d -> userId.equals(d.path("owner").asText()))) {
                String shopId = params.get("shopId");
                if (shopId != null && !shopId.equals(d.path("shopId").asText())) continue;
                ObjectNode item = controller(d, d.path("deviceType").asText());
                item.put("controllerId", d.path("id").asText());
                if (type == null || type.equals(d.path("deviceType").asText())) list.add(item);
            }
            ObjectNode reply = ok();
            reply.set("list", list);
            return new Reply(200, reply);
        }
        if (seg[0].equals("devices") && seg.length >= 3) {
            String type = seg[1];
            if (seg[2].equals("manage") && method.equals("GET")) {
                Map<String, ObjectNode> shops = new LinkedHashMap<>();
                for (ObjectNode d : where("devices", d -> userId.equals(d.path("owner").asText())
                        && type.equals(d.path("deviceType").asText()))) {
                    ObjectNode shop = shops.computeIfAbsent(d.path("shopName").asText(), name -> {
                        ObjectNode s = json.createObjectNode().put("shopName", name).put("isShared", false);
                        s.set("shopId", d.get("shopId"));
                        s.putArray("iotHubs");
                        return s;
                    });
                    ObjectNode hub = shop.withArrayProperty("iotHubs").addObject();
                    copy(d, hub, "id", "labelName", "modelName", "serialNo", "controlStatus", "regDate", "sensors");
                }
                ObjectNode reply = ok();
                reply.putArray("shops").addAll(shops.values());
                return new Reply(200, reply);
            }
            if (seg[2].equals("bySerialNo") && method.equals("GET")) {
                // the network a device of the user's reported, by its serial number (the install's done screen asks)
                ObjectNode reported = find(type.equals("CAMERA") ? "cameras" : "devices", d -> userId.equals(d.path("owner").asText())
                        && d.path("serialNo").asText().equals(params.get("serialNo")) && d.has("networkConfig"));
                if (reported == null) return new Reply(200, error("no network reported"));
                ObjectNode reply = ok();
                reply.set("networkConfig", reported.get("networkConfig").deepCopy());
                return new Reply(200, reply);
            }
            ObjectNode device = type.equals("CAMERA")
                    ? find("cameras", c -> seg[2].equals(c.path("id").asText()) && userId.equals(c.path("owner").asText()))
                    : find("devices", d -> seg[2].equals(d.path("id").asText()) && userId.equals(d.path("owner").asText())
                    && type.equals(d.path("deviceType").asText()));
            if (device == null) return new Reply(404, error("no such device"));
            String action = method + " " + (seg.length > 3 ? seg[3] : "");
            switch (action) {
                case "GET config":
                case "GET networkInfo": {
                    ObjectNode config = json.createObjectNode();
                    if (device.has("config")) config.setAll((ObjectNode) device.get("config"));
                    copy(device, config, "id", "needUpgrade", "controlStatus", "firmwareVersion", "labelName", "ledLight",
                            "modelName", "netmode", "serialNo", "isLanSupport", "isBleSupport", "ssid", "shopName",
                            "shopId", "sensors");
                    config.put("regDate", device.path(device.has("regDate") ? "regDate" : "installDate").asLong());
                    ObjectNode reply = ok().put("type", type);
                    reply.set("config", config);
                    return new Reply(200, reply);
                }
                case "PUT config": {
                    ObjectNode target = device.has("config") ? (ObjectNode) device.get("config") : device;
                    params.forEach((k, v) -> {
                        if (k.equals("labelName")) device.put("labelName", v);
                        else if (!k.equals("isWifiSetup")) target.put(k, v);
                        // a Wi-Fi change: the camera's networks (config.networkConfig) name the new one too
                        if ((k.equals("ssid") || k.equals("wifiAuthMethod")) && target.has("networkConfig")) ((ObjectNode) target.get("networkConfig")).put(k, v);
                    });
                    return new Reply(200, ok());
                }
                case "POST firmwareUpgrade":
                    device.put("needUpgrade", "NO");
                    return new Reply(200, ok());
                case "DELETE ":
                    remove(type.equals("CAMERA") ? "cameras" : "devices", d -> d == device);
                    return new Reply(200, ok());
                default:
                    return null;
            }
        }
        if (seg[0].equals("install") && seg.length == 2 && seg[1].equals("installKey") && method.equals("GET")) {
            String key = String.format("%08d", Math.floorMod(UUID.randomUUID().hashCode(), 100_000_000));
            list("installKeys").addObject().put("installKey", key).put("userId", userId)
                    .put("accountType", params.getOrDefault("accountType", "2"))
                    .put("time", params.getOrDefault("time", "")).put("registered", false);
            return new Reply(200, ok().put("installKey", key));
        }
        if (seg[0].equals("install") && seg.length == 3 && seg[2].equals("isRegistered") && method.equals("GET")) {
            ObjectNode key = find("installKeys", k -> seg[1].equals(k.path("installKey").asText())
                    && userId.equals(k.path("userId").asText()));
            if (key == null) return new Reply(200, error("no such install key").put("code", "nok"));
            // Until the camera has used the key the answer is neither ok nor a failure, so the app keeps asking.
            return new Reply(200, key.path("registered").asBoolean()
                    ? ok() : json.createObjectNode().put("code", "wait"));
        }
        return null;
    }

    private ObjectNode controller(ObjectNode from, String type) {
        ObjectNode item = json.createObjectNode().put("controllerType", type);
        copy(from, item, "installDate", "regDate", "controlStatus", "labelName", "modelName", "serialNo", "shopId",
                "shopName", "thumbnailPath");
        return item;
    }

    // ---- generic state helpers ----

    ArrayNode list(String name) {
        return state.withArrayProperty(name);
    }

    List<ObjectNode> where(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode node : list(name)) {
            if (test.test((ObjectNode) node)) out.add((ObjectNode) node);
        }
        return out;
    }

    ObjectNode find(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> found = where(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    ObjectNode find(String name, String key, String value) {
        return find(name, n -> value != null && value.equals(n.path(key).asText(null)));
    }

    void remove(String name, Predicate<ObjectNode> test) {
        removeFrom(list(name), test);
    }

    static void removeFrom(ArrayNode array, Predicate<ObjectNode> test) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test((ObjectNode) array.get(i))) array.remove(i);
        }
    }

    /** Copies the named keys that from has into to. */
    static void copy(ObjectNode from, ObjectNode to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.set(key, from.get(key).deepCopy());
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long number(Map<String, String> params, String key, long fallback) {
        try {
            return Long.parseLong(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String cookie(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) return "";
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
        }
        return "";
    }

    ObjectNode ok() {
        return json.createObjectNode().put("code", "ok");
    }

    ObjectNode error(String message) {
        return json.createObjectNode().put("code", "fail").put("msg", message);
    }

    /** A clip's file: 64 KiB of bytes made from its id (nothing decodes them on this machine). */
    private void sendClipFile(HttpExchange ex, String clipId) throws IOException {
        if (find("clips", "clipId", clipId) == null) {
            send(ex, new Reply(404, error("no clip " + clipId)));
            return;
        }
        byte[] bytes = new byte[64 * 1024];
        byte[] id = clipId.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = id[i % id.length];
        send(ex, 200, "video/mp4", bytes);
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        send(ex, reply.status(), "application/json; charset=utf-8", json.writeValueAsBytes(reply.body()));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(URI uri) {
        return form(uri.getRawQuery() == null ? "" : uri.getRawQuery());
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}
