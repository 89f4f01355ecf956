/*
 * Drives the Mine tab end to end under Robolectric. Each test logs in its own test number and
 * reaches Mine through openMine, then acts on views, popups and dialogs. It checks what the screen
 * shows, the shared preferences, the shadowed platform services and the server replacement's rows.
 * Tests that seed server state call setUserField before openMine, because the tab reads the user
 * detail only when it opens. Permissions, push state and installed packages are set in each test
 * through Robolectric shadows, so every test states the environment it needs.
 */
package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.businessmodel.mine.AboutMeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.businessmodel.mine.SettingActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab: profile summary, settings and about, service card, recruitment, log out.
 */
public class MineTest extends MineBase {

    /** Profile summary: USERDETAIL fills the avatar, the level and the progress to the next level. */
    @Test
    public void mineShowsAvatarLevelAndProgressFromUserDetail() {
        // login returns the user so its id can address the server row; openMine below logs in
        // again with the same number.
        UserBean u = login("13916000001");
        // Seeded before the tab opens, so the first user-detail reply already carries these
        // values: with consumeAmount 1200 the screen must show the silver level, 1200 out of 5000
        // and the step to gold.
        setUserField(u.getId(), "consumeAmount", 1200);
        setUserField(u.getId(), "avatar", "/static/avatar/u16.png");
        FragmentActivity main = openMine("13916000001");
        View mine = mine(main).getView();
        assertEquals("白银会员", text(mine, R.id.level_tv));
        assertEquals("1200/5000", text(mine, R.id.core_tv));
        assertEquals("升级黄金会员", text(mine, R.id.grade_tv));
        // glideModel reads the model of the pending Glide request, so this checks that the
        // relative avatar path is joined to UrlAddress.URL before loading, with no image fetched.
        assertEquals(UrlAddress.URL + "/static/avatar/u16.png", glideModel(mine.findViewById(R.id.photo_img)));
        // The answer is cached as the saved user.
        assertEquals(u.getNickname(), pref("nikename"));
        // The saved photo keeps the server's relative path; only the image load adds the host.
        assertEquals("/static/avatar/u16.png", pref("photo"));
    }

    /** Settings and about: the push switch stops and resumes push and is remembered; the pages and About open. */
    @Test
    public void settingsPushSwitchIsRememberedAndPagesAndAboutOpen() {
        FragmentActivity main = openMine("13916000003");
        click(mineView(main, R.id.set_tv));
        SettingActivity settings = next(main, SettingActivity.class);
        SwitchCompat push = settings.findViewById(R.id.push_set);
        // Push starts enabled, and the click must stop JPush at once, not on leaving the screen.
        assertTrue(push.isChecked());
        click(push);
        assertTrue(JPushInterface.isPushStopped(settings));
        // Opened again, the screen shows the choice; switching back on resumes push.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A second SettingActivity built from scratch shows what was saved, not the first screen's
        // switch state.
        SwitchCompat push2 = again.findViewById(R.id.push_set);
        assertFalse(push2.isChecked());
        click(push2);
        assertFalse(JPushInterface.isPushStopped(again));
        // Reading with false as the default means a missing pushSet key would fail the check, not
        // pass it.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("pushSet", false));

        // The page links are clicked on the first settings screen, which is still alive under the
        // second one.
        click(settings.findViewById(R.id.xieyi_tv));
        assertPage(next(settings, ServiceAgreementActivity.class), "用户协议", UrlAddress.FUWUXIEYI);
        click(settings.findViewById(R.id.yinsi_tv));
        assertPage(next(settings, ServiceAgreementActivity.class), "隐私政策", UrlAddress.YINSIZHENGCE);
        click(settings.findViewById(R.id.about_tv));
        AboutMeActivity about = next(settings, AboutMeActivity.class);
        // About shows the app's name with its version line.
        assertEquals("同城约 v2.1.1", text(about, R.id.name_version_tv));

        // Mine's own About entry, and the page links of About.
        click(mineView(main, R.id.about_me));
        // About can be reached from Mine as well as from settings, and both routes must show the
        // same line.
        about = next(main, AboutMeActivity.class);
        assertEquals("同城约 v2.1.1", text(about, R.id.name_version_tv));
        click(about.findViewById(R.id.xieyi_tv));
        // Same URL as the settings link, but About titles the page differently, so assertPage
        // checks the title per entry.
        assertPage(next(about, ServiceAgreementActivity.class), "服务协议", UrlAddress.FUWUXIEYI);
    }

