// Part of the stand-in for the app's backend (see StubServer): what can be booked — home feed,
// shops, technicians, projects, time slots, reviews and follows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.contains;
import static stubserver.StubServer.km;
import static stubserver.StubServer.kmText;
import static stubserver.StubServer.num;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.str;

/**
 * Answers the browsing and review requests: register binds each request name to a handler that
 * reads parameters from the Call and rows from the server's JSON tables. Most technician lists
 * take one path: filter, order through sorted (rating, orders or distance, with a negative
 * distance from km placed last), then mechanic builds each view with shop name, average stars,
 * distance, next free slot from times and the follow flag. times offers hourly slots within shop
 * hours that start at least an hour from now and match no order of that technician whose status is
 * not -2. Follows, reviews and shop details reject unknown ids through refuse.
 */
final class Catalog {

    private static final String[] DAY_LABELS = {"今天", "明天", "后天"};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Catalog() {
    }

    static void register(StubServer s) {
        s.on("homeconsumer", Catalog::home);
        s.on("promotedlist", Catalog::promoted);
        s.on("list", Catalog::nearShops);
        s.on("listbycity", c -> shopsIn(c.s, c.str("param", "")));
        s.on("getdetails", Catalog::shopDetails);
        s.on("mechaniclist", Catalog::mechanicList);
        s.on("mechaniclistbyradius", Catalog::mechanicsByRadius);
        s.on("userlistbyitem", Catalog::mechanicsByProject);
        s.on("listbymechnic", Catalog::projectsOfMechanic);
        s.on("messageitemlist", Catalog::projectList);
        s.on("resvtime", Catalog::resvTime);
        s.on("favormechanic", c -> follow(c, "favorMechanics", "mechanics"));
        s.on("favormerchant", c -> follow(c, "favorMerchants", "merchants"));
        s.on("favormechaniclist", Catalog::followedMechanics);
        s.on("favormerchantlist", Catalog::followedShops);
        s.on("commentlist", Catalog::comments);
        s.on("commentgaikuang", Catalog::commentSummary);
        s.on("comment", Catalog::addComment);
    }

    // Home

    static Object home(Call c) {
        String position = c.str("position", "");
        JsonObject h = new JsonObject();
        h.add("bannerList", c.s.db.get("banners").deepCopy());
        h.add("openingCityList", c.s.db.getAsJsonObject("cities").get("opening").deepCopy());
        h.add("hotCityList", c.s.db.getAsJsonObject("cities").get("hot").deepCopy());
        h.add("mechanicList", views(c, sorted(c, mechanicsIn(c.s, c.str("cityName", "")), "0", position), position));
        return h;
    }

    /** type 1: recommended (best rated first); type 2: nearby (nearest first). */
    static Object promoted(Call c) {
        String position = c.str("position", "");
        String sort = "2".equals(c.str("type", "")) ? "2" : "0";
        return views(c, sorted(c, mechanicsIn(c.s, c.str("cityName", "")), sort, position), position);
    }

    static Object nearShops(Call c) {
        String from = c.str("userPosition", "");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : c.s.all("merchants")) {
            if (inCity(shop, c.str("city", "")) && (!"1".equals(c.str("physical")) || StubServer.bool(shop, "physical"))) {
                shops.add(shop);
            }
        }
        Collections.sort(shops, byDistance(from, "gps"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : shops) {
            JsonObject v = StubServer.pick(shop, "id", "name", "logoList", "address");
            v.addProperty("point", num(shop, "point"));
            v.addProperty("distanceKm", kmText(km(from, str(shop, "gps"))));
            out.add(v);
        }
        return out;
    }

    // Shops

    /** A city name matches when it is empty, "未知" or the shop's city (with or without 市). */
    static boolean inCity(JsonObject shop, String city) {
        String name = city.replaceAll("市$", "");
        return name.isEmpty() || "未知".equals(name) || str(shop, "city").equals(name);
    }

