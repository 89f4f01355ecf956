package com.lorbetro.tqtyh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.MineFragment;
import com.lorbetro.tqtyh.utils.AntiShakeUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.jpush.android.api.JPushInterface;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server replacement for the whole run, the app's URL pointed at it
 * before the app's classes load, a wait that runs the main looper until the app has answered, and
 * the helpers the tests share to start screens, act on them and read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("tqtyh.url", server.url());
        }
    }

    /**
     * What a new process starts without, but one JVM keeps from earlier tests: ButterKnife's click
     * flag (one click per frame, re-armed on the main looper: a test that ended right after a click
     * would leave clicks off), EventBus subscribers (activities register and never unregister, so
     * earlier tests' screens would answer this test's events), the device position set by a test
     * (the next MainActivity would locate there), the home data kept in a static, the anti-double-tap
     * time, the login-from-main flag, sign-in profiles, shares and the stopped push of the stand-ins.
     */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        AMapLocationClient.setDeviceLocation(null);
        HomeFragment.homeBeanData = null;
        ReflectionHelpers.setStaticField(AntiShakeUtils.class, "lastAcceptedTime", 0L);
        CommonUtils.flag = null;
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setProfile(SHARE_MEDIA.QQ, null);
        ShareAction.SHARED.clear();
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets answers still on their way land within this test, not in the next one's set-up, where
     * the host has no running activity thread yet.
     */
    @After
    public void drainAnswers() {
        runFor(300);
    }

    /**
     * Runs the main looper, with its clock moving on, until the condition holds, letting network
     * answers arrive.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached");
    }

    /** Runs the main looper for about the given time. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the launcher activity that the package manager names, as the host does, agrees to the
     * first-run dialog as a user would, and starts the activity that agreeing opens.
     */
    protected static Activity launchThroughConsent() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("first-run dialog:\n" + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.sure_tv).performClick();
        return startNext(welcome);
    }

    /** Starts, as the host would, the activity that the given one asked for last. */
    protected static Activity startNext(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts, as the host would, the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        return (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** The intent of the activity the given one asked for last, which must be of the class. */
    protected static Intent nextStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts, as the host does, the activity the given one asked for last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return type.cast(start(nextStarted(from, type)));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the server replacement ----

    /**
     * A user of the server replacement, logged in as the app keeps it: passes the slider captcha,
     * takes the SMS code from the server and logs in over HTTP, then saves the answer through
     * CommonUtils.setUserData as LoginActivity does. A new mobile makes a new user.
     */
    protected static UserBean login(String mobile) {
        String codeId = sendCode(mobile);
        JsonObject answer = call("/api/login", "{\"mobile\":\"" + mobile + "\",\"validCode\":\""
                + server.lastSmsCode(mobile) + "\",\"validCodeId\":\"" + codeId + "\"}");
        UserBean user = new Gson().fromJson(answer.get("data"), UserBean.class);
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(user);
        return user;
    }

    /** Passes the slider captcha over HTTP, then has the server send an SMS code to the mobile; the code's id. */
    protected static String sendCode(String mobile) {
        String token = call("/captcha/get", "{}").getAsJsonObject("repData").get("token").getAsString();
        JsonObject check = call("/captcha/check", "{\"token\":\"" + token + "\",\"pointJson\":\"{\\\"x\\\":"
                + server.captchaAnswer(token) + "}\"}");
        String verification = check.getAsJsonObject("repData").get("captchaVerification").getAsString();
        return call("/api/sendvalidcode", "{\"mobile\":\"" + mobile
                + "\",\"captchaVO\":{\"captchaVerification\":\"" + verification + "\"}}").get("data").getAsString();
    }

    private static JsonObject call(String path, String json) {
        return request("POST", path, null, "application/json", json);
    }

    /**
     * One HTTP call to the server replacement as the user of the token (null: no user), with the
     * body (null: none) of the given type; the answer's envelope.
     */
    protected static JsonObject request(String method, String path, String token, String type, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("token", token);
            }
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", type);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A JSON call to the server's /api/ path as the user of the token (may be null); its data. */
    protected static JsonElement api(String path, String json, String token) {
        return http("POST", "/api/" + path, token, json).get("data");
    }

    /** A call to the server's /api/ path as the app's forms send it (GET: in the query); the envelope. */
    protected static JsonObject api(String token, String method, String path, String form) {
        boolean get = "GET".equals(method);
        return request(method, "/api/" + path + (get && form != null ? "?" + form : ""), token,
                "application/x-www-form-urlencoded", get ? null : (form == null ? "" : form));
    }

    /** A JSON call (json null: no body) as the user of the token (may be null) that must succeed; the envelope. */
    protected static JsonObject http(String method, String path, String token, String json) {
        JsonObject answer = request(method, path, token, "application/json", json);
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer;
    }

    /** The user's order as the server gives it to its owner. */
    protected static JsonObject order(UserBean user, String id) {
        return http("GET", "/api/orderorder?id=" + id, user.getToken(), null).getAsJsonObject("data");
    }

    /** An unpaid order at the shop of the project, without a technician; its id. */
    protected static String storeOrder(UserBean user, String itemId) {
        return http("POST", "/api/order", user.getToken(), "{\"itemId\":\"" + itemId + "\",\"serviceType\":\"1\"}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * An at-store order the user places over HTTP (BookingTest does it through the screens), at the last
     * free hour of the day after tomorrow (or of an earlier day). Returns the order id.
     */
    protected static String placeStoreOrder(UserBean user, String mechanicId, String itemId) {
        JsonArray days = api(user.getToken(), "GET", "resvtime", "mechanicId=" + mechanicId).getAsJsonArray("data");
        for (int d : new int[] {2, 1, 0}) {
            JsonObject day = days.get(d).getAsJsonObject();
            JsonArray free = day.getAsJsonArray("startHour");
            if (free.size() > 0) {
                JsonObject answer = api(user.getToken(), "POST", "order", "itemId=" + itemId + "&mechanicId=" + mechanicId
                        + "&serviceType=1&name=test&mobile=" + user.getMobile() + "&resvDate=" + day.get("date").getAsString()
                        + "&resvTime=" + free.get(free.size() - 1).getAsString());
                assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
                return answer.getAsJsonObject("data").get("id").getAsString();
            }
        }
        throw new AssertionError("no free hour");
    }

    /** Adds an address to the user's book (as the address screen would) and returns its id. */
    protected static String addAddress(UserBean user, String name, String gps) {
        JsonObject added = api(user.getToken(), "POST", "address", "name=" + name
                + "&mobile=13913000000&area=%E5%8C%97%E4%BA%AC%E5%B8%82&detail=A101&gps=" + gps);
        assertEquals(added.toString(), 1, added.get("code").getAsInt());
        JsonArray list = api(user.getToken(), "GET", "address", "").getAsJsonArray("data");
        return list.get(0).getAsJsonObject().get("id").getAsString();
    }

    protected static double balance(UserBean user) {
        return http("GET", "/api/paybalance", user.getToken(), null).get("data").getAsDouble();
    }

    /** The ids in a list answer of the server. */
    protected static Set<String> ids(JsonElement list) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) {
            out.add(e.getAsJsonObject().get("id").getAsString());
        }
        return out;
    }

    protected static Set<String> followedTechnicians(UserBean user) {
        return ids(api("favormechaniclist", "{}", user.getToken()));
    }

    /** The server replacement's in-memory state (tests change only their own users' rows). */
    protected static JsonObject serverDb() {
        return ReflectionHelpers.getField(server, "db");
    }

    /** The row of the table with the id in the server's state, or null. */
    protected static JsonObject serverRow(String table, String id) {
        synchronized (server) {
            for (JsonElement e : serverDb().getAsJsonArray(table)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The body of a plain GET of the address, which must answer 200. */
    protected static String get(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static byte[] bytes(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text a QR code bitmap holds. */
    protected static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            throw new AssertionError("no QR code", e);
        }
    }

    // ---- the app and the device ----

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void setPref(String key, String value) {
        BaseApplication.mSharedPrefConfigUtil.putString(key, value);
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    /** Where the device's location stand-in says the device is. */
    protected static void locatedAt(double[] lngLat, String city, String cityCode) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(lngLat[0]);
        fix.setLatitude(lngLat[1]);
        fix.setCity(city);
        fix.setCityCode(cityCode);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        AMapLocationClient.setDeviceLocation(fix);
    }

    /** The app of the given package is on the device. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The main looper's clock moves on by the given time, running what falls due. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ---- acting on the screens ----

    /** A tap; ButterKnife's click listeners take the next tap only once the main looper has run. */
    protected static void tap(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper runs on with its clock, as a user's next click comes later. */
    protected static void click(View v) {
        assertNotNull(v);
        v.performClick();
        runFor(100);
    }

    protected static void clickRow(View root, String text) {
        row(root, text).performClick();
    }

    /** Turns the first wheel of the options picker now shown to the index and confirms it. */
    protected static void pickOption(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        findAll(root, NumberPicker.class).get(0).setValue(index);
        for (TextView button : findAll(root, TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                assertTrue(button.performClick());
                runFor(100);
                assertFalse(picker.isShowing());
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /** A finger touching the view at the point and lifting. */
    protected static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger dragging over the view, down its middle from y0 to y1 (a pull down or up), then lifting. */
    protected static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /**
     * Slides the piece of the slider captcha now shown to the gap the server printed for it (or 40 px
     * off it) and lets go; on the gap, waits for the puzzle to close. Gives the puzzle's token.
     */
    protected static String slide(boolean onTheGap) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.puzzle_seek_bar).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.puzzle_seek_bar);
        String token = ReflectionHelpers.getField(dialog, "token");
        int x = server.captchaAnswer(token);
        bar.setProgress(onTheGap ? x : x + 40);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        if (onTheGap) {
            waitFor(() -> !dialog.isShowing());
        }
        return token;
    }

    // ---- reading the screens ----

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The visible TextView under root whose text is exactly the given one; there must be one. */
    protected static TextView text(View root, String text) {
        TextView v = findText(root, text);
        assertNotNull("no view shows " + text + " in:\n" + texts(root), v);
        return v;
    }

    /** The visible TextView under root whose text is exactly the given one, or null. */
    protected static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    protected static View row(View list, String text) {
        View v = text(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts of the view id in each row of the list, in order. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    protected static List<String> names(RecyclerView list) {
        return column(list, R.id.name_tv);
    }

    /** The first view of the type under root (root included), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The views of the type under root (root included), in order. */
    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The list of the action sheet dialog. */
    protected static ListView sheetList(Dialog sheet) {
        return find(sheet.getWindow().getDecorView(), ListView.class);
    }

    /**
     * A Baidu Maps route started by a screen: the place's converted point (lat, lon plus the
     * offsets) is the destination, named; with no origin the route starts where the user is.
     */
    protected static void assertBaiduRouteTo(Intent route, double lat, double lon, String name) {
        Uri uri = route.getData();
        assertEquals("baidumap", uri.getScheme());
        assertNull(uri.getQueryParameter("origin"));
        String[] destination = uri.getQueryParameter("destination").split("\\|name:");
        String[] point = destination[0].replace("latlng:", "").split(",");
        assertEquals(lat + 0.006, Double.parseDouble(point[0]), 0.001);
        assertEquals(lon + 0.0065, Double.parseDouble(point[1]), 0.001);
        assertEquals(name, destination[1]);
        assertEquals("driving", uri.getQueryParameter("mode"));
    }

    /** The resource the image view was last given. */
    protected static int iconOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown popup window (not an activity's or dialog's window) whose texts contain the text, or null. */
    protected static View popup(String contains) {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.getClass().getName().contains("PopupDecorView") && v.isAttachedToWindow()
                    && texts(v).contains(contains)) {
                return v;
            }
        }
        return null;
    }

    /** The popup window shown last (the app's confirm dialogs are PopupWindows). */
    protected static PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** The first fragment of the type in the activity's fragment manager, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    protected static HomeFragment home(Activity main) {
        return fragment(main, HomeFragment.class);
    }

    protected static MineFragment mine(Activity main) {
        return fragment(main, MineFragment.class);
    }

    /** The technician list of the Technician tab (the one inside the drop-down menu's content). */
    protected static RecyclerView technicianList(Activity main) {
        return (RecyclerView) main.findViewById(R.id.dropDownMenu).findViewById(R.id.recyclerview);
    }

    /** Waits for the shop page's four tabs and returns the view of the tab of the given class. */
    protected static View shopTab(FragmentActivity shop, Class<? extends Fragment> type) {
        ViewPager pager = shop.findViewById(R.id.tran_vp);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return fragment(shop, type).getView();
    }

    /** The id of the image captcha the qualification screen shows. */
    protected static String captchaId(Activity check) {
        waitFor(() -> field(check, "ziZhiCheckBean") != null);
        Object bean = field(check, "ziZhiCheckBean");
        try {
            return (String) bean.getClass().getMethod("getId").invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field of the object, read as its own code reads it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
