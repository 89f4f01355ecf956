/*
 * Robolectric tests of the Orders tab. Each test logs in its own mobile number, places orders over
 * the server's HTTP API with the OrderSupport helpers, and opens the tab with openOrdersTab. It
 * then finds each status page's OrderListFragment by its "type" argument through page and list,
 * and drives that page's RecyclerView by dragging and clicking rows. Results are checked in the
 * started intents, in the row texts and in the server's order state. Rows are checked newest
 * first, so the order in which a test places its orders fixes their positions.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.order.AddEvaluateActivity;
import com.lorbetro.tqtyh.businessmodel.main_fragment.TechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderListFragment;
import com.lorbetro.tqtyh.businessmodel.order.PhysicalStoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Orders tab lists my orders by status; acting on an order from the list. */
public class OrderListTest extends OrderSupport {

    /**
     * Launcher, logged in, Orders tab, at first empty; after orders are placed a pull down lists
     * them by status, and a tap opens the technician's or the shop's order screen.
     */
    @Test
    public void ordersTabListsMyOrdersByStatusAndOpensThem() {
        // Every test uses a different number, so each test's lists hold only the orders that test
        // places.
        UserBean u = login("13914000001");
        Activity main = openOrdersTab();
        // Type -1 is the all-orders page. The test waits for its empty view so that the first load
        // is over before orders exist; the three rows can then only come from the pull-down below.
        View allPage = page(main, -1).getView();
        waitFor(() -> allPage.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);

        // Placed in this order, the rows end up as store at 0, paid at 1 and unpaid at 2.
        String unpaid = techOrder(u);
        String paid = techOrder(u);
        pay(u, paid);
        String store = storeOrder(u, PROJECT);
        RecyclerView all = list(main, -1);
        // A drag of 400 down from the top of the list's parent is the pull-down that reloads the
        // first page.
        drag((View) all.getParent(), 400);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, allPage.findViewById(R.id.nodata_lv).getVisibility());
        // newest first; the store order has no technician: the shop's name alone
        assertTrue(texts(item(all, 0)).startsWith("萝卜养生馆(国贸店)\n待支付\n全身推拿\n"));
        assertTrue(texts(item(all, 1)).startsWith("萝卜养生馆(国贸店)-李师傅\n待服务\n全身推拿\n"));
        assertTrue(texts(item(all, 2)).startsWith("萝卜养生馆(国贸店)-李师傅\n待支付\n全身推拿\n"));

        // The third tab of the strip shows the type 100 page, which is waiting for service; only
        // the paid order belongs there.
        clickTab(main, 2);
        RecyclerView serving = list(main, 100);
        drag((View) serving.getParent(), 400);
        waitFor(() -> serving.getAdapter().getItemCount() == 1);
        assertTrue(texts(item(serving, 0)).contains("李师傅"));
        // The second tab is the type 0 unpaid page: the first technician order and the store
        // order, which was never paid.
        clickTab(main, 1);
        RecyclerView unpaidList = list(main, 0);
        drag((View) unpaidList.getParent(), 400);
        waitFor(() -> unpaidList.getAdapter().getItemCount() == 2);

