/*
 * Robolectric tests that drive the technician list tab and a technician's detail screen against
 * the AppTest server, by clicking views and waiting on what the screens show. The helpers at the
 * top open the tab, or open a detail screen from a list row or from an intent with the same
 * extras. Each of these waits until the profile is bound, so every test starts from a loaded
 * screen. Expected values come partly from fixed seed data and partly from the server's own API,
 * so counts such as review totals follow whatever the server holds. Tests that need a signed-in
 * user call login themselves.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.bean.eventbus.CitySelectSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectListActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsContentFragment;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsEvaluateFragment;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsProjectFragment;
import com.lorbetro.tqtyh.businessmodel.home.ZizhiSelectActivity;
import com.lorbetro.tqtyh.businessmodel.home.ZizhiSelectCheckActivity;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Technician tab and a technician's detail screen. */
// A tall screen so that every row of the short seed lists is laid out at once.
@Config(qualifiers = "h3000dp")
public class TechnicianTest extends AppTest {

    /** The position of the technician 张师傅 (2003), as the app stores a location fix. */
    static final String NEAR_ZHANG = "116.310,39.980";

    // ---- helpers ----

    static MainActivity openTechnicianTab() {
        MainActivity main = (MainActivity) launchThroughConsent();
        // The tab's content is not in the hierarchy right after the click, so callers may look up
        // the list only after the drop-down menu view exists.
        main.findViewById(R.id.tab02_lv).performClick();
        waitFor(() -> main.findViewById(R.id.dropDownMenu) != null);
        return main;
    }

    /** From the launcher, the Technician tab, then the row of the technician: its detail screen. */
    static TechnicianDetails2Activity openFromTab(String nickname) {
        MainActivity main = openTechnicianTab();
        RecyclerView list = technicianList(main);
        // The list fills after the tab opens, so the row is waited for; clicking earlier would
        // find no row with that nickname.
        waitFor(() -> findText(list, nickname) != null);
        clickRow(list, nickname);
        // The cast fails the test at once if the row started any screen other than the detail
        // screen.
        TechnicianDetails2Activity details = (TechnicianDetails2Activity) startNext(main);
        waitForProfile(details);
        return details;
    }

