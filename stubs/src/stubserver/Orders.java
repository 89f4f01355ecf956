// Part of the stand-in for the app's backend (see StubServer): orders (create, list by status,
// details, pay, cancel, delete, finish, refund, change address, extra time), the balance,
// top-ups, bills, coupons and addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Call;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.money;
import static stubserver.StubServer.num;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Orders {

    /** Unpaid 0; paid 1, accepted 2, set off 2.5, arrived 2.6, in service 3; completed 4; cancelled -2. */
    private static final double[] PROGRESS = {1, 2, 2.5, 2.6, 3};
    private static final int MORE_MINUTES = 30;

    private Orders() {
    }

    static void register(StubServer s) {
        s.on("order", Orders::create);
        s.on("orderorder", c -> detail(c, myOrder(c, "id")));
        s.on("orderlist", Orders::list);
        s.on("orderdelete", Orders::delete);
        s.on("ordercancel", Orders::cancel);
        s.on("cancelfee", c -> cancelFee(c.s, myOrder(c, "id")));
        s.on("orderend", Orders::finish);
        s.on("cancel_request", Orders::refund);
        s.on("updateaddress", Orders::changeAddress);
        s.on("orderfare", Orders::fareQuote);
        s.on("selectmoretime", Orders::moreTimeQuote);
        s.on("moretimepay", Orders::moreTimePay);
        s.on("paywxapppay", Orders::pay);
        s.on("paybalance", c -> money(num(c.user(), "balance")));
        s.on("balancediscountlist", c -> c.s.all("rechargeOffers"));
        s.on("balancerecharge", Orders::recharge);
        s.on("paybill", Orders::bills);
        s.on("usercouponlist", Orders::coupons);
        s.on("address", Orders::address);
        s.on("defaultaddress", Orders::makeDefault);
        s.on("deleteaddress", Orders::deleteAddress);
        s.on("useraddress", Orders::startAddress);
    }

    // Orders

    static JsonObject myOrder(Call c, String key) {
        JsonObject u = c.user();
        JsonObject o = c.s.byId("orders", c.str(key, ""));
        if (o == null || !str(o, "userId").equals(str(u, "id")) || StubServer.bool(o, "deleted")) {
            throw refuse("订单不存在");
        }
        advance(c.s, o);
        return o;
    }

    static Object create(Call c) {
        JsonObject u = c.user();
        JsonObject item = c.s.byId("projects", c.str("itemId", ""));
        if (item == null) {
            throw refuse("服务项目不存在");
        }
        JsonObject m = null;
        if (c.has("mechanicId")) {
            m = c.s.byId("mechanics", c.str("mechanicId"));
            if (m == null) {
                throw refuse("技师不存在");
            }
            if (!StubServer.contains(arr(item, "mechanicIds"), str(m, "id"))) {
                throw refuse("该技师不提供此项目");
            }
            if (!c.has("resvDate") || !c.has("resvTime")) {
                throw refuse("请选择预约时间");
            }
            if (!free(c.s, m, c.str("resvDate"), c.str("resvTime"))) {
                throw refuse("该时间已不可预约，请重新选择");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(u, "id"));
        o.addProperty("itemId", str(item, "id"));
        o.addProperty("mechanicId", m == null ? "" : str(m, "id"));
        o.addProperty("merchantId", c.str("merchantId", m == null ? str(item, "merchantId") : str(m, "merchantId")));
        o.addProperty("serviceType", "0".equals(c.str("serviceType")) ? "0" : "1");
        o.addProperty("resvDate", c.str("resvDate", ""));
        o.addProperty("resvTime", c.str("resvTime", ""));
        o.addProperty("remarks", c.str("remarks", ""));
        int n = Math.max(1, c.integer("itemNumber", 1));
        o.addProperty("itemNumber", n);
        o.addProperty("itemPrice", num(item, "price"));
        double fare = 0;
        if ("0".equals(str(o, "serviceType"))) {
            JsonObject a = myAddress(c, u, c.str("addressId", ""));
            if (a == null) {
                throw refuse("请选择服务地址");
            }
            setAddress(o, a);
            fare = m == null ? 0 : fare(c.s, m, a)[0];
        } else {
            o.addProperty("addressId", "");
            o.addProperty("userPositionName", "");
            o.addProperty("name", c.str("name", str(u, "nickname")));
            o.addProperty("mobile", c.str("mobile", str(u, "mobile")));
        }
        double total = round2(num(item, "price") * n + fare);
        double discount = 0;
        if (c.has("couponId")) {
            JsonObject coupon = c.s.byId("coupons", c.str("couponId"));
            if (coupon == null || !str(coupon, "userId").equals(str(u, "id")) || coupon.has("orderId")
                    || num(coupon, "deadLine") < System.currentTimeMillis() || total < num(coupon, "orderAmount")) {
                throw refuse("优惠券不可用");
            }
            discount = num(coupon, "amount");
        }
        o.addProperty("fare", fare);
        o.addProperty("discount", discount);
        o.addProperty("amount", Math.max(0, round2(total - discount)));
        o.addProperty("paidAmount", 0);
        o.addProperty("comment", false);
        o.addProperty("moreTimeId", "");
        o.addProperty("createDate", StubServer.now());
        c.s.insert("orders", o);
        o.addProperty("no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + str(o, "id"));
        setStatus(o, 0, System.currentTimeMillis());
        if (c.has("couponId")) {
            c.s.byId("coupons", c.str("couponId")).addProperty("orderId", str(o, "id"));
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", str(o, "id"));
        v.addProperty("amount", money(num(o, "amount")));
        return v;
    }

    static boolean free(StubServer s, JsonObject m, String date, String time) {
        for (int day = 0; day < 3; day++) {
            JsonObject t = Catalog.times(s, m, day);
            if (str(t, "date").equals(date)) {
                return StubServer.contains(t.getAsJsonArray("startHour"), time);
            }
        }
        return false;
    }

    private static void setAddress(JsonObject o, JsonObject a) {
        o.addProperty("addressId", str(a, "id"));
        o.addProperty("userPositionName", str(a, "area") + str(a, "detail"));
        o.addProperty("userPosition", str(a, "gps"));
        o.addProperty("name", str(a, "name"));
        o.addProperty("mobile", str(a, "mobile"));
    }

    static void setStatus(JsonObject o, double status, long when) {
        o.addProperty("status", status);
        JsonObject entry = new JsonObject();
        entry.addProperty("status", status);
        entry.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(when)));
        arr(o, "orderLogList").add(entry);
        if (status == 3) {
            o.addProperty("serviceStart", when);
        }
    }

    /** The technician's side, simulated: a paid order moves one step every techStepSeconds up to "in service". */
    static void advance(StubServer s, JsonObject o) {
        double step = s.setting("techStepSeconds") * 1000;
        if (step <= 0 || str(o, "mechanicId").isEmpty() || !o.has("paidAt")) {
            return;
        }
        int at = -1;
        for (int i = 0; i < PROGRESS.length; i++) {
            at = PROGRESS[i] == num(o, "status") ? i : at;
        }
        long paidAt = num(o, "paidAt").longValue();
        int target = (int) Math.min(PROGRESS.length - 1, (System.currentTimeMillis() - paidAt) / step);
        while (at >= 0 && at < target) {
            at++;
            setStatus(o, PROGRESS[at], paidAt + (long) (at * step));
        }
    }

    static JsonObject detail(Call c, JsonObject o) {
        JsonObject v = StubServer.pick(o, "id", "no", "createDate", "serviceType", "userPositionName", "name", "mobile",
                "resvDate", "resvTime", "remarks", "moreTimeId", "orderLogList", "comment");
        v.addProperty("status", num(o, "status"));
        v.addProperty("itemPrice", num(o, "itemPrice"));
        v.addProperty("itemNumber", num(o, "itemNumber").intValue());
        v.addProperty("payAmount", money(num(o, "amount")));
        v.addProperty("paidAmount", num(o, "paidAmount"));
        v.addProperty("fare", num(o, "fare") > 0 ? money(num(o, "fare")) : "");
        JsonObject item = c.s.byId("projects", str(o, "itemId"));
        JsonObject mi = StubServer.pick(item, "id", "photo", "name", "desc", "partList");
        mi.addProperty("length", num(item, "length").intValue() + num(o, "moreMinutes").intValue());
        v.add("massageItem", mi);
        JsonObject shop = c.s.byId("merchants", str(o, "merchantId"));
        JsonObject mv = StubServer.pick(shop, "id", "name", "phone", "logo");
        mv.addProperty("point", num(shop, "point"));
        v.add("merchant", mv);
        JsonObject m = c.s.byId("mechanics", str(o, "mechanicId"));
        boolean door = "0".equals(str(o, "serviceType"));
        if (m != null) {
            v.add("mechanic", StubServer.pick(m, "id", "avatar", "nickname", "mobile", "serviceType"));
        }
        v.addProperty("mechanicPosition", door && m != null ? str(m, "position") : str(shop, "gps"));
        v.addProperty("mechanicPositionName", door && m != null ? str(m, "positionName") : str(shop, "address"));
        JsonObject user = new JsonObject();
        user.addProperty("mobile", str(c.s.byId("users", str(o, "userId")), "mobile"));
        v.add("user", user);
        long countdown = 0;
        double step = c.s.setting("techStepSeconds") * 1000;
        if (num(o, "status") == 1 && o.has("paidAt") && step > 0 && m != null) {
            countdown = (num(o, "paidAt").longValue() + (long) step - System.currentTimeMillis()) / 1000;
        } else if (num(o, "status") == 3 && o.has("serviceStart")) {
            long minutes = num(item, "length").longValue() + num(o, "moreMinutes").longValue();
            countdown = (num(o, "serviceStart").longValue() + minutes * 60000 - System.currentTimeMillis()) / 1000;
        }
        v.addProperty("countdown", Math.max(0, countdown));
        return v;
    }

    /** status "": all; "0" unpaid; "100" under way (1..3); "4" completed; else that status. Newest first. */
    static Object list(Call c) {
        JsonObject u = c.user();
        String status = c.str("status", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : StubServer.newestFirst(c.s.where("orders", "userId", str(u, "id")))) {
            advance(c.s, o);
            double st = num(o, "status");
            boolean keep = status.isEmpty() || ("100".equals(status) ? st >= 1 && st <= 3 : st == c.num("status", Double.NaN));
            if (keep && !StubServer.bool(o, "deleted")) {
                found.add(o);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.page(found)) {
            JsonObject item = c.s.byId("projects", str(o, "itemId"));
            JsonObject m = c.s.byId("mechanics", str(o, "mechanicId"));
            JsonObject v = new JsonObject();
            v.addProperty("id", str(o, "id"));
            v.addProperty("status", num(o, "status"));
            v.addProperty("amount", money(num(o, "amount")));
            v.addProperty("comment", StubServer.bool(o, "comment"));
            v.addProperty("massageItemName", str(item, "name"));
            v.addProperty("massageItemPhoto", str(item, "photo"));
            v.addProperty("massageItemLength", num(item, "length").intValue());
            v.addProperty("massageItemPrice", num(o, "itemPrice"));
            v.addProperty("merchantName", str(c.s.byId("merchants", str(o, "merchantId")), "name"));
            if (m != null) {
                v.addProperty("mechanicName", str(m, "nickname"));
                v.addProperty("mechanicAvatar", str(m, "avatar"));
            }
            out.add(v);
        }
        return out;
    }

    static Object delete(Call c) {
        JsonObject o = myOrder(c, "id");
        double st = num(o, "status");
        if (st != -2 && !(st == 4 && StubServer.bool(o, "comment"))) {
            throw refuse("当前订单不可删除");
        }
        o.addProperty("deleted", true);
        return null;
    }

    /** Cancels an unpaid or not yet accepted order; a paid one is refunded to the balance, less the fee. */
    static Object cancel(Call c) {
        JsonObject o = myOrder(c, "id");
        double st = num(o, "status");
        if (st != 0 && st != 1) {
            throw refuse("当前订单不可取消");
        }
        if (st == 1) {
            giveBack(c.s, o, num(o, "paidAmount") - cancelFee(c.s, o), "订单取消退款");
        }
        releaseCoupon(c.s, o);
        setStatus(o, -2, System.currentTimeMillis());
        return null;
    }

    /** A fee of cancelFeeRate of the paid amount when a paid order is cancelled within cancelFeeHours of the booking. */
    static int cancelFee(StubServer s, JsonObject o) {
        if (num(o, "status") != 1 || str(o, "resvDate").isEmpty()) {
            return 0;
        }
        String limit = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + (long) (s.setting("cancelFeeHours") * 3600000)));
        boolean soon = (str(o, "resvDate") + " " + str(o, "resvTime")).compareTo(limit) <= 0;
        return soon ? (int) Math.round(num(o, "paidAmount") * s.setting("cancelFeeRate")) : 0;
    }

    static Object finish(Call c) {
        JsonObject o = myOrder(c, "id");
        if (num(o, "status") != 3) {
            throw refuse("服务尚未开始，不能完成");
        }
        setStatus(o, 4, System.currentTimeMillis());
        JsonObject u = c.s.byId("users", str(o, "userId"));
        double paid = num(o, "paidAmount") + num(o, "morePaid");
        u.addProperty("consumeAmount", round2(num(u, "consumeAmount") + paid));
        for (String table : new String[] {"mechanics", "projects"}) {
            JsonObject row = c.s.byId(table, str(o, "mechanics".equals(table) ? "mechanicId" : "itemId"));
            if (row != null) {
                row.addProperty("orderNumber", num(row, "orderNumber").intValue() + 1);
            }
        }
        Rewards.commission(c.s, o, u, "2", c.s.setting("shareRate"));
        JsonObject m = c.s.byId("mechanics", str(o, "mechanicId"));
        Rewards.commission(c.s, o, c.s.byId("users", str(m, "userId")), "4", c.s.setting("mechanicShareRate"));
        return null;
    }

    /** Refund request of a paid order: the money goes back to the balance and the order is cancelled. */
    static Object refund(Call c) {
        JsonObject o = myOrder(c, "id");
        double st = num(o, "status");
        if (st < 1 || st == 3) {
            throw refuse("当前订单不可退款");
        }
        if (!c.has("reason")) {
            throw refuse("请选择退款原因");
        }
        JsonObject r = new JsonObject();
        r.addProperty("reason", c.str("reason"));
        r.addProperty("remarks", c.str("remarks", ""));
        JsonArray pictures = new JsonArray();
        for (String p : c.list("pictureList")) {
            pictures.add(p);
        }
        r.add("pictureList", pictures);
        r.addProperty("createDate", StubServer.now());
        o.add("refund", r);
        giveBack(c.s, o, num(o, "paidAmount") + num(o, "morePaid"), "订单退款");
        setStatus(o, -2, System.currentTimeMillis());
        return null;
    }

    private static void giveBack(StubServer s, JsonObject o, double amount, String bizName) {
        JsonObject u = s.byId("users", str(o, "userId"));
        if (amount > 0) {
            u.addProperty("balance", round2(num(u, "balance") + amount));
            bill(s, u, 3, bizName, amount);
        }
    }

    private static void releaseCoupon(StubServer s, JsonObject o) {
        JsonObject coupon = s.find("coupons", "orderId", str(o, "id"));
        if (coupon != null) {
            coupon.remove("orderId");
        }
    }

    static Object changeAddress(Call c) {
        JsonObject o = myOrder(c, "orderId");
        double st = num(o, "status");
        if (st < 0 || st >= 3 || !"0".equals(str(o, "serviceType"))) {
            throw refuse("当前订单不可修改地址");
        }
        JsonObject a = myAddress(c, c.user(), c.str("addressId", ""));
        if (a == null) {
            throw refuse("地址不存在");
        }
        setAddress(o, a);
        return null;
    }

    // Fare: startFare, plus farePerKm beyond freeKm, from the technician to the address.

    static double[] fare(StubServer s, JsonObject m, JsonObject address) {
        double km = StubServer.km(str(m, "position"), str(address, "gps"));
        double extra = Math.max(0, km - s.setting("fareFreeKm")) * s.setting("farePerKm");
        return new double[] {round2(s.setting("fareStart") + extra), Math.max(0, km)};
    }

    static Object fareQuote(Call c) {
        JsonObject u = c.user();
        String id = c.str("mechanicId", "");
        JsonObject m = c.s.byId("mechanics", id);
        if (m == null && c.s.byId("orders", id) != null) {
            m = c.s.byId("mechanics", str(c.s.byId("orders", id), "mechanicId"));
        }
        if (m == null) {
            throw refuse("技师不存在");
        }
        JsonObject a = myAddress(c, u, c.str("userAddressId", ""));
        if (a == null) {
            throw refuse("地址不存在");
        }
        double[] f = fare(c.s, m, a);
        JsonObject v = new JsonObject();
        v.addProperty("fare", money(f[0]));
        v.addProperty("distance", StubServer.kmText(f[1]));
        return v;
    }

    // Extra time (加钟): 30 minutes at the project's price per minute, once per order.

    static Object moreTimeQuote(Call c) {
        JsonObject o = myOrder(c, "orderId");
        if (num(o, "status") < 2 || num(o, "status") > 3 || str(o, "mechanicId").isEmpty()) {
            throw refuse("当前订单不可加钟");
        }
        if (!str(o, "moreTimeId").isEmpty()) {
            throw refuse("该订单已加钟");
        }
        JsonObject v = new JsonObject();
        v.addProperty("minutes", String.valueOf(MORE_MINUTES));
        v.addProperty("price", money(moreTimePrice(c.s, o)));
        return v;
    }

    private static double moreTimePrice(StubServer s, JsonObject o) {
        JsonObject item = s.byId("projects", str(o, "itemId"));
        return round2(num(o, "itemPrice") * MORE_MINUTES / Math.max(1, num(item, "length")));
    }

    static Object moreTimePay(Call c) {
        JsonObject o = myOrder(c, "orderId");
        if (num(o, "status") < 2 || num(o, "status") > 3 || !str(o, "moreTimeId").isEmpty()) {
            throw refuse("当前订单不可加钟");
        }
        double price = moreTimePrice(c.s, o);
        String type = c.str("type", "");
        if (!"2".equals(type)) {
            return payString(c, type, str(o, "no") + "M", price);
        }
        chargeBalance(c.s, c.user(), price, "加钟支付");
        o.addProperty("moreTimeId", String.valueOf(System.currentTimeMillis()));
        o.addProperty("moreMinutes", MORE_MINUTES);
        o.addProperty("morePaid", price);
        return "";
    }

    // Payment: type 2 takes the balance; WeChat (0) and Alipay (1) only get an order string.

    static Object pay(Call c) {
        JsonObject o = myOrder(c, "orderId");
        if (num(o, "status") != 0) {
            throw refuse("订单状态已变更，请刷新");
        }
        String type = c.str("type", "");
        if (!"2".equals(type)) {
            return payString(c, type, str(o, "no"), num(o, "amount"));
        }
        chargeBalance(c.s, c.user(), num(o, "amount"), "订单支付");
        o.addProperty("payType", "2");
        o.addProperty("paidAmount", num(o, "amount"));
        o.addProperty("paidAt", System.currentTimeMillis());
        setStatus(o, 1, System.currentTimeMillis());
        return "";
    }

    static void chargeBalance(StubServer s, JsonObject u, double amount, String bizName) {
        if (num(u, "balance") + 1e-9 < amount) {
            throw refuse("余额不足");
        }
        u.addProperty("balance", round2(num(u, "balance") - amount));
        bill(s, u, 2, bizName, -amount);
    }

    static String payString(Call c, String type, String no, double amount) {
        if ("0".equals(type)) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx-stub");
            w.addProperty("partnerid", "stub");
            w.addProperty("prepayid", "wx" + no);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(c.s.random.nextLong()));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is a fixed word, and appid, partnerid and prepayid are made up from
            // the order number. Real WeChat Pay hands out the prepayid from its own order call and
            // needs a sign computed from the other fields with the merchant key, so the WeChat SDK
            // cannot complete a payment from this object.
            w.addProperty("sign", "stub");
            return w.toString();
        }
        if ("1".equals(type)) {
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"order\"}";
            // The sign is a fixed word and the string is not signed over its parameters. Alipay
            // needs an RSA signature for an app payment order string, so the Alipay SDK cannot
            // complete a payment from it.
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=stub";
        }
        throw refuse("不支持的支付方式");
    }

    static void bill(StubServer s, JsonObject u, int channel, String bizName, double amount) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", str(u, "id"));
        b.addProperty("channel", channel);
        b.addProperty("bizName", bizName);
        b.addProperty("amount", (amount > 0 ? "+" : "") + money(amount));
        b.addProperty("date", StubServer.now());
        s.insert("bills", b);
    }

    /** A top-up only gets its WeChat/Alipay order string; those payments never complete here. */
    static Object recharge(Call c) {
        JsonObject u = c.user();
        int amount = c.integer("amount", 0);
        if (amount <= 0) {
            throw refuse("请选择充值金额");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(u, "id"));
        r.addProperty("amount", amount);
        r.addProperty("offerId", c.str("discontId", ""));
        r.addProperty("type", c.str("type", ""));
        r.addProperty("createDate", StubServer.now());
        String pay = payString(c, c.str("type", ""), "R" + System.currentTimeMillis(), amount);
        c.s.insert("recharges", r);
        return pay;
    }

    /** channelList: 0 WeChat top-up, 1 Alipay top-up, 2 balance payments, 3 refunds. */
    static Object bills(Call c) {
        JsonObject u = c.user();
        List<Integer> channels = new ArrayList<>();
        for (String ch : c.list("channelList")) {
            channels.add((int) Double.parseDouble(ch));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : StubServer.newestFirst(c.s.where("bills", "userId", str(u, "id")))) {
            if (channels.isEmpty() || channels.contains(num(b, "channel").intValue())) {
                found.add(StubServer.pick(b, "id", "bizName", "amount", "date"));
            }
        }
        return c.page(found);
    }

    /** My coupons not yet used (expired ones included: the app greys them out). */
    static Object coupons(Call c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : StubServer.newestFirst(c.s.where("coupons", "userId", str(u, "id")))) {
            if (!k.has("orderId")) {
                JsonObject v = StubServer.pick(k, "id", "name");
                v.addProperty("amount", num(k, "amount"));
                v.addProperty("orderAmount", num(k, "orderAmount"));
                v.addProperty("deadLine", num(k, "deadLine").longValue());
                out.add(v);
            }
        }
        return out;
    }

    // Addresses

    static JsonObject myAddress(Call c, JsonObject u, String id) {
        JsonObject a = c.s.byId("addresses", id);
        return a != null && str(a, "userId").equals(str(u, "id")) ? a : null;
    }

    static JsonObject addressView(JsonObject a) {
        JsonObject v = StubServer.pick(a, "id", "name", "mobile", "area", "detail", "gps");
        v.addProperty("default", StubServer.bool(a, "default"));
        v.addProperty("defaultX", StubServer.bool(a, "default"));
        return v;
    }

    /** GET: my addresses, newest first. POST: add (id empty) or edit one. */
    static Object address(Call c) {
        JsonObject u = c.user();
        List<JsonObject> mine = StubServer.newestFirst(c.s.where("addresses", "userId", str(u, "id")));
        if ("GET".equals(c.method)) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine) {
                out.add(addressView(a));
            }
            return out;
        }
        if (!c.has("name") || !c.has("mobile") || !(c.has("area") || c.has("detail"))) {
            throw refuse("请填写完整的联系人、电话和地址");
        }
        JsonObject a;
        if (c.has("id")) {
            a = myAddress(c, u, c.str("id"));
            if (a == null) {
                throw refuse("地址不存在");
            }
        } else {
            a = new JsonObject();
            a.addProperty("userId", str(u, "id"));
            c.s.insert("addresses", a);
        }
        for (String key : new String[] {"name", "mobile", "area", "detail", "gps"}) {
            a.addProperty(key, c.str(key, ""));
        }
        a.addProperty("default", StubServer.bool(a, "default"));
        if (c.bool("default") || mine.isEmpty()) {
            setDefault(c, u, a);
        }
        return null;
    }

    private static void setDefault(Call c, JsonObject u, JsonObject a) {
        for (JsonObject other : c.s.where("addresses", "userId", str(u, "id"))) {
            other.addProperty("default", other == a);
        }
    }

    static Object makeDefault(Call c) {
        JsonObject u = c.user();
        JsonObject a = myAddress(c, u, c.str("id", ""));
        if (a == null) {
            throw refuse("地址不存在");
        }
        setDefault(c, u, a);
        return null;
    }

    static Object deleteAddress(Call c) {
        JsonObject a = myAddress(c, c.user(), c.str("id", ""));
        if (a == null) {
            throw refuse("地址不存在");
        }
        c.s.table("addresses").remove(a);
        return null;
    }

    /** USERADDRESS/{id}: a technician's start address (its shop), or a user's default address. */
    static Object startAddress(Call c) {
        String id = c.arg == null ? c.str("id", "") : c.arg;
        JsonObject m = c.s.byId("mechanics", id);
        JsonObject v = new JsonObject();
        if (m != null) {
            JsonObject shop = c.s.byId("merchants", str(m, "merchantId"));
            v.addProperty("id", str(shop, "id"));
            v.addProperty("name", str(shop, "name"));
            v.addProperty("mobile", str(shop, "phone"));
            v.addProperty("area", str(shop, "city"));
            v.addProperty("detail", str(shop, "address"));
            v.addProperty("gps", str(shop, "gps"));
            return v;
        }
        List<JsonObject> mine = c.s.where("addresses", "userId", id);
        Collections.sort(mine, (a, b) -> Boolean.compare(StubServer.bool(b, "default"), StubServer.bool(a, "default")));
        if (mine.isEmpty()) {
            for (String key : new String[] {"id", "name", "mobile", "area", "detail", "gps"}) {
                v.addProperty(key, "");
            }
            return v;
        }
        return addressView(mine.get(0));
    }
}
