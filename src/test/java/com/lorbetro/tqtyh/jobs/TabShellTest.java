/*
 * Robolectric tests for MainActivity's shell: the bottom tabs and the fragment each shows, the
 * login popup that Orders and Mine raise for a guest, the EventBus events that refresh fragments,
 * and the back-twice exit. Each test builds the activity into the shared main field; the click and
 * shown helpers read that field, so it must be set first. shown finds the one visible fragment
 * whose view hangs directly under id_content. popupShowing reads the application's latest popup
 * window.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.bean.eventbus.CitySelectSucessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.LoginSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.center.MapTechnicianListFragment;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.MineFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.OrderFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.TechnicianFragment;
import com.lorbetro.tqtyh.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab shell of MainActivity, its login gate, its event hub and the exit.
 */
public class TabShellTest extends AppTest {

    /**
     * Set by each test before click or shown is used, and replaced by each test.
     */
    private Activity main;

    @Before
    public void consentGiven() {
        // Committed before any MainActivity is built, so every test starts past the consent
        // screen.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).commit();
    }

    @Test
    public void tabsSwitchFragments() {
        login("13908000501");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown());

        click(R.id.tab02_lv);
        assertEquals(TechnicianFragment.class, shown());
        // The raised centre button shows the map technician list. After going back to tab 2, tab 3
        // also shows that same map list fragment.
        click(R.id.img_protruding);
        assertEquals(MapTechnicianListFragment.class, shown());
        click(R.id.tab02_lv);
        click(R.id.tab03_lv);
        assertEquals(MapTechnicianListFragment.class, shown());
        click(R.id.tab04_lv);
        assertEquals(OrderFragment.class, shown());
        click(R.id.tab05_lv);
        assertEquals(MineFragment.class, shown());
        // Logged in, so opening Mine raises no login popup.
        assertFalse("logged in: no login popup", popupShowing());
        click(R.id.tab01_lv);
        assertEquals(HomeFragment.class, shown());
        // The technician listing on Home is loaded only after the tab change, so it is waited for.
        waitFor(() -> texts(main).contains("张师傅"));
    }

    @Test
    public void loggedOutOrdersAndMineShowTheLoginPopup() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // As a guest, the Orders tab raises the login popup instead of showing orders.
        click(R.id.tab04_lv);
        assertTrue(popupShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("立即登录"));
        popup.getContentView().findViewById(R.id.not_open_bnt).performClick();
        assertFalse("close dismisses", popup.isShowing());
        // idle(0) runs the work posted when the popup closes, after which Home is the shown tab
        // again.
        idle(0);
        assertEquals("close returns to Home", HomeFragment.class, shown());

        click(R.id.tab05_lv);
        PopupWindow popup2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup2.isShowing());
        // The login button starts LoginActivity with flag "1", dismisses the popup and leaves Home
        // shown.
        popup2.getContentView().findViewById(R.id.login_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        assertFalse(popup2.isShowing());
        idle(0);
        assertEquals(HomeFragment.class, shown());
    }

    @Test
    public void cityAndMapEventsReachTheirFragments() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map list and the technician tab are both shown before any event is posted, so both
        // fragments exist when the events arrive.
        click(R.id.img_protruding);
        click(R.id.tab02_lv);
        waitFor(() -> texts(main).contains("张师傅"));

        CitySelectSucessEventBus city = new CitySelectSucessEventBus();
        city.setSucess(true);
        city.setCity("上海");
        EventBus.getDefault().post(city);
        // The city is stored as soon as the event is posted, so this check needs no waiting. The
        // list is then reloaded for Shanghai, replacing one set of technicians with the other.
        assertEquals("上海", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", ""));
        waitFor(() -> "上海".equals(((TextView) main.findViewById(R.id.location_tv)).getText().toString()));
        waitFor(() -> texts(main).contains("陈师傅") && !texts(main).contains("张师傅"));

        click(R.id.img_protruding);
        MapLocationSelectSuccessEventBus place = new MapLocationSelectSuccessEventBus();
        place.setSucess(true);
        place.setName("静安寺");
        place.setLat(31.2235);
        place.setLng(121.4456);
        EventBus.getDefault().post(place);
        // The place name is shown at once on the map list's position field.
        assertEquals("静安寺", ((TextView) main.findViewById(R.id.postion_tv)).getText().toString());
    }

    @Test
    public void loginAndOrderEventsRefreshTheOrders() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab04_lv);
        // The guest's login popup is closed first, leaving Home shown before the login happens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.not_open_bnt).performClick();
        idle(0);

        UserBean user = login("13908000502");
        storeOrder(user, "4001");
        LoginSuccessEventBus loggedIn = new LoginSuccessEventBus();
        loggedIn.setSucess(true);
        // The login event, posted after the account already has an order, lets the Orders tab show
        // without the popup and list that order's project.
        EventBus.getDefault().post(loggedIn);
        click(R.id.tab04_lv);
        assertFalse("logged in now: no login popup", popupShowing());
        waitFor(() -> texts(main).contains("全身推拿"));

        storeOrder(user, "4003");
        OrderSucessEventBus ordered = new OrderSucessEventBus();
        ordered.setSucess(true);
        // The order event alone makes the open Orders tab reload and show the second order.
        EventBus.getDefault().post(ordered);
        waitFor(() -> texts(main).contains("足底按摩"));
    }

    @Test
    public void backTwiceQuicklyLeaves() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is cleared first so that its value of "123" after the exit can only come from
        // this test.
        CommonUtils.flag = "";
        // The first back only shows a toast. The second back, with no time passed in between,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("123", CommonUtils.flag);
    }

    // ---- helpers (private to this class)

    private void click(int id) {
        main.findViewById(id).performClick();
        // idle(0) runs the main looper's queued work so the click's effects are in place before
        // any check.
        idle(0);
    }

    /** The tab fragment shown in the content area (the order pages sit in the same manager). */
    private Class<?> shown() {
        Class<?> shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            View view = f.getView();
            // Only a fragment that is not hidden, has a visible view and sits directly in
            // id_content counts, which excludes the order pages held by the same manager.
            if (!f.isHidden() && view != null && view.getVisibility() == View.VISIBLE
                    && view.getParent() == main.findViewById(R.id.id_content)) {
                // Finding a second candidate fails the test, since only one tab may be shown at a
                // time. Null is returned when none is shown.
                assertEquals("one tab shows at a time", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns false when no popup has been created at all.
        return popup != null && popup.isShowing();
    }
}
