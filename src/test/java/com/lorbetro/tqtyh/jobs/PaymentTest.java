/*
 * Robolectric tests that drive the app's pay, top-up and bill screens against the server held by
 * BookingBase, and judge each outcome by toasts, started screens, server rows and the order list.
 * The payScreen helper builds the pay screen's intent the way the screens before it do. The pay
 * helper picks a way, confirms, and returns only the toasts shown after the confirm click. The
 * listed helper asks OrderPresenter for a status's orders and blocks until an answer arrives. Each
 * test logs in with its own phone number, so its orders, balance and bills are kept apart from the
 * other tests' rows on the shared server.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.OrderContract;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.mine.BalanceBillActivity;
import com.lorbetro.tqtyh.businessmodel.mine.BalanceBillRecordFragment;
import com.lorbetro.tqtyh.businessmodel.mine.MyBalanceActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderPresenter;
import com.lorbetro.tqtyh.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay, top up and bills, with the order and balance checks through the app. */
public class PaymentTest extends BookingBase {

    /** The pay screen as the screens that lead to it start it. */
    private static OrderPayActivity payScreen(String orderId, String money, String isMechant, String flagType) {
        // orderId and money are always put on the intent. The two optional extras are added only
        // when non-null, so a test can copy a screen that leaves them out: the add-time case
        // passes flagType "jiazhong" and no isMechant.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderId", orderId).putExtra("money", money);
        if (isMechant != null) {
            intent.putExtra("isMechant", isMechant);
        }
        if (flagType != null) {
            intent.putExtra("flagType", flagType);
        }
        return start(intent);
    }