        // The test returns to the first tab so the all-orders list is the one shown before its
        // rows are clicked.
        clickTab(main, 0);
        item(all, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A store order opens PhysicalStoreActivity, while a technician order opens
        // OrderDetailsNewActivity; both pass the order id as "id".
        assertEquals(PhysicalStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(store, next.getStringExtra("id"));
        item(all, 2).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(unpaid, next.getStringExtra("id"));
    }

    /** No orders: each tab says so; only the all-orders tab offers the button, which opens the Technician tab. */
    @Test
    public void noOrdersShowsTheEmptyStateWhoseButtonOpensTheTechnicianTab() {
        login("13914000002");
        Activity main = openOrdersTab();
        View all = page(main, -1).getView();
        waitFor(() -> all.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);
        // Only the all-orders empty view has the 去下单 button; the other types 0, 100 and 4 show
        // their message alone.
        assertEquals("您当前没有订单信息\n去下单\n", texts(all.findViewById(R.id.nodata_lv)));
        View unpaid = page(main, 0).getView();
        waitFor(() -> unpaid.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);
        assertEquals("您当前没有待支付订单信息\n", texts(unpaid.findViewById(R.id.nodata_lv)));
        View serving = page(main, 100).getView();
        waitFor(() -> serving.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);
        assertEquals("您当前没有待消费订单信息\n", texts(serving.findViewById(R.id.nodata_lv)));
        View done = page(main, 4).getView();
        waitFor(() -> done.findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE);
        assertEquals("您当前没有已消费订单信息\n", texts(done.findViewById(R.id.nodata_lv)));

        // After the button click, the test looks through the activity's fragments for a
        // TechnicianFragment; the loop keeps the last one found.
        all.findViewById(R.id.order_tv).performClick();
        runFor(200);
        Fragment tech = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TechnicianFragment) {
                tech = f;
            }
        }
        assertTrue(tech != null && tech.isVisible());
    }

    /** Pull down reloads the first page; pull up at the end appends the next one. */
    @Test
    public void refreshAndLoadMorePageThroughTheOrders() {
        UserBean u = login("13914000003");
        // Eleven orders are one more than the first page, which holds 10 rows (see the wait
        // below).
        for (int i = 0; i < 11; i++) {
            storeOrder(u, PROJECT);
        }
        Activity main = openOrdersTab();
        RecyclerView all = list(main, -1);
        waitFor(() -> all.getAdapter().getItemCount() == 10);

        // Scrolling to row 9, the last loaded, puts the list at its end, so the upward drag from
        // the bottom loads more: 10 + 1 = 11.
        item(all, 9);
        drag((View) all.getParent(), -400);
        waitFor(() -> all.getAdapter().getItemCount() == 11);

        // A 12th order means the refresh reloads 10 rows. Load-more must then fetch rows 11 and
        // 12, giving 12.
        storeOrder(u, PROJECT);
        item(all, 0);
        drag((View) all.getParent(), 400);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        // after the refresh, the next load-more starts again from the first page's end
        item(all, 9);
        drag((View) all.getParent(), -400);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        // The extra wait checks that no further load appends duplicate rows after the count
        // reaches 12.
        runFor(300);
        assertEquals(12, all.getAdapter().getItemCount());
    }

    /** Cancel an unpaid order after the confirm dialog, then delete it; pay another one from the list. */
    @Test
    public void actFromTheListCancelsDeletesAndPays() {
        UserBean u = login("13914000004");
        String toCancel = techOrder(u);
        String toPay = techOrder(u);
        Activity main = openOrdersTab();
        RecyclerView all = list(main, -1);
        // toPay was placed later, so it is at row 0 and toCancel at row 1.
        waitFor(() -> all.getAdapter().getItemCount() == 2);

        // newest first: toPay at 0, toCancel at 1
        View row = item(all, 1);
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.del_tv)).getText().toString());
        row.findViewById(R.id.del_tv).performClick();
        assertTrue(popupTexts().contains("确定要取消该订单吗？"));
        // The action only runs once sure_tv in the confirm popup is pressed.
        latestPopup().getContentView().findViewById(R.id.sure_tv).performClick();
        waitFor(() -> texts(all).contains("已取消"));
        // The server keeps a cancelled order as status -2.
        assertEquals(-2.0, status(u, toCancel), 0);

        // The cancelled order stays at row 1, and its del_tv now offers deletion.
        row = item(all, 1);
        assertEquals("删除订单", ((TextView) row.findViewById(R.id.del_tv)).getText().toString());
        row.findViewById(R.id.del_tv).performClick();
        assertTrue(popupTexts().contains("确定要删除该订单吗？"));
        latestPopup().getContentView().findViewById(R.id.sure_tv).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // Once deleted, the server's order lookup answers 订单不存在.
        assertEquals("订单不存在", api(u.getToken(), "GET", "orderorder", "id=" + toCancel).get("message").getAsString());

        row = item(all, 0);
        assertEquals("去支付", ((TextView) row.findViewById(R.id.order_one_tv)).getText().toString());
        row.findViewById(R.id.order_one_tv).performClick();
        Intent payIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(toPay, payIntent.getStringExtra("orderId"));
        // The user is topped up before the pay screen starts, so the 208.00 balance payment can go
        // through.
        topUp(u, 500);
        Activity payScreen = start(payIntent);
        assertTrue(texts(payScreen).contains("208.00元"));
        // balance_lv picks balance payment; the short run lets the choice settle before sure_tv
        // pays.
        payScreen.findViewById(R.id.balance_lv).performClick();
        runFor(100);
        payScreen.findViewById(R.id.sure_tv).performClick();
        waitFor(() -> texts(all).contains("待服务"));
        // A paid order has status 1, and after paying, the pay screen opens the order's details.
        assertEquals(1.0, status(u, toPay), 0);
        assertEquals(OrderDetailsNewActivity.class.getName(),
                shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Order action rules: what each status offers in the list, and a dismissed dialog changes nothing. */
    @Test
    public void listActionsFollowTheOrderStatus() {
        UserBean u = login("13914000005");
        // reviewed is finished and then commented with 5 stars; finished has no comment yet;
        // unpaid is never paid.
        String reviewed = finishedOrder(u);
        ok("POST", "comment", u.getToken(), params("orderId", reviewed, "star", "5", "anonymous", "false", "content", "好", "label", ""));
        String finished = finishedOrder(u);
        String unpaid = techOrder(u);
        Activity main = openOrdersTab();
        RecyclerView all = list(main, -1);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // placed while the app was starting: a paid order, and one the technician has accepted
        String accepted = techOrder(u);
        pay(u, accepted);
        elapse(accepted, STEP + 5000);
        String paid = techOrder(u);
        pay(u, paid);
        // The pull-down picks up the two orders placed after the first load: 3 + 2 = 5.
        drag((View) all.getParent(), 400);
        waitFor(() -> all.getAdapter().getItemCount() == 5);
        // newest first: paid, accepted, unpaid, finished, reviewed

        View row = item(all, 0);
        assertTrue(texts(row).contains("待服务"));
        // A paid order waiting for service offers no action in the list.
        assertEquals(View.GONE, row.findViewById(R.id.del_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.order_one_tv).getVisibility());

        row = item(all, 1);
        assertTrue(texts(row).contains("已接单"));
        // On an accepted order, del_tv opens the details screen and does not delete.
        row.findViewById(R.id.del_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(accepted, next.getStringExtra("id"));

        row = item(all, 2);
        row.findViewById(R.id.del_tv).performClick();
        // The dialog is dismissed with cancel_tv. After 300 ms the server still has the order at
        // status 0, so nothing was sent.
        latestPopup().getContentView().findViewById(R.id.cancel_tv).performClick();
        assertFalse(latestPopup().isShowing());
        runFor(300);
        assertEquals(0.0, status(u, unpaid), 0);

        row = item(all, 3);
        // A finished order without a comment offers 去评价, which passes the row's OrderListBean as
        // "mechanicInfo".
        assertEquals("去评价", ((TextView) row.findViewById(R.id.del_tv)).getText().toString());
        row.findViewById(R.id.del_tv).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddEvaluateActivity.class.getName(), next.getComponent().getClassName());
        OrderListBean bean = next.getParcelableExtra("mechanicInfo");
        assertEquals(finished, bean.getId());
        assertEquals("李师傅", bean.getMechanicName());
        AddEvaluateActivity review = start(next);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(5);
        review.findViewById(R.id.submit_tv).performClick();
        // After the review is submitted, row 3 becomes deletable and the server marks the order as
        // commented.
        waitFor(() -> "删除订单".equals(((TextView) item(all, 3).findViewById(R.id.del_tv)).getText().toString()));
        assertTrue(order(u, finished).get("comment").getAsBoolean());

        row = item(all, 4);
        assertEquals("删除订单", ((TextView) row.findViewById(R.id.del_tv)).getText().toString());
        row.findViewById(R.id.del_tv).performClick();
        assertTrue(popupTexts().contains("确定要删除该订单吗？"));
        latestPopup().getContentView().findViewById(R.id.sure_tv).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        // The lookup of the deleted reviewed order answers with code 0.
        assertEquals(0, api(u.getToken(), "GET", "orderorder", "id=" + reviewed).get("code").getAsInt());
    }

    // Navigation through the screens.

    static Activity openOrdersTab() {
        // tab04_lv is the Orders tab button. The 300 ms run lets its pages create their views
        // before page or list reads them.
        Activity main = launchThroughConsent();
        main.findViewById(R.id.tab04_lv).performClick();
        runFor(300);
        return main;
    }

    /**
     * Searches the child fragments of every top-level fragment for the OrderListFragment whose
     * "type" argument matches, and returns the first one. It fails with an AssertionError when no
     * page of that type exists yet.
     */
    static OrderListFragment page(Activity main, int type) {
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && f.getArguments().getInt("type") == type) {
                    return (OrderListFragment) f;
                }
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(Activity main, int type) {
        // getView must already be created, which openOrdersTab and clickTab wait for.
        return page(main, type).getView().findViewById(R.id.recyclerview);
    }

    static void clickTab(Activity main, int index) {
        // The first child of modiftTabLayout is the strip holding one view per tab, so index is
        // the tab's position; the 200 ms run lets the page switch.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.modiftTabLayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        runFor(200);
    }
}
