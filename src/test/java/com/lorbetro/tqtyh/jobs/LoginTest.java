/*
 * Runs the app's login screens against the test server. Phone login goes through the agreement
 * checkbox, the mobile number, the code button, the slider puzzle and the countdown, then logs in
 * with the SMS code the server recorded. WeChat and QQ sign-in use profiles supplied through
 * UMShareAPI.setProfile, and a further path submits an invitation code. A successful login must
 * leave LOGINFLAG, "id ", "mobile" and "token" in BaseApplication.mSharedPrefConfigUtil, and route
 * new users to EnterInvitationCodeActivity and known users to MainActivity. A second identity is
 * made with login(), followed by clearing the preferences to log the app out; the server-side
 * inviter links are read back through inviteeIds().
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginNewActivity;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone login with the slider captcha and SMS code (with the check "send code then log in,
 * the wrong code refused" through LoginActivity/LoginPresenter); WeChat and QQ login;
 * the invitation code. Mobiles 13909xxxxxx.
 */
public class LoginTest extends AppTest {

    // ---- phone login ----

    @Test
    public void phoneLoginThroughTheOrdersTabGate() {
        String mobile = "13909000001";
        MainActivity main = (MainActivity) launchThroughConsent();
        // While logged out, tapping the Orders tab shows a login popup instead of the tab; its
        // login button closes the popup and starts LoginActivity with flag "1".
        tap(main.findViewById(R.id.tab04_lv));
        PopupWindow gate = latestPopup();
        assertTrue(gate.isShowing());
        tap(gate.getContentView().findViewById(R.id.login_tv));
        assertFalse(gate.isShowing());

        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("1", toLogin.getStringExtra("flag"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        // The agreement must be ticked first, otherwise the code button only shows a toast, as the
        // missing-inputs test checks.
        agree(login);
        ((EditText) login.findViewById(R.id.mobile_et)).setText(mobile);
        tap(login.findViewById(R.id.code_btn_tv));
        // The code button opens the slider puzzle; only after a passed slide is the SMS sent and
        // the button turned into a countdown that cannot be clicked.
        slide(true);
        TextView codeBtn = login.findViewById(R.id.code_btn_tv);
        waitFor(() -> codeBtn.getText().toString().endsWith("s后重新获取"));
        assertFalse(codeBtn.isClickable());

        ((EditText) login.findViewById(R.id.code_tv)).setText(server.lastSmsCode(mobile));
        // The code typed above is the one the server recorded for this mobile; the screen finishes
        // once the session is stored.
        tap(login.findViewById(R.id.login_tv));
        waitFor(login::isFinishing);

        // saved as its readers expect
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        // The key is "id " with its trailing space, the same key every read in these tests uses;
        // without the space, the read would return the default empty string.
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        assertFalse(id.isEmpty());
        assertEquals(mobile, BaseApplication.mSharedPrefConfigUtil.getString("mobile", ""));
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getString("token", "").isEmpty());
        // The push alias is set to the user id some time after login, so the test waits for it.
        waitFor(() -> id.equals(JPushInterface.getAlias()));
        assertFalse(JPushInterface.isPushStopped(login));

        // a new user is asked for an invitation code; leaving it goes to the main screen
        Intent next = shadowOf(login).getNextStartedActivity();
        // A first-time mobile is routed to the invitation code screen, and that screen's back
        // button leads on to MainActivity.
        assertEquals(EnterInvitationCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity invite = Robolectric.buildActivity(EnterInvitationCodeActivity.class, next).setup().get();
        tap(invite.findViewById(R.id.back_img));
        Intent toMain = shadowOf(invite).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity loggedIn = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        tap(loggedIn.findViewById(R.id.tab04_lv));
        tap(loggedIn.findViewById(R.id.tab05_lv));
        // no new login popup: the latest is still the one closed before logging in
        assertSame(gate, latestPopup());
        assertFalse(gate.isShowing());
        // the Mine tab shows the logged-in user's level from the profile
        waitFor(() -> texts(loggedIn).contains("普通会员"));
    }

    /**
     * Send code then log in, the wrong code refused, through the app's own screen and
     * presenter; the clipboard goes as referrer1.
     */
    @Test
    public void sendCodeThenLoginTheWrongCodeRefused() {
        String inviter = "13909000002";
        // The inviter's code is fetched with its token, then the preferences are cleared so that
        // the app is logged out before the invitee logs in.
        login(inviter);
        String inviterToken = BaseApplication.mSharedPrefConfigUtil.getString("token", "");
        String inviteCode = http("GET", "/api/shareinvitecode", inviterToken, null).get("data").getAsString();
        BaseApplication.mSharedPrefConfigUtil.clear();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the code after other text; the last assertion shows that the login still
        // linked this inviter.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "邀请码" + inviteCode));

        String mobile = "13909000003";
        LoginActivity login = startLogin();
        agree(login);
        requestCode(login, mobile);
        String code = server.lastSmsCode(mobile);
        assertNotNull(code);

        // The wrong code always differs from the sent one: if the server sent "000000", the test
        // types "111111", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.code_tv)).setText(wrong);
        tap(login.findViewById(R.id.login_tv));
        // A refused code shows the server's message, closes the latest dialog, keeps the screen
        // open and writes no login state.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertEquals("", BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));

        ((EditText) login.findViewById(R.id.code_tv)).setText(code);
        tap(login.findViewById(R.id.login_tv));
        waitFor(login::isFinishing);
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        // newUser is true because this mobile had never logged in before.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("newUser", false));

        // the pasted invite code made the inviter this new user's inviter
        assertTrue(inviteeIds(inviterToken).contains("\"" + id + "\""));
    }

    @Test
    public void knownUserGoesToMainAndTheCountdownEnds() {
        String mobile = "13909000004";
        login(mobile);
        // Clearing the preferences logs the app out while the server keeps the user, so the login
        // below is a returning user's.
        BaseApplication.mSharedPrefConfigUtil.clear();

        LoginActivity login = startLogin();
        agree(login);
        requestCode(login, mobile);
        TextView codeBtn = login.findViewById(R.id.code_btn_tv);
        // Advancing the main looper by 61 seconds runs the countdown out, so the button shows its
        // original label and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isClickable());

        ((EditText) login.findViewById(R.id.code_tv)).setText(server.lastSmsCode(mobile));
        tap(login.findViewById(R.id.login_tv));
        waitFor(login::isFinishing);
        // The default of true means only a stored false passes; a known user goes straight to
        // MainActivity.
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("newUser", true));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void missingInputsAndAFailedSlideStopWithTheAppsMessages() {
        String mobile = "13909000005";
        LoginActivity login = startLogin();
        EditText mobileEt = login.findViewById(R.id.mobile_et);
        EditText codeEt = login.findViewById(R.id.code_tv);

        // agreement not ticked: nothing opens, whatever is typed
        mobileEt.setText(mobile);
        // Without the agreement, both buttons stop at the same toast before any check on the
        // mobile or the code, and no puzzle dialog opens.
        tap(login.findViewById(R.id.code_btn_tv));
        assertEquals("请查看并同意示例平台服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        codeEt.setText("123456");
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请查看并同意示例平台服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        agree(login);
        mobileEt.setText("");
        // Toasts are reset before each check whose message could already be the latest one, so
        // only a new toast can match.
        ShadowToast.reset();
        tap(login.findViewById(R.id.code_btn_tv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ShadowToast.reset();
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        mobileEt.setText(mobile);
        codeEt.setText("");
        // The checks run in this order: agreement, mobile, code, then whether a code was
        // requested, so a typed code with no request yet gives the last message.
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        codeEt.setText("123456");
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        // a number the server refuses: its message, no countdown
        mobileEt.setText("1390900");
        tap(login.findViewById(R.id.code_btn_tv));
        slide(true);
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.code_btn_tv)).getText().toString());

        // a slide off the gap: a new puzzle, and no code is sent
        mobileEt.setText(mobile);
        tap(login.findViewById(R.id.code_btn_tv));
        // slide(false) returns the current puzzle token; the wait below passes once the dialog
        // holds a different, non-null token, which shows that a new puzzle was loaded.
        String first = slide(false);
        BlockPuzzleDialog dialog = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> token(dialog) != null && !first.equals(token(dialog)));
        assertTrue(dialog.isShowing());
        // No code is recorded for the mobile after the failed slide; the next passed slide records
        // one and closes the dialog.
        assertNull(server.lastSmsCode(mobile));
        slide(true);
        waitFor(() -> server.lastSmsCode(mobile) != null);
        assertFalse(dialog.isShowing());
    }

    // ---- WeChat and QQ login ----

    @Test
    public void wechatAndQqLoginFromTheLoginScreen() {
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-13909-a");
        wx.put("token", "wxtoken");
        wx.put("name", "微信用户甲");
        wx.put("iconurl", "/upload/wx.png");
        // The WeChat sign-in in this test receives this profile, and the server later reports its
        // name as the user's nickname.
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, wx);
        LoginActivity login = startLogin();
        agree(login);
        tap(login.findViewById(R.id.wx_login));
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("微信登录成功"));
        // the server made the user of that openid, with the profile's name; a new user is asked for a code
        JsonObject again = http("POST", "/api/onewxlogin", null, "{\"openid\":\"wx-13909-a\"}");
        assertFalse(again.getAsJsonObject("data").get("newUser").getAsBoolean());
        assertEquals("微信用户甲", again.getAsJsonObject("data").get("nickname").getAsString());
        assertEquals(EnterInvitationCodeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertLoggedInAs(again);

        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-13909-a");
        qq.put("access_token", "qqtoken");
        qq.put("name", "QQ用户");
        UMShareAPI.setProfile(SHARE_MEDIA.QQ, qq);
        LoginActivity login2 = startLogin();
        agree(login2);
        tap(login2.findViewById(R.id.qq_login));
        waitFor(login2::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功QQ"));
        // The QQ lookup is a GET with the openid in the query; newUser false again shows that the
        // sign-in above created the user.
        JsonObject qqAgain = http("GET", "/api/oneqqlogin?openid=qq-13909-a&accessToken=x", null, null);
        assertFalse(qqAgain.getAsJsonObject("data").get("newUser").getAsBoolean());
        assertLoggedInAs(qqAgain);
    }

    /** Logged in as the server's user: flag and user saved, Orders and Mine open without the login popup, Mine shows the user's level. */
    private static void assertLoggedInAs(JsonObject user) {
        // Compares the stored "id " with the server's id, then opens a fresh MainActivity and taps
        // both gated tabs, after which no popup may be showing.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertEquals(user.getAsJsonObject("data").get("id").getAsString(), BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab04_lv));
        click(main.findViewById(R.id.tab05_lv));
        assertTrue(latestPopup() == null || !latestPopup().isShowing());
        waitFor(() -> texts(main).contains("普通会员"));
    }

    @Test
    public void chooserScreenAndCancelledSignIn() {
        LoginNewActivity chooser = Robolectric.buildActivity(LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class).putExtra("flag", "1"))
                .setup().get();
        // Before the agreement, the chooser refuses sign-in with its own message text, which
        // differs from LoginActivity's.
        tap(chooser.findViewById(R.id.weixin_tv));
        assertEquals("请查看并同意示例服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        agree(chooser);

        // cancelled sign-in (no profile): the screen stays, the user stays logged out
        ShadowToast.reset();
        tap(chooser.findViewById(R.id.mobile_img));
        tap(chooser.findViewById(R.id.weixin_tv));
        // runFor gives any sign-in callback time to arrive before the test asserts that nothing
        // happened.
        runFor(300);
        assertFalse(chooser.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));

        // qq_img opens the phone login screen rather than starting a QQ sign-in.
        tap(chooser.findViewById(R.id.qq_img));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        // mobile_img runs the QQ sign-in
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-13909-b");
        qq.put("access_token", "qqtoken");
        UMShareAPI.setProfile(SHARE_MEDIA.QQ, qq);
        // Now that a QQ profile exists, the same tap finishes the chooser with the QQ success
        // toast.
        tap(chooser.findViewById(R.id.mobile_img));
        waitFor(chooser::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功QQ"));
        JsonObject qqAgain = http("GET", "/api/oneqqlogin?openid=qq-13909-b&accessToken=x", null, null);
        assertFalse(qqAgain.getAsJsonObject("data").get("newUser").getAsBoolean());
        assertLoggedInAs(qqAgain);

        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-13909-b");
        wx.put("name", "微信用户乙");
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, wx);
        // Built without the flag extra, the chooser still completes a WeChat sign-in once the
        // agreement is ticked.
        LoginNewActivity chooser2 = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        agree(chooser2);
        tap(chooser2.findViewById(R.id.weixin_tv));
        waitFor(chooser2::isFinishing);
        assertTrue(ShadowToast.showedToast("微信登录成功"));
        assertLoggedInAs(http("POST", "/api/onewxlogin", null, "{\"openid\":\"wx-13909-b\"}"));
    }