    static List<JsonObject> shopsIn(StubServer s, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : s.all("merchants")) {
            if (inCity(shop, city)) {
                out.add(StubServer.pick(shop, "id", "name"));
            }
        }
        return out;
    }

    static Object shopDetails(Call c) {
        JsonObject shop = c.s.byId("merchants", c.str("id", ""));
        if (shop == null) {
            throw refuse("门店不存在");
        }
        String from = c.str("userPosition", "");
        JsonObject v = StubServer.pick(shop, "id", "name", "logo", "logoList", "startTime", "endTime", "weekdayList",
                "auxiliaryServiceList", "gps", "address", "phone", "fax", "licence", "desc");
        v.addProperty("point", num(shop, "point"));
        v.addProperty("distanceKm", kmText(km(from, str(shop, "gps"))));
        v.addProperty("opening", opening(shop));
        JsonObject u = c.optUser();
        v.addProperty("favor", u != null && contains(arr(u, "favorMerchants"), str(shop, "id")));
        v.add("mechanicList", views(c, c.s.where("mechanics", "merchantId", str(shop, "id")), from));
        JsonArray items = new JsonArray();
        for (JsonObject p : c.s.where("projects", "merchantId", str(shop, "id"))) {
            items.add(project(c.s, p));
        }
        v.add("massageItemList", items);
        return v;
    }

    /** Open now: today is one of its weekdays and the time is within its hours. */
    static boolean opening(JsonObject shop) {
        Calendar cal = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.ROOT).format(cal.getTime());
        return contains(arr(shop, "weekdayList"), WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1])
                && time.compareTo(str(shop, "startTime")) >= 0 && time.compareTo(str(shop, "endTime")) < 0;
    }

    // Technicians

    static List<JsonObject> mechanicsIn(StubServer s, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.all("mechanics")) {
            if (inCity(s.byId("merchants", str(m, "merchantId")), city)) {
                out.add(m);
            }
        }
        return out;
    }

    /** sort 0: recommended (rating), 1: most orders, 2: nearest. */
    static List<JsonObject> sorted(Call c, List<JsonObject> list, String sort, String from) {
        List<JsonObject> out = new ArrayList<>(list);
        if ("1".equals(sort)) {
            Collections.sort(out, (a, b) -> Double.compare(num(b, "orderNumber"), num(a, "orderNumber")));
        } else if ("2".equals(sort)) {
            Collections.sort(out, byDistance(from, "position"));
        } else {
            Collections.sort(out, (a, b) -> Double.compare(avgStar(c.s, b), avgStar(c.s, a)));
        }
        return out;
    }

    private static Comparator<JsonObject> byDistance(String from, String key) {
        return (a, b) -> {
            double x = km(from, str(a, key));
            double y = km(from, str(b, key));
            return Double.compare(x < 0 ? Double.MAX_VALUE : x, y < 0 ? Double.MAX_VALUE : y);
        };
    }

    static Object mechanicList(Call c) {
        String from = c.str("userPosition", "");
        List<String> shops = c.list("merchantIdList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.s.all("mechanics")) {
            boolean where = shops.isEmpty() ? inCity(c.s.byId("merchants", str(m, "merchantId")), c.str("city", ""))
                    : shops.contains(str(m, "merchantId"));
            if (where && (!"1".equals(c.str("official")) || StubServer.bool(m, "official"))) {
                found.add(m);
            }
        }
        return views(c, c.page(sorted(c, found, c.str("sort", "0"), from)), from);
    }

    static Object mechanicsByRadius(Call c) {
        String from = c.str("userPosition", "");
        double radius = c.num("radius", 30);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.s.all("mechanics")) {
            double d = km(from, str(m, "position"));
            if (d < 0 || d <= radius) {
                found.add(m);
            }
        }
        return views(c, sorted(c, found, "2", from), from);
    }

    static Object mechanicsByProject(Call c) {
        JsonObject p = c.s.byId("projects", c.str("itemId", ""));
        String from = c.str("userPosition", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : c.s.all("mechanics")) {
            if (p != null && contains(arr(p, "mechanicIds"), str(m, "id"))) {
                found.add(m);
            }
        }
        return views(c, sorted(c, found, "2", from), from);
    }

    static JsonArray views(Call c, List<JsonObject> mechanics, String from) {
        JsonArray out = new JsonArray();
        for (JsonObject m : mechanics) {
            out.add(mechanic(c, m, from));
        }
        return out;
    }

    /** The technician as HomeBean.MechanicListBean, with distance, next free slot and follow flag. */
    static JsonObject mechanic(Call c, JsonObject m, String from) {
        JsonObject v = StubServer.pick(m, "id", "merchantId", "nickname", "avatar", "age", "height", "weight", "experience",
                "level", "jobTitle", "introduction", "albumList", "tagList", "video", "videoStatus", "certificate", "no",
                "position", "positionName", "serviceType", "workNo", "realPercent", "orderNumber");
        JsonObject shop = c.s.byId("merchants", str(m, "merchantId"));
        v.addProperty("merchantName", str(shop, "name"));
        v.addProperty("merchantUserMobile", str(shop, "phone"));
        v.addProperty("avgStar", avgStar(c.s, m));
        v.addProperty("distanceKm", kmText(km(from, str(m, "position"))));
        String next = "";
        for (int day = 2; day >= 0; day--) {
            JsonArray free = times(c.s, m, day).getAsJsonArray("startHour");
            if (free.size() > 0) {
                next = DAY_LABELS[day] + " " + free.get(0).getAsString();
            }
        }
        v.addProperty("latestResvTime", next.isEmpty() ? "暂无可约时间" : next);
        v.addProperty("resv", !next.isEmpty());
        JsonObject u = c.optUser();
        v.addProperty("favor", u != null && contains(arr(u, "favorMechanics"), str(m, "id")));
        return v;
    }

    /** The average of its reviews' stars, or the seed's rating while it has none. */
    static double avgStar(StubServer s, JsonObject m) {
        List<JsonObject> reviews = s.where("comments", "mechanicId", str(m, "id"));
        if (reviews.isEmpty()) {
            return num(m, "avgStar");
        }
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += num(r, "star");
        }
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    // Projects

    static JsonObject project(StubServer s, JsonObject p) {
        JsonObject v = StubServer.pick(p, "id", "name", "category", "photo", "length", "desc", "partList");
        v.addProperty("price", num(p, "price"));
        v.addProperty("orderNumber", num(p, "orderNumber").intValue());
        v.addProperty("companyId", str(p, "merchantId"));
        v.addProperty("companyName", str(s.byId("merchants", str(p, "merchantId")), "name"));
        return v;
    }

    static Object projectsOfMechanic(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.s.all("projects")) {
            if (contains(arr(p, "mechanicIds"), c.str("mechanicId", ""))) {
                out.add(project(c.s, p));
            }
        }
        return out;
    }

    /** Filters: category label, companyId (comma list of shops) or else city; sort 0/1/2. */
    static Object projectList(Call c) {
        List<String> shops = c.list("companyId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : c.s.all("projects")) {
            JsonObject shop = c.s.byId("merchants", str(p, "merchantId"));
            boolean where = shops.isEmpty() ? inCity(shop, c.str("city", "")) : shops.contains(str(p, "merchantId"));
            boolean kind = !c.has("category") || c.str("category").equals(str(p, "category"));
            if (where && kind && (!"1".equals(c.str("physical")) || StubServer.bool(shop, "physical"))) {
                found.add(p);
            }
        }
        if ("1".equals(c.str("sort"))) {
            Collections.sort(found, (a, b) -> Double.compare(num(b, "orderNumber"), num(a, "orderNumber")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.page(found)) {
            out.add(project(c.s, p));
        }
        return out;
    }

    // Time slots: hourly within the shop's hours, minus booked and past ones.

    static Object resvTime(Call c) {
        JsonObject m = c.s.byId("mechanics", c.str("mechanicId", ""));
        List<JsonObject> days = new ArrayList<>();
        for (int day = 0; day < 3; day++) {
            days.add(times(c.s, m, day));
        }
        return days;
    }

    /** TimesBean of the technician (null: shop hours only) for today + day. */
    static JsonObject times(StubServer s, JsonObject m, int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, day);
        String date = StubServer.day(cal.getTimeInMillis());
        JsonObject shop = m == null ? null : s.byId("merchants", str(m, "merchantId"));
        int start = Integer.parseInt(str(shop, "startTime").isEmpty() ? "9" : str(shop, "startTime").split(":")[0]);
        int end = Integer.parseInt(str(shop, "endTime").isEmpty() ? "22" : str(shop, "endTime").split(":")[0]);
        String soonest = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + 3600 * 1000L));
        JsonArray all = new JsonArray();
        JsonArray free = new JsonArray();
        for (int h = start; h < end; h++) {
            String hour = String.format(Locale.ROOT, "%02d:00", h);
            all.add(hour);
            if ((date + " " + hour).compareTo(soonest) >= 0 && (m == null || !booked(s, str(m, "id"), date, hour))) {
                free.add(hour);
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("date", date);
        t.addProperty("weekLabel", DAY_LABELS[day]);
        t.add("allHour", all);
        t.add("startHour", free);
        return t;
    }

    static boolean booked(StubServer s, String mechanicId, String date, String hour) {
        for (JsonObject o : s.where("orders", "mechanicId", mechanicId)) {
            if (num(o, "status") != -2 && date.equals(str(o, "resvDate")) && hour.equals(str(o, "resvTime"))) {
                return true;
            }
        }
        return false;
    }

    // Follows

    static Object follow(Call c, String list, String table) {
        JsonObject u = c.user();
        String id = c.str("id", "");
        if (c.s.byId(table, id) == null) {
            throw refuse("mechanics".equals(table) ? "技师不存在" : "门店不存在");
        }
        StubServer.remove(arr(u, list), id);
        if (c.bool("favor")) {
            arr(u, list).add(id);
        }
        return null;
    }

    static Object followedMechanics(Call c) {
        JsonObject u = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : arr(u, "favorMechanics")) {
            JsonObject m = c.s.byId("mechanics", id.getAsString());
            if (m != null) {
                found.add(m);
            }
        }
        Collections.reverse(found);
        return views(c, c.page(found), "");
    }

    static Object followedShops(Call c) {
        JsonObject u = c.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : arr(u, "favorMerchants")) {
            JsonObject shop = c.s.byId("merchants", id.getAsString());
            if (shop != null) {
                found.add(StubServer.pick(shop, "id", "name", "logo"));
            }
        }
        Collections.reverse(found);
        return c.page(found);
    }

    // Reviews

    /** The reviews of a technician (mechanicId) or of a shop (officeId). */
    static List<JsonObject> reviewsOf(Call c) {
        return c.has("officeId") ? c.s.where("comments", "merchantId", c.str("officeId"))
                : c.s.where("comments", "mechanicId", c.str("mechanicId", ""));
    }

    /** emmm: all, 1 with text, 2 positive (4-5 stars), 3 negative (1-2 stars); label: has the tag. */
    static Object comments(Call c) {
        String filter = c.str("emmm", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : StubServer.newestFirst(reviewsOf(c))) {
            boolean keep = "1".equals(filter) ? !str(r, "content").isEmpty()
                    : "2".equals(filter) ? num(r, "star") >= 4 : !"3".equals(filter) || num(r, "star") <= 2;
            if (keep && (!c.has("label") || contains(arr(r, "labels"), c.str("label")))) {
                found.add(r);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c.page(found)) {
            JsonObject v = StubServer.pick(r, "id", "content", "createDate", "labels");
            v.addProperty("star", num(r, "star"));
            v.addProperty("anonymous", StubServer.bool(r, "anonymous"));
            JsonObject by = c.s.byId("users", str(r, "userId"));
            JsonObject who = new JsonObject();
            who.addProperty("nickname", str(by, "nickname"));
            who.addProperty("avatar", str(by, "avatar"));
            v.add("createBy", who);
            out.add(v);
        }
        return out;
    }

    static Object commentSummary(Call c) {
        int content = 0;
        int positive = 0;
        int negative = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        List<JsonObject> reviews = reviewsOf(c);
        for (JsonObject r : reviews) {
            content += str(r, "content").isEmpty() ? 0 : 1;
            positive += num(r, "star") >= 4 ? 1 : 0;
            negative += num(r, "star") <= 2 ? 1 : 0;
            for (JsonElement tag : arr(r, "labels")) {
                tags.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("total", reviews.size());
        v.addProperty("content", content);
        v.addProperty("positive", positive);
        v.addProperty("negative", negative);
        JsonObject items = new JsonObject();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            items.addProperty(e.getKey(), e.getValue());
        }
        v.add("items", items);
        return v;
    }

    /** A review of one of my completed orders, once per order. */
    static Object addComment(Call c) {
        JsonObject u = c.user();
        JsonObject order = c.s.byId("orders", c.str("orderId", ""));
        if (order == null || !str(order, "userId").equals(str(u, "id"))) {
            throw refuse("订单不存在");
        }
        if (num(order, "status") != 4) {
            throw refuse("订单完成后才能评价");
        }
        if (StubServer.bool(order, "comment")) {
            throw refuse("该订单已评价");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(u, "id"));
        r.addProperty("orderId", str(order, "id"));
        r.addProperty("mechanicId", str(order, "mechanicId"));
        r.addProperty("merchantId", str(order, "merchantId"));
        r.addProperty("star", Math.max(1, Math.min(5, c.num("star", 5))));
        r.addProperty("anonymous", c.bool("anonymous"));
        r.addProperty("content", c.str("content", ""));
        JsonArray labels = new JsonArray();
        for (String tag : c.list("label")) {
            labels.add(tag);
        }
        r.add("labels", labels);
        r.addProperty("createDate", StubServer.now());
        c.s.insert("comments", r);
        order.addProperty("comment", true);
        return null;
    }
}
