// Part of the stand-in for the app's backend (see StubServer): invitations and commissions
// (rebate home, ranks, invitees, my promotion, commission orders), income and withdrawals,
// withdrawal accounts, and the daily prize draw.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Call;

import static stubserver.StubServer.money;
import static stubserver.StubServer.num;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Rewards {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private Rewards() {
    }

    static void register(StubServer s) {
        s.on("sharehome", Rewards::home);
        s.on("sharerank", Rewards::rankList);
        s.on("shareuserlist", Rewards::inviteeIncome);
        s.on("shareinvitecode", Rewards::inviteCode);
        s.on("yaoguize", c -> str(c.s.db.getAsJsonObject("settings"), "shareRules"));
        s.on("sharemytuiguang", Rewards::myPromotion);
        s.on("share_orderlist", Rewards::commissionOrders);
        s.on("share_userlist", Rewards::inviteesByType);
        s.on("share_rank", Rewards::rankPage);
        s.on("paywithdraw", Rewards::withdrawable);
        s.on("paysharelog", Rewards::incomeLog);
        s.on("wishdrawshare", Rewards::withdraw);
        s.on("accountlist", Rewards::accounts);
        s.on("accountsave", Rewards::saveAccount);
        s.on("awardlist", c -> prizes(c.s));
        s.on("awardbonuslog", Rewards::winners);
        s.on("awardimg", c -> str(c.s.db.getAsJsonObject("settings"), "awardShareImage"));
        s.on("awardtimes", c -> (double) drawsLeft(c.s, draws(c)));
        s.on("awardusedtimes", c -> num(draws(c), "used"));
        s.on("awardmoreone", Rewards::extraDraw);
        s.on("awardbonus", Rewards::draw);
    }

    // Invitations and commissions

    static String newInviteCode(StubServer s) {
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(CODE_CHARS.charAt(s.random.nextInt(CODE_CHARS.length())));
            }
            code = b.toString();
        } while (s.find("users", "inviteCode", code) != null);
        return code;
    }

    /** On a finished order, the inviter of the customer (userType 2) or of the technician (4) earns rate of it. */
    static void commission(StubServer s, JsonObject order, JsonObject from, String userType, double rate) {
        JsonObject inviter = from == null ? null : s.byId("users", str(from, "inviterId"));
        double paid = num(order, "paidAmount") + num(order, "morePaid");
        double amount = round2(paid * rate);
        if (inviter == null || amount <= 0) {
            return;
        }
        inviter.addProperty("shareValid", round2(num(inviter, "shareValid") + amount));
        inviter.addProperty("shareTotal", round2(num(inviter, "shareTotal") + amount));
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(inviter, "id"));
        row.addProperty("fromUserId", str(from, "id"));
        row.addProperty("no", str(order, "no"));
        row.addProperty("massageItemAmount", paid);
        row.addProperty("shareAmount", amount);
        row.addProperty("createDate", System.currentTimeMillis());
        row.addProperty("shareLevel", 1);
        row.addProperty("userType", userType);
        s.insert("shareOrders", row);
        log(s, inviter, "REGISTER", amount);
    }

    private static void log(StubServer s, JsonObject u, String type, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(u, "id"));
        row.addProperty("type", type);
        row.addProperty("amount", money(amount));
        row.addProperty("createDate", StubServer.now());
        s.insert("shareLogs", row);
    }

    static List<JsonObject> invitees(StubServer s, JsonObject u) {
        return StubServer.newestFirst(s.where("users", "inviterId", str(u, "id")));
    }

    static double earnedFrom(StubServer s, JsonObject u, JsonObject from) {
        double sum = 0;
        for (JsonObject row : s.where("shareOrders", "userId", str(u, "id"))) {
            sum += str(row, "fromUserId").equals(str(from, "id")) ? num(row, "shareAmount") : 0;
        }
        return round2(sum);
    }

    /** Paid orders of a customer, or orders taken by a technician user's technician. */
    static int bookings(StubServer s, JsonObject u) {
        int n = 0;
        for (JsonObject o : s.all("orders")) {
            JsonObject m = s.byId("mechanics", str(o, "mechanicId"));
            boolean theirs = str(o, "userId").equals(str(u, "id")) || (m != null && str(m, "userId").equals(str(u, "id")));
            n += theirs && num(o, "status") >= 1 ? 1 : 0;
        }
        return n;
    }

    /** Users who earned commissions, highest first. */
    static List<JsonObject> ranking(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.all("users")) {
            if (num(u, "shareTotal") > 0) {
                out.add(u);
            }
        }
        Collections.sort(out, (a, b) -> Double.compare(num(b, "shareTotal"), num(a, "shareTotal")));
        return out;
    }

    static int rankOf(StubServer s, JsonObject u) {
        return ranking(s).indexOf(u) + 1;
    }

    /** Absolute avatar address (the rank adapters load it without the URL prefix). */
    static String absolute(Call c, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : c.base + path;
    }

    static Object home(Call c) {
        JsonObject u = c.user();
        int customers = 0;
        int technicians = 0;
        for (JsonObject i : invitees(c.s, u)) {
            customers += "4".equals(str(i, "userType")) ? 0 : 1;
            technicians += "4".equals(str(i, "userType")) ? 1 : 0;
        }
        JsonObject v = new JsonObject();
        v.addProperty("customerNumber", customers);
        v.addProperty("mechanicNumber", technicians);
        v.addProperty("userNumber", customers + technicians);
        v.addProperty("orderNumber", c.s.where("shareOrders", "userId", str(u, "id")).size());
        v.addProperty("shareBalance", money(num(u, "shareValid")));
        v.addProperty("shareReward", money(num(u, "shareTotal")));
        return v;
    }

    static Object rankList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        int rank = 0;
        for (JsonObject u : ranking(c.s)) {
            JsonObject v = new JsonObject();
            v.addProperty("avatar", absolute(c, str(u, "avatar")));
            v.addProperty("nickname", str(u, "nickname"));
            v.addProperty("shareReward", money(num(u, "shareTotal")));
            v.addProperty("rank", ++rank);
            out.add(v);
        }
        return out;
    }

    static Object inviteeIncome(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : invitees(c.s, u)) {
            JsonObject v = new JsonObject();
            v.addProperty("avatar", absolute(c, str(i, "avatar")));
            v.addProperty("nickname", str(i, "nickname"));
            v.addProperty("shareReward", money(earnedFrom(c.s, u, i)));
            out.add(v);
        }
        return out;
    }

    /** GET: my invite code. POST param: bind the user whose code it is as my inviter (once). */
    static Object inviteCode(Call c) {
        JsonObject u = c.user();
        if ("GET".equals(c.method)) {
            if (str(u, "inviteCode").isEmpty()) {
                u.addProperty("inviteCode", newInviteCode(c.s));
            }
            return str(u, "inviteCode");
        }
        String code = c.str("param", "").trim().toUpperCase(Locale.ROOT);
        JsonObject inviter = code.isEmpty() ? null : c.s.find("users", "inviteCode", code);
        if (inviter == null) {
            throw refuse("邀请码不存在");
        }
        if (inviter == u || str(inviter, "inviterId").equals(str(u, "id"))) {
            throw refuse("不能填写自己或被邀请人的邀请码");
        }
        if (!str(u, "inviterId").isEmpty()) {
            throw refuse("已填写过邀请码");
        }
        u.addProperty("inviterId", str(inviter, "id"));
        u.addProperty("newUser", false);
        return null;
    }

    static Object myPromotion(Call c) {
        JsonObject u = c.user();
        List<JsonObject> people = invitees(c.s, u);
        int valid = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : people) {
            int orders = bookings(c.s, i);
            valid += orders > 0 ? 1 : 0;
            JsonObject v = new JsonObject();
            v.addProperty("id", str(i, "id"));
            v.addProperty("mobile", StubServer.mask(str(i, "mobile")));
            v.addProperty("orderNumber", orders);
            v.addProperty("reward", money(earnedFrom(c.s, u, i)));
            v.addProperty("shareNumber", invitees(c.s, i).size());
            rows.add(v);
        }
        JsonObject v = new JsonObject();
        v.addProperty("allNumber", people.size());
        v.addProperty("validNumber", valid);
        v.addProperty("validPercent", (people.isEmpty() ? 0 : valid * 100 / people.size()) + "%");
        v.addProperty("amountAll", (int) num(u, "shareTotal").doubleValue());
        v.addProperty("rank", rankOf(c.s, u));
        v.add("shareUserList", StubServer.GSON.toJsonTree(rows));
        return v;
    }

    static Object commissionOrders(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.page(StubServer.newestFirst(c.s.where("shareOrders", "userId", str(u, "id"))))) {
            JsonObject v = StubServer.pick(row, "no", "userType");
            v.addProperty("massageItemAmount", num(row, "massageItemAmount"));
            v.addProperty("shareAmount", num(row, "shareAmount"));
            v.addProperty("createDate", num(row, "createDate").longValue());
            v.addProperty("shareLevel", num(row, "shareLevel").intValue());
            out.add(v);
        }
        return out;
    }

    /** type "4": the technicians I invited; "2": the customers. */
    static Object inviteesByType(Call c) {
        JsonObject u = c.user();
        String type = c.str("type", "2");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : invitees(c.s, u)) {
            if ("4".equals(type) == "4".equals(str(i, "userType"))) {
                JsonObject v = StubServer.pick(i, "id", "avatar", "nickname");
                v.addProperty("shareReward", money(earnedFrom(c.s, u, i)));
                v.addProperty("shareUserNumber", bookings(c.s, i));
                found.add(v);
            }
        }
        return c.page(found);
    }

    static Object rankPage(Call c) {
        JsonObject u = c.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : ranking(c.s)) {
            JsonObject v = StubServer.pick(r, "id", "avatar", "nickname");
            v.addProperty("shareReward", money(num(r, "shareTotal")));
            v.addProperty("shareUserNumber", invitees(c.s, r).size());
            rows.add(v);
        }
        JsonObject v = new JsonObject();
        v.addProperty("rank", rankOf(c.s, u));
        v.addProperty("shareReward", money(num(u, "shareTotal")));
        v.add("list", StubServer.GSON.toJsonTree(c.page(rows)));
        return v;
    }

    // Income and withdrawals

    /** valid: withdrawable; invalid: commissions still to come from invitees' orders under way. */
    static Object withdrawable(Call c) {
        JsonObject u = c.user();
        double pending = 0;
        for (JsonObject i : invitees(c.s, u)) {
            for (JsonObject o : c.s.all("orders")) {
                JsonObject m = c.s.byId("mechanics", str(o, "mechanicId"));
                double st = num(o, "status");
                if (st >= 1 && st <= 3) {
                    pending += str(o, "userId").equals(str(i, "id")) ? num(o, "paidAmount") * c.s.setting("shareRate") : 0;
                    pending += m != null && str(m, "userId").equals(str(i, "id"))
                            ? num(o, "paidAmount") * c.s.setting("mechanicShareRate") : 0;
                }
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("valid", num(u, "shareValid"));
        v.addProperty("invalid", round2(pending));
        return v;
    }

    static Object incomeLog(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.page(StubServer.newestFirst(c.s.where("shareLogs", "userId", str(u, "id"))))) {
            out.add(StubServer.pick(row, "id", "type", "amount", "createDate"));
        }
        return out;
    }

    /** Withdraws to my Alipay (accountType 1) or bank (2) account, within the withdrawable amount. */
    static Object withdraw(Call c) {
        JsonObject u = c.user();
        JsonObject account = null;
        for (JsonObject a : c.s.where("accounts", "userId", str(u, "id"))) {
            account = num(a, "type").intValue() == c.integer("accountType", 0) ? a : account;
        }
        if (account == null) {
            throw refuse("请先设置提现账户");
        }
        double amount = round2(c.num("amount", 0));
        if (amount <= 0) {
            throw refuse("请输入正确的提现金额");
        }
        if (amount > num(u, "shareValid") + 1e-9) {
            throw refuse("可提现金额不足");
        }
        u.addProperty("shareValid", round2(num(u, "shareValid") - amount));
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(u, "id"));
        row.addProperty("accountId", str(account, "id"));
        row.addProperty("amount", amount);
        row.addProperty("createDate", StubServer.now());
        c.s.insert("withdrawals", row);
        log(c.s, u, "WITHDRAW", amount);
        return null;
    }

    static Object accounts(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.s.where("accounts", "userId", str(u, "id"))) {
            JsonObject v = StubServer.pick(a, "id", "name", "account", "province", "city", "bank", "branchBank");
            v.addProperty("type", num(a, "type").intValue());
            out.add(v);
        }
        return out;
    }

    /** Saves my Alipay (type 1) or bank (type 2) account, confirmed by an SMS code; one per type. */
    static Object saveAccount(Call c) {
        JsonObject u = c.user();
        int type = c.integer("type", 0);
        if ((type != 1 && type != 2) || !c.has("account") || !c.has("name") || (type == 2 && !c.has("bank"))) {
            throw refuse("请填写完整的账户信息");
        }
        Users.checkSmsCode(c, c.str("mobile", str(u, "mobile")));
        JsonObject a = null;
        for (JsonObject old : c.s.where("accounts", "userId", str(u, "id"))) {
            a = num(old, "type").intValue() == type ? old : a;
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", str(u, "id"));
            c.s.insert("accounts", a);
        }
        a.addProperty("type", type);
        for (String key : new String[] {"name", "account", "province", "city", "bank", "branchBank"}) {
            a.addProperty(key, c.str(key, ""));
        }
        return null;
    }

    // The daily draw: freeDrawsPerDay free, one more per share, at most dailyDrawLimit a day.

    static List<JsonObject> prizes(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.all("prizes")) {
            out.add(StubServer.pick(p, "id", "name", "img"));
        }
        return out;
    }

    /** Today's draw record of the user. */
    static JsonObject draws(Call c) {
        JsonObject u = c.user();
        String today = StubServer.day(System.currentTimeMillis());
        for (JsonObject d : c.s.where("draws", "userId", str(u, "id"))) {
            if (today.equals(str(d, "date"))) {
                return d;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(u, "id"));
        d.addProperty("date", today);
        d.addProperty("used", 0);
        d.addProperty("extra", 0);
        return c.s.insert("draws", d);
    }

    static int drawsLeft(StubServer s, JsonObject d) {
        double allowed = Math.min(s.setting("freeDrawsPerDay") + num(d, "extra"), s.setting("dailyDrawLimit"));
        return (int) Math.max(0, allowed - num(d, "used"));
    }

    static Object extraDraw(Call c) {
        JsonObject d = draws(c);
        if (c.s.setting("freeDrawsPerDay") + num(d, "extra") >= c.s.setting("dailyDrawLimit")) {
            throw refuse("今日抽奖次数已用完");
        }
        d.addProperty("extra", num(d, "extra").intValue() + 1);
        return null;
    }

    /** Picks a prize by weight, counts the draw, and gives the prize's coupon. */
    static Object draw(Call c) {
        JsonObject u = c.user();
        JsonObject d = draws(c);
        if (drawsLeft(c.s, d) <= 0) {
            throw refuse("今日抽奖次数已用完");
        }
        double total = 0;
        for (JsonObject p : c.s.all("prizes")) {
            total += num(p, "weight");
        }
        double roll = c.s.random.nextDouble() * total;
        JsonObject prize = null;
        for (JsonObject p : c.s.all("prizes")) {
            roll -= num(p, "weight");
            if (prize == null && roll < 0) {
                prize = p;
            }
        }
        d.addProperty("used", num(d, "used").intValue() + 1);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", str(u, "id"));
        coupon.addProperty("name", str(prize, "name"));
        coupon.addProperty("amount", num(prize, "couponAmount"));
        coupon.addProperty("orderAmount", num(prize, "orderAmount"));
        coupon.addProperty("deadLine", System.currentTimeMillis() + num(prize, "validDays").longValue() * 86400000L);
        c.s.insert("coupons", coupon);
        JsonObject win = new JsonObject();
        win.addProperty("userId", str(u, "id"));
        win.addProperty("username", str(u, "mobile").isEmpty() ? str(u, "nickname") : StubServer.mask(str(u, "mobile")));
        win.addProperty("awardName", str(prize, "name"));
        win.addProperty("createDate", StubServer.now());
        c.s.insert("bonusLog", win);
        return StubServer.pick(prize, "id", "name", "img");
    }

    static Object winners(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : StubServer.newestFirst(c.s.all("bonusLog"))) {
            if (out.size() < 50) {
                out.add(StubServer.pick(w, "username", "awardName"));
            }
        }
        return out;
    }
}
