package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;

import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the order tests: orders placed for a fresh user through the server
 * replacement's HTTP API, as the app's order flow places them.
 *
 * A fresh user has no balance, and WeChat/Alipay payments never complete on the server, so
 * {@link #topUp} credits the user's balance in the server's state (a completed top-up) before a
 * balance payment over HTTP. The server moves a paid technician order one step every
 * techStepSeconds of real time; {@link #elapse} moves one order's payment (and service start)
 * back in time instead of waiting. Both reach the server's state by reflection and touch only
 * the given user or order.
 */
abstract class OrderSupport extends AppTest {

    static final String TECH = "2001";
    static final String PROJECT = "4001";
    static final long STEP = 30_000;
    static final long HOLD = 600_000;

    /** The data of a call as the app makes it (GET: the params in the query; else as JSON), which must succeed. */
    static JsonElement ok(String method, String path, String token, JsonObject params) {
        boolean get = "GET".equals(method);
        StringBuilder query = new StringBuilder();
        if (get && params != null) {
            for (String k : params.keySet()) {
                query.append(query.length() == 0 ? "?" : "&").append(k).append('=')
                        .append(URLEncoder.encode(params.get(k).getAsString(), StandardCharsets.UTF_8));
            }
        }
        return http(method, "/api/" + path + query, token, get ? null : (params == null ? "{}" : params.toString())).get("data");
    }

    static JsonObject params(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Adds an address for the user and returns its id. */
    static String address(UserBean u, String area) {
        ok("POST", "address", u.getToken(), params("name", "测试", "mobile", u.getMobile(), "area", area,
                "detail", "1号", "gps", "116.458,39.906"));
        JsonArray all = ok("GET", "address", u.getToken(), null).getAsJsonArray();
        for (JsonElement a : all) {
            if (a.getAsJsonObject().get("area").getAsString().equals(area)) {
                return a.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("address not saved");
    }

    /** An unpaid home-visit order with the technician at the first free hour; returns its id. */
    static String techOrder(UserBean u) {
        String addressId = address(u, "北京市朝阳区测试" + System.nanoTime());
        JsonArray days = ok("GET", "resvtime", u.getToken(), params("mechanicId", TECH)).getAsJsonArray();
        for (JsonElement d : days) {
            JsonArray free = d.getAsJsonObject().getAsJsonArray("startHour");
            if (free.size() > 0) {
                JsonObject body = params("itemId", PROJECT, "mechanicId", TECH, "serviceType", "0", "addressId", addressId,
                        "resvDate", d.getAsJsonObject().get("date").getAsString(), "resvTime", free.get(0).getAsString());
                return ok("POST", "order", u.getToken(), body).getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no free hour");
    }

    /** Pays the order from the balance, as the pay screen's balance choice does. */
    static void pay(UserBean u, String orderId) {
        topUp(u, 1000);
        ok("POST", "paywxapppay", u.getToken(), params("orderId", orderId, "type", "2"));
    }

    static double status(UserBean u, String orderId) {
        return order(u, orderId).get("status").getAsDouble();
    }

    /** A paid technician order brought to "in service", with about the given seconds of service left. */
    static String servingOrder(UserBean u, long secondsLeft) {
        String id = techOrder(u);
        pay(u, id);
        elapse(id, 4 * STEP + 60 * 60_000L - secondsLeft * 1000);
        assertEquals(3.0, status(u, id), 0);
        return id;
    }

    /** A technician order that the user has confirmed as completed. */
    static String finishedOrder(UserBean u) {
        String id = servingOrder(u, 0);
        ok("POST", "orderend", u.getToken(), params("id", id));
        return id;
    }

    // The server's state, by reflection (see the class comment).

    /** Credits the user's balance, as a completed top-up would. */
    static void topUp(UserBean u, double amount) {
        synchronized (server) {
            JsonObject user = serverRow("users", u.getId());
            user.addProperty("balance", user.get("balance").getAsDouble() + amount);
        }
    }

    /** Lets the given time pass for one paid order: its payment and service start move back. */
    static void elapse(String orderId, long millis) {
        synchronized (server) {
            JsonObject o = serverRow("orders", orderId);
            for (String key : new String[] {"paidAt", "serviceStart"}) {
                if (o.has(key)) {
                    o.addProperty(key, o.get(key).getAsLong() - millis);
                }
            }
        }
    }

    /**
     * Keeps a paid technician order waiting for acceptance for another HOLD ms, whatever time the
     * test takes (the payment moves ahead); elapse(id, HOLD + STEP) then brings the acceptance.
     */
    static void hold(String orderId) {
        elapse(orderId, -HOLD);
    }

    /** A server-side field of the order that the HTTP answers do not show (e.g. "refund"). */
    static JsonElement serverField(String orderId, String key) {
        synchronized (server) {
            return serverRow("orders", orderId).get(key);
        }
    }

    // Screen helpers.

    static String popupTexts() {
        PopupWindow p = latestPopup();
        return p == null || !p.isShowing() ? "" : texts(p.getContentView());
    }

    /** A finger dragging the view down (dy > 0) from its top or up (dy < 0) from its bottom, then lifting. */
    static void drag(View v, float dy) {
        float y = dy > 0 ? 10 : Math.max(v.getHeight() - 10, -dy + 10);
        drag(v, y, y + dy);
    }

    /** The order screen of a technician order, as the Orders tab opens it. */
    static OrderDetailsNewActivity details(String id) {
        OrderDetailsNewActivity a = start(new Intent(app(), OrderDetailsNewActivity.class).putExtra("id", id));
        waitFor(() -> text(a, R.id.order_number_tv).length() > 0);
        return a;
    }

    /** The row at the position of the list, scrolled to. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the row of the action sheet now shown. */
    static void pickInSheet(int position) {
        shadowOf(sheetList(ShadowDialog.getLatestDialog())).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertDial(Activity a, String tel) {
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());
    }
}
