/*
 * Robolectric tests that open screens directly with Intents, the way the host would, using the
 * extras each screen reads. They tap views and then check titles, texts, toasts, started Intents
 * and the data the test server holds afterwards. Most of the driving comes from the AppTest
 * helpers: start, tap, waitFor, api, login, texts and nextStarted. ShareAction.SHARED keeps
 * growing across tests, so each test notes its size before tapping and reads only the entries it
 * added itself. The weather test sends the JVM's HTTP proxy to the test server for one test and
 * clears it in a finally block.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.MainActivity;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.TestActivity;
import com.lorbetro.tqtyh.bean.MessageBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.chat.ConversationActivity;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.home.PtdbRollImageActivity;
import com.lorbetro.tqtyh.businessmodel.home.ShareHaibaoActivity;
import com.lorbetro.tqtyh.businessmodel.home.ShopDetailsIntroJavaActivity;
import com.lorbetro.tqtyh.businessmodel.home.WeatherActivity;
import com.lorbetro.tqtyh.businessmodel.home.WebViewChatActivity;
import com.lorbetro.tqtyh.businessmodel.home.select_time.SelectTimeActivity;
import com.lorbetro.tqtyh.businessmodel.main_fragment.CenterFragment;
import com.lorbetro.tqtyh.businessmodel.mine.HuoDongActivity;
import com.lorbetro.tqtyh.businessmodel.mine.JoinUsActivity;
import com.lorbetro.tqtyh.businessmodel.mine.QRCodeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.RechargeMessageActivity;
import com.lorbetro.tqtyh.businessmodel.mine.RenwuActivity;
import com.lorbetro.tqtyh.businessmodel.mine.SysMessDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.order.PayOverActivity;
import com.lorbetro.tqtyh.businessmodel.order.SubscribeDetailsActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that nothing in the app opens, started directly as
 * the host would with the extras their code reads; the payment demo screen; the MD5 tool.
 */
@Config(qualifiers = "h3000dp")
public class ScreensTest extends AppTest {

    // ---- chat ----

    /** The support chat page from the server in a web view; the chat screen opens as its code has it. */
    @Test
    public void supportChatPage() throws Exception {
        // A bare Intent with no extras, so the title and the page address both come from the
        // activity itself.
        WebViewChatActivity chat = start(new Intent(app(), WebViewChatActivity.class));
        assertEquals("在线客服", title(chat));
        WebView web = chat.findViewById(R.id.web_view);
        // The WebView shadow only records the address it was asked to load. The test then fetches
        // that page over real HTTP to prove the server actually serves HTML there.
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(UrlAddress.URL + "/page/kefu.html", page);
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, http.getResponseCode());
        assertTrue(http.getContentType().startsWith("text/html"));
        // Back on this screen finishes it rather than navigating back inside the web view.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());