    /** The service card shows the contact code; saving writes a PNG through the media store. */
    @Test
    public void serviceCardIsSavedThroughTheMediaStore() throws Exception {
        // Only write access is granted, so the save must succeed with that permission alone.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity main = openMine("13916000004");
        click(mineView(main, R.id.kefu_tv));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // Searched over the dialog's whole window, since the label is not read by id.
        assertTrue(texts(card.getWindow().getDecorView()).contains("客服电话"));
        assertNotNull(((ImageView) card.findViewById(R.id.service_code_img)).getDrawable());

        // The shadow resolver records each insert, so it is taken before the click and read
        // afterwards.
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        click(card.findViewById(R.id.sure_tv));

        assertEquals("截图已保存至相册~", toast());
        // Taking the last recorded statement skips any earlier inserts made during the test.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/plvlive", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The name must be the prefix, eight digits, a dash, six digits and .png.
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("plvlive_\\d{8}-\\d{6}\\.png"));
        // The host's media store keeps the picture in a file: the card's PNG.
        File file = mine(main).haibaoFile;
        assertTrue(file.getPath().contains("Pictures/plvlive/plvlive_"));
        byte[] png = Files.readAllBytes(file.toPath());
        // A PNG begins with one byte and then the letters P, N, G, so bytes 1 to 3 check the
        // signature; needing more than 100 bytes rules out an empty or stub file.
        assertTrue("no PNG written", png.length > 100 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    /** Recruitment: "商户入驻" opens its page; the technician entry opens WeChat, or says to install it. */
    @Test
    public void recruitmentOpensTheSignUpPageAndWeChat() {
        FragmentActivity main = openMine("13916000005");
        click(mineView(main, R.id.shanghu_add_tv));
        assertPage(next(main, ServiceAgreementActivity.class), "商户入驻", UrlAddress.SHANGHU_ADD_URL);

        click(mineView(main, R.id.jishi_add_tv));
        // Without the package the app only shows a toast; peek leaves the started-activity queue
        // as it is.
        assertEquals("请先安装微信", toast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Installing the package is not enough: the package manager must also resolve a
        // MAIN/LAUNCHER activity, so the component and its filter are added below.
        install("com.tencent.mm");
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // addIntentFilterForActivity declares a checked exception, which is rethrown unchecked
            // so the test fails with the cause attached.
            shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        click(mineView(main, R.id.jishi_add_tv));
        // Unlike the peek above, this takes the intent off the queue.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(launcher, opened.getComponent());
    }

    /** Log out: after the confirm the user is cleared (consent kept), push stops, login opens, tabs ask again. */
    @Test
    public void logOutClearsTheUserStopsPushAndAsksForLoginAgain() {
        FragmentActivity main = openMine("13916000006");

        // "注销" asks first; cancelling keeps the user.
        click(mineView(main, R.id.zhuxiao_tv));
        // The confirm popup is found by its question text; after cancel it must no longer be
        // found.
        View ask = popup("是否确定注销用户？");
        assertNotNull(ask);
        click(ask.findViewById(R.id.cancel_tv));
        assertNull(popup("是否确定注销用户？"));
        // A LOGINFLAG still true shows that cancelling left the saved user in place.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));

        click(mineView(main, R.id.quit_tv));
        View quit = popup("是否确定退出？");
        assertNotNull(quit);
        click(quit.findViewById(R.id.sure_tv));
        assertNull(popup("是否确定退出？"));
        // Confirming clears the login flag, id and token, while XIEYIFLAG, the consent flag, stays
        // set.
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertEquals("", pref("id "));
        assertEquals("", pref("token"));
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false));
        assertTrue(JPushInterface.isPushStopped(main));
        Activity loginScreen = next(main, LoginActivity.class);
        // The login screen opens without finishing at once.
        assertFalse(loginScreen.isFinishing());

        // The tabs' login gate is matched by the same string resource the app shows.
        String tip = string(R.string.rows_not_login_tip);
        click(main.findViewById(R.id.tab04_lv));
        View gate = popup(tip);
        assertNotNull("Orders does not ask for login", gate);
        // Closing the gate hides it, so the Mine check below sees a new popup, not the one left
        // over from Orders.
        click(gate.findViewById(R.id.not_open_bnt));
        assertNull(popup(tip));
        click(main.findViewById(R.id.tab05_lv));
        assertNotNull("Mine does not ask for login", popup(tip));
    }

    /**
     * Checks a web page screen: its title, the URL its WebView last loaded, and that fetching that
     * URL from the server replacement returns markup starting with '<'.
     */
    private static void assertPage(ServiceAgreementActivity page, String title, String url) {
        assertEquals(title, text(page, R.id.title_tv));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(get(url).startsWith("<"));
    }
}
