package com.lorbetro.tqtyh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.amap.api.location.AMapLocationClient;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment;
import com.lorbetro.tqtyh.utils.AntiShakeUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server replacement for the whole run, the app's URL pointed at it
 * before the app's classes load, and a wait that runs the main looper until the app has answered.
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
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user of the server replacement, logged in as the app keeps it: passes the slider captcha,
     * takes the SMS code from the server and logs in over HTTP, then saves the answer through
     * CommonUtils.setUserData as LoginActivity does. A new mobile makes a new user.
     */
    protected static UserBean login(String mobile) {
        String token = call("/captcha/get", "{}").getAsJsonObject("repData").get("token").getAsString();
        JsonObject check = call("/captcha/check", "{\"token\":\"" + token + "\",\"pointJson\":\"{\\\"x\\\":"
                + server.captchaAnswer(token) + "}\"}");
        String verification = check.getAsJsonObject("repData").get("captchaVerification").getAsString();
        String codeId = call("/api/sendvalidcode", "{\"mobile\":\"" + mobile
                + "\",\"captchaVO\":{\"captchaVerification\":\"" + verification + "\"}}").get("data").getAsString();
        JsonObject answer = call("/api/login", "{\"mobile\":\"" + mobile + "\",\"validCode\":\""
                + server.lastSmsCode(mobile) + "\",\"validCodeId\":\"" + codeId + "\"}");
        UserBean user = new Gson().fromJson(answer.get("data"), UserBean.class);
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(user);
        return user;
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
}
