/*
 * Drives the Home tab and the screens it opens under Robolectric: each test sets the device
 * position (locatedAt, or locatedBefore to have it saved ahead), the location grant and the
 * notification setting, then launches through the welcome screen and acts on views. Results are
 * read back from adapters, laid-out rows, popups, toasts, the next started intent and the prefs in
 * BaseApplication.mSharedPrefConfigUtil, which tests both write and check. Launch goes welcome,
 * then consent or direct forward, then MainActivity built from the intent welcome started. Popups
 * are waited for, since home data and location answers come in after launch.
 */
package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.CzscBean;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.WelcomeActivity;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectActivity;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectListActivity;
import com.lorbetro.tqtyh.businessmodel.home.CzscActivity;
import com.lorbetro.tqtyh.businessmodel.home.CzscDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.home.HomeNearShopFragment;
import com.lorbetro.tqtyh.businessmodel.home.HomeTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.home.HomerankingFragment;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsMechantActivity;
import com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment;
import com.lorbetro.tqtyh.businessmodel.mine.MapGaodeOldCopyActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.LocationUtils;
import com.lorbetro.tqtyh.view.azlist.AZBaseAdapter;
import com.lorbetro.tqtyh.view.azlist.AZWaveSideBarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab (home feed, banners, nearby technicians, nearby shops, switch
 * city, permission prompts, customer service call, operation manual).
 *
 * Places the device's location stand-in reports: 中关村 (near shop 3002 and technicians 2003/2004),
 * 国贸 (at shop 3001, technician 2002 stands there, 2001 close by) and 杭州 (an opening city with no
 * technicians). Seed: 北京 has technicians 2001-2004, 上海 has 2005 (陈师傅).
 */
public class HomeTest extends AppTest {

    private static final double[] ZHONGGUANCUN = {116.312, 39.982};
    private static final double[] GUOMAO = {116.461, 39.909};
    private static final double[] HANGZHOU = {120.155, 30.274};

