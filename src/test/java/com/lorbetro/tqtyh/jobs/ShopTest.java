/*
 * Robolectric tests that drive the shop detail screen (TechnicianDetailsMechantActivity) and the
 * screens it opens: at-store booking, follow, call, map navigation, photos, technicians, licence
 * and reviews. The screen can be opened two ways. openFromNearby goes through the launcher and
 * Home's nearby list, and shop starts it directly with a "mechantId" extra. Both end in
 * waitForShop, so every test begins with the details loaded. Several expected values (open status,
 * distance, review counts) are read back from the same server through api, so assertions follow
 * the seed data rather than fixed numbers. The helpers are package-static so other test classes
 * can reuse them.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.home.HomeNearShopFragment;
import com.lorbetro.tqtyh.businessmodel.home.MechantImageActivity;
import com.lorbetro.tqtyh.businessmodel.home.MechantTechnicListActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsEvaluateActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsMechantActivity;
import com.lorbetro.tqtyh.businessmodel.home.ZizhiSelectActivity;
import com.lorbetro.tqtyh.businessmodel.home.ZizhiSelectCheckActivity;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowActivity;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

import static com.lorbetro.tqtyh.jobs.TechnicianTest.NEAR_ZHANG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's detail screen. */
// A tall screen so that every row of the short seed lists is laid out at once.
@Config(qualifiers = "h3000dp")
public class ShopTest extends AppTest {

