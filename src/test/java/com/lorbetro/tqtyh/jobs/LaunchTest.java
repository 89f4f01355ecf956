/*
 * Drives the app's start-up with Robolectric against the test server's data. It covers the welcome
 * screen's consent dialog and its links, and the delayed hand-off to MainActivity once consent is
 * stored. It also covers the update prompt fed by the server's "version" object and
 * CustomUpdateParser, the one-time channel report keyed by the device's ANDROID_ID, and the push
 * receiver's handling of opened notifications. Consent and other flags live in the shared
 * BaseApplication.mSharedPrefConfigUtil, so most tests commit "XIEYIFLAG" before building
 * MainActivity to skip the dialog. Tests that edit the server's data put it back in a finally
 * block, because other tests read the same objects.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.WelcomeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.CustomUpdateParser;
import com.xuexiang.xupdate.entity.UpdateEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First-run consent, normal launch, update check, channel report, push opening.
 */
public class LaunchTest extends AppTest {

    /** A build of another channel than the ordinary "putong" one (the flavour is fixed at build). */
    @Implements(CommonUtils.class)
    public static class ShadowHuaweiChannel {
        @Implementation
        public static String getChannel(Context context) {
            return "huawei";
        }
    }

    // ---- first-run consent

    @Test
    public void firstRunConsentAgreeStartsSdksAndOpensMain() throws Exception {
        // The static flag is cleared first, so the isInitialized check below can only pass if
        // agreeing to the dialog started the push SDK, and not an earlier test.
        ReflectionHelpers.setStaticField(JPushInterface.class, "initialized", false);
        Activity welcome = startLauncher();
        // The dialog appears after the welcome screen is set up, so the test waits for it to exist
        // and show before reading its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(texts(consent.getWindow().getDecorView()).contains("《服务协议》和《隐私政策》"));

        // One tap on agree must store the flag, start the SDKs, close the dialog and finish the
        // welcome screen; the activity that welcome started is then built and checked to be
        // MainActivity.
        consent.findViewById(R.id.sure_tv).performClick();

        assertTrue(prefs().getBoolean("XIEYIFLAG", false));
        assertTrue("setSdk initialised the push SDK", JPushInterface.isInitialized());
        assertFalse(consent.isShowing());
        assertTrue(welcome.isFinishing());
        Activity main = startNext(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(texts(main).contains("首页"));
        // 精选推荐 lists the server's featured technicians.
        waitFor(() -> texts(main).contains("张师傅"));
    }

    @Test
    public void consentLinksOpenTheServersPagesAndRefusingLeaves() throws Exception {
        Activity welcome = startLauncher();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.content_tv);

        // Each row holds the link text to tap, the title the agreement page must show and the
        // server URL its WebView must load; the page fetched from that URL must contain the title
        // too.
        String[][] links = {{"《服务协议》", "服务协议", UrlAddress.FUWUXIEYI}, {"《隐私政策》", "隐私政策", UrlAddress.YINSIZHENGCE}};
        for (String[] link : links) {
            tapLink(content, link[0]);
            // The span's click starts ServiceAgreementActivity from the welcome screen rather than
            // from the dialog, so the started intent is read from welcome's shadow.
            Intent next = shadowOf(welcome).getNextStartedActivity();
            assertEquals(ServiceAgreementActivity.class.getName(), next.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(ServiceAgreementActivity.class, next).setup().get();
            assertEquals(link[1], ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals(link[2], url);
            String html = get(url);
            assertTrue(html, html.contains(link[1]));
        }
        assertTrue("the links leave the dialog open", consent.isShowing());

        // Refusing finishes the welcome screen without starting anything and leaves XIEYIFLAG
        // false.
        consent.findViewById(R.id.cancel_tv).performClick();
        assertFalse(consent.isShowing());
        assertTrue("refusing leaves the app", welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(prefs().getBoolean("XIEYIFLAG", false));
    }

    // ---- normal launch

    @Test
    public void consentStoredOpensMainAfterTheDelayLoggedInOrNot() {
        prefs().putBoolean("XIEYIFLAG", true).commit();
        // Runs twice under the stored consent, first logged out and then after login(), to show
        // that the destination is MainActivity either way; the consent flag is committed once
        // before the loop.
        for (boolean loggedIn : new boolean[] {false, true}) {
            if (loggedIn) {
                login("13908000201");
            }
            Activity welcome = startLauncher();
            // The two idles bracket the launch delay: after the first, nothing has started and no
            // dialog exists; after the second, the welcome screen is finishing and MainActivity is
            // the started intent.
            idle(900);
            assertNull("no consent dialog once agreed", ShadowDialog.getLatestDialog());
            assertNull("nothing before the delay", shadowOf(welcome).getNextStartedActivity());
            idle(200);
            assertTrue(welcome.isFinishing());
            Intent next = shadowOf(welcome).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    // ---- update check

    @Test
    public void newerVersionOnTheServerShowsTheUpdatePrompt() throws Exception {
        JsonObject version = serverDb().getAsJsonObject("version");
        // A deep copy is kept because restore() writes the saved values back into this same
        // object; sameVersionOnTheServerShowsNoPrompt expects versionCode 211 there.
        JsonObject saved = version.deepCopy();
        // 212 is one above the 211 that the same-version test finds on the server; as the parser
        // test traces, 211 gives no update and 212 gives one, so this entry must produce the
        // prompt.
        version.addProperty("versionCode", 212);
        version.addProperty("version", "2.1.2");
        version.addProperty("desc", "新增预约提醒");
        try {
            prefs().putBoolean("XIEYIFLAG", true).commit();
            Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            String shown = texts(prompt.getWindow().getDecorView());
            assertTrue(shown, shown.contains("发现新版本 2.1.2"));
            assertTrue(shown, shown.contains("新增预约提醒"));
            assertTrue("an optional update can be put off", shown.contains("取消"));
        } finally {
            restore(version, saved);
        }
    }

    @Test
    public void sameVersionOnTheServerShowsNoPrompt() {
        assertEquals(211, serverDb().getAsJsonObject("version").get("versionCode").getAsInt());
        prefs().putBoolean("XIEYIFLAG", true).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("张师傅"));
        // After the featured list has loaded, the extra run gives any late update response time to
        // show a dialog before the test asserts that none exists.
        runFor(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateParserBuildsAnUpdateOnlyAboveTheInstalledVersion() throws Exception {
        // XUpdate is given the application before the parser is used outside the app's own update
        // flow.
        com.xuexiang.xupdate.XUpdate.newBuild(RuntimeEnvironment.getApplication());
        CustomUpdateParser parser = new CustomUpdateParser();
        // Template filled in with versionCode and forced; every other field is fixed, and the
        // download path is relative.
        String body = "{\"code\":1,\"data\":{\"versionCode\":%d,\"version\":\"v\",\"forced\":%b,"
                + "\"desc\":\"d\",\"url\":\"/download/app.apk\",\"md5\":\"abc\",\"size\":7}}";
        // Traced: 210 and 211 return null, while 212 returns an entity with hasUpdate set and
        // force following the "forced" field.
        assertNull(parser.parseJson(String.format(body, 210, false)));
        assertNull(parser.parseJson(String.format(body, 211, false)));
        UpdateEntity optional = parser.parseJson(String.format(body, 212, false));
        assertTrue(optional.isHasUpdate());
        assertFalse(optional.isForce());
        // The relative "url" is prefixed with UrlAddress.URL, so "/download/app.apk" becomes the
        // base address followed by that path.
        assertEquals(UrlAddress.URL + "/download/app.apk", optional.getDownloadUrl());
        UpdateEntity forced = parser.parseJson(String.format(body, 212, true));
        assertTrue(forced.isHasUpdate());
        assertTrue(forced.isForce());
    }

    // ---- channel report

    @Test
    @Config(shadows = ShadowHuaweiChannel.class)
    public void firstStartOfAChannelBuildReportsTheChannelOnce() {
        String device = "launch-device-huawei";
        // A device id used only by this test, so channelsOf() picks out just the rows reported
        // from it, whatever other tests left on the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        prefs().putBoolean("XIEYIFLAG", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends when FIRST_LOGIN is stored, and by then the channel row must already be on
        // the server.
        waitFor(() -> prefs().getBoolean("FIRST_LOGIN", false));
        assertEquals(Collections.singletonList("huawei"), channelsOf(device));

        // A second start on the same device must add no row: the count stays 1 after the second
        // MainActivity has loaded and run a while longer.
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(again).contains("张师傅"));
        runFor(300);
        assertEquals("reported once", 1, channelsOf(device).size());
    }

    @Test
    public void ordinaryChannelReportsNothing() {
        String device = "launch-device-putong";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        prefs().putBoolean("XIEYIFLAG", true).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("张师傅"));
        runFor(300);
        // With the ordinary channel nothing is sent for the device, and FIRST_LOGIN stays unset.
        assertTrue(channelsOf(device).isEmpty());
        assertFalse(prefs().getBoolean("FIRST_LOGIN", false));
    }

    // ---- push opening

    @Test
    public void openedNotificationBringsMainForward() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast goes through the application, so the receiver's started activity is
        // recorded on the application's shadow rather than on an activity's.
        app.sendBroadcast(pushOpened("{\"type\":\"order\"}"));
        idle(10);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // receiver must set it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationRules() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // Main already in front: nothing to start.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        // With MainActivity reported as the top of the running task, an opened notification starts
        // nothing; the task list is emptied afterwards so the later cases do not see it.
        shadowOf(am).setTasks(Collections.singletonList(top));
        app.sendBroadcast(pushOpened("{\"type\":\"order\"}"));
        idle(10);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(am).setTasks(Collections.emptyList());

        // Extras that do not parse still open the app; other push actions: nothing.
        app.sendBroadcast(pushOpened("not json"));
        idle(10);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent received = pushOpened("{\"type\":\"order\"}");
        // The same extras under the received-notification action leave nothing started.
        received.setAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        app.sendBroadcast(received);
        idle(10);
        assertNull(shadowOf(app).getNextStartedActivity());

        // App not running: the launcher entry starts.
        shadowOf(am).setProcesses(Collections.emptyList());
        // With no running processes reported, the app counts as not started, so the launcher's
        // WelcomeActivity opens instead of MainActivity, again in a new task.
        app.sendBroadcast(pushOpened("{}"));
        idle(10);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // ---- helpers (private to this class)

    private static Intent pushOpened(String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Category and package are both the app's package name; setPackage keeps delivery inside
        // the app, and a receiver's filter must declare every category the intent carries for the
        // intent to match.
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        return intent;
    }

    private static Activity startLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest's launcher entry is WelcomeActivity, then builds it with that
        // exact MAIN/LAUNCHER intent, as a real launch would.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    private static com.lorbetro.tqtyh.base.SharedPrefConfigUtil prefs() {
        // The app's static preference store; tests write and read it directly, so its values carry
        // across calls within a test.
        return BaseApplication.mSharedPrefConfigUtil;
    }

    /** Taps the link span covering the given text, as LinkMovementMethod does on a touch. */
    private static void tapLink(TextView view, String linkText) {
        Spanned text = (Spanned) view.getText();
        // If the text is missing, indexOf gives -1, and the span-count check below fails rather
        // than clicking some other link.
        int start = text.toString().indexOf(linkText);
        ClickableSpan[] spans = text.getSpans(start, start + linkText.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    private static List<String> channelsOf(String device) {
        List<String> out = new ArrayList<>();
        JsonArray rows = serverDb().getAsJsonArray("channels");
        // Server data without a "channels" array yields an empty list instead of failing; rows
        // keep their order and duplicates are counted, which the "reported once" size check relies
        // on.
        if (rows != null) {
            for (JsonElement row : rows) {
                if (device.equals(row.getAsJsonObject().get("deviceNo").getAsString())) {
                    out.add(row.getAsJsonObject().get("channel").getAsString());
                }
            }
        }
        return out;
    }

    private static void restore(JsonObject target, JsonObject saved) {
        // Keys are copied to a new list before removal, because removing while iterating the live
        // key set would throw; the target object itself is kept, so anything holding it sees the
        // restored values.
        for (String key : new ArrayList<>(target.keySet())) {
            target.remove(key);
        }
        for (String key : saved.keySet()) {
            target.add(key, saved.get(key));
        }
    }
}