    /**
     * Runs before every test, so the notification offer stays away in tests that are not about it;
     * the notification test switches the setting itself.
     */
    @Before
    public void notificationsOn() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
    }

    // ---- home feed ----

    @Test
    public void homeFeedShowsBannersAndTheLocatedCitysTechnicians_andOpensOne() {
        locatedAt(ZHONGGUANCUN, "北京市", null);
        // The AppTest launcher returns only the activity; launchMain below is used where a test
        // also needs the controller.
        Activity main = launchThroughConsent();
        HomeFragment home = home(main);
        RecyclerView featured = list(home, HomerankingFragment.class);

        // Also until the rows are laid out again: the adapter has the answer before the rows show it.
        waitFor(() -> "北京市".equals(text(main, R.id.location_tv)) && featured.getAdapter().getItemCount() == 4
                && !featured.isLayoutRequested());
        // 北京's four technicians; 上海's 陈师傅 is not among them.
        waitFor(() -> texts(featured).contains("张师傅"));
        assertFalse(texts(featured).contains("陈师傅"));
        // The distance is checked in its own wait because the name can show before the row's
        // distance text does.
        waitFor(() -> texts(row(featured, "张师傅")).contains("0.3km"));
        // The three banner pages of the server, one dot each.
        assertEquals(3, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(1)).getChildCount());

        // A click on the laid-out row, not the adapter position, is what opens the detail, and its
        // intent is then taken from the shadow.
        row(featured, "张师傅").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetails2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2003", detail.getStringExtra("id"));
        // Building the detail page from the captured intent shows the "id" extra alone is enough
        // for the page to load the technician's profile text.
        Activity td2 = Robolectric.buildActivity(TechnicianDetails2Activity.class, detail).setup().get();
        waitFor(() -> texts(td2).contains("中式推拿十年，上门服务。"));
    }

    @Test
    public void pullToRefreshReloadsFromWhereTheDeviceIsNow() {
        // The fix is saved before launch, so Home starts with a known position; the controller is
        // kept because this test pauses and resumes the activity.
        locatedBefore(ZHONGGUANCUN, "北京市");
        ActivityController<MainActivity> controller = launchMain();
        Activity main = controller.get();
        RecyclerView featured = list(home(main), HomerankingFragment.class);
        waitFor(() -> row(featured, "张师傅") != null && texts(row(featured, "张师傅")).contains("0.3km"));

        // The user travels to 国贸 and comes back to the app: the new fix is saved, the list stays.
        locatedAt(GUOMAO, "北京市", null);
        // pause().resume() acts as leaving and coming back to the app, which re-reads the position
        // without reloading the list.
        controller.pause().resume();
        // Gives the resume's location work time to save the new fix before the pref is read.
        runFor(500);
        assertEquals(GUOMAO[0] + "," + GUOMAO[1], BaseApplication.mSharedPrefConfigUtil.getString("lnglat", ""));
        waitFor(() -> texts(row(featured, "张师傅")).contains("0.3km"));

        // A downward drag on the refresh layout is the pull-to-refresh gesture.
        drag(main.findViewById(R.id.refresh), 5, 305);
        // Waiting first for the old distance to go makes sure the next check sees reloaded rows,
        // not the rows from before the pull.
        waitFor(() -> !texts(row(featured, "张师傅")).contains("0.3km"));
        // From 国贸 the same technician is now 15.1km away, where it was 0.3km from 中关村.
        waitFor(() -> texts(row(featured, "张师傅")).contains("15.1km"));
    }

    @Test
    public void aCityWithoutTechniciansOffersTheCityPicker_once() {
        locatedAt(HANGZHOU, "杭州市", null);
        Activity main = launchMain().get();
        // waitForPopup returns the popup view holding this text, so its buttons can be found
        // inside it.
        View offer = waitForPopup("当前城市暂无技师，是否切换城市？");
        assertEquals("杭州市", text(main, R.id.location_tv));

        // 取消 closes it; a reload of the same empty city does not offer it again.
        offer.findViewById(R.id.cancel_tv).performClick();
        // popup returns null once the offer is dismissed.
        assertNull(popup("当前城市暂无技师，是否切换城市？"));
        drag(main.findViewById(R.id.refresh), 5, 305);
        // Lets the reload triggered by the pull finish before checking that no second offer
        // appeared.
        runFor(800);
        assertNull(popup("当前城市暂无技师，是否切换城市？"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second start of the app offers it again; 确定 opens the picker with the server's cities.
        HomeFragment.homeBeanData = null;
        Activity again = launchMain().get();
        waitForPopup("当前城市暂无技师，是否切换城市？").findViewById(R.id.sure_tv).performClick();
        Intent picker = shadowOf(again).getNextStartedActivity();
        assertEquals(CitySelectListActivity.class.getName(), picker.getComponent().getClassName());
        // The picker gets the cities in the server's order, with the hot cities passed as a
        // separate list.
        assertEquals(Arrays.asList("北京", "上海", "杭州"), picker.getStringArrayListExtra("cityList"));
        assertEquals(Arrays.asList("北京", "上海"), picker.getStringArrayListExtra("hotCityList"));
    }

    // ---- banners ----

    @Test
    public void bannerPagesOpenTheirWebPages() {
        locatedAt(ZHONGGUANCUN, "北京市", null);
        Activity main = launchMain().get();
        // The banner adapter is only set once banner data has arrived, so its count is checked
        // only after it exists.
        waitFor(() -> bannerPager(main).getAdapter() != null && bannerPager(main).getAdapter().getCount() > 0);
        ViewPager pager = bannerPager(main);
        // The loop counts from whatever item the pager starts on; the assertions expect that item
        // to show the first banner.
        int first = pager.getCurrentItem();
        String[] pages = {UrlAddress.LUOBOTU_01, UrlAddress.LUOBOTU_02, UrlAddress.LUOBOTU_03};
        Intent last = null;
        for (int i = 0; i < 3; i++) {
            // Moving without animation puts the page in place at once; runFor then lets layout
            // settle so shownPage can find it by scroll position.
            pager.setCurrentItem(first + i, false);
            runFor(100);
            shownPage(pager).findViewById(R.id.id_image).performClick();
            last = shadowOf(main).getNextStartedActivity();
            assertEquals(ServiceAgreementActivity.class.getName(), last.getComponent().getClassName());
            assertEquals("详细内容", last.getStringExtra("title"));
            assertEquals(pages[i], last.getStringExtra("url"));
        }
        // After the loop, last holds the third banner's intent, which is why the page is checked
        // against LUOBOTU_03.
        Activity web = Robolectric.buildActivity(ServiceAgreementActivity.class, last).setup().get();
        assertTrue(texts(web).contains("详细内容"));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(UrlAddress.LUOBOTU_03, shadowOf(view).getLastLoadedUrl());
    }

    // ---- nearby technicians ----

    @Test
    public void nearbyTechniciansTabAsksForLocation_thenListsThemNearestFirst() {
        // Location is refused before launch, so nothing is located and the nearby list stays empty
        // until the user answers the prompt.
        locationPermission(false);
        locatedAt(GUOMAO, "北京市", null);
        Activity main = launchMain().get();
        RecyclerView nearby = list(home(main), HomeTechnicianFragment.class);
        runFor(300);
        assertEquals(0, nearby.getAdapter().getItemCount());

        // Opening the tab is what raises the system location prompt; answerLocationPrompt then
        // grants it.
        tab(main, "附近技师").performClick();
        answerLocationPrompt(main, true);
        // Waits for two laid-out children as well as the adapter count, since children 0 and 1 are
        // read right after.
        waitFor(() -> nearby.getAdapter().getItemCount() == 4 && nearby.getChildCount() >= 2);
        // 王师傅 stands at 国贸, 李师傅 half a kilometre away; the featured tab ranks them otherwise.
        assertTrue(texts(nearby.getChildAt(0)).contains("王师傅"));
        assertTrue(texts(nearby.getChildAt(1)).contains("李师傅"));
        assertEquals("北京市", text(main, R.id.location_tv));

        nearby.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetails2Activity.class.getName(), detail.getComponent().getClassName());
        // The first row is the technician standing at 国贸, so its id is the one passed on.
        assertEquals("2002", detail.getStringExtra("id"));
    }

    @Test
    public void withoutAPositionTheNearbyTechniciansGridWaits_andFillsOnceAFixComesOnRefresh() {
        // The grant is given but locatedAt is not called, so the device has no fix to report.
        locationPermission(true);
        Activity main = launchMain().get();
        RecyclerView nearby = list(home(main), HomeTechnicianFragment.class);
        tab(main, "附近技师").performClick();
        // Past one turn of the 3 s poll, with no fix: the city stays unknown and nothing is listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        runFor(300);
        // Without a city the location label shows "未知".
        assertEquals("未知", text(main, R.id.location_tv));
        assertEquals(0, nearby.getAdapter().getItemCount());

        // The device gets a fix; pulling asks for location again, and the poll finds the city.
        locatedAt(ZHONGGUANCUN, "北京市", null);
        // After the fix appears, the pull makes the app ask for location again; the poll then
        // picks up the city.
        drag(main.findViewById(R.id.refresh), 5, 305);
        waitFor(() -> nearby.getAdapter().getItemCount() == 4 && nearby.getChildCount() >= 2);
        assertEquals("北京市", text(main, R.id.location_tv));
        assertTrue(texts(nearby.getChildAt(0)).contains("张师傅"));
    }

    // ---- nearby shops ----

    @Test
    public void nearbyShopsOfTheCityNearestFirst_andOpenOne() {
        // The shops tab needs a position already saved, which locatedBefore provides before
        // launch.
        locatedBefore(ZHONGGUANCUN, "北京市");
        Activity main = launchMain().get();
        RecyclerView shops = list(home(main), HomeNearShopFragment.class);
        tab(main, "附近门店").performClick();
        // Both conditions are needed: the adapter can hold two shops before both rows are laid out
        // and readable by index.
        waitFor(() -> shops.getAdapter().getItemCount() == 2 && shops.getChildCount() == 2);
        // 北京's two shops, the 中关村 one first; 上海's 静安店 is not listed.
        assertTrue(texts(shops.getChildAt(0)).contains("萝卜推拿(中关村店)"));
        assertTrue(texts(shops.getChildAt(1)).contains("萝卜养生馆(国贸店)"));

        shops.getChildAt(0).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetailsMechantActivity.class.getName(), shop.getComponent().getClassName());
        // The shop's id travels in the "mechantId" extra.
        assertEquals("3002", shop.getStringExtra("mechantId"));
    }

    @Test
    public void withoutAPositionPullingTheShopsTabSaysSo() {
        // No position is set at all here, so the shops tab has nothing to measure from.
        Activity main = launchMain().get();
        RecyclerView shops = list(home(main), HomeNearShopFragment.class);
        tab(main, "附近门店").performClick();
        runFor(300);
        // Clears any toast shown during launch, so the next check sees only the one raised by the
        // pull.
        ShadowToast.reset();
        drag(main.findViewById(R.id.refresh), 5, 305);
        runFor(300);
        assertEquals("未获取到当前位置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shops.getAdapter().getItemCount());
    }

    // ---- switch city ----

    @Test
    public void pickingACityReloadsHomeAndTechnicians_andLocateGoesBack() {
        locatedBefore(ZHONGGUANCUN, "北京市");
        Activity main = launchMain().get();
        RecyclerView featured = list(home(main), HomerankingFragment.class);
        waitFor(() -> "北京市".equals(text(main, R.id.location_tv)) && featured.getAdapter().getItemCount() == 4);
        // The Technician tab has been seen once, so it exists to be reloaded.
        main.findViewById(R.id.tab02_lv).performClick();
        runFor(200);
        RecyclerView technicians = technicianList(main);
        waitFor(() -> texts(technicians).contains("张师傅"));
        // Back to Home, since location_tv, which opens the picker, sits on that tab.
        main.findViewById(R.id.tab01_lv).performClick();
        runFor(100);

        main.findViewById(R.id.location_tv).performClick();
        Activity picker = Robolectric.buildActivity(CitySelectListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        runFor(300);
        assertEquals("北京市", text(picker, R.id.current_city_tv));
        RecyclerView az = picker.findViewById(R.id.recycler_list);
        RecyclerView hot = picker.findViewById(R.id.re_rlv);
        // The A–Z list is sorted by letter (B, H, S), not in the server's order.
        assertEquals("北京\n杭州\n上海\n", texts(az));
        assertEquals("北京\n上海\n", texts(hot));

        // Picking a hot city finishes the picker, stores SELECT_CITY and reloads Home and the
        // technician tab for that city.
        row(hot, "上海").performClick();
        assertTrue(picker.isFinishing());
        assertEquals("上海", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", ""));
        waitFor(() -> featured.getAdapter().getItemCount() == 1 && texts(featured).contains("陈师傅"));
        assertEquals("上海", text(main, R.id.location_tv));
        main.findViewById(R.id.tab02_lv).performClick();
        waitFor(() -> texts(technicians).contains("陈师傅") && !texts(technicians).contains("张师傅"));
        main.findViewById(R.id.tab01_lv).performClick();
        runFor(100);

        // Back in the picker, "locate" returns to the located city and forgets the choice.
        main.findViewById(R.id.location_tv).performClick();
        Activity picker2 = Robolectric.buildActivity(CitySelectListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("上海", text(picker2, R.id.current_city_tv));
        // The locate button shows the located city again in the picker itself.
        picker2.findViewById(R.id.location_btn).performClick();
        assertEquals("北京市", text(picker2, R.id.current_city_tv));
        // The default "x" would come back if the key were removed, so reading "" shows the choice
        // is overwritten with an empty string.
        assertEquals("", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "x"));
        waitFor(() -> featured.getAdapter().getItemCount() == 4 && !texts(featured).contains("陈师傅"));
        assertEquals("北京市", text(main, R.id.location_tv));
        main.findViewById(R.id.tab02_lv).performClick();
        waitFor(() -> texts(technicians).contains("张师傅") && !texts(technicians).contains("陈师傅"));
    }

    @Test
    public void theTechnicianTabsEmptyStateOpensThePicker_andAListedCityIsTaken() {
        // This city has no technicians, so the switch-city offer comes first and has to be
        // dismissed before tabs can be used.
        locatedBefore(HANGZHOU, "杭州市");
        Activity main = launchMain().get();
        waitForPopup("当前城市暂无技师，是否切换城市？").findViewById(R.id.cancel_tv).performClick();
        main.findViewById(R.id.tab02_lv).performClick();
        runFor(200);
        RecyclerView technicians = technicianList(main);
        waitFor(() -> findText(main.findViewById(R.id.id_content), "当前城市没有发现技师") != null);
        assertEquals(0, technicians.getAdapter().getItemCount());

        findText(main.findViewById(R.id.id_content), "查看其它城市").performClick();
        Activity picker = Robolectric.buildActivity(CitySelectListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        runFor(200);
        assertEquals("杭州市", text(picker, R.id.current_city_tv));
        row(picker.findViewById(R.id.recycler_list), "北京").findViewById(R.id.text_item_name).performClick();
        assertTrue(picker.isFinishing());
        waitFor(() -> texts(technicians).contains("张师傅") && !texts(technicians).contains("陈师傅"));
        assertEquals("北京", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", ""));
    }

    @Test
    public void aLetterOnTheSideBarJumpsToItsSection_andARowPicksItsCity() {
        ArrayList<String> cities = new ArrayList<>(Arrays.asList("北京", "上海", "杭州", "广州", "深圳", "成都", "重庆",
                "南京", "武汉", "西安", "苏州", "天津", "长沙", "郑州", "青岛", "大连", "宁波", "厦门", "福州", "济南",
                "昆明", "合肥", "沈阳", "石家庄", "太原", "南昌", "贵阳", "兰州", "银川", "温州"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectListActivity.class);
        intent.putStringArrayListExtra("cityList", cities);
        intent.putStringArrayListExtra("hotCityList", new ArrayList<>(Arrays.asList("北京", "上海")));
        intent.putExtra("typeFlag", "1");
        Activity picker = Robolectric.buildActivity(CitySelectListActivity.class, intent).setup().get();
        runFor(200);
        RecyclerView az = picker.findViewById(R.id.recycler_list);
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) az.getAdapter();
        // With this list no city sorts under A, so position 0 falls under B.
        assertEquals("B", adapter.getSortLetters(0));

        touchLetter(picker.findViewById(R.id.bar_list), "S");
        runFor(200);
        // The first visible position shows where the jump left the list.
        int first = ((LinearLayoutManager) az.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        // getSortLettersFirstPosition gives where the S section begins; the jump puts that row at
        // the top.
        assertEquals(adapter.getSortLettersFirstPosition("S"), first);
        assertEquals("S", adapter.getSortLetters(first));
        // A letter no city has ("I") leaves the list where it is.
        touchLetter(picker.findViewById(R.id.bar_list), "I");
        runFor(200);
        assertEquals(first, ((LinearLayoutManager) az.getLayoutManager()).findFirstVisibleItemPosition());

        // With typeFlag set, the row's city goes back as the result.
        TextView shown = (TextView) az.getChildAt(0).findViewById(R.id.text_item_name);
        String city = shown.getText().toString();
        shown.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(city, shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void theMapPickersCitySelectActivityReturnsTheTappedCity() {
        locatedAt(ZHONGGUANCUN, "北京市", null);
        // The map screen is built with no intent; its city label opens the picker for a result.
        Activity map = Robolectric.buildActivity(MapGaodeOldCopyActivity.class).setup().get();
        map.findViewById(R.id.city_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(CitySelectActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        // The grid shows the three cities the server offers.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("北京\n上海\n杭州\n", texts(grid));

        row(grid, "杭州").performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult delivers the picker's result to the map screen as the system would on
        // return.
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("杭州", text(map, R.id.city_tv));
    }

    @Test
    public void theMapPickersCurrentCityRowReturnsTheManuallyChosenCityItShows() {
        locatedAt(ZHONGGUANCUN, "北京市", null);
        // CITY holds the located city and SELECT_CITY the picked one; the picker's current-city
        // row shows the picked one.
        setPref("CITY", "北京市");
        setPref("SELECT_CITY", "上海");
        Activity map = Robolectric.buildActivity(MapGaodeOldCopyActivity.class).setup().get();
        map.findViewById(R.id.city_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(CitySelectActivity.class, request.intent).setup().get();
        assertEquals("上海", text(picker, R.id.current_city_tv));

        picker.findViewById(R.id.current_city_rl).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("city"));
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海", text(map, R.id.city_tv));
    }

    // ---- permission prompts ----

    @Test
    public void refusedLocationShowsTheBannerThatOpensTheAppsSettings_andIsNotAskedAgain() {
        // With the grant refused before launch, the refusal banner stays hidden until the user has
        // actually been asked and said no.
        locationPermission(false);
        Activity main = launchMain().get();
        View banner = main.findViewById(R.id.location_refuse_rl);
        assertEquals(View.GONE, banner.getVisibility());

        tab(main, "附近技师").performClick();
        ShadowActivity.PermissionsRequest asked = answerLocationPrompt(main, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The refusal is remembered in prefs, which is what stops the app asking again.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("isRefuseLocation", false));

        main.findViewById(R.id.open_tv).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package URI.
        assertEquals("package:com.lorbetro.tqtyh", settings.getDataString());

        // Coming back to the tab only says so; the system prompt is not shown again.
        tab(main, "精选推荐").performClick();
        ShadowToast.reset();
        tab(main, "附近技师").performClick();
        assertEquals("定位服务未开启，开启后才能看到附近的信息哦", ShadowToast.getTextOfLatestToast());
        // assertSame shows the last permission request is still the one answered above, so coming
        // back did not raise a new prompt.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void disabledNotificationsOfferTheSettingsPage_enabledOnesDoNot() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(true);
        Activity quiet = launchMain().get();
        // With notifications on, 3.3 s after launch still shows no offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertNull(popup("检测到您还没有打开通知权限，是否去设置中打开？"));

        shadowOf(notifications).setNotificationsEnabled(false);
        Activity main = launchMain().get();
        // With notifications off, no offer is shown after 2.8 s but one is shown by 3.1 s, so it
        // comes up between those two times after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(popup("检测到您还没有打开通知权限，是否去设置中打开？"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View offer = popup("检测到您还没有打开通知权限，是否去设置中打开？");
        assertNotNull(offer);
        offer.findViewById(R.id.sure_tv).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.lorbetro.tqtyh", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Tapping the confirm button closes the offer as it opens the settings page.
        assertNull(popup("检测到您还没有打开通知权限，是否去设置中打开？"));
    }

    // ---- call customer service ----

    @Test
    public void customerServiceAsksThenOpensTheDialerWithTheNumber() {
        Activity main = launchMain().get();
        main.findViewById(R.id.weath_tv).performClick();
        View ask = waitForPopup("呼叫  13800000000");
        // The confirm button reads "呼叫", not the usual confirm wording.
        assertEquals("呼叫", ((TextView) ask.findViewById(R.id.sure_tv)).getText().toString());
        ask.findViewById(R.id.cancel_tv).performClick();
        assertNull(popup("呼叫  13800000000"));
        // Cancelling starts nothing, so no dialer is opened without the second confirm.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.weath_tv).performClick();
        waitForPopup("呼叫  13800000000").findViewById(R.id.sure_tv).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    // ---- operation manual ----

    @Test
    public void operationManualListsEntries_andOneOpensWithItsText() {
        Activity main = launchMain().get();
        main.findViewById(R.id.recharge_img).performClick();
        Intent manualIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CzscActivity.class.getName(), manualIntent.getComponent().getClassName());
        Activity manual = Robolectric.buildActivity(CzscActivity.class, manualIntent).setup().get();
        RecyclerView entries = manual.findViewById(R.id.recyclerview);
        // The manual lists three entries; the refund entry tapped below is one of them.
        waitFor(() -> entries.getChildCount() == 3);
        assertTrue(texts(manual).contains("操作手册"));
        assertTrue(texts(entries).contains("如何预约技师"));
        assertTrue(texts(entries).contains("如何邀请好友"));

        row(entries, "如何申请退款").performClick();
        Intent detailIntent = shadowOf(manual).getNextStartedActivity();
        assertEquals(CzscDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The entry travels as a Serializable CzscBean, not just its name.
        assertEquals("如何申请退款", ((CzscBean) detailIntent.getSerializableExtra("czscBean")).getName());
        Activity detail = Robolectric.buildActivity(CzscDetailsActivity.class, detailIntent).setup().get();
        String shown = texts(detail);
        assertTrue(shown.contains("如何申请退款"));
        assertTrue(shown.contains("在订单详情页点击申请退款，选择原因后提交，款项退回余额。"));
        // The entry's text is shown rendered, without its HTML tags.
        assertFalse(shown.contains("<p>"));
    }

    // ---- host and screen helpers ----

    /** The launcher path of AppTest.launchThroughConsent, keeping M's controller for its lifecycle. */
    private ActivityController<MainActivity> launchMain() {
        // The package's launch intent is what the launcher would send, so WelcomeActivity starts
        // as on a real launch.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Before the consent flag is set, welcome shows the agreement dialog and only moves on
        // once it is accepted; afterwards it forwards by itself.
        if (!BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false)) {
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        } else {
            waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        }
        // The intent welcome started is the one MainActivity is built with, so any extras it
        // carries reach the main screen.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // setup() takes the activity through create, start and resume; returning the controller
        // lets a test pause and resume it later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        return controller;
    }

    /**
     * The app found the position in an earlier session: its LocationUtils saved the fix, as it
     * does on every start of Home.
     */
    private static void locatedBefore(double[] lngLat, String city) {
        locatedAt(lngLat, city, null);
        // Running the location service directly makes it save the fix and the city to prefs, as
        // Home does on start.
        LocationUtils.getInstance().startLocalService();
        waitFor(() -> city.equals(BaseApplication.mSharedPrefConfigUtil.getString("CITY", "")));
    }

    /**
     * Sets the fine-location grant as the system keeps it, for the package manager and the context
     * alike. (Robolectric's package manager grants whatever its own app requests; a refused
     * permission is one it does not list.)
     */
    private static void locationPermission(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable package info is the one the package manager reports, so editing it changes
        // what the app sees as requested.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> requested = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        // Removing before adding keeps the permission listed once, however often this is called.
        requested.remove(Manifest.permission.ACCESS_FINE_LOCATION);
        if (granted) {
            requested.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        info.requestedPermissions = requested.toArray(new String[0]);
        // The flags array runs parallel to requestedPermissions; after the array changes length it
        // is cleared so the two cannot disagree.
        info.requestedPermissionsFlags = null;
        if (granted) {
            // Granting or denying on the application shadow sets what permission checks against
            // the context return.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /** The user answers the system's location prompt. */
    private static ShadowActivity.PermissionsRequest answerLocationPrompt(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission prompt", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        locationPermission(allow);
        // One result per requested permission, all with the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The callback is invoked directly, as the system would after the user answers the prompt.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Gives the activity time to act on the answer, such as showing the banner or starting to
        // load the list.
        runFor(200);
        return asked;
    }

    private static RecyclerView list(HomeFragment home, Class<? extends Fragment> page) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // isInstance also matches subclasses of the page class.
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static ViewPager bannerPager(Activity main) {
        // Child 0 of the banner view is its pager; child 1 holds the page dots counted in the feed
        // test.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
    }

    /** The banner page the user sees: the one at the pager's scroll position. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager scrolls its content rather than moving children, so the visible page is
            // the child whose left edge equals scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reaching here means no child lines up with the scroll position, for example while a page
        // change is still unsettled.
        throw new AssertionError("no page shown");
    }

    private static TextView tab(Activity main, String title) {
        // Looks the tab up by its title inside the tab layout, so a renamed tab fails here with
        // its title as the message.
        TextView tab = findText(main.findViewById(R.id.tablayout), title);
        assertNotNull(title, tab);
        return tab;
    }

    /** The row of the list showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found and null
        // comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitForPopup(String text) {
        // popup is looked up twice; the wait makes sure the second lookup returns the shown popup.
        waitFor(() -> popup(text) != null);
        return popup(text);
    }

    /**
     * The side bar's 27 bands in order: 26 letters, then "#".
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /** A finger touches the letter on the side bar and lifts. */
    private static void touchLetter(AZWaveSideBarView bar, String letter) {
        // Each letter gets an equal band of the inner height; for example, a height of 540 with no
        // padding gives 540 / 27 = 20 px per letter.
        float band = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / (float) LETTERS.length();
        // Adding 0.5 aims at the middle of the band: for "S" at index 18 with 20 px bands, y =
        // 18.5 × 20 = 370.
        float y = bar.getPaddingTop() + band * (LETTERS.indexOf(letter) + 0.5f);
        // The touch lands mid-width, so the bar reads it by height alone.
        touch(bar, bar.getWidth() / 2f, y);
    }
}