    /** Pays with the chosen way and waits for the app's answer; returns the toasts it showed. */
    private static List<String> pay(OrderPayActivity pay, int way) {
        click(pay, way);
        // The toast count is taken before the confirm click, so the subList below keeps only what
        // this payment showed. For example, with 2 earlier toasts and a refusal that adds "余额不足"
        // and "余额付款失败", shown is 2 and subList(2, 4) returns just those two.
        int shown = ShadowToast.shownToastCount();
        click(pay, R.id.sure_tv);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The wait ends at the first new toast, so this extra time lets a second toast from the
        // same attempt arrive before the list is read.
        runFor(300);
        List<String> toasts = new ArrayList<>();
        List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : all.subList(shown, all.size())) {
            toasts.add(textOf(t));
        }
        return toasts;
    }

    /**
     * Reads the text the toast's shadow recorded through its private "text" field. A missing field
     * is rethrown unchecked, so the test fails instead of comparing a null.
     */
    private static String textOf(Toast t) {
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(Shadow.extract(t));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of my orders under the status, as the order list asks the server for them. */
    private static List<String> listed(Activity context, String status) {
        List<String> ids = new ArrayList<>();
        // A one-element array gives the anonymous callback and the waitFor lambda one flag they
        // can both change, since a captured local must be effectively final.
        boolean[] done = new boolean[1];
        OrderPresenter presenter = new OrderPresenter(context);
        // Only the list answer and the failure matter here, so the other callbacks do nothing.
        // onFail also sets the flag so waitFor cannot hang, and in that case the ids come back
        // empty.
        presenter.attachView(new OrderContract.orderView() {
            @Override
            public void onGetOrderListSuccess(List<OrderListBean> list) {
                for (OrderListBean o : list) {
                    ids.add(o.getId());
                }
                done[0] = true;
            }

            @Override
            public void onFinishSuccess() {
            }

            @Override
            public void onCancelSuccess() {
            }

            @Override
            public void onDelSuccess() {
            }

            @Override
            public void onCancelFeeSuccess(int money) {
            }

            @Override
            public void onFail(int code) {
                done[0] = true;
            }
        });
        // Asks for page 0 of the given status. In these tests a new unpaid order is listed under
        // "0" and, once paid, under "100".
        presenter.onOrderListData(0, status);
        waitFor(() -> done[0]);
        return ids;
    }

    @Test
    public void payAnOrderFromTheBalanceMovesItOnOpensItsDetailAndBillsIt() {
        UserBean user = login("13913000011");
        setBalance(user, 300);
        // 王师傅 at the store: 足底按摩 128
        PlaceOrderActivity place = openPlaceOrder("2002", "足底按摩");
        pickFreeSlot(place, R.id.after_tomorrow_lv);
        click(place, R.id.order_tv);
        waitFor(() -> shadowOf(place).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(place, OrderPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        // The new order is listed under "0" before paying and moves to "100" after paying.
        assertTrue(listed(pay, "0").contains(orderId));

        assertEquals(List.of("支付成功"), pay(pay, R.id.balance_lv));
        // getNextStartedActivity consumes the started intent. On success the pay screen opens the
        // order's detail with the order id as "id" and finishes itself.
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
        assertTrue(pay.isFinishing());
        // 300 - 128 = 172, the store service's price taken from the balance.
        assertEquals(172, balance(user), 0.001);
        assertEquals(1, order(user, orderId).get("status").getAsInt());
        assertFalse(listed(pay, "0").contains(orderId));
        assertTrue(listed(pay, "100").contains(orderId));

        // the payment shows under 消费 in the bills that the balance screen leads to
        MyBalanceActivity balance = start(new Intent(app(), MyBalanceActivity.class));
        // The balance screen formats the amount with two decimals and 元.
        waitFor(() -> text(balance, R.id.balance_tv).equals("172.00元"));
        click(balance, R.id.right_text);
        BalanceBillActivity bills = next(balance, BalanceBillActivity.class);
        // Tab "2" is the spending channel, where a balance payment shows as 订单支付.
        View row = rowIn(tab(bills, "2").getView(), "订单支付");
        assertEquals("-128.00元", text(row, R.id.bill_money_tv));
    }

    @Test
    public void shortBalanceWechatAndAlipayLeaveTheOrderUnpaid() {
        UserBean user = login("13913000012");
        setBalance(user, 100);
        String orderId = placeStoreOrder(user, "2002", "4003");
        // isMechant "1" is the value the store order screens pass. With no flagType this is the
        // plain order payment.
        OrderPayActivity pay = payScreen(orderId, "128.00", "1", null);
        assertEquals("128.00元", text(pay, R.id.money_tv));

        // The three ways are tried one after another on one screen, and each pay call collects
        // only its own toasts. A balance of 100 is short of 128, WeChat is not installed in the
        // test runtime, and Alipay answers failure.
        assertEquals(List.of("余额不足"), pay(pay, R.id.balance_lv));
        assertEquals(List.of("未安装微信或微信版本过低"), pay(pay, R.id.weixin_lv));
        assertEquals(List.of("支付失败"), pay(pay, R.id.zfb_lv));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(0, order(user, orderId).get("status").getAsInt());
        assertEquals(100, balance(user), 0.001);
    }

    /** Paying by WeChat, present for the payment with the outcome set by the test: it answers through the app's entry screen. */
    @Test
    public void wechatOutcomeReachesThePayScreenCancelledThenPaid() {
        UserBean user = login("13913000016");
        String orderId = placeStoreOrder(user, "2002", "4003");
        OrderPayActivity pay = payScreen(orderId, "128.00", "1", null);
        // Sets the result code the next WeChat payment reports. -2 ends as 支付取消 and the pay screen
        // stays open. 0 ends as 支付成功 and the pay screen finishes and opens the detail.
        WXAPIFactory.setNextPayResult(-2);
        click(pay, R.id.weixin_lv);
        click(pay, R.id.sure_tv);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The outcome only reaches the pay screen once WXPayEntryActivity, which the payment
        // opened, is started.
        next(pay, WXPayEntryActivity.class);
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());

        WXAPIFactory.setNextPayResult(0);
        // The WeChat way is still selected from the first attempt, so only the confirm button is
        // clicked again.
        click(pay, R.id.sure_tv);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
    }

    @Test
    public void addTimeIsRefusedUnpaidOrShortThenPaidFromTheBalance() {
        UserBean user = login("13913000013");
        setBalance(user, 128);
        String orderId = placeStoreOrder(user, "2002", "4003");
        // Pays the order through the server API with the request the app sends, expecting code 1.
        // This uses all 128 of the balance.
        assertEquals(1, api(user.getToken(), "POST", "paywxapppay", "orderId=" + orderId + "&type=2").get("code").getAsInt());
        // the technician accepted it (the server moves a paid order on by its clock)
        synchronized (server) {
            // paidAt is moved 31 s into the past so that the server, which moves paid orders on by
            // its clock, counts the order as accepted. The edit is made while holding the server's
            // lock because other code also reads the server's rows.
            serverRow("orders", orderId).addProperty("paidAt", System.currentTimeMillis() - 31000);
        }
        assertEquals(2, order(user, orderId).get("status").getAsInt());

        // The add-time pay screen is started with money 64.00, no isMechant and flagType
        // "jiazhong".
        OrderPayActivity pay = payScreen(orderId, "64.00", null, "jiazhong");
        assertEquals(List.of("未安装微信或微信版本过低"), pay(pay, R.id.weixin_lv));
        assertEquals(List.of("支付失败"), pay(pay, R.id.zfb_lv));
        // The balance is 0 after paying the order, so the balance way is refused with two toasts.
        assertEquals(List.of("余额不足", "余额付款失败"), pay(pay, R.id.balance_lv));
        // moreTimeId stays empty until an add-time payment goes through.
        assertEquals("", order(user, orderId).get("moreTimeId").getAsString());

        setBalance(user, 100);
        assertEquals(List.of("支付成功"), pay(pay, R.id.balance_lv));
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("id"));
        // 100 - 64 = 36.
        assertEquals(36, balance(user), 0.001);
        assertFalse(order(user, orderId).get("moreTimeId").getAsString().isEmpty());
    }

    @Test
    public void topUpFromMineGoesToWechatOrAlipayWhichAnswerUnpaidSoTheBalanceStays() {
        UserBean user = login("13913000014");
        setBalance(user, 42.5);
        FragmentActivity main = openMine();
        click(mine(main).getView().findViewById(R.id.balance_tv));
        MyBalanceActivity top = next(main, MyBalanceActivity.class);
        // 42.5 is shown as "42.50元".
        waitFor(() -> text(top, R.id.balance_tv).equals("42.50元"));
        View offer = row(top, "充500元");
        assertEquals("送20元现金+10优惠券", text(offer, R.id.song_tv));
        assertTrue(texts(top).contains("充3000元"));

        // With no offer chosen, the top-up is refused before any request is made.
        click(top, R.id.add_tv);
        assertEquals("请选择充值金额", toast());
        click(offer);
        // With an offer chosen and no way picked, the top-up goes to WeChat.
        click(top, R.id.add_tv);
        waitFor(() -> "未安装微信或微信版本过低".equals(toast()));
        click(top, R.id.zfb_lv);
        click(top, R.id.add_tv);
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(top.isFinishing());
        assertEquals(42.5, balance(user), 0.001);
        // Each of the two attempts (WeChat, then Alipay) left one recharge request for this user
        // on the server, both for the 500 offer. The balance is unchanged because neither payment
        // completed.
        int asked = 0;
        synchronized (server) {
            for (com.google.gson.JsonElement r : serverTable("recharges")) {
                JsonObject o = r.getAsJsonObject();
                if (o.get("userId").getAsString().equals(user.getId())) {
                    assertEquals(500, o.get("amount").getAsInt());
                    assertEquals("9101", o.get("offerId").getAsString());
                    asked++;
                }
            }
        }
        assertEquals(2, asked);
    }

    /**
     * Polls the fragment manager until the bill tab whose type equals the channels string, such as
     * "2", "0,1" or "3", exists and has a view. A matching tab without a view yet keeps the wait
     * going.
     */
    private static BalanceBillRecordFragment tab(BalanceBillActivity bills, String channels) {
        BalanceBillRecordFragment[] found = new BalanceBillRecordFragment[1];
        waitFor(() -> {
            for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
                if (f instanceof BalanceBillRecordFragment && channels.equals(((BalanceBillRecordFragment) f).type)) {
                    found[0] = (BalanceBillRecordFragment) f;
                    return f.getView() != null;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Writes a bill row straight into the server's "bills" table. The amount is a signed string
     * such as "+500.00" and is shown with 元 appended.
     */
    private static void bill(UserBean user, int channel, String name, String amount, String date) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", user.getId());
        b.addProperty("channel", channel);
        b.addProperty("bizName", name);
        b.addProperty("amount", amount);
        b.addProperty("date", date);
        insert("bills", b);
    }

    /** Scrolls the list to its end and pulls up, as a user loads the next page. */
    private static void pullUp(View page) {
        // Scrolls to the last item first so the drag on the refresh layout that follows counts as
        // a pull-up at the list's end, which loads the next page.
        RecyclerView list = page.findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runFor(200);
        drag(page.findViewById(R.id.refresh), 300, 100);
    }

    @Test
    public void billTabsListTheirChannelsAndLoadTheNextPage() {
        UserBean user = login("13913000015");
        setBalance(user, 128);
        // a paid order cancelled: its money comes back as a refund
        String orderId = placeStoreOrder(user, "2002", "4003");
        api(user.getToken(), "POST", "paywxapppay", "orderId=" + orderId + "&type=2");
        api(user.getToken(), "POST", "ordercancel", "id=" + orderId);
        // top-ups never complete here, so their bills are given to the user
        bill(user, 0, "微信充值", "+500.00", "2024-06-01 10:00:00");
        bill(user, 1, "支付宝充值", "+1000.00", "2024-06-02 10:00:00");
        // Eleven spending bills: 项目i costs i yuan at minute 10 + i, so 项目1 is at 10:11 with -1.00
        // and 项目11 at 10:21 with -11.00. Together with the order payment that makes 12 rows on the
        // spending tab.
        for (int i = 1; i <= 11; i++) {
            bill(user, 2, "项目" + i, "-" + i + ".00", "2024-06-03 10:" + (10 + i) + ":00");
        }

        BalanceBillActivity bills = start(new Intent(app(), BalanceBillActivity.class));
        assertTrue(texts(bills).contains("退款"));
        assertTrue(texts(bills).contains("充值"));
        assertTrue(texts(bills).contains("消费"));
        View refunds = tab(bills, "3").getView();
        assertEquals("+128.00元", text(rowIn(refunds, "订单取消退款"), R.id.bill_money_tv));
        // Channels 0 and 1 share one tab, which holds exactly the two top-up bills.
        View topUps = tab(bills, "0,1").getView();
        assertEquals("+500.00元", text(rowIn(topUps, "微信充值"), R.id.bill_money_tv));
        assertEquals("+1000.00元", text(rowIn(topUps, "支付宝充值"), R.id.bill_money_tv));
        assertEquals(2, ((RecyclerView) topUps.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // 消费: 12 payments, ten a page
        View spent = tab(bills, "2").getView();
        RecyclerView list = spent.findViewById(R.id.recyclerview);
        // The first page holds ten rows, and 项目11, the newest of the inserted bills, is among
        // them.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("-11.00元", text(rowIn(spent, "项目11"), R.id.bill_money_tv));
        pullUp(spent);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The count is checked again after a pause so that a duplicated page load, which would
        // push it past 12, is caught.
        runFor(300);
        assertEquals(12, list.getAdapter().getItemCount());
        // the oldest, the order paid from the balance, comes last
        list.scrollToPosition(11);
        assertEquals("-128.00元", text(rowIn(spent, "订单支付"), R.id.bill_money_tv));
    }
}