    /** From the launcher, Home's "附近门店" tab (a location is known), then the shop's tile. */
    static TechnicianDetailsMechantActivity openFromNearby(String name) {
        // The position preference is written before MainActivity is launched, so the app starts
        // with a known location and the nearby tab can list shops with distances.
        setPref("lnglat", NEAR_ZHANG);
        MainActivity main = (MainActivity) launchThroughConsent();
        // The tab is found by its label inside the tab layout. runFor(200) gives the tab's
        // fragment time to be added before the child fragments are scanned below.
        text(main.findViewById(R.id.tablayout), "附近门店").performClick();
        runFor(200);
        View page = null;
        // Scans Home's child fragments for the nearby-shop page and keeps its root view, because
        // the rows are searched by text inside that view.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeNearShopFragment) {
                page = f.getView();
            }
        }
        // Copied into a local that is never reassigned, because page is assigned inside the loop
        // and so cannot be captured by the lambda.
        View nearby = page;
        waitFor(() -> findText(nearby, name) != null);
        clickRow(nearby, name);
        // Clicking the row only records the started Intent; start then creates the shop activity
        // from it, so the extras the list really sends are the ones being tested.
        Intent next = nextStarted(main, TechnicianDetailsMechantActivity.class);
        TechnicianDetailsMechantActivity shop = start(next);
        waitForShop(shop);
        return shop;
    }

    /** The shop screen started with the extra that the nearby and followed lists hand it. */
    static TechnicianDetailsMechantActivity shop(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnicianDetailsMechantActivity.class);
        intent.putExtra("mechantId", id);
        TechnicianDetailsMechantActivity shop = start(intent);
        waitForShop(shop);
        return shop;
    }

    /**
     * The name field stays empty until the shop's details have arrived, so a non-empty name marks
     * the screen as loaded.
     */
    static void waitForShop(Activity shop) {
        TextView name = shop.findViewById(R.id.name_tv);
        waitFor(() -> name.getText().length() > 0);
    }

    /**
     * Asks the server for the user's followed merchants with that user's token and reduces the
     * answer to ids, so tests compare it against a Set such as Set.of("3001").
     */
    static Set<String> followedShops(UserBean user) {
        return ids(api("favormerchantlist", "{}", user.getToken()));
    }

    // ---- view a shop ----

    @Test
    public void viewAShopFromTheNearbyList() {
        TechnicianDetailsMechantActivity shop = openFromNearby("萝卜养生馆(国贸店)");
        // Fetches the same details the screen uses, with the same position, so the open status and
        // distance follow the server. For example, opening true gives "营业中", and a distanceKm of
        // 1.2 gives "距您1.2千米".
        JsonObject details = api("getdetails", "{\"id\":\"3001\",\"userPosition\":\"" + NEAR_ZHANG + "\"}", null).getAsJsonObject();
        String status = details.get("opening").getAsBoolean() ? "营业中" : "休息中";
        String shown = texts(shop.getWindow().getDecorView());
        for (String s : new String[] {"萝卜养生馆(国贸店)", status, "09:00~22:00", "周一~周日", "免费停车", "WiFi", "茶水",
                "北京市朝阳区建国门外大街1号", "4.8", "4.8分", "距您" + details.get("distanceKm").getAsString() + "千米", "3"}) {
            // Each string only has to appear somewhere in the screen's text. On failure the
            // message prints the whole text to show what was there.
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // Its projects at the shop.
        RecyclerView projects = shop.findViewById(R.id.project_rlv);
        // Waiting for three laid-out children works because the tall h3000dp screen lays out every
        // row of the short list.
        waitFor(() -> projects.getChildCount() == 3);
        assertEquals(List.of("全身推拿", "精油SPA", "足底按摩"), column(projects, R.id.name_tv));
        // Its official technicians' strip.
        RecyclerView technicians = shop.findViewById(R.id.technician_rlv);
        waitFor(() -> technicians.getChildCount() == 2);
        assertEquals(List.of("01号", "02号"), column(technicians, R.id.code_tv));
        // Its review count.
        int total = api("commentgaikuang", "{\"officeId\":\"3001\"}", null).getAsJsonObject().get("total").getAsInt();
        TextView count = shop.findViewById(R.id.num_comment_tv);
        // The count is shown as the total followed by "条", e.g. 5 becomes "5条". contentEquals is
        // used because getText returns a CharSequence.
        waitFor(() -> (total + "条").contentEquals(count.getText()));
    }

    @Test
    public void closedDaysNoLocationAndOfficialTechniciansOnly() {
        // No location: "未定位". 中关村店 closes on Sundays; its hours and days as the server has them.
        TechnicianDetailsMechantActivity shop = shop("3002");
        JsonObject details = api("getdetails", "{\"id\":\"3002\"}", null).getAsJsonObject();
        assertEquals("未定位", ((TextView) shop.findViewById(R.id.distance_tv)).getText().toString());
        assertEquals(details.get("opening").getAsBoolean() ? "营业中" : "休息中",
                ((TextView) shop.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("10:00~23:00", ((TextView) shop.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("周一~周六", ((TextView) shop.findViewById(R.id.week_tv)).getText().toString());
        // 赵师傅 (not official) is left out of the strip.
        RecyclerView technicians = shop.findViewById(R.id.technician_rlv);
        // After one row appears, runFor(300) lets any later updates land, so the adapter count of
        // 1 shows that the non-official technician is still excluded once loading has settled.
        waitFor(() -> technicians.getChildCount() == 1);
        runFor(300);
        assertEquals(1, technicians.getAdapter().getItemCount());
    }

    // ---- book at the shop ----

    @Test
    public void bookAtTheShopBehindTheLoginGate() {
        // Opened while logged out, so the first tap on the booking button hits the login gate.
        TechnicianDetailsMechantActivity shop = openFromNearby("萝卜养生馆(国贸店)");
        RecyclerView projects = shop.findViewById(R.id.project_rlv);
        waitFor(() -> projects.getChildCount() == 3);
        View book = row(projects, "足底按摩").findViewById(R.id.yuyue_tv);

        book.performClick();
        // Logged out, the button starts LoginActivity with flag "1" and no order screen.
        assertEquals("1", nextStarted(shop, LoginActivity.class).getStringExtra("flag"));

        UserBean user = login("13912000026");
        // The same row's button is tapped again after logging in, without reopening the shop, so
        // the button checks the login state at click time.
        book.performClick();
        Intent order = nextStarted(shop, PlaceOrderActivity.class);
        assertEquals("4003", ((ProjectBean) order.getParcelableExtra("projectBean")).getId());
        // No technician extra is sent, which is what makes the order screen switch to the at-store
        // layout checked below.
        assertEquals(null, order.getParcelableExtra("mechanicBean"));
        PlaceOrderActivity place = start(order);
        // At the store: no time slot, no service address; the shop's address, a name and a phone.
        assertEquals(View.GONE, place.findViewById(R.id.select_time_rl).getVisibility());
        assertEquals(View.GONE, place.findViewById(R.id.service_address_rl).getVisibility());
        assertEquals(View.VISIBLE, place.findViewById(R.id.info_lv).getVisibility());
        String shown = texts(place.getWindow().getDecorView());
        assertTrue(shown, shown.contains("店铺地址") && shown.contains("北京市朝阳区建国门外大街1号"));
        ((EditText) place.findViewById(R.id.name_et)).setText("到店客");
        ((EditText) place.findViewById(R.id.phone_et)).setText("13912000026");
        tap(place.findViewById(R.id.order_tv));
        // Waits until the server holds exactly one order for this user, then reads that order to
        // check what the order screen sent.
        waitFor(() -> api("orderlist", "{\"status\":\"\",\"size\":\"-1\",\"skip\":\"0\"}", user.getToken()).getAsJsonArray().size() == 1);
        JsonObject sent = api("orderlist", "{\"status\":\"\",\"size\":\"-1\",\"skip\":\"0\"}", user.getToken())
                .getAsJsonArray().get(0).getAsJsonObject();
        // The shop is the merchant; no technician.
        assertEquals("萝卜养生馆(国贸店)", sent.get("merchantName").getAsString());
        assertEquals("足底按摩", sent.get("massageItemName").getAsString());
        // The absence of mechanicName confirms that the order was placed against the shop alone.
        assertFalse(sent.has("mechanicName"));
    }

    @Test
    public void bookingAtTheShopNeedsNameAndPhone() {
        // Logs in before opening the shop, so the booking button goes straight to the order
        // screen.
        login("13912000126");
        TechnicianDetailsMechantActivity shop = shop("3001");
        RecyclerView projects = shop.findViewById(R.id.project_rlv);
        waitFor(() -> projects.getChildCount() == 3);
        row(projects, "足底按摩").findViewById(R.id.yuyue_tv).performClick();
        PlaceOrderActivity place = start(nextStarted(shop, PlaceOrderActivity.class));
        ((EditText) place.findViewById(R.id.name_et)).setText("");
        tap(place.findViewById(R.id.order_tv));
        assertEquals(place.getString(R.string.order_text22), toast());
        ((EditText) place.findViewById(R.id.name_et)).setText("到店客");
        ((EditText) place.findViewById(R.id.phone_et)).setText("");
        tap(place.findViewById(R.id.order_tv));
        assertEquals(place.getString(R.string.order_text21), toast());
    }

    // ---- follow, call, navigate ----

    @Test
    public void followUnfollowCallAndNavigate() {
        UserBean user = login("13912000027");
        TechnicianDetailsMechantActivity shop = openFromNearby("萝卜养生馆(国贸店)");
        // The heart starts empty for a new user. Each tap both switches the icon and changes the
        // server's follow set: {"3001"}, then empty.
        ImageView heart = shop.findViewById(R.id.like_img);
        assertEquals(R.mipmap.icon_details_like, iconOf(heart));
        tap(heart);
        waitFor(() -> iconOf(heart) == R.mipmap.icon_details_like_true);
        assertEquals(Set.of("3001"), followedShops(user));
        tap(heart);
        waitFor(() -> iconOf(heart) == R.mipmap.icon_details_like);
        assertEquals(Set.of(), followedShops(user));

        // Call: the dialog shows the phone; confirming opens the dialer with it.
        tap(shop.findViewById(R.id.mobile_tv));
        // The call confirmation is the latest popup. Its text must contain the shop's phone number
        // before confirming.
        PopupWindow dialog = latestPopup();
        assertTrue(dialog.isShowing());
        text(dialog.getContentView(), "010-85550001");
        dialog.getContentView().findViewById(R.id.sure_tv).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming builds a tel: URI from the same number and dismisses the popup.
        assertEquals(Uri.parse("tel:010-85550001"), dial.getData());
        assertFalse(dialog.isShowing());

        // Navigate: the two map apps; with Amap installed, its route to the shop.
        install("com.autonavi.minimap");
        tap(shop.findViewById(R.id.car_tv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView items = sheetList(sheet);
        assertEquals("高德地图", items.getAdapter().getItem(0));
        assertEquals("百度地图", items.getAdapter().getItem(1));
        // Position 0 is the Amap entry. The route intent targets Amap's package with the shop's
        // latitude, longitude and address as destination parameters.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent route = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        Uri uri = route.getData();
        assertEquals("androidamap", uri.getScheme());
        assertEquals("route", uri.getHost());
        assertEquals("39.909", uri.getQueryParameter("dlat"));
        assertEquals("116.461", uri.getQueryParameter("dlon"));
        assertEquals("北京市朝阳区建国门外大街1号", uri.getQueryParameter("dname"));
    }

    @Test
    public void followedShopUnfollowsAndMissingMapAppsAreToldOrConverted() {
        UserBean user = login("13912000127");
        // Followed already: opened from Mine's followed shops, the heart is full and one tap unfollows.
        api("favormerchant", "{\"favor\":\"true\",\"id\":\"3002\"}", user.getToken());
        // The followed-shops screen is built directly. Its rows sit inside the view pager, so the
        // pager's view is searched for the shop's name.
        Activity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        View page = follows.findViewById(R.id.tran_vp);
        waitFor(() -> findText(page, "萝卜推拿(中关村店)") != null);
        clickRow(page, "萝卜推拿(中关村店)");
        TechnicianDetailsMechantActivity shop = start(nextStarted(follows, TechnicianDetailsMechantActivity.class));
        waitForShop(shop);
        ImageView heart = shop.findViewById(R.id.like_img);
        assertEquals(R.mipmap.icon_details_like_true, iconOf(heart));
        tap(heart);
        waitFor(() -> iconOf(heart) == R.mipmap.icon_details_like);
        assertEquals(Set.of(), followedShops(user));

        // No map app: a toast for each; Baidu, once there, gets the converted point as the destination.
        tap(shop.findViewById(R.id.car_tv));
        ListView items = sheetList(ShadowDialog.getLatestDialog());
        // With neither map app installed, each entry only shows its toast and starts nothing, as
        // the null next-started activity confirms.
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertEquals("您没有安装高德地图客户端", toast());
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("您没有安装百度地图客户端", toast());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
        // Installing Baidu Maps while the sheet is still up makes the same entry start a route on
        // the next click, to the coordinates and address given to assertBaiduRouteTo.
        install("com.baidu.BaiduMap");
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertBaiduRouteTo(shadowOf(shop).getNextStartedActivity(), 39.984, 116.316, "北京市海淀区中关村大街27号");
    }

    @Test
    public void navigateBeforeTheShopHasComeSaysThereIsNoPlaceYet() {
        install("com.autonavi.minimap");
        // The server answers only once the taps below are done.
        synchronized (server) {
            TechnicianDetailsMechantActivity shop = start(new Intent(app(), TechnicianDetailsMechantActivity.class)
                    .putExtra("mechantId", "3001"));
            tap(shop.findViewById(R.id.car_tv));
        }
        assertEquals("暂未获取到位置信息", toast());
        // No dialog has been created in this test, so the sheet was never opened.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // ---- photos, technicians, licence ----

    @Test
    public void photosTechniciansAndLicence() {
        TechnicianDetailsMechantActivity shop = openFromNearby("萝卜养生馆(国贸店)");
        // The photos button's text is the photo count, here "3".
        assertEquals("3", ((TextView) shop.findViewById(R.id.more_img)).getText().toString());

        // Photos: all three; the third opens the pager at the third.
        tap(shop.findViewById(R.id.more_img));
        MechantImageActivity photos = start(nextStarted(shop, MechantImageActivity.class));
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        runFor(200);
        assertEquals(3, grid.getChildCount());
        // The third cell opens the pager with the whole list of three URLs. The indicator reads
        // "3/3", the position plus one over the size.
        grid.getChildAt(2).performClick();
        Intent pager = nextStarted(photos, ImagePagerActivity.class);
        assertEquals(3, pager.getStringArrayListExtra("image_urls").size());
        assertEquals(server.url() + "/static/shop/3001_3.png", pager.getStringArrayListExtra("image_urls").get(2));
        assertEquals("3/3", ((TextView) start(pager).findViewById(R.id.indicator_tv)).getText().toString());

        // Technicians: the strip's technicians; one opens its avatar.
        RecyclerView strip = shop.findViewById(R.id.technician_rlv);
        waitFor(() -> strip.getChildCount() == 2);
        // The full technician list shows the same two codes as the strip. Clicking the second row
        // opens the pager with that technician's single avatar URL.
        tap(shop.findViewById(R.id.technician_more_img));
        MechantTechnicListActivity list = start(nextStarted(shop, MechantTechnicListActivity.class));
        RecyclerView people = list.findViewById(R.id.recyclerview);
        runFor(200);
        assertEquals(List.of("01号", "02号"), column(people, R.id.code_tv));
        people.getChildAt(1).performClick();
        pager = nextStarted(list, ImagePagerActivity.class);
        assertEquals(List.of(server.url() + "/static/avatar/2002.png"), pager.getStringArrayListExtra("image_urls"));
        start(pager);

        // Licence: through the captcha gate.
        tap(shop.findViewById(R.id.business_license_lv));
        Intent gate = nextStarted(shop, ZizhiSelectCheckActivity.class);
        // The licence button goes first to the captcha screen, with the merchant id as
        // "merchantId".
        assertEquals("3001", gate.getStringExtra("merchantId"));
        ZizhiSelectCheckActivity check = start(gate);
        ((EditText) check.findViewById(R.id.code_et)).setText(server.imageCode(captchaId(check)));
        runFor(300);
        tap(check.findViewById(R.id.sure_tv));
        // A correct code finishes the check screen and starts the licence screen. That Intent is
        // taken from the check screen, not from the shop.
        waitFor(check::isFinishing);
        ZizhiSelectActivity licence = start(nextStarted(check, ZizhiSelectActivity.class));
        String shown = texts(licence.getWindow().getDecorView());
        assertTrue(shown, shown.contains("身份证号  110105199001011234"));
        assertTrue(shown, shown.contains("签约商家:萝卜养生馆(国贸店)"));
        // Tapping the licence image opens the pager with only the licence image URL.
        tap(licence.findViewById(R.id.shop_img));
        assertEquals(List.of(server.url() + "/static/licence/3001.png"),
                nextStarted(licence, ImagePagerActivity.class).getStringArrayListExtra("image_urls"));
    }

    // ---- shop reviews ----

    @Test
    public void shopReviewsWithFilters() {
        TechnicianDetailsMechantActivity shop = openFromNearby("萝卜养生馆(国贸店)");
        // The reviews button passes the shop id as "merchantId" to the review list.
        tap(shop.findViewById(R.id.eveluate_tv));
        Intent next = nextStarted(shop, TechnicianDetailsEvaluateActivity.class);
        assertEquals("3001", next.getStringExtra("merchantId"));
        TechnicianDetailsEvaluateActivity reviews = start(next);
        View root = reviews.getWindow().getDecorView();
        text(root, "评价列表");
        JsonObject summary = api("commentgaikuang", "{\"officeId\":\"3001\"}", null).getAsJsonObject();
        RecyclerView types = reviews.findViewById(R.id.type_rlv);
        waitFor(() -> types.getChildCount() == 4);
        // The four filter labels are built from the summary counts, e.g. a total of 5 gives
        // "全部(5)".
        assertEquals(List.of("全部(" + summary.get("total").getAsInt() + ")", "有内容(" + summary.get("content").getAsInt() + ")",
                "好评(" + summary.get("positive").getAsInt() + ")", "差评(" + summary.get("negative").getAsInt() + ")"),
                column(types, R.id.con_tv));
        RecyclerView list = reviews.findViewById(R.id.content_rlv);
        // The first page holds at most ten reviews: a total of 12 shows 10, and a total of 4 shows
        // 4.
        waitFor(() -> list.getChildCount() == Math.min(10, summary.get("total").getAsInt()));

        // Negative: the two-star one without text, for 王师傅.
        clickRow(types, "差评(" + summary.get("negative").getAsInt() + ")");
        // The expected number of negative reviews is read from commentlist with this shop's id and
        // a page of ten.
        JsonArray negative = api("commentlist", "{\"officeId\":\"3001\",\"emmm\":\"3\",\"size\":\"10\",\"skip\":\"0\"}", null).getAsJsonArray();
        waitFor(() -> list.getAdapter().getItemCount() == negative.size());
        // With text only.
        clickRow(types, "有内容(" + summary.get("content").getAsInt() + ")");
        waitFor(() -> list.getAdapter().getItemCount() == summary.get("content").getAsInt());
        // A tag on top of the type.
        RecyclerView tags = reviews.findViewById(R.id.biaoqian_rlv);
        // There is one tag row per key in the summary's items object.
        waitFor(() -> tags.getChildCount() == summary.getAsJsonObject("items").size());
        JsonElement tagged = summary.getAsJsonObject("items").get("准时守约");
        // A tag's label is its name, a space and its count, e.g. "准时守约 2".
        clickRow(tags, "准时守约 " + tagged.getAsInt());
        // The tag narrows the content-only list down to the single matching review.
        waitFor(() -> findText(list, "手法很专业，肩颈轻松多了。") != null && list.getAdapter().getItemCount() == 1);
        // Like.
        View zan = row(list, "手法很专业，肩颈轻松多了。").findViewById(R.id.zan_lv);
        zan.performClick();
        // The like icon is checked right after the click, without waiting for the server.
        assertEquals(R.mipmap.zan_true, iconOf(zan.findViewById(R.id.zan_img)));
    }
}
