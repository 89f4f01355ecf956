// Part of the stand-in for the app's backend (see StubServer): identity and the small services
// around it (captchas, SMS codes, logins, profile, upload, channel, version, dictionaries,
// manual, feedback, announcements, messages) and the weather screen's two outside addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;

import static stubserver.StubServer.log;
import static stubserver.StubServer.num;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.str;

final class Users {

    private static final int PUZZLE_W = 310;
    private static final int PUZZLE_H = 155;
    private static final int PIECE = 47;
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private Users() {
    }

    static void register(StubServer s) {
        s.raw("/captcha/get", Users::captchaGet);
        s.raw("/captcha/check", Users::captchaCheck);
        s.on("sendvalidcode", Users::sendCode);
        s.on("login", Users::login);
        s.on("onewxlogin", c -> openIdLogin(c, "wxOpenid"));
        s.on("oneqqlogin", c -> openIdLogin(c, "qqOpenid"));
        s.on("userdetail", Users::detail);
        s.on("userinfo", Users::update);
        s.on("upload", Users::upload);
        s.on("channel", Users::channel);
        s.on("versionlatest", c -> c.s.db.get("version"));
        s.on("imgvalidcode", Users::imageCaptcha);
        s.on("validimgvalidcode", Users::checkImageCaptcha);
        s.on("getdictlistbytype", c -> c.s.db.getAsJsonObject("dicts").has(c.str("type", ""))
                ? c.s.db.getAsJsonObject("dicts").get(c.str("type", "")) : new JsonArray());
        s.on("citycode", Users::cityCode);
        s.on("commonlist", c -> c.s.where("manuals", "type", c.str("type", "2")));
        s.on("feedback", Users::feedback);
        s.on("latestannounce", Users::latestAnnouncement);
        s.on("immessage", Users::message);
    }

    // The slider captcha, in the shape of the app's CaptchaGetIt (not wrapped in the envelope).

