// Stand-in for the app's own backend (not available): a small HTTP server that answers every
// endpoint the app calls, doing the work on in-memory state seeded from stubs/server-data.json.
// This file holds the HTTP plumbing, the routing, the parameters and the shared state helpers;
// Users, Catalog, Orders and Rewards hold the endpoints, grouped by area.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The server replacement. Envelope {"code":1,"message":...,"data":...}; code 1 is success, any
 * other code carries the message the app shows. The user is the one whose token comes in the
 * header "token" (given out by the login answers).
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int CODE_FAIL = 0;
    static final int CODE_LOGIN = -2025;

    /** An endpoint: returns the envelope's data (or, for raw routes, the whole body). */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** Thrown by an endpoint to refuse the request; the message is shown by the app. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused refuse(String message) {
        return new Refused(CODE_FAIL, message);
    }

    /** An uploaded multipart file. */
    static final class Upload {
        String field;
        String fileName;
        byte[] bytes;
    }

    /** One request: its merged parameters (query string, form, JSON or multipart body). */
    static final class Call {
        final StubServer s;
        final String method;
        final String arg;
        final String base;
        String token;
        final Map<String, JsonElement> p = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();

        Call(StubServer s, String method, String arg, String base, String token) {
            this.s = s;
            this.method = method;
            this.arg = arg;
            this.base = base;
            this.token = token;
        }

        /** The parameter as text; absent, JSON null and the literal "null" give null. */
        String str(String key) {
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return "null".equals(v) ? null : v;
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : v;
        }

        boolean has(String key) {
            String v = str(key);
            return v != null && !v.isEmpty();
        }

        double num(String key, double def) {
            try {
                return Double.parseDouble(str(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String key, int def) {
            return (int) num(key, def);
        }

        boolean bool(String key) {
            return "true".equalsIgnoreCase(str(key, "")) || "1".equals(str(key, ""));
        }

        /** A list parameter: a JSON array, or a comma-separated text. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = p.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (!x.isJsonNull()) {
                        out.add(StubServer.text(x));
                    }
                }
            } else if (has(key)) {
                String v = str(key).trim();
                if (v.startsWith("[")) {
                    for (JsonElement x : JsonParser.parseString(v).getAsJsonArray()) {
                        out.add(StubServer.text(x));
                    }
                } else {
                    for (String x : v.split(",")) {
                        if (!x.trim().isEmpty()) {
                            out.add(x.trim());
                        }
                    }
                }
            }
            return out;
        }

        /** An object parameter: a JSON object, or a text holding one. */
        JsonObject obj(String key) {
            JsonElement e = p.get(key);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
                return JsonParser.parseString(e.getAsString()).getAsJsonObject();
            }
            return new JsonObject();
        }

        /** The user of the token, or null. */
        JsonObject optUser() {
            return token == null || token.isEmpty() ? null : s.find("users", "token", token);
        }

        /** The user of the token; refuses the request when there is none. */
        JsonObject user() {
            JsonObject u = optUser();
            if (u == null) {
                throw new Refused(CODE_LOGIN, "请先登录");
            }
            return u;
        }

        /** Offset paging with "size" (-1 = all) and "skip". */
        <T> List<T> page(List<T> all) {
            int size = integer("size", -1);
            int skip = Math.max(0, integer("skip", 0));
            if (skip >= all.size()) {
                return new ArrayList<>();
            }
            int end = size < 0 ? all.size() : Math.min(all.size(), skip + size);
            return new ArrayList<>(all.subList(skip, end));
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> rawRoutes = new HashMap<>();
    final JsonObject db;
    final File pagesDir;
    final File uploadDir;
    final Random random = new Random();
    private long lastId;

    StubServer(int port, File dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        pagesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "pages");
        uploadDir = Files.createTempDirectory("stubserver-upload").toFile();
        lastId = 10000;
        for (Map.Entry<String, JsonElement> table : db.entrySet()) {
            if (table.getValue().isJsonArray()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    if (row.isJsonObject() && row.getAsJsonObject().has("id")) {
                        try {
                            lastId = Math.max(lastId, Long.parseLong(str(row.getAsJsonObject(), "id")));
                        } catch (NumberFormatException ignored) {
                            // non-numeric ids do not move the counter
                        }
                    }
                }
            }
        }
        Users.register(this);
        Catalog.register(this);
        Orders.register(this);
        Rewards.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the port (0 = a free one), seeded from the data file. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, dataFile());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer running at " + s.url());
    }

    /** The seed: system property "stubserver.data", else stubs/server-data.json under the working directory. */
    static File dataFile() {
        String path = System.getProperty("stubserver.data");
        if (path != null) {
            return new File(path);
        }
        File f = new File("stubs/server-data.json");
        return f.exists() ? f : new File("server-data.json");
    }

    // What the console shows, for tests that run the server in-process.

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        List<JsonObject> sent = where("smsCodes", "mobile", mobile);
        return sent.isEmpty() ? null : str(sent.get(sent.size() - 1), "code");
    }

    /** The slide x that solves the slider captcha of the token, or -1. */
    public synchronized int captchaAnswer(String token) {
        JsonObject c = find("captchas", "token", token);
        return c == null ? -1 : num(c, "x").intValue();
    }

    /** The text of the image captcha of the id, or null. */
    public synchronized String imageCode(String id) {
        JsonObject c = byId("imgCodes", id);
        return c == null ? null : str(c, "code");
    }

    void on(String name, Handler h) {
        routes.put(name, h);
    }

    void raw(String path, Handler h) {
        rawRoutes.put(path, h);
    }

    static void log(String line) {
        System.out.println("[StubServer] " + line);
    }

    // HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                route(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path) throws Exception {
        // The weather screen's two outside addresses arrive here through the HTTP proxy setting.
        if (path.startsWith("/api/weather/city/")) {
            sendJson(ex, Users.weather(this, path.substring("/api/weather/city/".length())));
            return;
        }
        if (path.equals("/api/bing_pic")) {
            send(ex, 200, "text/plain; charset=utf-8", (url() + "/static/bing_pic.png").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (rawRoutes.containsKey(path)) {
            Call c = call(ex, null);
            sendJson(ex, rawRoutes.get(path).handle(c));
            return;
        }
        if (path.startsWith("/api/")) {
            String rest = path.substring(5);
            int slash = rest.indexOf('/');
            String name = (slash < 0 ? rest : rest.substring(0, slash)).toLowerCase(Locale.ROOT);
            Handler h = routes.get(name);
            JsonObject env = new JsonObject();
            if (h == null) {
                env.addProperty("code", CODE_FAIL);
                env.addProperty("message", "接口不存在");
                sendJson(ex, env);
                return;
            }
            Call c = call(ex, slash < 0 ? null : URLDecoder.decode(rest.substring(slash + 1), "UTF-8"));
            try {
                Object data = h.handle(c);
                env.addProperty("code", 1);
                env.addProperty("message", "成功");
                env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (Refused r) {
                env.addProperty("code", r.code);
                env.addProperty("message", r.getMessage());
            }
            sendJson(ex, env);
            return;
        }
        if (path.startsWith("/page/") || path.startsWith("/f/page/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            File f = new File(pagesDir, name.endsWith(".html") ? name : "download.html");
            if (f.isFile()) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        if (path.startsWith("/upload/")) {
            File f = new File(uploadDir, new File(path).getName());
            if (f.isFile()) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                return;
            }
        }
        if (path.startsWith("/captcha/img/")) {
            String id = new File(path).getName().replace(".png", "");
            JsonObject code = byId("imgCodes", id);
            send(ex, 200, "image/png", Users.codeImage(code == null ? "" : str(code, "code")));
            return;
        }
        // Any other path the app puts after URL (photos, avatars, videos, the APK) gets a placeholder.
        if (path.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        } else if (path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else {
            send(ex, 200, "image/png", placeholder(path));
        }
    }

    private Call call(HttpExchange ex, String arg) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Call c = new Call(this, ex.getRequestMethod(), arg, host == null ? url() : "http://" + host,
                ex.getRequestHeaders().getFirst("token"));
        parseForm(ex.getRequestURI().getRawQuery(), c.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            // the boundary's case matters: take it from the original header
            String header = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = header.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, c);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    c.p.put(e.getKey(), e.getValue());
                }
            }
        } else {
            parseForm(text, c.p);
        }
        if (c.token == null) {
            c.token = c.str("token");
        }
        return c;
    }

    private static void parseForm(String text, Map<String, JsonElement> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, new JsonPrimitive(v));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0 || start + 2 > body.length || body[start] == '-') {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                Upload u = new Upload();
                u.field = name;
                u.fileName = fileName;
                u.bytes = content;
                c.files.add(u);
            } else if (name != null) {
                c.p.put(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // State: the seed's tables are JSON arrays of objects with string ids.

    JsonArray table(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (value != null && value.equals(str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** Adds a row with a new id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(++lastId));
        table(table).add(row);
        return row;
    }

    /** A setting of the seed's "settings" object. */
    double setting(String key) {
        return db.getAsJsonObject("settings").get(key).getAsDouble();
    }

    // Small helpers shared by the endpoint classes.

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key) {
        return o == null ? "" : text(o.get(key));
    }

    static Double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (text(e).equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (text(a.get(i)).equals(value)) {
                a.remove(i);
            }
        }
    }

    /** A copy of the named members that the source has. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                out.add(k, src.get(k).deepCopy());
            }
        }
        return out;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A number as text without a needless ".0" (1200 -> "1200", 12.5 -> "12.5"). */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(round2(v));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** Kilometres between two "lng,lat" positions, or -1 when either is unknown. */
    static double km(String a, String b) {
        double[] p = lngLat(a);
        double[] q = lngLat(b);
        if (p == null || q == null) {
            return -1;
        }
        double dLat = Math.toRadians(q[1] - p[1]);
        double dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String kmText(double km) {
        return km < 0 ? "" : String.format(Locale.ROOT, "%.1f", km);
    }

    private static double[] lngLat(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The newest rows first (ids grow with time). */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, (a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return out;
    }

    // Images: a small PNG encoder over ARGB pixels (no AWT needed).

    private final Map<String, byte[]> placeholders = new HashMap<>();

    /** A 96x96 placeholder whose colour depends on the path. */
    byte[] placeholder(String path) {
        String kind = path.contains("avatar") ? "a" : String.valueOf(Math.abs(path.hashCode() % 6));
        if (!placeholders.containsKey(kind)) {
            int[] colours = {0xFF8EC5FC, 0xFFE0C3FC, 0xFFF6D365, 0xFF84FAB0, 0xFFFDA085, 0xFFA1C4FD};
            int c = kind.equals("a") ? 0xFFB0B0B0 : colours[Integer.parseInt(kind)];
            int[] px = new int[96 * 96];
            for (int i = 0; i < px.length; i++) {
                int x = i % 96;
                int y = i / 96;
                px[i] = (x > 24 && x < 72 && y > 24 && y < 72) ? 0xFFFFFFFF : c;
            }
            placeholders.put(kind, png(96, 96, px));
        }
        return placeholders.get(kind);
    }

    static byte[] png(int w, int h, int[] argb) {
        byte[] raw = new byte[h * (1 + w * 4)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int p = argb[y * w + x];
                raw[i++] = (byte) (p >> 16);
                raw[i++] = (byte) (p >> 8);
                raw[i++] = (byte) p;
                raw[i++] = (byte) (p >>> 24);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 6, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }
}
