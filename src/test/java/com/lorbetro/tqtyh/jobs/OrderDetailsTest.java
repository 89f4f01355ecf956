/*
 * Exercises the order detail screens against the server replacement, using order helpers from
 * OrderSupport and from this class. Each test logs in its own number, builds an order, moves the
 * server's order clock with elapse and the main looper with idle or runFor, then checks views,
 * toasts, popups and the intents the screen starts. The open screen learns of server changes only
 * on its next poll, so each step that moves an order is followed by idling and a waitFor on a
 * status text. Robolectric does not launch the screens an activity starts, so the picker, review
 * and payment screens are built from the captured intents, and results are handed back through the
 * shadow activity.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.home.WebViewChatActivity;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;
import com.lorbetro.tqtyh.businessmodel.order.AddEvaluateActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order with a technician, on OrderDetailsNewActivity (opened from the Orders tab
 * with the order's "id", see OrderListTest).
 */
public class OrderDetailsTest extends OrderSupport {

    /** The screen shows the order and follows the technician's steps while open. */
    @Test
    public void trackingShowsTheOrderAndFollowsItsSteps() {
        UserBean u = login("13914000010");
        String id = techOrder(u);
        pay(u, id);
        hold(id);
        // The server's copy of the order supplies the values that differ per run: number, dates
        // and the position name.
        JsonObject o = order(u, id);
        OrderDetailsNewActivity a = details(id);

        String shown = texts(a);
        // Each part is looked for in all texts of the screen, so the check does not depend on
        // which view shows it; the failure message prints the whole screen text.
        for (String part : new String[] {"技师上门", o.get("no").getAsString(), o.get("createDate").getAsString(),
                o.get("userPositionName").getAsString(), "全身推拿", "经络推拿，舒缓全身疲劳。", "60分钟", "¥198.0",
                o.get("resvDate").getAsString() + " " + o.get("resvTime").getAsString(), u.getMobile(), "等待技师接单"}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
        // waiting for the technician: a countdown of the time left to accept
        TextView countDown = a.findViewById(R.id.count_down_tv);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        String before = countDown.getText().toString();
        // Three idle seconds must change the countdown text, which shows it ticks rather than
        // being drawn once.
        idle(3000);
        assertFalse(before.equals(countDown.getText().toString()));
        // While the order waits, the accept step carries the number 1.
        assertEquals("1", text(a, R.id.jiedan_tv));

        // the technician accepts, then sets off: the open screen polls and follows
        elapse(id, HOLD + STEP);
        idle(10_000);
        waitFor(() -> "技师已接单".equals(text(a, R.id.status_tv)));
        // A passed step loses its number and the next step takes it: accept goes blank and set-off
        // shows 2.
        assertEquals("", text(a, R.id.jiedan_tv));
        assertEquals("2", text(a, R.id.chufa_tv));
        assertEquals(View.GONE, countDown.getVisibility());
        // One more STEP reaches set-off, and the same renumbering blanks the set-off step.
        elapse(id, STEP);
        idle(3000);
        waitFor(() -> "技师已出发".equals(text(a, R.id.status_tv)));
        assertEquals("", text(a, R.id.chufa_tv));
    }

    /** An at-store order shows the shop's address, which copy puts on the clipboard; navigate offers the map apps. */
    @Test
    public void atStoreOrderCopiesAndNavigatesToTheShop() {
        UserBean u = login("13914000011");
        // An at-store order with one item, paid but not held.
        String id = storeTechOrder(u, 1);
        pay(u, id);
        OrderDetailsNewActivity a = details(id);
        assertTrue(texts(a).contains("到店服务"));
        assertEquals("北京市朝阳区建国门外大街1号", text(a, R.id.address_details_tv));
        // An at-store order cannot change its address, so the change entry is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.update_address_tv).getVisibility());
        // no set-off and arrival steps at a shop: the remaining ones are renumbered
        assertEquals(View.GONE, a.findViewById(R.id.chufaLv).getVisibility());
        // With the set-off and arrival steps hidden, the in-service step is numbered 2.
        assertEquals("2", text(a, R.id.fuwuzhong_tv));

        tap(a.findViewById(R.id.copy_tv));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("北京市朝阳区建国门外大街1号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy both fills the clipboard and confirms it with a toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.daohang));
        // pickInSheet chooses a row of the map-app sheet; row 0 is the first app, which is not yet
        // installed, so there is only a toast.
        pickInSheet(0);
        assertEquals("您没有安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        // Once that package is installed, the same pick starts an intent for it whose data carries
        // the shop's coordinates, 39.909 and 116.461.
        install("com.autonavi.minimap");
        tap(a.findViewById(R.id.daohang));
        pickInSheet(0);
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=39.909&dlon=116.461"));
        install("com.baidu.BaiduMap");
        tap(a.findViewById(R.id.daohang));
        // Row 1 is the second map app; assertBaiduRouteTo checks its route intent to the same
        // coordinates and address.
        pickInSheet(1);
        assertBaiduRouteTo(shadowOf(a).getNextStartedActivity(), 39.909, 116.461, "北京市朝阳区建国门外大街1号");
    }

    /** The older order screen shows the booked number and, once the order is in service, offers to finish it. */
    @Test
    public void olderOrderScreenShowsTheNumberAndOffersFinishOnceServing() {
        UserBean u = login("13914000021");
        String id = storeTechOrder(u, 2);
        pay(u, id);
        hold(id);
        // The older screen is opened through ScreensTest's helper instead of details.
        OrderDetailsActivity a = ScreensTest.orderDetails(id);
        // x2 is the item count booked by storeTechOrder(u, 2).
        assertEquals("x2", text(a, R.id.project_num_tv));
        assertEquals("已支付，等待技师接单", text(a, R.id.status_tv));
        // The finish button stays hidden until the order is in service.
        assertEquals(View.GONE, a.findViewById(R.id.order_btn_2).getVisibility());

        // HOLD plus four STEPs moves the order into service; the 60 s idle gives this screen's
        // polling time to run.
        elapse(id, HOLD + 4 * STEP);
        idle(60_000);
        waitFor(() -> "技师服务中".equals(text(a, R.id.status_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_btn_2).getVisibility());
        assertEquals("确认完成", text(a, R.id.order_btn_2));
    }

    /** Before the service starts, a new address picked from my addresses becomes the order's. */
    @Test
    public void changeTheAddressThroughThePicker() {
        UserBean u = login("13914000012");
        String id = techOrder(u);
        pay(u, id);
        // Adds a saved address so the picker has a new one to offer.
        address(u, "上海市静安区新地址");
        OrderDetailsNewActivity a = details(id);

        tap(a.findViewById(R.id.update_address_tv));
        // The change is started for a result, so the returned address can be applied to the order.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("1", asked.intent.getStringExtra("typeFlag"));
        // start builds the picker from the captured intent, since the detail screen's start did
        // not run it.
        MyAddressActivity picker = start(asked.intent);
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        // The list must reach two rows before a row is taken; the new address is expected first.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View row = item(rows, 0);
        assertTrue(texts(row).contains("上海市静安区新地址"));
        // Clicking the row's address area picks it, and the picker must finish with RESULT_OK.
        row.findViewById(R.id.address_lv).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result is handed back to the detail screen by hand; the server copy is
        // checked as well, so the change is not only on screen.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> text(a, R.id.address_details_tv).startsWith("上海市静安区新地址"));
        // startsWith allows text appended after the picked address.
        assertTrue(order(u, id).get("userPositionName").getAsString().startsWith("上海市静安区新地址"));
    }

    /** Address change rules: no change once serving; leaving the picker without a choice changes nothing. */
    @Test
    public void addressChangeIsRefusedOnceServingAndKeptWhenThePickerIsLeft() {
        UserBean u = login("13914000013");
        String paid = techOrder(u);
        pay(u, paid);
        String before = order(u, paid).get("userPositionName").getAsString();
        OrderDetailsNewActivity a = details(paid);
        tap(a.findViewById(R.id.update_address_tv));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        // RESULT_CANCELED with no data is what backing out of the picker delivers.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // runFor gives any reply time to arrive before the check that nothing changed.
        runFor(300);
        assertEquals(before, text(a, R.id.address_details_tv));
        assertEquals(before, order(u, paid).get("userPositionName").getAsString());

        String serving = servingOrder(u, 600);
        OrderDetailsNewActivity b = details(serving);
        tap(b.findViewById(R.id.update_address_tv));
        // The refusal is a local toast, and no picker is started.
        assertEquals("当前状态不支持修改地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    /** Hurry the shop, call the technician once accepted, customer service and complaint. */
    @Test
    public void contactTheShopTheTechnicianServiceAndComplain() {
        UserBean u = login("13914000014");
        String id = techOrder(u);
        pay(u, id);
        hold(id);
        OrderDetailsNewActivity a = details(id);

        tap(a.findViewById(R.id.contact_jishi_tv));
        // Before acceptance, contacting the technician is refused, and the hurry entry is shown
        // instead.
        assertEquals("接单后才可联系", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cuidan_tv).getVisibility());
        tap(a.findViewById(R.id.cuidan_tv));
        assertTrue(popupTexts().contains("是否拨打商家电话？"));
        tap(latestPopup().getContentView().findViewById(R.id.sure_tv));
        // Confirming the popup dials the shop; assertDial checks the number of the dial intent.
        assertDial(a, "tel:010-85550001");

        elapse(id, HOLD + STEP);
        idle(10_000);
        waitFor(() -> "技师已接单".equals(text(a, R.id.status_tv)));
        tap(a.findViewById(R.id.contact_jishi_tv));
        // After acceptance the call goes through a dialog, not a popup, and its sure button dials
        // the technician.
        android.app.Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        call.findViewById(R.id.sure_tv).performClick();
        assertDial(a, "tel:13900000001");

        tap(a.findViewById(R.id.kefu_rl));
        // Customer service opens the chat web screen, and complaint opens feedback, built here to
        // check its title.
        assertEquals(WebViewChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.fenhong_tv));
        Intent complain = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), complain.getComponent().getClassName());
        Activity feedback = start(complain);
        assertEquals("投诉建议", text(feedback, R.id.title_tv));
    }

    /** Rate a finished order with stars, labels, text and anonymity; the technician's reviews show it. */
    @Test
    public void reviewAFinishedOrder() {
        UserBean u = login("13914000015");
        String id = finishedOrder(u);
        OrderDetailsNewActivity a = details(id);
        assertEquals("订单已完成", text(a, R.id.status_tv));
        tap(a.findViewById(R.id.element_tv));
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(AddEvaluateActivity.class.getName(), asked.getComponent().getClassName());

        AddEvaluateActivity review = start(asked);
        assertEquals("李师傅", text(review, R.id.name_tv));
        RecyclerView labels = review.findViewById(R.id.label_rlv);
        // The labels load from the server; four are expected before labels 0 and 2 are picked.
        waitFor(() -> labels.getAdapter().getItemCount() == 4);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        item(labels, 0).performClick();
        item(labels, 2).performClick();
        // Adding the mobile number makes the content unique, so the review can be found among all
        // of the technician's reviews.
        String content = "按得很舒服" + u.getMobile();
        ((TextView) review.findViewById(R.id.content_et)).setText(content);
        review.findViewById(R.id.anonymous_cb).performClick();
        tap(review.findViewById(R.id.submit_tv));
        waitFor(review::isFinishing);

        assertTrue(order(u, id).get("comment").getAsBoolean());
        JsonObject mine = null;
        // A size of -1 asks for the whole list; if several reviews match the content, the loop
        // keeps the last one.
        for (JsonElement r : ok("GET", "commentlist", null, params("mechanicId", TECH, "size", "-1")).getAsJsonArray()) {
            if (content.equals(r.getAsJsonObject().get("content").getAsString())) {
                mine = r.getAsJsonObject();
            }
        }
        assertEquals(4, mine.get("star").getAsInt());
        assertTrue(mine.get("anonymous").getAsBoolean());
        JsonArray tags = mine.getAsJsonArray("labels");
        // The server stores the names of the two picked labels as a JSON array.
        assertEquals("[\"手法专业\",\"服务热情\"]", tags.toString());
        // the open order screen hears of it and counts the order as reviewed
        waitFor(() -> {
            // The open screen may hear of the review only later, so the tap is repeated inside
            // waitFor until the toast says it is reviewed.
            tap(a.findViewById(R.id.element_tv));
            return "已评价".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Review rules: no stars is refused before sending; an order is reviewed once; no review before completion. */
    @Test
    public void reviewNeedsStarsAndHappensOnce() {
        UserBean u = login("13914000016");
        String id = finishedOrder(u);
        Intent intent = reviewIntent(id);
        AddEvaluateActivity first = start(intent);
        // With no stars the submit is refused on the device, and after runFor the server still
        // shows comment as false.
        tap(first.findViewById(R.id.submit_tv));
        assertEquals(first.getString(R.string.screen_evaluate_no_star), ShadowToast.getTextOfLatestToast());
        runFor(300);
        assertFalse(order(u, id).get("comment").getAsBoolean());

        // The review is posted straight to the server, so the second screen meets an order that is
        // already reviewed.
        ok("POST", "comment", u.getToken(), params("orderId", id, "star", "5", "anonymous", "false", "content", "", "label", ""));
        AddEvaluateActivity second = start(intent);
        ((RatingBar) second.findViewById(R.id.rating_bar)).setRating(3);
        tap(second.findViewById(R.id.submit_tv));
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal is shown as a toast, and the screen stays open.
        assertFalse(second.isFinishing());

        String serving = servingOrder(u, 600);
        OrderDetailsNewActivity a = details(serving);
        // An order still in service cannot be reviewed: a toast, and no screen is started.
        tap(a.findViewById(R.id.element_tv));
        assertEquals("暂时不能评分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** When serving time is up the screen asks to confirm; confirming completes the order and opens the review. */
    @Test
    public void confirmCompletionWhenServingEnds() {
        UserBean u = login("13914000017");
        String id = servingOrder(u, 600);
        OrderDetailsNewActivity a = details(id);
        assertEquals("服务中", text(a, R.id.status_tv));
        // count_down_tv2 is the in-service countdown, apart from the acceptance countdown used
        // earlier.
        assertEquals(View.VISIBLE, a.findViewById(R.id.count_down_tv2).getVisibility());
        nearlyDone(u, a, id);
        // nearlyDone leaves 4 s, so the time-up popup must not be showing yet.
        assertFalse(popupTexts().contains("服务时间已到"));

        // the screen's clock runs on with the server's until the time is up
        waitFor(() -> popupTexts().contains("服务时间已到，是否确认完成服务？"));
        // Once the clock runs out, confirming sends completion and then opens the review.
        tap(latestPopup().getContentView().findViewById(R.id.sure_tv));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Status 4 goes with the completed text checked below; the dismissed case keeps the
        // serving status of 3.
        assertEquals(4.0, status(u, id), 0);
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(AddEvaluateActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets the order as mechanicInfo, the same extra that reviewIntent
        // builds.
        assertEquals(id, ((OrderListBean) review.getParcelableExtra("mechanicInfo")).getId());
        waitFor(() -> "订单已完成".equals(text(a, R.id.status_tv)));
    }

    /** Completion rules: leaving the dialog keeps the order in service. */
    @Test
    public void dismissingTheCompletionDialogKeepsServing() {
        UserBean u = login("13914000018");
        String id = servingOrder(u, 600);
        OrderDetailsNewActivity a = details(id);
        nearlyDone(u, a, id);
        waitFor(() -> popupTexts().contains("服务时间已到"));
        tap(latestPopup().getContentView().findViewById(R.id.cancel_tv));
        // Cancel only closes the popup and sends nothing.
        assertFalse(latestPopup().isShowing());
        runFor(300);
        // After runFor the server status is still 3, and no screen was started.
        assertEquals(3.0, status(u, id), 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Add time: the offer, the pick, then an Alipay payment (paid, set by the test) back to the order. */
    @Test
    public void addTimeOffersThenPays() {
        UserBean u = login("13914000019");
        String id = servingOrder(u, 600);
        OrderDetailsNewActivity a = details(id);
        tap(a.findViewById(R.id.jiazhong_tv));
        waitFor(() -> popupTexts().contains("分钟"));
        // popupTexts is passed as the message, so a failure shows what the offer said.
        assertTrue(popupTexts(), popupTexts().contains("99.00¥"));
        assertTrue(popupTexts(), popupTexts().contains("30分钟"));
        tap(latestPopup().getContentView().findViewById(R.id.sure_tv));
        Intent payIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The pay screen gets flagType and orderId as extras, so it pays for added time on this
        // order.
        assertEquals("jiazhong", payIntent.getStringExtra("flagType"));
        assertEquals(id, payIntent.getStringExtra("orderId"));

        OrderPayActivity pay = start(payIntent);
        assertTrue(texts(pay).contains("99.00元"));
        // setNextResult fixes the next payment outcome; resultStatus 9000 is the success case, as
        // the success toast confirms.
        PayTask.setNextResult(Map.of("resultStatus", "9000", "result", ""));
        tap(pay.findViewById(R.id.zfb_lv));
        tap(pay.findViewById(R.id.sure_tv));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After paying, the pay screen finishes and starts the order screen with the order's id.
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getStringExtra("id"));
    }

    /** Add-time rules: before the technician has accepted, the server refuses extra time and no offer shows. */
    @Test
    public void addTimeIsRefusedBeforeAcceptance() {
        UserBean u = login("13914000020");
        String id = techOrder(u);
        pay(u, id);
        hold(id);
        OrderDetailsNewActivity a = details(id);
        tap(a.findViewById(R.id.jiazhong_tv));
        // The refusal comes back from the server, so the test waits for the toast; no minutes
        // offer appears.
        waitFor(() -> "当前订单不可加钟".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popupTexts().contains("分钟"));
    }

    // Helpers.

    /** While the screen is open, the service moves on to 4 s before its end; the next poll shows it. */
    static void nearlyDone(UserBean u, OrderDetailsNewActivity a, String id) {
        // countdown is taken as seconds left; subtracting 4 and multiplying by 1000 gives the
        // milliseconds to elapse, e.g. a countdown of 600 gives 596000, leaving 4 s.
        elapse(id, (order(u, id).get("countdown").getAsLong() - 4) * 1000);
        idle(10_000);
        // The countdown reading 00:0 shows that the poll has picked up the moved clock.
        waitFor(() -> text(a, R.id.count_down_tv2).startsWith("00:0"));
    }

    /** The evaluation screen as the list's "去评价" opens it. */
    static Intent reviewIntent(String id) {
        // The bean carries only the id and the technician name shown on the review screen.
        OrderListBean bean = new OrderListBean();
        bean.setId(id);
        bean.setMechanicName("李师傅");
        return new Intent(RuntimeEnvironment.getApplication(), AddEvaluateActivity.class).putExtra("mechanicInfo", bean);
    }

    /** An unpaid at-store order with the technician, for the given number of the project. */
    static String storeTechOrder(UserBean u, int number) {
        // Takes the technician's bookable days in order and books the first listed hour of the
        // first day that has any.
        JsonArray days = ok("GET", "resvtime", u.getToken(), params("mechanicId", TECH)).getAsJsonArray();
        for (JsonElement d : days) {
            JsonArray free = d.getAsJsonObject().getAsJsonArray("startHour");
            if (free.size() > 0) {
                // serviceType 1 makes an at-store order, and itemNumber is the count shown as x2
                // on the older screen.
                return ok("POST", "order", u.getToken(), params("itemId", PROJECT, "mechanicId", TECH, "serviceType", "1",
                        "itemNumber", String.valueOf(number), "resvDate", d.getAsJsonObject().get("date").getAsString(), "resvTime", free.get(0).getAsString()))
                        .getAsJsonObject().get("id").getAsString();
            }
        }
        // If no day has a free hour, the calling test fails here.
        throw new AssertionError("no free hour");
    }
}