    static Object captchaGet(Call c) {
        int x = 60 + c.s.random.nextInt(PUZZLE_W - PIECE - 70);
        int y = 10 + c.s.random.nextInt(PUZZLE_H - PIECE - 20);
        JsonObject row = new JsonObject();
        row.addProperty("token", Long.toHexString(c.s.random.nextLong()));
        row.addProperty("x", x);
        row.addProperty("y", y);
        c.s.insert("captchas", row);
        log("slider captcha " + str(row, "token") + ": slide to x=" + x);

        int[] back = new int[PUZZLE_W * PUZZLE_H];
        for (int i = 0; i < back.length; i++) {
            int px = i % PUZZLE_W;
            int py = i / PUZZLE_W;
            int r = 90 + px * 120 / PUZZLE_W;
            int g = 140 + py * 80 / PUZZLE_H;
            int b = ((px / 20 + py / 20) % 2 == 0) ? 200 : 170;
            back[i] = 0xFF000000 | r << 16 | g << 8 | b;
        }
        int[] piece = new int[PIECE * PUZZLE_H];
        for (int py = y; py < y + PIECE; py++) {
            for (int px = 0; px < PIECE; px++) {
                boolean edge = px < 2 || py < y + 2 || px >= PIECE - 2 || py >= y + PIECE - 2;
                piece[py * PIECE + px] = edge ? 0xFFFFFFFF : back[py * PUZZLE_W + x + px];
                back[py * PUZZLE_W + x + px] = edge ? 0xFFFFFFFF : 0xC0303030;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("captchaType", "blockPuzzle");
        data.addProperty("token", str(row, "token"));
        data.addProperty("secretKey", "");
        data.addProperty("originalImageBase64", Base64.getEncoder().encodeToString(StubServer.png(PUZZLE_W, PUZZLE_H, back)));
        data.addProperty("jigsawImageBase64", Base64.getEncoder().encodeToString(StubServer.png(PIECE, PUZZLE_H, piece)));
        data.addProperty("result", false);
        return captchaReply(true, null, data);
    }

    /** Accepts a slide within a few pixels of the answer; pointJson {"x":..,"y":..} (text or object) or x. */
    static Object captchaCheck(Call c) {
        JsonObject row = c.s.find("captchas", "token", c.str("token", ""));
        if (row == null || row.has("checked")) {
            return captchaReply(false, "验证码已失效，请重新获取", new JsonObject());
        }
        row.addProperty("checked", true);
        double x = c.num("x", -1000);
        JsonElement point = c.p.get("pointJson");
        if (point != null && point.isJsonPrimitive() && point.getAsString().trim().startsWith("{")) {
            point = JsonParser.parseString(point.getAsString());
        }
        if (point != null && point.isJsonObject() && point.getAsJsonObject().has("x")) {
            x = point.getAsJsonObject().get("x").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("captchaType", "blockPuzzle");
        data.addProperty("token", str(row, "token"));
        if (Math.abs(x - num(row, "x")) > 5) {
            data.addProperty("result", false);
            return captchaReply(false, "验证失败", data);
        }
        String verification = str(row, "token") + "---" + Long.toHexString(c.s.random.nextLong());
        row.addProperty("verification", verification);
        data.addProperty("result", true);
        data.addProperty("captchaVerification", verification);
        return captchaReply(true, null, data);
    }

    private static JsonObject captchaReply(boolean ok, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("repCode", ok ? "0000" : "6111");
        r.addProperty("repMsg", message);
        r.add("repData", data);
        r.addProperty("success", ok);
        r.addProperty("error", !ok);
        return r;
    }

    // SMS codes: sending needs a passed slider captcha; the code goes to the console.

    static Object sendCode(Call c) {
        String mobile = c.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        String verification = c.obj("captchaVO").has("captchaVerification")
                ? StubServer.text(c.obj("captchaVO").get("captchaVerification")) : c.str("captchaVerification", "");
        JsonObject captcha = c.s.find("captchas", "verification", verification);
        if (verification.isEmpty() || captcha == null || captcha.has("spent")) {
            throw refuse("请先完成滑动验证");
        }
        captcha.addProperty("spent", true);
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", String.format(Locale.ROOT, "%06d", c.s.random.nextInt(1000000)));
        row.addProperty("time", System.currentTimeMillis());
        c.s.insert("smsCodes", row);
        log("SMS code for " + mobile + ": " + str(row, "code") + " (validCodeId " + str(row, "id") + ")");
        return str(row, "id");
    }

    /** Checks validCodeId/validCode against the code sent to the mobile; refuses otherwise. */
    static void checkSmsCode(Call c, String mobile) {
        JsonObject row = c.s.byId("smsCodes", c.str("validCodeId", ""));
        if (row == null || !str(row, "mobile").equals(mobile) || row.has("used")
                || System.currentTimeMillis() - num(row, "time") > SMS_VALID_MS) {
            throw refuse("验证码已失效，请重新获取");
        }
        if (!str(row, "code").equals(c.str("validCode", "").trim())) {
            throw refuse("验证码错误");
        }
        row.addProperty("used", true);
    }

    // Logins: a user is created on first login and marked new until the next one.

    static Object login(Call c) {
        String mobile = c.str("mobile", "");
        checkSmsCode(c, mobile);
        JsonObject u = c.s.find("users", "mobile", mobile);
        if (u == null) {
            u = create(c, mobile, "用户" + mobile.substring(mobile.length() - 4), "");
            String referrer = c.str("referrer1", "");
            for (JsonObject other : c.s.all("users")) {
                if (!referrer.isEmpty() && other != u && referrer.contains(str(other, "inviteCode"))) {
                    u.addProperty("inviterId", str(other, "id"));
                }
            }
        } else {
            u.addProperty("newUser", false);
        }
        if (c.has("channel")) {
            u.addProperty("channel", c.str("channel"));
        }
        return view(c, u, true);
    }

    static Object openIdLogin(Call c, String key) {
        String openid = c.str("openid", "");
        if (openid.isEmpty()) {
            throw refuse("授权失败");
        }
        JsonObject u = c.s.find("users", key, openid);
        if (u == null) {
            u = create(c, "", c.str("nickname", "用户"), c.str("avatar", ""));
            u.addProperty(key, openid);
        } else {
            u.addProperty("newUser", false);
        }
        return view(c, u, true);
    }

    private static JsonObject create(Call c, String mobile, String nickname, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", avatar);
        u.addProperty("gender", "");
        u.addProperty("birthday", "");
        u.addProperty("remarks", "");
        u.addProperty("userType", "2");
        u.addProperty("balance", 0);
        u.addProperty("consumeAmount", 0);
        u.addProperty("shareValid", 0);
        u.addProperty("shareTotal", 0);
        u.addProperty("newUser", true);
        u.addProperty("createDate", StubServer.now());
        c.s.insert("users", u);
        u.addProperty("inviteCode", Rewards.newInviteCode(c.s));
        return u;
    }

    /** The UserBean; the token goes only to the user itself. */
    static JsonObject view(Call c, JsonObject u, boolean own) {
        if (!u.has("token")) {
            u.addProperty("token", Long.toHexString(c.s.random.nextLong()) + Long.toHexString(c.s.random.nextLong()));
        }
        JsonObject v = StubServer.pick(u, "id", "mobile", "nickname", "avatar", "gender", "birthday", "remarks", "inviteCode");
        v.addProperty("consumeAmount", StubServer.plain(num(u, "consumeAmount")));
        v.addProperty("newUser", StubServer.bool(u, "newUser"));
        v.addProperty("rongcloudToken", "");
        if (own) {
            v.addProperty("token", str(u, "token"));
        }
        JsonArray levels = c.s.db.getAsJsonArray("vipLevels");
        int at = 0;
        for (int i = 0; i < levels.size(); i++) {
            String range = str(levels.get(i).getAsJsonObject(), "value");
            if (num(u, "consumeAmount") >= Double.parseDouble(range.substring(0, range.indexOf('-')))) {
                at = i;
            }
        }
        JsonObject vip = new JsonObject();
        vip.add("current", levels.get(at).deepCopy());
        vip.add("next", levels.get(Math.min(at + 1, levels.size() - 1)).deepCopy());
        v.add("vipLevel", vip);
        return v;
    }

    /** A user's profile, or a technician's details when the id is a technician's. */
    static Object detail(Call c) {
        String id = c.str("id", "");
        JsonObject m = c.s.byId("mechanics", id);
        if (m != null) {
            return Catalog.mechanic(c, m, c.str("userPosition", ""));
        }
        JsonObject u = c.s.byId("users", id);
        if (u == null) {
            throw refuse("用户不存在");
        }
        return view(c, u, u == c.optUser());
    }

    static Object update(Call c) {
        JsonObject u = c.user();
        for (String key : new String[] {"nickname", "gender", "birthday", "remarks", "avatar"}) {
            if (c.has(key)) {
                u.addProperty(key, c.str(key));
            }
        }
        return null;
    }

    /** Multipart files saved under the upload dir; their paths in part order (FileBean.data). */
    static Object upload(Call c) throws Exception {
        if (c.files.isEmpty()) {
            throw refuse("请选择文件");
        }
        List<StubServer.Upload> files = new ArrayList<>(c.files);
        Collections.sort(files, (a, b) -> String.valueOf(a.field).compareTo(String.valueOf(b.field)));
        List<String> paths = new ArrayList<>();
        for (StubServer.Upload f : files) {
            String name = f.fileName == null ? "" : f.fileName;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String saved = Long.toHexString(System.nanoTime()) + ext.replaceAll("[^.A-Za-z0-9]", "");
            Files.write(new File(c.s.uploadDir, saved).toPath(), f.bytes);
            paths.add("/upload/" + saved);
        }
        return paths;
    }

    /** POST records the install channel; GET gives the address a channel's QR code points at. */
    static Object channel(Call c) {
        if ("GET".equals(c.method)) {
            return c.base + "/f/page/redirectDownload?channel=" + c.str("channel", "");
        }
        JsonObject row = new JsonObject();
        row.addProperty("channel", c.str("channel", ""));
        row.addProperty("deviceNo", c.str("deviceNo", ""));
        row.addProperty("createDate", StubServer.now());
        c.s.insert("channels", row);
        return null;
    }

    // The image captcha shown before a certificate or a licence.

    static Object imageCaptcha(Call c) {
        JsonObject row = new JsonObject();
        row.addProperty("code", String.format(Locale.ROOT, "%04d", c.s.random.nextInt(10000)));
        c.s.insert("imgCodes", row);
        log("image captcha " + str(row, "id") + ": " + str(row, "code"));
        JsonObject v = new JsonObject();
        v.addProperty("id", str(row, "id"));
        v.addProperty("url", "/captcha/img/" + str(row, "id") + ".png");
        return v;
    }

    static Object checkImageCaptcha(Call c) {
        JsonObject row = c.s.byId("imgCodes", c.str("id", ""));
        return row != null && str(row, "code").equalsIgnoreCase(c.str("validCode", "").trim());
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
        "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** An 80x30 PNG showing the code's digits. */
    static byte[] codeImage(String code) {
        int w = 80;
        int h = 30;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xFFF0F0F0);
        for (int d = 0; d < code.length(); d++) {
            String bits = DIGITS[code.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (bits.charAt(i) == '1') {
                    for (int dy = 0; dy < 4; dy++) {
                        for (int dx = 0; dx < 4; dx++) {
                            px[(5 + (i / 3) * 4 + dy) * w + 6 + d * 18 + (i % 3) * 4 + dx] = 0xFF2050A0;
                        }
                    }
                }
            }
        }
        return StubServer.png(w, h, px);
    }

    // Dictionaries, manual, feedback, announcements, messages.

    static Object cityCode(Call c) {
        String city = c.str("cityName", "").replaceAll("市$", "");
        JsonObject codes = c.s.db.getAsJsonObject("cityCodes");
        if (!codes.has(city)) {
            throw refuse("暂不支持该城市");
        }
        return str(codes, city);
    }

    static Object feedback(Call c) {
        if (!c.has("content")) {
            throw refuse("请填写反馈内容");
        }
        JsonObject u = c.optUser();
        JsonObject row = new JsonObject();
        row.addProperty("userId", u == null ? "" : str(u, "id"));
        row.addProperty("contact", c.str("contact", ""));
        row.addProperty("content", c.str("content"));
        JsonArray images = new JsonArray();
        for (String path : c.list("imgList")) {
            images.add(path);
        }
        row.add("imgList", images);
        row.addProperty("createDate", StubServer.now());
        c.s.insert("feedback", row);
        return null;
    }

    static Object latestAnnouncement(Call c) {
        List<JsonObject> all = StubServer.newestFirst(c.s.all("announcements"));
        if (all.isEmpty()) {
            throw refuse("暂无公告");
        }
        return all.get(0);
    }

    static Object message(Call c) {
        JsonObject u = c.user();
        if (!c.has("to") || !c.has("content")) {
            throw refuse("消息不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("from", str(u, "id"));
        row.addProperty("to", c.str("to"));
        row.addProperty("content", c.str("content"));
        row.addProperty("createDate", StubServer.now());
        c.s.insert("messages", row);
        return null;
    }

    // The weather screen's outside addresses (reached through the HTTP proxy setting).

    /** The weather API's answer for a city code: city info, today and a 15-day forecast. */
    static JsonObject weather(StubServer s, String code) {
        JsonObject r = new JsonObject();
        String city = null;
        for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("cityCodes").entrySet()) {
            if (StubServer.text(e.getValue()).equals(code)) {
                city = e.getKey();
            }
        }
        if (city == null) {
            r.addProperty("message", "Request resource not found.");
            r.addProperty("status", 404);
            return r;
        }
        String[] types = {"晴", "多云", "阴", "小雨", "晴", "多云", "阵雨"};
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        int seed = Math.abs(code.hashCode());
        r.addProperty("message", "success");
        r.addProperty("status", 200);
        r.addProperty("date", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(cal.getTime()));
        r.addProperty("time", StubServer.now());
        JsonObject info = new JsonObject();
        info.addProperty("city", city + "市");
        info.addProperty("citykey", code);
        info.addProperty("parent", city);
        info.addProperty("updateTime", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()));
        r.add("cityInfo", info);
        JsonObject data = new JsonObject();
        data.addProperty("shidu", (40 + seed % 30) + "%");
        data.addProperty("pm25", 10.0 + seed % 40);
        data.addProperty("pm10", 20.0 + seed % 50);
        data.addProperty("quality", seed % 3 == 0 ? "良" : "优");
        data.addProperty("wendu", String.valueOf(12 + seed % 15));
        data.addProperty("ganmao", "各类人群可自由活动");
        JsonArray forecast = new JsonArray();
        for (int i = 0; i < 15; i++) {
            int t = 10 + (seed + i * 3) % 15;
            JsonObject f = new JsonObject();
            f.addProperty("date", new SimpleDateFormat("dd", Locale.ROOT).format(cal.getTime()));
            f.addProperty("ymd", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(cal.getTime()));
            f.addProperty("week", weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            f.addProperty("high", "高温 " + (t + 8) + "℃");
            f.addProperty("low", "低温 " + t + "℃");
            f.addProperty("type", types[(seed + i) % types.length]);
            f.addProperty("sunrise", "06:10");
            f.addProperty("sunset", "18:40");
            f.addProperty("aqi", 30 + (seed + i) % 40);
            f.addProperty("fx", "南风");
            f.addProperty("fl", "2级");
            f.addProperty("notice", "愿你拥有比阳光明媚的心情");
            forecast.add(f);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.add("forecast", forecast);
        data.add("yesterday", forecast.get(0).deepCopy());
        r.add("data", data);
        return r;
    }
}