        // No layout of its own (0): it opens empty.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // setup() runs create, start and resume, so the empty content asserted next is the
        // screen's state once fully shown.
        assertFalse(conversation.isFinishing());
        assertEquals(0, ((ViewGroup) conversation.findViewById(android.R.id.content)).getChildCount());
    }

    // ---- the payment demo screen ----

    /** Alipay and WeChat reach the pay stand-ins and show their unpaid answers; shares show the callbacks. */
    @Test
    public void paymentDemoScreen() {
        // The payment demo screen is the launcher activity, built through its full lifecycle so
        // its buttons are wired.
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(demo.findViewById(R.id.zfb_btn));
        // The Alipay result arrives after the click returns, so the test polls for the toast
        // instead of asserting at once. With no result queued, the answer is the unpaid one.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(demo.findViewById(R.id.wx_btn));
        // The WeChat check answers synchronously, so the toast is already there.
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());

        // SHARED is shared with other tests. Its size before the taps is the index of this test's
        // first record.
        int shared = ShareAction.SHARED.size();
        tap(demo.findViewById(R.id.wx_share_btn));
        // runFor gives the posted share callbacks time to run before the toasts are read.
        runFor(100);
        // showedToast searches every toast shown, while the latest is "onResult", so both
        // callbacks fired and onResult came last.
        assertTrue(ShadowToast.showedToast("onStart"));
        assertEquals("onResult", ShadowToast.getTextOfLatestToast());
        tap(demo.findViewById(R.id.qq_share_btn));
        runFor(100);
        // One record per tap: WeChat at index shared and QQ at shared + 1, checked in that order
        // below.
        assertEquals(shared + 2, ShareAction.SHARED.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(shared).platform);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.SHARED.get(shared + 1).platform);
        assertEquals("http://baidu.com", ShareAction.SHARED.get(shared + 1).link);
        assertEquals("This is music title", ShareAction.SHARED.get(shared + 1).title);

        // Only the exact status 9000 counts as paid (set here by the test itself).
        Map<String, String> paid = new HashMap<>();
        // "9000" is the only status the screen treats as paid. "result" is present but empty.
        paid.put("resultStatus", "9000");
        paid.put("result", "");
        // The queued map is the answer to the next pay call, so the tap right after it reports
        // success.
        PayTask.setNextResult(paid);
        tap(demo.findViewById(R.id.zfb_btn));
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> pending = new HashMap<>();
        // A non-9000 status such as "8000" still ends in the failure toast, confirming the
        // exact-match rule.
        pending.put("resultStatus", "8000");
        PayTask.setNextResult(pending);
        tap(demo.findViewById(R.id.zfb_btn));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the MD5 tool ----

    /**
     * TestActivity prints "***" alone when its file is absent (as the README says), and the MD5 of
     * the file followed by "***" when it is there.
     */
    @Test
    public void md5ToolPrintsTheFileHash() throws Exception {
        // The tool reads this exact path string. Paths.get resolves it on the host's file system.
        String named = "F:\\项目\\ETPC\\安装包\\135\\app-0115-18-10-26\\ETPC135.apk";
        Path file = Paths.get(named);
        // Guards against a leftover file from a failed run, which would make the "absent" case
        // print a hash.
        assertFalse(Files.exists(file));
        assertEquals("***", runTool());

        // The content is arbitrary, since only its MD5 is compared.
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        try {
            Files.write(file, apk);
            StringBuilder md5 = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving the
            // 32-character form the tool prints.
            for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
                md5.append(String.format("%02x", b));
            }
            assertEquals(md5 + "***", runTool());
        } finally {
            // Removed in finally, so the absent-file case holds on the next run even if an
            // assertion failed.
            Files.deleteIfExists(file);
        }
    }

    /**
     * Runs TestActivity.main and returns what it printed. System.out is swapped for an
     * auto-flushing stream over a buffer and restored in finally, so a throwing main still leaves
     * stdout intact for later tests.
     */
    private static String runTool() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            TestActivity.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // trim drops the trailing line break, so a lone "***" compares equal.
        return out.toString().trim();
    }

    // ---- the other screens ----

    /**
     * An unpaid order of the user (OrderDetailsActivity with the "id" extra): what it shows, pay
     * opens the payment screen, cancelling is confirmed and reaches the server.
     */
    @Test
    public void olderOrderDetailsPayAndCancel() {
        // Each order test logs in with its own number, so orders placed in one test never show up
        // in another's lists.
        UserBean user = login("13919000301");
        String id = placeStoreOrder(user, "2005", "4006");
        // orderDetails returns only after the order number is filled, meaning the server's answer
        // has been applied.
        OrderDetailsActivity details = orderDetails(id);
        String shown = texts(details);
        // shown is passed as the failure message, so a failed check prints the screen's whole
        // text.
        assertTrue(shown, shown.contains("订单待支付"));
        assertTrue(shown.contains("足浴套餐"));
        assertTrue(shown.contains("陈师傅"));
        assertTrue(shown.contains("到店服务"));
        assertTrue(shown.contains("萝卜足道(静安店)"));
        assertTrue(shown.contains("021-52550003"));
        assertTrue(shown.contains("¥138.00"));
        // For an unpaid order, button 1 cancels and button 2 pays.
        assertEquals("取消订单", text(details, R.id.order_btn_1));
        assertEquals("去支付", text(details, R.id.order_btn_2));

        tap(details.findViewById(R.id.order_btn_2));
        // nextStarted asserts that the next started activity is OrderPayActivity and hands back
        // its Intent.
        Intent pay = nextStarted(details, OrderPayActivity.class);
        assertEquals(id, pay.getStringExtra("orderId"));
        // The amount is passed as a string with two decimals, matching "¥138.00" on screen without
        // the sign.
        assertEquals("138.00", pay.getStringExtra("money"));

        tap(details.findViewById(R.id.order_btn_1));
        // Cancelling first shows a confirmation popup; nothing reaches the server until sure_tv is
        // tapped.
        PopupWindow confirm = latestPopup();
        assertTrue(texts(confirm.getContentView()).contains("确定要取消该订单吗？"));
        tap(confirm.getContentView().findViewById(R.id.sure_tv));
        // The screen finishes only after the server accepts the cancel. After that the stored
        // status is -2, read as a JSON number and compared as a double with zero tolerance.
        waitFor(details::isFinishing);
        assertEquals(-2.0, order(user, id).get("status").getAsDouble(), 0);
    }

    /**
     * A cancelled order: delete is confirmed and reaches the server, "again" opens the booking
     * again; the shop's address offers the map apps; an order of someone else shows the
     * server's refusal.
     */
    @Test
    public void olderOrderDetailsCancelledOrder() {
        UserBean user = login("13919000302");
        String id = placeStoreOrder(user, "2005", "4006");
        // The order is cancelled through the API before the screen opens, so it loads already in
        // its cancelled state.
        api("ordercancel", "{\"id\":\"" + id + "\"}", user.getToken());
        OrderDetailsActivity details = orderDetails(id);
        assertTrue(texts(details).contains("订单已取消"));
        assertEquals("删除订单", text(details, R.id.order_btn_1));
        // On a cancelled order, button 2 books again by opening SubscribeDetailsActivity with the
        // same order id.
        tap(details.findViewById(R.id.order_btn_2));
        assertEquals(id, nextStarted(details, SubscribeDetailsActivity.class).getStringExtra("orderId"));

        tap(details.findViewById(R.id.address_details_tv));
        // The address opens a Dialog rather than a PopupWindow, so it is found through
        // ShadowDialog.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("高德地图\n百度地图"));
        android.widget.ListView maps = find(sheet.getWindow().getDecorView(), android.widget.ListView.class);
        // Item 0 is the first map app listed. None is installed under Robolectric, so the screen
        // reports it missing.
        shadowOf(maps).performItemClick(0);
        assertEquals("您没有安装高德地图客户端", ShadowToast.getTextOfLatestToast());

        tap(details.findViewById(R.id.order_btn_1));
        PopupWindow confirm = latestPopup();
        assertTrue(texts(confirm.getContentView()).contains("确定要删除该订单吗？"));
        tap(confirm.getContentView().findViewById(R.id.sure_tv));
        waitFor(details::isFinishing);
        // A status of "" and a size of "-1" are sent to ask for the user's orders. The deleted id
        // must be gone from them.
        assertFalse(ids(api("orderlist", "{\"status\":\"\",\"size\":\"-1\"}", user.getToken())).contains(id));

        // Switches the logged-in user. The next order is still placed with the first user's token,
        // so the second user opens an order that isn't theirs.
        login("13919000303");
        OrderDetailsActivity other = start(new Intent(app(), OrderDetailsActivity.class).putExtra("id", placeStoreOrder(user, "2005", "4006")));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen keeps its empty fields.
        assertEquals("", text(other, R.id.order_number_tv));
    }

    /**
     * The weather of the user's city: CITYCODE, then the two outside addresses (answered by the
     * server replacement through the JVM's proxy setting): temperature, air, seven days and the
     * picture. The picked city wins; no city means 北京; an unknown city shows the server's answer.
     */
    @Test
    public void weatherOfTheCity() {
        // HttpURLConnection reads http.proxyHost and http.proxyPort for plain-HTTP requests, so
        // calls to outside hosts reach the local test server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            // CITY is the user's city, read when the screen opens.
            setPref("CITY", "上海");
            WeatherActivity weather = start(new Intent(app(), WeatherActivity.class));
            LinearLayout forecast = weather.findViewById(R.id.forecast_layout);
            // The seven forecast rows are the last thing filled in, so waiting for them covers the
            // other fields too.
            waitFor(() -> forecast.getChildCount() == 7);
            assertEquals("上海市", title(weather));
            // The temperature is whole degrees followed by ℃, for example "23℃".
            assertTrue(text(weather, R.id.degree_text).matches("\\d+℃"));
            assertTrue(text(weather, R.id.weather_info_text).matches("优|良"));
            assertTrue(text(weather, R.id.aqi_text).endsWith("%"));
            // The first row is today, formatted yyyy-MM-dd in the JVM's default time zone.
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                    ((TextView) forecast.getChildAt(0).findViewById(R.id.date_text)).getText().toString());
            assertTrue(((TextView) forecast.getChildAt(0).findViewById(R.id.max_text)).getText().toString().startsWith("高温"));
            ImageView picture = weather.findViewById(R.id.bing_pic_img);
            waitFor(() -> picture.getDrawable() != null);

            // A city the screen can't match falls back to 北京, shown as 北京市.
            setPref("CITY", "未知");
            WeatherActivity fallback = start(new Intent(app(), WeatherActivity.class));
            waitFor(() -> "北京市".equals(title(fallback)));

            // CITY still holds the unknown name here, so the refusal for 广州 shows that SELECT_CITY
            // is read in preference to it.
            setPref("SELECT_CITY", "广州");
            WeatherActivity unknown = start(new Intent(app(), WeatherActivity.class));
            waitFor(() -> "暂不支持该城市".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((LinearLayout) unknown.findViewById(R.id.forecast_layout)).getChildCount());
        } finally {
            // Cleared in finally so the proxy doesn't leak into later tests.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** My QR code: the address the server gives for the app's channel, drawn as a QR code. */
    @Test
    public void qrCodeOfTheChannelAddress() throws Exception {
        QRCodeActivity qr = start(new Intent(app(), QRCodeActivity.class));
        assertEquals("我的二维码", title(qr));
        ImageView image = qr.findViewById(R.id.qr_code_img);
        // The image is set only once the address arrives, so the test waits for a bitmap drawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(600, bitmap.getWidth());
        // decode reads the QR bitmap back into text, checking the exact address and channel the
        // code carries.
        assertEquals(UrlAddress.URL + "/f/page/redirectDownload?channel=putong", decode(bitmap));
    }

    /** The three days of a technician's free slots (RESVTIME); one pick across the days is returned. */
    @Test
    public void selectTimeReturnsThePick() {
        // mechanicId picks the technician whose slots are requested.
        Intent intent = new Intent(app(), SelectTimeActivity.class).putExtra("mechanicId", "2003");
        org.robolectric.android.controller.ActivityController<SelectTimeActivity> controller =
                Robolectric.buildActivity(SelectTimeActivity.class, intent).setup();
        SelectTimeActivity select = controller.get();
        assertEquals("选择服务时间", title(select));
        ViewPager pager = select.findViewById(R.id.tran_vp);
        // The adapter is set only after the slot request answers.
        waitFor(() -> pager.getAdapter() != null);
        // The same request made directly gives the expected days and hours to compare against.
        JsonArray days = api("resvtime", "{\"mechanicId\":\"2003\"}", null).getAsJsonArray();
        assertEquals(3, pager.getAdapter().getCount());
        // Page titles start with a day word and a space, for example "今天 " then the date.
        assertTrue(String.valueOf(pager.getAdapter().getPageTitle(0)).startsWith("今天 "));
        assertTrue(String.valueOf(pager.getAdapter().getPageTitle(1)).startsWith("明天 "));
        List<RecyclerView> grids = new ArrayList<>();
        // Each day's fragment holds one grid of hours, and three fragments are expected.
        for (androidx.fragment.app.Fragment f : select.getSupportFragmentManager().getFragments()) {
            grids.add(f.getView().findViewById(R.id.recyclerview));
        }
        assertEquals(3, grids.size());
        JsonArray tomorrow = days.get(1).getAsJsonObject().getAsJsonArray("startHour");
        JsonArray after = days.get(2).getAsJsonObject().getAsJsonArray("startHour");
        // Day 1's grid has one row per start hour the server returned for that day.
        assertEquals(tomorrow.size(), grids.get(1).getAdapter().getItemCount());

        String first = tomorrow.get(0).getAsString();
        // row finds the grid row showing that hour text.
        tap(row(grids.get(1), first));
        String last = after.get(after.size() - 1).getAsString();
        // A pick on another day replaces the earlier one: only the last pick keeps the text_color4
        // highlight, and the first loses it.
        tap(row(grids.get(2), last));
        int picked = select.getResources().getColor(R.color.text_color4);
        assertEquals(picked, ((TextView) findText(grids.get(2), last)).getCurrentTextColor());
        assertFalse(picked == ((TextView) findText(grids.get(1), first)).getCurrentTextColor());

        // Confirming finishes with RESULT_OK and "time" set to that day's date, a space, and the
        // hour, for example date plus " " plus last.
        tap(select.findViewById(R.id.sure_tv));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(days.get(2).getAsJsonObject().get("date").getAsString() + " " + last,
                shadowOf(select).getResultIntent().getStringExtra("time"));
    }

    /** The poster: the technician's name, text and the link as a QR code; saved, then shared as an image. */
    @Test
    public void sharePosterIsSavedAndShared() throws Exception {
        String link = UrlAddress.URL + "/f/page/redirectDownload?uid=1001";
        // The extra keys are spelled exactly as the activity reads them, including "avater".
        Intent intent = new Intent(app(), ShareHaibaoActivity.class).putExtra("name", "李师傅")
                .putExtra("avater", "/static/avatar/2001.png").putExtra("introduction", "十年推拿经验")
                .putExtra("shareUrl", link);
        ShareHaibaoActivity poster = start(intent);
        assertEquals("李师傅", text(poster, R.id.name_tv));
        assertEquals("十年推拿经验", text(poster, R.id.info_tv));
        // The QR image on the poster decodes back to exactly shareUrl.
        assertEquals(link, decode(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ercode_img)).getDrawable()).getBitmap()));

        // Storage was granted before (asked here, the share would leave before the save).
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int shared = ShareAction.SHARED.size();
        tap(poster.findViewById(R.id.tv_wx));
        // Saving happens before sharing; the record appears only once both are done, so the test
        // waits on the list growing.
        waitFor(() -> ShareAction.SHARED.size() == shared + 1);
        assertEquals("截图已保存至相册~", ShadowToast.getTextOfLatestToast());
        assertNotNull(poster.haibaoFile);
        ShareAction.Record record = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, record.platform);
        // A null link means the poster went out as an image, not a web link.
        assertNull(record.link);
        // The shared image points at the file just saved.
        assertTrue(record.image, record.image.contains(poster.haibaoFile.getName()));
        tap(poster.findViewById(R.id.tv_qq));
        waitFor(() -> ShareAction.SHARED.size() == shared + 2);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.SHARED.get(shared + 1).platform);
        // The QQ share reuses the same saved image rather than saving again.
        assertEquals(record.image, ShareAction.SHARED.get(shared + 1).image);
    }

    /**
     * Join us: saving asks for storage; refused, it says so; allowed, the QR image is saved to the
     * app's folder in external storage and announced.
     */
    @Test
    public void joinUsSavesTheQrImage() {
        JoinUsActivity refused = start(new Intent(app(), JoinUsActivity.class));
        tap(refused.findViewById(R.id.save_btn));
        // A refusal shows a toast and leaves haibaoFile unset.
        answerStoragePrompt(refused, false);
        assertEquals("请授权权限", ShadowToast.getTextOfLatestToast());
        assertNull(refused.haibaoFile);

        JoinUsActivity join = start(new Intent(app(), JoinUsActivity.class));
        tap(join.findViewById(R.id.save_btn));
        answerStoragePrompt(join, true);
        assertEquals("保存图片到相册成功", ShadowToast.getTextOfLatestToast());
        File saved = join.haibaoFile;
        assertTrue(saved.isFile() && saved.length() > 0);
        // The file sits in a folder named after the app's app_name string.
        assertEquals(app().getString(R.string.app_name), saved.getParentFile().getName());
        // The last broadcast asks the media scanner to index the new file by its path.
        Intent scan = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    /**
     * The plain pages: shop intro (GETDETAILS), a system message given to it, the guarantee
     * picture from the assets, activities, tasks, top-up messages, payment success, and the old
     * centre tab (map and list).
     */
    @Test
    public void plainPages() throws Exception {
        ShopDetailsIntroJavaActivity intro = start(new Intent(app(), ShopDetailsIntroJavaActivity.class).putExtra("merchantId", "3001"));
        // The shop name fills in only when GETDETAILS answers; this wait makes the later text
        // checks safe.
        waitFor(() -> text(intro, R.id.shop_name_tv).equals("萝卜养生馆(国贸店)"));
        assertEquals("店铺详情", title(intro));
        String desc = api("getdetails", "{\"id\":\"3001\"}", null).getAsJsonObject().get("desc").getAsString();
        assertFalse(desc.isEmpty());
        assertEquals(desc, text(intro, R.id.intro_tv));

        MessageBean message = new MessageBean();
        message.setTitle("系统升级通知");
        // The content is HTML and is shown with its tags removed. The paragraph adds trailing line
        // breaks, hence the trim.
        message.setContent("<p>今晚<b>22:00</b>升级</p>");
        message.setCreateDate("2024-05-01 10:00:00");
        SysMessDetailsActivity sys = start(new Intent(app(), SysMessDetailsActivity.class).putExtra("messageBean", message));
        assertEquals("消息详情", title(sys));
        assertEquals("系统升级通知", text(sys, R.id.message_title_tv));
        assertEquals("今晚22:00升级", text(sys, R.id.content_tv).trim());
        assertEquals("2024-05-01 10:00:00", text(sys, R.id.date_tv));

        PtdbRollImageActivity picture = start(new Intent(app(), PtdbRollImageActivity.class));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds reads only the asset's size, without decoding pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeStream(app().getAssets().open("ptdb_img.png"), null, size);
        assertTrue(size.outWidth > 0);
        // imageWidth is read by reflection from the big image view and must equal the asset's
        // width, showing that this asset was loaded.
        assertEquals(size.outWidth, (int) (Integer) field(picture.findViewById(R.id.big_view), "imageWidth"));

        HuoDongActivity huodong = start(new Intent(app(), HuoDongActivity.class));
        assertEquals("活动中心", title(huodong));
        tap(huodong.findViewById(R.id.back_img));
        assertTrue(huodong.isFinishing());
        assertEquals("任务中心", title(start(new Intent(app(), RenwuActivity.class))));
        RechargeMessageActivity recharge = start(new Intent(app(), RechargeMessageActivity.class));
        assertEquals("充值消息", title(recharge));
        // The recharge list shows ten rows.
        assertEquals(10, ((RecyclerView) recharge.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(texts(start(new Intent(app(), PayOverActivity.class))).contains("支付成功"));

        // A plain host activity; CenterFragment is added to its content root.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CenterFragment centre = new CenterFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        ViewPager tabs = centre.getView().findViewById(R.id.tran_vp);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("地图", tabs.getAdapter().getPageTitle(0));
        assertEquals("列表", tabs.getAdapter().getPageTitle(1));
        assertNotNull(findText(centre.getView(), "列表"));
    }

    // ---- helpers ----

    static String title(Activity a) {
        // Every screen here has its title in title_tv.
        return text(a, R.id.title_tv);
    }

    /** Answers the system's storage permission prompt as the user would. */
    static void answerStoragePrompt(Activity activity, boolean allow) {
        // The last permission request the activity made. If none was made, the assert fails with
        // "no permission prompt".
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission prompt", asked);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // One result per requested permission, all granted or all denied together.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granted before the callback, so any permission check made inside
            // onRequestPermissionsResult sees the grant.
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Runs the work the callback posted to the main thread, such as the save and the toast,
        // before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static OrderDetailsActivity orderDetails(String id) {
        OrderDetailsActivity details = start(new Intent(app(), OrderDetailsActivity.class).putExtra("id", id));
        // Returns only once the order number is shown, meaning the order's data has loaded.
        waitFor(() -> text(details, R.id.order_number_tv).length() > 0);
        return details;
    }
}