    /** The detail screen started with the extras the Technician tab hands it. */
    static TechnicianDetails2Activity details(String id, String merchantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnicianDetails2Activity.class);
        intent.putExtra("id", id);
        // The key is spelled "mechantId", the same key browseFilterSortAndOpenATechnician checks
        // that the tab sends, so this path and the tab path give the screen identical extras.
        intent.putExtra("mechantId", merchantId);
        TechnicianDetails2Activity details = start(intent);
        waitForProfile(details);
        return details;
    }

    static void waitForProfile(Activity details) {
        TextView age = details.findViewById(R.id.age_tv);
        // The test takes the "年龄：" prefix on the age label as the sign that the profile response
        // has been bound. The label's mere presence would also match an empty layout.
        waitFor(() -> age.getText().toString().startsWith("年龄："));
    }

    /** Scrolls the header away, as a user does, which shows the compact bar with the follow button. */
    static TextView followButton(Activity details) {
        ((AppBarLayout) details.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        // The header is collapsed without animation, but the compact bar still needs a moment of
        // main-looper time before its visibility is checked.
        runFor(200);
        TextView like = details.findViewById(R.id.like_tv);
        // Failing here means the follow button never became visible, rather than letting a later
        // tap silently do nothing.
        assertEquals(View.VISIBLE, like.getVisibility());
        return like;
    }

    // ---- browse, filter and sort ----

    @Test
    public void browseFilterSortAndOpenATechnician() {
        MainActivity main = (MainActivity) launchThroughConsent();
        // The location is stored before the tab opens, so the tab's first load and the distance
        // sort both see it. NEAR_ZHANG sits on technician 2003, which is why 2003 leads the
        // nearest-first order below.
        setPref("lnglat", NEAR_ZHANG);
        main.findViewById(R.id.tab02_lv).performClick();
        waitFor(() -> main.findViewById(R.id.dropDownMenu) != null);
        View menu = main.findViewById(R.id.dropDownMenu);
        RecyclerView list = technicianList(main);
        // No city located: every technician, once each (the page chain stops at the empty page).
        waitFor(() -> list.getChildCount() == 5);
        // Extra time after five rows appear lets any further page arrive, so the count check below
        // catches rows listed twice.
        runFor(300);
        assertEquals(Set.of("李师傅", "王师傅", "张师傅", "赵师傅", "陈师傅"), new HashSet<>(column(list, R.id.name_tv)));
        assertEquals(5, list.getAdapter().getItemCount());

        // Sort: most sales, then nearest.
        text(menu, "综合排序").performClick();
        runFor(200);
        clickRow(menu, "销量最高");
        waitFor(() -> column(list, R.id.name_tv).equals(List.of("张师傅", "李师傅", "陈师傅", "王师傅", "赵师傅")));
        assertNotNull("the header shows the chosen sort", findText(menu, "销量最高"));
        // The sort header now reads the chosen option instead of "综合排序", so the menu is reopened
        // through that text.
        findText(menu, "销量最高").performClick();
        runFor(200);
        clickRow(menu, "距离最近");
        // Technician 2003 comes first because the stored position equals its own; the rest follow
        // by growing distance.
        waitFor(() -> column(list, R.id.name_tv).equals(List.of("张师傅", "赵师傅", "李师傅", "王师傅", "陈师傅")));

        // Store filter: one shop, confirm; the sort stays.
        text(menu, "全部门店").performClick();
        runFor(200);
        clickRow(menu, "萝卜养生馆(国贸店)");
        text(menu, "确定").performClick();
        // Only two technicians remain, still in nearest-first order, which shows the store filter
        // kept the sort.
        waitFor(() -> column(list, R.id.name_tv).equals(List.of("李师傅", "王师傅")));

        // Open a technician.
        clickRow(list, "王师傅");
        // Only the intent is read here, so the extras the tab sends can be checked before the
        // screen is started from them.
        Intent next = nextStarted(main, TechnicianDetails2Activity.class);
        assertEquals("2002", next.getStringExtra("id"));
        assertEquals("3001", next.getStringExtra("mechantId"));
        TechnicianDetails2Activity details = start(next);
        waitForProfile(details);
        assertEquals("王师傅", ((TextView) details.findViewById(R.id.nike_tv)).getText().toString());
    }

    @Test
    public void aSortChosenWhileTheLastOneIsOnItsWayListsEachTechnicianOnce() {
        MainActivity main = openTechnicianTab();
        View menu = main.findViewById(R.id.dropDownMenu);
        RecyclerView list = technicianList(main);
        waitFor(() -> list.getChildCount() == 5);
        runFor(300);
        // The server answers neither sort until both are chosen.
        synchronized (server) {
            text(menu, "综合排序").performClick();
            runFor(200);
            clickRow(menu, "距离最近");
            findText(menu, "距离最近").performClick();
            runFor(200);
            clickRow(menu, "销量最高");
        }
        waitFor(() -> column(list, R.id.name_tv).equals(List.of("张师傅", "李师傅", "陈师傅", "王师傅", "赵师傅")));
        // This waits past the point where a late reply to the first sort would land, so a
        // duplicate would show in the count.
        runFor(500);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void storeMultiSelectResetEmptyCityAndOtherCities() {
        MainActivity main = openTechnicianTab();
        View menu = main.findViewById(R.id.dropDownMenu);
        RecyclerView list = technicianList(main);
        waitFor(() -> list.getChildCount() == 5);

        // Two shops selected, one of them toggled off again: only the other one filters.
        text(menu, "全部门店").performClick();
        runFor(200);
        clickRow(menu, "萝卜养生馆(国贸店)");
        clickRow(menu, "萝卜足道(静安店)");
        // Selecting a shop a second time deselects it, so only the second shop is left when
        // confirming.
        clickRow(menu, "萝卜养生馆(国贸店)");
        text(menu, "确定").performClick();
        // A set is compared because no sort was chosen in this test, so the row order is not
        // fixed.
        waitFor(() -> new HashSet<>(column(list, R.id.name_tv)).equals(Set.of("陈师傅")));
        // Two shops: both shops' technicians.
        text(menu, "全部门店").performClick();
        runFor(200);
        // The earlier confirmed shop is still selected when the menu reopens, so this adds a
        // second shop instead of replacing the first.
        clickRow(menu, "萝卜推拿(中关村店)");
        text(menu, "确定").performClick();
        waitFor(() -> new HashSet<>(column(list, R.id.name_tv)).equals(Set.of("陈师傅", "张师傅", "赵师傅")));
        // Reset: no store filter again, the menu closes.
        text(menu, "全部门店").performClick();
        runFor(200);
        text(menu, "重置").performClick();
        waitFor(() -> list.getChildCount() == 5);
        // The reset button is gone from the view tree, which is how the test sees that the menu
        // closed.
        assertNull(findText(menu, "重置"));

        // A city with no shop (picked on the city screen): the empty state offers other cities.
        CitySelectSucessEventBus city = new CitySelectSucessEventBus();
        city.setCity("杭州");
        city.setSucess(true);
        // Posting the event directly stands in for the city screen's result, so the tab reacts as
        // it would after a user picks that city.
        EventBus.getDefault().post(city);
        View empty = menu.findViewById(R.id.no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no technicians, the empty view replaces the refresh layout rather than sitting over
        // an empty list.
        assertEquals(View.GONE, menu.findViewById(R.id.refresh).getVisibility());
        text(empty, "当前城市没有发现技师");
        // The store options are the new city's: none.
        text(menu, "全部门店").performClick();
        runFor(200);
        assertNull(findText(menu, "萝卜养生馆(国贸店)"));
        // A second click on the header closes the store menu again before the empty view is used.
        text(menu, "全部门店").performClick();

        // The city list the empty view hands on comes from the home screen's static data, so the
        // test waits until that data has loaded before tapping.
        waitFor(() -> com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment.homeBeanData != null);
        text(empty, "查看其它城市").performClick();
        Intent next = nextStarted(main, CitySelectListActivity.class);
        assertEquals(List.of("北京", "上海", "杭州"), next.getStringArrayListExtra("cityList"));
        CitySelectListActivity cities = start(next);
        clickRow(cities.findViewById(R.id.re_rlv), "上海");
        // Choosing the city on the real city screen reloads the tab, which now holds exactly one
        // technician.
        waitFor(() -> list.getChildCount() == 1 && findText(list, "陈师傅") != null);
        assertEquals(View.GONE, empty.getVisibility());
    }

    // ---- profile ----

    @Test
    public void profileAlbumIntroAndServiceButton() {
        // A stored location is what makes the detail screen show a distance;
        // whatIsHiddenWithoutLocationAlbumOrVideo covers the case without one.
        setPref("lnglat", NEAR_ZHANG);
        TechnicianDetails2Activity details = openFromTab("李师傅");
        String shown = texts(details);
        for (String s : new String[] {"年龄：32", "身高：170cm", "体重：60kg", "经验：8年", "萝卜养生馆(国贸店)"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        TextView distance = details.findViewById(R.id.distance_tv);
        // The distance shows in kilometres with exactly one decimal, for example "距离：1.2km".
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("距离：\\d+\\.\\dkm"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.info_tv).getVisibility());
        assertTrue(shown, shown.contains("从业8年"));
        // The intro tab's notice.
        TechnicianDetailsContentFragment content = fragment(details, TechnicianDetailsContentFragment.class);
        assertTrue(texts(content.getView()).contains("平台技师均经过实名认证"));

        // The album: two photos; the second opens the image pager at the second photo.
        RecyclerView album = details.findViewById(R.id.appbar_layout).findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, album.getVisibility());
        assertEquals(2, album.getAdapter().getItemCount());
        // Child 1 is the second photo, so the pager must open at index 1, which shows as "2/2".
        album.getChildAt(1).performClick();
        Intent pager = nextStarted(details, ImagePagerActivity.class);
        assertEquals(List.of(server.url() + "/static/album/2001_1.png", server.url() + "/static/album/2001_2.png"),
                pager.getStringArrayListExtra("image_urls"));
        Activity viewer = start(pager);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator_tv)).getText().toString());

        // The draggable service button opens the feedback screen.
        tap(details.findViewById(R.id.kefu_img));
        Activity feedback = start(nextStarted(details, FeedBackActivity.class));
        assertTrue(texts(feedback).contains("申请退款"));
    }

    @Test
    public void whatIsHiddenWithoutLocationAlbumOrVideo() {
        // No location stored: no distance. 张师傅 has no album and no video.
        TechnicianDetails2Activity details = details("2003", "3002");
        assertEquals(View.GONE, details.findViewById(R.id.distance_tv).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.appbar_layout).findViewById(R.id.recyclerview).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.video_fl).getVisibility());
        assertEquals("萝卜推拿(中关村店)", ((TextView) details.findViewById(R.id.shop_name_tv)).getText().toString());
        // The shop's address came with USERADDRESS for at-store booking.
        waitFor(() -> field(details, "shopAddress") != null);
        assertEquals("北京市海淀区中关村大街27号", ((AddressBean) field(details, "shopAddress")).getDetail());
    }

    // ---- reviews ----

    static TechnicianDetailsEvaluateFragment reviewsTab(TechnicianDetails2Activity details) {
        // The four filter chips (all, with content, positive, negative) are the sign that the
        // review summary has loaded.
        TechnicianDetailsEvaluateFragment reviews = fragment(details, TechnicianDetailsEvaluateFragment.class);
        RecyclerView types = reviews.getView().findViewById(R.id.type_rlv);
        waitFor(() -> types.getChildCount() == 4);
        return reviews;
    }

    @Test
    public void reviewSummaryFiltersTagsAndLike() {
        TechnicianDetails2Activity details = openFromTab("李师傅");
        TechnicianDetailsEvaluateFragment reviews = reviewsTab(details);
        View root = reviews.getView();
        // The summary is fetched from the server itself, so the expected labels follow the
        // server's current data instead of fixed numbers.
        JsonObject summary = api("commentgaikuang", "{\"mechanicId\":\"2001\"}", null).getAsJsonObject();
        int total = summary.get("total").getAsInt();
        RecyclerView types = root.findViewById(R.id.type_rlv);
        assertEquals(List.of("全部(" + total + ")", "有内容(" + summary.get("content").getAsInt() + ")",
                "好评(" + summary.get("positive").getAsInt() + ")", "差评(" + summary.get("negative").getAsInt() + ")"),
                column(types, R.id.con_tv));
        RecyclerView tags = root.findViewById(R.id.biaoqian_rlv);
        waitFor(() -> tags.getChildCount() == summary.getAsJsonObject("items").size());
        assertTrue(column(tags, R.id.con_tv).contains("服务热情 " + summary.getAsJsonObject("items").get("服务热情").getAsInt()));
        RecyclerView list = root.findViewById(R.id.content_rlv);
        // A page holds at most 10 reviews, so 3 reviews show 3 rows and 25 show 10.
        waitFor(() -> list.getChildCount() == Math.min(total, 10));
        assertNotNull(findText(list, "手法很专业，肩颈轻松多了。"));

        // Negative: the seed has none for 李师傅 (unless reviews were added).
        int negative = summary.get("negative").getAsInt();
        clickRow(types, "差评(" + negative + ")");
        // The empty state is checked only when the summary really has no negative reviews, so
        // added reviews do not break the test.
        if (negative == 0) {
            waitFor(() -> root.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);
            text(root, "暂无评价");
        }
        // Positive: back to a list, only 4-5 stars.
        clickRow(types, "好评(" + summary.get("positive").getAsInt() + ")");
        waitFor(() -> root.findViewById(R.id.nodata_lv).getVisibility() == View.GONE
                && list.getChildCount() == Math.min(summary.get("positive").getAsInt(), 10));
        // A tag narrows to the reviews carrying it; the anonymous one shows as such.
        clickRow(tags, "服务热情 " + summary.getAsJsonObject("items").get("服务热情").getAsInt());
        // The tag filter is seen to work when a review with the tag is shown and a known review
        // without it is gone.
        waitFor(() -> findText(list, "不错，下次还来。") != null && findText(list, "手法很专业，肩颈轻松多了。") == null);
        assertNotNull(findText(row(list, "不错，下次还来。"), "匿名用户"));

        // Like: only the icon changes.
        View zan = row(list, "不错，下次还来。").findViewById(R.id.zan_lv);
        zan.performClick();
        ImageView icon = zan.findViewById(R.id.zan_img);
        // Only the like icon is checked: it must now be drawn from the zan_true image.
        assertEquals(R.mipmap.zan_true, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reviewPagingAppendsTheNextPage() {
        TechnicianDetails2Activity details = details("2001", "3001");
        TechnicianDetailsEvaluateFragment reviews = reviewsTab(details);
        View root = reviews.getView();
        RecyclerView list = root.findViewById(R.id.content_rlv);
        waitFor(() -> list.getChildCount() > 0);
        // The first page's size is kept to compare against after loading more.
        int first = list.getAdapter().getItemCount();
        // Loading more asks for the page after the first (offset 10); the rows shown stay, once each.
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // Dragging upward from near the bottom edge by 600 pixels triggers the refresh layout's
        // load-more.
        drag(refresh, refresh.getHeight() - 10, refresh.getHeight() - 610);
        runFor(800);
        // The skip offset moves by one page of 10 even when the next page brings nothing new.
        assertEquals(10, (int) field(reviews, "skip"));
        // With every review already on the first page, an unchanged count means the next page
        // added no duplicates.
        assertEquals(first, list.getAdapter().getItemCount());
        // A new filter starts again from the first page.
        clickRow(root.findViewById(R.id.type_rlv), "全部(" + first + ")");
        runFor(500);
        // A new filter resets skip to 0, so the list restarts from the first page instead of
        // continuing the old offset.
        assertEquals(0, (int) field(reviews, "skip"));
        assertEquals(first, list.getAdapter().getItemCount());
    }

    // ---- follow ----

    @Test
    public void followUnfollowAndMinesList() {
        UserBean user = login("13911000020");
        TechnicianDetails2Activity details = openFromTab("王师傅");
        TextView like = followButton(details);
        assertEquals("+关注", like.getText().toString());
        tap(like);
        waitFor(() -> "已关注".contentEquals(like.getText()));
        // The follow is checked on the server through the user's record, not only in the button
        // text.
        assertEquals(Set.of("2002"), followedTechnicians(user));

        // Mine → follows → technicians lists it.
        Activity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        waitFor(() -> findText(follows.getWindow().getDecorView(), "王师傅") != null);

        tap(like);
        waitFor(() -> "+关注".contentEquals(like.getText()));
        assertEquals(Set.of(), followedTechnicians(user));

        // Reopened while followed, the screen knows it: one tap unfollows.
        tap(like);
        waitFor(() -> "已关注".contentEquals(like.getText()));
        // A fresh detail screen for the same technician must read the follow state from the
        // server, since it shares no views with the first screen.
        TechnicianDetails2Activity again = details("2002", "3001");
        TextView like2 = followButton(again);
        assertEquals("已关注", like2.getText().toString());
        // One tap on the fresh screen must unfollow, which proves it loaded the followed state
        // rather than defaulting to "+关注".
        tap(like2);
        waitFor(() -> "+关注".contentEquals(like2.getText()));
        assertEquals(Set.of(), followedTechnicians(user));
    }

    @Test
    public void loggedOutFollowIsRefused() {
        TechnicianDetails2Activity details = details("2002", "3001");
        TextView like = followButton(details);
        tap(like);
        waitFor(() -> "请先登录".equals(toast()));
        // The refusal leaves the button text unchanged, so nothing was followed locally either.
        assertEquals("+关注", like.getText().toString());
    }

    // ---- qualifications behind the image captcha ----

    @Test
    public void captchaGuardsTheQualifications() {
        TechnicianDetails2Activity details = openFromTab("李师傅");
        // Tapping the shop name opens the qualification captcha, not the qualifications
        // themselves.
        tap(details.findViewById(R.id.shop_name_tv));
        Intent gate = nextStarted(details, ZizhiSelectCheckActivity.class);
        ZizhiSelectCheckActivity check = start(gate);
        assertTrue(texts(check).contains("资质查看"));
        String id = captchaId(check);
        // The expected code is read from the server for the captcha id the screen requested, so
        // the test never has to read the image.
        String code = server.imageCode(id);
        ((android.widget.EditText) check.findViewById(R.id.code_et)).setText(code);
        tap(check.findViewById(R.id.sure_tv));
        // The check screen finishes itself only after a correct code.
        waitFor(check::isFinishing);
        Intent next = nextStarted(check, ZizhiSelectActivity.class);
        assertEquals("3001", next.getStringExtra("merchantId"));
        ZizhiSelectActivity shown = start(next);
        // the shop's name arrives with the shop's details
        waitFor(() -> texts(shown).contains("签约商家:萝卜养生馆(国贸店)"));
        String texts = texts(shown);
        assertTrue(texts, texts.contains("身份证号  110105199001011111"));
        assertTrue(texts, texts.contains("签约商家:萝卜养生馆(国贸店)"));
        assertTrue(texts, texts.contains("技师资质认证"));
        // The certificate and the licence open in the image pager.
        shown.findViewById(R.id.image).performClick();
        assertEquals(List.of(server.url() + "/static/cert/2001.png"),
                nextStarted(shown, ImagePagerActivity.class).getStringArrayListExtra("image_urls"));
        shown.findViewById(R.id.shop_img).performClick();
        assertEquals(List.of(server.url() + "/static/licence/3001.png"),
                nextStarted(shown, ImagePagerActivity.class).getStringArrayListExtra("image_urls"));
    }

    @Test
    public void wrongOrEmptyCaptchaIsRefusedAndANewImageReplacesTheOld() {
        TechnicianDetails2Activity details = details("2001", "3001");
        tap(details.findViewById(R.id.ptdb_tv));
        ZizhiSelectCheckActivity check = start(nextStarted(details, ZizhiSelectCheckActivity.class));
        String first = captchaId(check);
        android.widget.EditText input = check.findViewById(R.id.code_et);
        // With the input empty, the toast is asserted without waiting, so this refusal needs no
        // reply from the server.
        tap(check.findViewById(R.id.sure_tv));
        assertEquals("请输入校验码", toast());
        // Either choice is a wrong code: if the right code is "0000", "1111" is typed; otherwise
        // "0000" is typed.
        input.setText(server.imageCode(first).equals("0000") ? "1111" : "0000");
        tap(check.findViewById(R.id.sure_tv));
        waitFor(() -> "验证码输入有误".equals(toast()));
        assertFalse(check.isFinishing());
        // A wrong code keeps the screen open and starts nothing.
        assertNull(shadowOf(check).getNextStartedActivity());
        // A tap on the image brings a new code; the old one no longer passes with the new image.
        tap(check.findViewById(R.id.code_img));
        // Tapping the image requests a new captcha, which shows up as a changed id.
        waitFor(() -> !first.equals(captchaId(check)));
        String second = captchaId(check);
        // The old code can be shown to fail only when the two captchas have different codes.
        if (!server.imageCode(first).equals(server.imageCode(second))) {
            // Clearing earlier toasts stops the wait below from matching the previous refusal.
            ShadowToast.reset();
            input.setText(server.imageCode(first));
            tap(check.findViewById(R.id.sure_tv));
            waitFor(() -> "验证码输入有误".equals(toast()));
        }
        input.setText(server.imageCode(second));
        tap(check.findViewById(R.id.sure_tv));
        waitFor(check::isFinishing);
    }

    // ---- the share-gated intro video ----

    @Test
    public void shareThenWatchTheVideo() {
        TechnicianDetails2Activity details = openFromTab("李师傅");
        View video = details.findViewById(R.id.video_fl);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The count of recorded shares is taken first, so the test checks the one share this tap
        // adds, whatever earlier tests recorded.
        int shared = ShareAction.SHARED.size();
        tap(video);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.sure_tv));
        assertEquals(shared + 1, ShareAction.SHARED.size());
        ShareAction.Record record = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, record.platform);
        // The recorded share targets WeChat and carries an image.
        assertNotNull(record.image);
        // The player pop-up opens only after the share has been confirmed and recorded.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        Jzvd player = latestPopup().getContentView().findViewById(R.id.jz_video);
        assertEquals(server.url() + "/static/video/2001.mp4", player.jzDataSource.getCurrentUrl());
        // Dismissing the pop-up ends playback, so the player does not outlive the test.
        latestPopup().dismiss();
    }

    @Test
    public void cancellingTheVideoShareSharesNothing() {
        TechnicianDetails2Activity details = details("2001", "3001");
        int shared = ShareAction.SHARED.size();
        tap(details.findViewById(R.id.video_fl));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancel_tv).performClick();
        runFor(200);
        assertFalse(confirm.isShowing());
        // Cancelling records no share, and no player pop-up is showing afterwards.
        assertEquals(shared, ShareAction.SHARED.size());
        PopupWindow popup = latestPopup();
        assertTrue(popup == null || !popup.isShowing());
    }

    // ---- book from a technician ----

    @Test
    public void bookAProjectBehindTheLoginGate() {
        TechnicianDetails2Activity details = openFromTab("王师傅");
        RecyclerView projects = fragment(details, TechnicianDetailsProjectFragment.class).getView().findViewById(R.id.recyclerview);
        // The technician's projects come from the server, so the row count and the project booked
        // follow the server's list.
        JsonArray offered = api("listbymechnic", "{\"mechanicId\":\"2002\"}", null).getAsJsonArray();
        waitFor(() -> projects.getChildCount() == offered.size());
        String name = offered.get(0).getAsJsonObject().get("name").getAsString();
        View book = row(projects, name).findViewById(R.id.yuyue_tv);

        // Logged out: the login screen.
        book.performClick();
        Intent login = nextStarted(details, LoginActivity.class);
        // Booking while logged out opens the login screen with flag "1".
        assertEquals("1", login.getStringExtra("flag"));

        // Logged in: the order screen with the project, the technician and the shop's address.
        login("13911000023");
        // The order intent carries the shop address, so booking waits until that field has loaded.
        waitFor(() -> field(details, "shopAddress") != null);
        book.performClick();
        Intent order = nextStarted(details, PlaceOrderActivity.class);
        ProjectBean project = order.getParcelableExtra("projectBean");
        HomeBean.MechanicListBean mechanic = order.getParcelableExtra("mechanicBean");
        AddressBean shop = (AddressBean) order.getSerializableExtra("shopAddress");
        assertEquals(offered.get(0).getAsJsonObject().get("id").getAsString(), project.getId());
        assertEquals("2002", mechanic.getId());
        assertEquals("北京市朝阳区建国门外大街1号", shop.getDetail());
        // 王师傅 serves at the shop: the order screen shows the shop's address.
        PlaceOrderActivity placeOrder = start(order);
        String shown = texts(placeOrder);
        // The order screen shows the shop's address because this technician serves at the shop.
        assertTrue(shown, shown.contains("店铺地址") && shown.contains("北京市朝阳区建国门外大街1号"));
    }

    // ---- rebate centre ----

    @Test
    public void shareButtonOpensTheRebateCentre() {
        MainActivity main = openTechnicianTab();
        // The tab's share button opens the rebate centre rather than a share sheet.
        tap(main.findViewById(R.id.share_tv));
        Activity rebate = start(nextStarted(main, FanlizhongxinActivity.class));
        assertTrue(texts(rebate).contains("返利中心"));
    }
}