    /** The main screen started with onLogin signs in itself and keeps the user, as the login screens do. */
    @Test
    public void mainScreenStartedToSignInKeepsTheUser() {
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-13909-c");
        wx.put("name", "微信用户丙");
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, wx);
        // The "onLogin" extra makes MainActivity start the sign-in itself: "wxlogin" picks WeChat
        // here, and "qqlogin" picks QQ below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("onLogin", "wxlogin")).setup().get();
        waitFor(() -> BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertTrue(ShadowToast.showedToast("微信登录成功"));
        assertEquals(EnterInvitationCodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertLoggedInAs(http("POST", "/api/onewxlogin", null, "{\"openid\":\"wx-13909-c\"}"));

        // LOGINFLAG is written false so that the following wait can only pass once the QQ sign-in
        // sets it again.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", false);
        BaseApplication.mSharedPrefConfigUtil.commit();
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-13909-c");
        qq.put("access_token", "qqtoken");
        UMShareAPI.setProfile(SHARE_MEDIA.QQ, qq);
        Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("onLogin", "qqlogin")).setup();
        waitFor(() -> BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertLoggedInAs(http("GET", "/api/oneqqlogin?openid=qq-13909-c&accessToken=x", null, null));
    }

    // ---- invitation code ----

    @Test
    public void invitationCodeFromTheMineTabRecordsTheInviter() {
        login("13909000006");
        String inviterToken = BaseApplication.mSharedPrefConfigUtil.getString("token", "");
        String code = http("GET", "/api/shareinvitecode", inviterToken, null).get("data").getAsString();
        // login() returns the user; this second call leaves the invitee as the stored session, so
        // the Mine tab below acts as the invitee.
        UserBean invitee = login("13909000007");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab05_lv));
        // The invitation entry in the Mine tab opens EnterInvitationCodeActivity; after a
        // successful submit, that screen finishes and starts MainActivity.
        tap(main.findViewById(R.id.yqmlj_tv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterInvitationCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(EnterInvitationCodeActivity.class, next).setup().get();

        ((EditText) screen.findViewById(R.id.code_et)).setText(code);
        tap(screen.findViewById(R.id.sub_tv));
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(inviteeIds(inviterToken).contains("\"" + invitee.getId() + "\""));
    }

    @Test
    public void invitationCodeChecksRefusalsAndBack() {
        login("13909000008");
        String ownCode = http("GET", "/api/shareinvitecode",
                BaseApplication.mSharedPrefConfigUtil.getString("token", ""), null).get("data").getAsString();
        Activity screen = Robolectric.buildActivity(EnterInvitationCodeActivity.class).setup().get();
        EditText codeEt = screen.findViewById(R.id.code_et);

        tap(screen.findViewById(R.id.sub_tv));
        // An empty field gives its toast at once, while the unknown and own codes get their
        // messages from the server, so those toasts are waited for.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        codeEt.setText("NOSUCH");
        tap(screen.findViewById(R.id.sub_tv));
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        codeEt.setText(ownCode);
        tap(screen.findViewById(R.id.sub_tv));
        waitFor(() -> "不能填写自己或被邀请人的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, the screen stays open, keeps the typed code and starts nothing.
        assertFalse(screen.isFinishing());
        assertEquals(ownCode, codeEt.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // back from a screen opened after the main screen was left: it only closes
        CommonUtils.flag = "123";
        tap(screen.findViewById(R.id.back_img));
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // ---- helpers ----

    private static LoginActivity startLogin() {
        // Opens LoginActivity the way the Orders-tab popup does, with flag "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("flag", "1");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void agree(Activity activity) {
        // performClick toggles the checkbox, so agree() must be called once per screen; a second
        // call would untick it and fail the assertion.
        CheckBox box = activity.findViewById(R.id.xieyi_content_tv);
        box.performClick();
        assertTrue(box.isChecked());
    }

    /** Types the mobile, passes the slider and waits for the code to be sent. */
    private static void requestCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.mobile_et)).setText(mobile);
        tap(login.findViewById(R.id.code_btn_tv));
        slide(true);
        TextView codeBtn = login.findViewById(R.id.code_btn_tv);
        // The countdown label ending in the retry text is the sign that the code was sent.
        waitFor(() -> codeBtn.getText().toString().endsWith("s后重新获取"));
    }

    private static String token(BlockPuzzleDialog dialog) {
        // Reads the dialog's private "token" field, which can be null; the slide test's wait
        // checks for that.
        return ReflectionHelpers.getField(dialog, "token");
    }

    /** The ids of the customers the user of the token invited, as the rebate list gives them. */
    private static String inviteeIds(String token) {
        StringBuilder ids = new StringBuilder();
        // Each id is appended as JSON text, so a string id keeps its quotes; callers search for
        // the quoted id so that "12" cannot match inside "123".
        for (JsonElement row : http("GET", "/api/share_userlist?type=2", token, null).getAsJsonArray("data")) {
            ids.append(row.getAsJsonObject().get("id")).append(' ');
        }
        return ids.toString();
    }
}
