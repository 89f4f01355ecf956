/*
 * Books technicians through the app's own screens, from the detail page through time picking,
 * address, travel mode and coupons, then reads the server replacement's order and coupon rows to
 * confirm what was kept. The BookingBase helpers open the order screen, pick slots and addresses,
 * and hand picker results back as the host would. Each test logs in with its own number, so its
 * addresses, coupons and balance are its own. Technician 2004 is shared by several tests, which is
 * why slots are picked by looking for a free one instead of by a fixed hour. Amounts are checked
 * in two places: the texts the screens show and the kept payAmount.
 */
package com.lorbetro.tqtyh.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.mine.YouHuiJuanActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;
import com.lorbetro.tqtyh.businessmodel.order.SubscribeDetailsActivity;
import com.lorbetro.tqtyh.popupwindow.SelectTimeDialog;
import com.lorbetro.tqtyh.utils.DateUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time slot, place an order, coupons and re-book. */
public class BookingTest extends BookingBase {

    /** Near 赵师傅 (2004, door and store, 萝卜推拿 中关村店), whom only these tests book. */
    private static final String NEAR_2004 = "116.322,39.988";

    /**
     * Door service with one address, two sessions and a coupon; the amounts below follow 168 per
     * session, a 10 fare and 20 off.
     */
    @Test
    public void placeOrderDoorToDoorWithAddressQuantityAndCouponOpensPayment() {
        UserBean user = login("13913000001");
        addAddress(user, "王先生", NEAR_2004);
        // The coupon's deadline is one day ahead (86 400 000 ms), so the picker treats it as
        // valid.
        String couponId = giveCoupon(user, "满100减20", 20, 100, System.currentTimeMillis() + 86400000L);

        PlaceOrderActivity place = openPlaceOrder("2004", "中式推拿");
        assertEquals("168.0元 / 次", text(place, R.id.number_tv));
        String time = pickFreeSlot(place, R.id.tomorrow_lv);
        assertTrue(text(place, R.id.time_tv).endsWith(" " + time));

        chooseAddress(place, "王先生");
        // The fare is asked of the server once the address is set; 168 + 10 gives the 178 shown.
        waitFor(() -> text(place, R.id.dachefei_tv).equals("¥10.00"));
        assertEquals("178.0", text(place, R.id.total_money_tv));

        click(place, R.id.iv_edit_add);
        assertEquals("2", text(place, R.id.times_tv));

        click(place, R.id.youhuijuan_rl);
        // The request is taken before next consumes the started activity, because returnResult
        // needs it to deliver the picked coupon.
        Intent request = shadowOf(place).getNextStartedActivityForResult().intent;
        YouHuiJuanActivity coupons = next(place, YouHuiJuanActivity.class);
        click(row(coupons, "满100减20").findViewById(R.id.shiyong_tv));
        returnResult(place, request, coupons);
        // 178 − 20 = 158; store service drops the 10 fare (148), and going back to door adds it
        // again (158).
        assertEquals("优惠20.0元", text(place, R.id.youhuijian_tv));
        assertEquals("158.0", text(place, R.id.total_money_tv));
        click(place, R.id.ddfw_tv2);
        assertEquals("148.0", text(place, R.id.total_money_tv));
        click(place, R.id.jssm_tv1);
        assertEquals("158.0", text(place, R.id.total_money_tv));

        click(place, R.id.order_tv);
        waitFor(() -> shadowOf(place).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(place, OrderPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        JsonObject order = order(user, orderId);
        assertEquals(0, order.get("status").getAsInt());
        // The kept amount counts both sessions: 2 × 168 + 10 − 20 = 326.00.
        assertEquals("326.00", order.get("payAmount").getAsString());
        assertEquals("1", pay.getIntent().getStringExtra("isMechant"));
        assertEquals("326.00元", text(pay, R.id.money_tv));
        // Using a coupon in an order links it to the order on the server.
        assertTrue(serverRow("coupons", couponId).has("orderId"));
    }

    @Test
    public void timeSlotsShowTheDaysOnlyFreeSlotsArePickedAndThePickAsksTheFareAgain() {
        // another user books 赵师傅's first free hour of tomorrow
        UserBean other = login("13913000003");
        // Entry 1 of the server's days is the one the dialog shows under its tomorrow tab, as the
        // check on its date label confirms.
        JsonObject tomorrow = api(other.getToken(), "GET", "resvtime", "mechanicId=2004").getAsJsonArray("data").get(1).getAsJsonObject();
        String date = tomorrow.get("date").getAsString();
        String booked = tomorrow.getAsJsonArray("startHour").get(0).getAsString();
        // A store order by another user takes that day's first start hour; code 1 is the success
        // the test needs before it goes on.
        assertEquals(1, api(other.getToken(), "POST", "order", "itemId=4005&mechanicId=2004&merchantId=3002&serviceType=1"
                + "&name=x&mobile=13913000003&resvDate=" + date + "&resvTime=" + booked).get("code").getAsInt());

        UserBean user = login("13913000002");
        String addressId = addAddress(user, "赵女士", NEAR_2004);
        PlaceOrderActivity place = openPlaceOrder("2004", "中式推拿");
        SelectTimeDialog dialog = openTimes(place);
        assertEquals(DateUtils.getWeek(date), text(dialog.getWindow().getDecorView(), R.id.tomorrow_date_tv));
        click(dialog.findViewById(R.id.tomorrow_lv));
        // The dialog shows one cell for each hour in the day's allHour list.
        assertEquals(tomorrow.getAsJsonArray("allHour").size(),
                ((RecyclerView) dialog.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // the booked hour is marked full and cannot be picked
        View full = slot(dialog, booked);
        assertEquals("已约满", text(full, R.id.statue_tv));
        // Touching a full cell selects nothing, so the sure button keeps the dialog open, shows a
        // toast and leaves the time empty.
        touch(full);
        click(dialog.findViewById(R.id.sure_tv));
        assertTrue(dialog.isShowing());
        assertEquals("请选择预约时间", toast());
        assertEquals("", text(place, R.id.time_tv));

        // a free hour fills the time
        View free = cell(dialog, false);
        String hour = text(free, R.id.title_tv);
        touch(free);
        click(dialog.findViewById(R.id.sure_tv));
        // The picked time shows as the day's date, a space, then the hour.
        assertEquals(date + " " + hour, text(place, R.id.time_tv));

        // with an address, a new pick asks the fare again (the address has moved 5 km meanwhile)
        chooseAddress(place, "赵女士");
        waitFor(() -> text(place, R.id.dachefei_tv).equals("¥10.00"));
        // The address is moved farther north straight on the server, so the screen still holds the
        // old 10 fare until it asks again.
        api(user.getToken(), "POST", "address", "id=" + addressId + "&name=%E8%B5%B5&mobile=13913000002&area=x&detail=y&gps=116.320,40.035");
        // The expected new fare is read straight from the server and must differ from the old one;
        // otherwise the last wait could not tell whether the fare was asked again.
        String farther = "¥" + api(user.getToken(), "POST", "orderfare", "mechanicId=2004&userAddressId=" + addressId)
                .getAsJsonObject("data").get("fare").getAsString();
        assertTrue(!farther.equals("¥10.00"));
        pickFreeSlot(place, R.id.after_tomorrow_lv);
        waitFor(() -> text(place, R.id.dachefei_tv).equals(farther));
    }

    @Test
    public void placeOrderStopsWithoutTimeAddressNameOrPhoneAndRefusesTheBusAfterNine() {
        UserBean user = login("13913000004");
        PlaceOrderActivity place = openPlaceOrder("2004", "中式推拿");

        // The time is checked first: without it, neither the order nor the address picker goes
        // ahead, and no screen starts.
        click(place, R.id.order_tv);
        assertEquals("请选择服务时间", toast());
        click(place, R.id.service_address_rl);
        assertEquals("请先选择预约时间", toast());
        assertEquals(null, shadowOf(place).peekNextStartedActivity());

        // travel mode: the bus is refused for 21:00, taken for an earlier hour
        pickSlot(place, "21:00");
        click(place, R.id.chuxing_fs_rl);
        // Option 1 of the travel choices is the bus; with 21:00 picked, the screen refuses it and
        // keeps the taxi.
        pickOption(1);
        assertEquals("21点以后公交地铁已停运，请选择出租车", toast());
        assertEquals("出租车", text(place, R.id.fangshi_tv));
        // The day that 20:00 is booked on is kept to compare with the order's resvDate later.
        String day = pickSlot(place, "20:00");
        click(place, R.id.chuxing_fs_rl);
        pickOption(1);
        assertEquals("公交地铁", text(place, R.id.fangshi_tv));

        click(place, R.id.order_tv);
        assertEquals("请选择服务地址", toast());
        assertEquals(null, shadowOf(place).peekNextStartedActivity());

        // at the store: the shop's address, no fare, the contact typed here
        click(place, R.id.ddfw_tv2);
        // Store service shows the shop's address from the server, hides the fare row, and leaves
        // the bare 168.
        waitFor(() -> text(place, R.id.start_address_tv).equals("北京市海淀区中关村大街27号"));
        assertEquals("店铺地址", text(place, R.id.jishi_tv));
        assertEquals(View.GONE, place.findViewById(R.id.dachefei_rl).getVisibility());
        assertEquals("168.0", text(place, R.id.total_money_tv));
        // The contact phone starts as the logged-in user's number.
        assertEquals("13913000004", text(place, R.id.phone_et));
        ((EditText) place.findViewById(R.id.name_et)).setText("");
        // With the name blank, the name check runs before the phone check.
        click(place, R.id.order_tv);
        assertEquals("请输入联系人姓名", toast());
        ((EditText) place.findViewById(R.id.name_et)).setText("钱先生");
        ((EditText) place.findViewById(R.id.phone_et)).setText("");
        click(place, R.id.order_tv);
        assertEquals("请输入联系电话", toast());
        assertEquals(null, shadowOf(place).peekNextStartedActivity());
        ((EditText) place.findViewById(R.id.phone_et)).setText("13913000044");
        click(place, R.id.order_tv);
        waitFor(() -> shadowOf(place).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(place, OrderPayActivity.class);
        JsonObject order = order(user, pay.getIntent().getStringExtra("orderId"));
        // serviceType "1" is the store, as picked here; the door order in the rebook test keeps
        // "0".
        assertEquals("1", order.get("serviceType").getAsString());
        assertEquals("钱先生", order.get("name").getAsString());
        assertEquals("13913000044", order.get("mobile").getAsString());
        assertEquals(day, order.get("resvDate").getAsString());
        assertEquals("20:00", order.get("resvTime").getAsString());
        assertEquals("168.00", order.get("payAmount").getAsString());
    }

    @Test
    public void serviceTypeFollowsTheTechnician() {
        // The logged-in user is not used later; the login is still done before the screens open.
        login("13913000005");
        // 王师傅 (2002) works at the store only
        PlaceOrderActivity store = openPlaceOrder("2002", "足底按摩");
        assertEquals(View.GONE, store.findViewById(R.id.jssm_tv1).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.info_lv).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.service_address_rl).getVisibility());
        // A click on the hidden door option still leaves the address row hidden.
        click(store, R.id.jssm_tv1);
        assertEquals(View.GONE, store.findViewById(R.id.service_address_rl).getVisibility());
        // 张师傅 (2003) comes to the door only
        PlaceOrderActivity door = openPlaceOrder("2003", "肩颈调理");
        assertEquals(View.GONE, door.findViewById(R.id.ddfw_tv2).getVisibility());
        assertEquals(View.VISIBLE, door.findViewById(R.id.service_address_rl).getVisibility());
        click(door, R.id.ddfw_tv2);
        assertEquals(View.GONE, door.findViewById(R.id.info_lv).getVisibility());
        assertEquals(View.VISIBLE, door.findViewById(R.id.service_address_rl).getVisibility());
    }

    @Test
    public void couponsListedFromMine() {
        UserBean user = login("13913000006");
        giveCoupon(user, "满100减10", 10, 100, System.currentTimeMillis() + 86400000L);
        // The second coupon expired a day ago and has no threshold, so it can only be refused for
        // its date.
        giveCoupon(user, "旧券", 8, 0, System.currentTimeMillis() - 86400000L);
        androidx.fragment.app.FragmentActivity main = openMine();
        click(mine(main).getView().findViewById(R.id.youhuijuan_tv));
        YouHuiJuanActivity coupons = next(main, YouHuiJuanActivity.class);
        View valid = row(coupons, "满100减10");
        assertEquals("立即使用", text(valid, R.id.shiyong_tv));
        assertEquals("10.0元", text(valid, R.id.money_tv));
        assertEquals("订单满100.0可使用", text(valid, R.id.orderamount_tv));
        assertEquals("已过期", text(row(coupons, "旧券"), R.id.shiyong_tv));
        // browsing only: using one just closes the list
        click(valid.findViewById(R.id.shiyong_tv));
        assertTrue(coupons.isFinishing());
        assertEquals(null, shadowOf(coupons).getResultIntent());
    }

    @Test
    public void couponPickerRefusesExpiredAndTooHighAndTheChosenOneLowersTheTotal() {
        UserBean user = login("13913000007");
        long tomorrow = System.currentTimeMillis() + 86400000L;
        giveCoupon(user, "过期券", 5, 0, System.currentTimeMillis() - 86400000L);
        giveCoupon(user, "满200减30", 30, 200, tomorrow);
        String couponId = giveCoupon(user, "满100减10", 10, 100, tomorrow);
        // 王师傅 works at the store only: 足底按摩 128
        PlaceOrderActivity place = openPlaceOrder("2002", "足底按摩");
        // The order screen shows the coupon hint only once it has checked the user's coupons, so
        // the test waits before opening the list.
        waitFor(() -> text(place, R.id.youhuijian_tv).equals("有可用优惠券"));

        click(place, R.id.youhuijuan_rl);
        Intent request = shadowOf(place).getNextStartedActivityForResult().intent;
        YouHuiJuanActivity coupons = next(place, YouHuiJuanActivity.class);
        // The picker gets the order amount as "money"; 128 is below the 200 threshold and meets
        // the 100 one.
        assertEquals(128.0, request.getDoubleExtra("money", 0), 0);
        click(row(coupons, "过期券").findViewById(R.id.shiyong_tv));
        assertEquals("已过期", toast());
        click(row(coupons, "满200减30").findViewById(R.id.shiyong_tv));
        assertEquals("订单金额未达到该优惠券的使用门槛", toast());
        // Refused coupons leave the list open for another choice.
        assertTrue(!coupons.isFinishing());
        click(row(coupons, "满100减10").findViewById(R.id.shiyong_tv));
        returnResult(place, request, coupons);
        assertEquals("优惠10.0元", text(place, R.id.youhuijian_tv));
        // 128 − 10 = 118, with no fare because this technician works only at the store.
        assertEquals("118.0", text(place, R.id.total_money_tv));

        pickFreeSlot(place, R.id.after_tomorrow_lv);
        click(place, R.id.order_tv);
        waitFor(() -> shadowOf(place).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(place, OrderPayActivity.class);
        assertEquals("118.00", order(user, pay.getIntent().getStringExtra("orderId")).get("payAmount").getAsString());
        assertEquals(pay.getIntent().getStringExtra("orderId"), serverRow("coupons", couponId).get("orderId").getAsString());
    }

    @Test
    public void rebookScreenTappedBeforeTheOrderArrivesStaysAndThenShowsIt() {
        UserBean user = login("13913000009");
        // A store order that is placed and then cancelled is the past order that the rebook screen
        // opens.
        String past = placeStoreOrder(user, "2004", "4005");
        api(user.getToken(), "POST", "ordercancel", "id=" + past);

        SubscribeDetailsActivity again;
        // The server answers only once the taps below are done.
        synchronized (server) {
            again = start(new Intent(app(), SubscribeDetailsActivity.class).putExtra("orderId", past));
            tap(again.findViewById(R.id.jssm_tv1));
            tap(again.findViewById(R.id.ddfw_tv2));
            tap(again.findViewById(R.id.youhuijuan_rl));
        }
        // The taps, made before the order arrived, started no other screen.
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        waitFor(() -> text(again, R.id.project_name_tv).equals("中式推拿"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ddfw_tv2).getVisibility());
    }

    @Test
    public void rebookAPastOrderPrefilledThenPlaceAndPay() {
        UserBean user = login("13913000008");
        setBalance(user, 500);
        addAddress(user, "孙女士", NEAR_2004);
        String past = placeStoreOrder(user, "2004", "4005");
        api(user.getToken(), "POST", "ordercancel", "id=" + past);

        SubscribeDetailsActivity again = start(new Intent(app(), SubscribeDetailsActivity.class).putExtra("orderId", past));
        waitFor(() -> text(again, R.id.project_name_tv).equals("中式推拿"));
        // The rebook screen is prefilled from the past order: price, duration, total and both
        // service types.
        assertEquals("168.0元 / 次", text(again, R.id.number_tv));
        assertEquals("60分钟", text(again, R.id.project_time_tv));
        assertEquals("￥168.0", text(again, R.id.total_money_tv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.jssm_tv1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ddfw_tv2).getVisibility());

        click(again, R.id.order_tv);
        assertEquals("请选择服务时间", toast());
        String hour = pickFreeSlot(again, R.id.tomorrow_lv);
        assertTrue(text(again, R.id.time_tv).endsWith(" " + hour));
        // no address: the screen's own check stops the order
        click(again, R.id.order_tv);
        // The address check's toast may come after the click, so the test waits for it.
        waitFor(() -> "请选择服务地址".equals(toast()));
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        chooseAddress(again, "孙女士");
        waitFor(() -> text(again, R.id.dachefei_tv).equals("¥10.00"));
        click(again, R.id.order_tv);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(again, OrderPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        JsonObject order = order(user, orderId);
        assertEquals(0, order.get("status").getAsInt());
        // The rebook left door service picked, so the order is "0" and includes the fare: 168 + 10
        // = 178.
        assertEquals("0", order.get("serviceType").getAsString());
        assertEquals("孙女士", order.get("name").getAsString());
        assertEquals(hour, order.get("resvTime").getAsString());
        assertEquals("178.00元", text(pay, R.id.money_tv));

        // paid from the balance, the new order's detail screen opens
        click(pay, R.id.balance_lv);
        // Paying from the balance opens the new order's detail screen with the order id as "id".
        click(pay, R.id.sure_tv);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付成功", toast());
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
        assertEquals(1, order(user, orderId).get("status").getAsInt());
        // 500 − 178 = 322 is left.
        assertEquals(322, balance(user), 0.001);
    }
}
