/*
 * Exercises the refund request screen and the at-store voucher screen under Robolectric, against
 * the server replacement. Each test logs in its own user, makes and pays an order through the
 * server with the OrderSupport helpers, then opens the screen with the order's id. It checks what
 * the screen shows and refuses, and what the server recorded afterwards. voucher opens the voucher
 * screen and waits for its data, while picture and pickPictures stand in for a user picking images
 * in the system picker.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.WebViewChatActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;
import com.lorbetro.tqtyh.businessmodel.order.OrderRefundActivity;
import com.lorbetro.tqtyh.businessmodel.order.PhysicalStoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refund request and the at-store order voucher. */
public class RefundAndVoucherTest extends OrderSupport {

    /** Refund request: from the order screen, a reason, a text and two pictures; the server records the request. */
    @Test
    public void requestARefundWithReasonTextAndPictures() throws Exception {
        // A separate mobile per test keeps orders and balances from mixing between tests.
        UserBean u = login("13914000030");
        String id = techOrder(u);
        pay(u, id);
        hold(id);
        // The balance before the refund, so the refunded price can be checked relatively.
        double balance = balance(u);
        OrderDetailsNewActivity order = details(id);
        tap(order.findViewById(R.id.right_text));
        // The refund screen's intent is captured rather than launched, and start then opens it
        // with the same extras.
        Intent asked = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderRefundActivity.class.getName(), asked.getComponent().getClassName());

        OrderRefundActivity refund = start(asked);
        String shown = texts(refund);
        // The price is the double as Java prints it, so 208 shows as "¥208.0".
        assertTrue(shown, shown.contains("全身推拿") && shown.contains("¥208.0") && shown.contains("60分钟")
                && shown.contains("已支付，等待技师接单"));
        // Gives the refund reasons time to load; the third test shows that a tap before they
        // arrive opens nothing.
        runFor(500);
        tap(refund.findViewById(R.id.refund_reason_rl));
        // The third reason in the sheet is 技师迟到.
        pickInSheet(2);
        assertEquals("技师迟到", text(refund, R.id.refund_reason_tv));
        ((TextView) refund.findViewById(R.id.reason_des_et)).setText("等了一个小时");
        pickPictures(refund, picture("a"), picture("b"));
        RecyclerView images = refund.findViewById(R.id.recyclerview);
        // Two pictures plus the add tile, which stays while fewer than three pictures are chosen.
        assertEquals(3, images.getAdapter().getItemCount());

        tap(refund.findViewById(R.id.sub_btn));
        waitFor(refund::isFinishing);
        assertEquals("提交成功,请等待", ShadowToast.getTextOfLatestToast());
        JsonObject recorded = serverField(id, "refund").getAsJsonObject();
        assertEquals("技师迟到", recorded.get("reason").getAsString());
        assertEquals("等了一个小时", recorded.get("remarks").getAsString());
        JsonArray pictures = recorded.getAsJsonArray("pictureList");
        assertEquals(2, pictures.size());
        for (int i = 0; i < 2; i++) {
            // Each stored picture path is fetched from the server's URL and must return bytes,
            // proving the upload reached it.
            assertTrue(bytes(server.url() + pictures.get(i).getAsString()).length > 0);
        }
        // Status -2.0 is what the server holds after this refund request.
        assertEquals(-2.0, status(u, id), 0);
        // The paid 208 goes back to the user's balance.
        assertEquals(balance + 208, balance(u), 0.001);
    }

    /** Refund request rules: a reason and a text are required; at most three pictures; no refund while serving. */
    @Test
    public void refundNeedsAReasonAndTextTakesThreePicturesAndIsRefusedWhileServing() throws Exception {
        UserBean u = login("13914000031");
        String id = techOrder(u);
        pay(u, id);
        hold(id);
        // Opened directly with status 1.0, the same status the server reports for this paid order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRefundActivity.class)
                .putExtra("orderId", id).putExtra("status", 1.0);
        OrderRefundActivity refund = start(intent);
        // Lets the reasons load, so the reason sheet can open.
        runFor(500);
        tap(refund.findViewById(R.id.sub_btn));
        // Reason is checked before the text; both checks happen on the screen, so the toasts
        // appear at once.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(refund.findViewById(R.id.refund_reason_rl));
        pickInSheet(0);
        tap(refund.findViewById(R.id.sub_btn));
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        // Time for any stray request to land, before confirming that nothing reached the server.
        runFor(300);
        assertEquals(1.0, status(u, id), 0);
        assertNull(serverField(id, "refund"));

        RecyclerView images = refund.findViewById(R.id.recyclerview);
        pickPictures(refund, picture("c"));
        // One picture and then two more make three, the most the grid takes.
        pickPictures(refund, picture("d"), picture("e"));
        // three pictures: the add tile is gone; removing one brings it back
        assertEquals(3, images.getAdapter().getItemCount());
        // A visible delete button shows that item 2 is a picture, not the add tile.
        assertEquals(View.VISIBLE, item(images, 2).findViewById(R.id.delete_img).getVisibility());
        item(images, 0).findViewById(R.id.delete_img).performClick();
        runFor(100);
        // Deleting one picture leaves two and brings the add tile back, so the count stays 3.
        assertEquals(3, images.getAdapter().getItemCount());
        // Item 2 is now the add tile, and tapping it opens the system picker again.
        item(images, 2).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(refund).getNextStartedActivity().getAction());

        String serving = servingOrder(u, 600);
        OrderDetailsNewActivity order = details(serving);
        tap(order.findViewById(R.id.right_text));
        // An order in service is refused with a toast, and no refund screen is started.
        assertEquals("不支持退款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** The reason row tapped before the reasons have come shows nothing; once they are there it offers them. */
    @Test
    public void reasonRowTappedBeforeTheReasonsArriveOffersThemOnceThere() {
        UserBean u = login("13914000034");
        String id = techOrder(u);
        pay(u, id);
        Intent intent = new Intent(app(), OrderRefundActivity.class).putExtra("orderId", id).putExtra("status", 1.0);
        OrderRefundActivity refund;
        // The server answers only once the taps below are done.
        synchronized (server) {
            refund = start(intent);
            tap(refund.findViewById(R.id.refund_reason_rl));
            // No sheet appears, because the reasons have not been answered yet.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The server is released, and this gives its reply time to reach the screen.
        runFor(500);
        tap(refund.findViewById(R.id.refund_reason_rl));
        pickInSheet(2);
        assertEquals("技师迟到", text(refund, R.id.refund_reason_tv));
    }

    /** The voucher of an at-store order: status, shop, project, and once paid a QR code of the order number. */
    @Test
    public void storeVoucherShowsTheOrderAndItsCodeOncePaid() throws Exception {
        UserBean u = login("13914000032");
        String id = storeOrder(u, PROJECT);
        PhysicalStoreActivity voucher = voucher(id);
        assertEquals("待支付", text(voucher, R.id.title_tv));
        // The code block stays hidden until the order is paid.
        assertEquals(View.GONE, voucher.findViewById(R.id.code_lv).getVisibility());
        String shown = texts(voucher);
        // Shop, rating, project, duration, price, address and the server's order number must all
        // be on the screen.
        for (String part : new String[] {"萝卜养生馆(国贸店)", "4.8分", "全身推拿", "60分钟", "¥198.0", "北京市朝阳区建国门外大街1号",
                order(u, id).get("no").getAsString()}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }

        pay(u, id);
        // Lets six seconds of scheduled work run, so the screen can notice the payment made
        // through the server.
        idle(6000);
        waitFor(() -> "待使用".equals(text(voucher, R.id.title_tv)));
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.code_lv).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) voucher.findViewById(R.id.ercode_img)).getDrawable()).getBitmap();
        // The QR bitmap must decode to the order number itself.
        assertEquals(order(u, id).get("no").getAsString(), decode(qr));

        tap(voucher.findViewById(R.id.contact_mechant_tv));
        // Calling the shop asks for confirmation first; the dial happens only after sure_tv.
        assertTrue(popupTexts().contains("是否拨打商家电话？"));
        tap(latestPopup().getContentView().findViewById(R.id.sure_tv));
        assertDial(voucher, "tel:010-85550001");
        // Navigation options depend on installed map apps, so each is installed before its sheet
        // item is picked.
        install("com.autonavi.minimap");
        tap(voucher.findViewById(R.id.daohang_tv));
        pickInSheet(0);
        Intent nav = shadowOf(voucher).getNextStartedActivity();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://route?")
                && nav.getDataString().contains("dlat=39.909&dlon=116.461"));
        install("com.baidu.BaiduMap");
        tap(voucher.findViewById(R.id.daohang_tv));
        pickInSheet(1);
        assertBaiduRouteTo(shadowOf(voucher).getNextStartedActivity(), 39.909, 116.461, "北京市朝阳区建国门外大街1号");
        tap(voucher.findViewById(R.id.kefu_tv));
        assertEquals(WebViewChatActivity.class.getName(), shadowOf(voucher).getNextStartedActivity().getComponent().getClassName());
        tap(voucher.findViewById(R.id.tuikuan_tv));
        Intent refund = shadowOf(voucher).getNextStartedActivity();
        assertEquals(OrderRefundActivity.class.getName(), refund.getComponent().getClassName());
        // The refund intent carries the order's price as a double extra.
        assertEquals(198.0, refund.getDoubleExtra("money", 0), 0);
    }

    /** Voucher rules: a cancelled voucher shows no code and offers no refund. */
    @Test
    public void cancelledVoucherHasNoCodeAndNoRefund() {
        UserBean u = login("13914000033");
        String id = storeOrder(u, PROJECT);
        // Cancelled through the server before the voucher opens, so the screen loads the cancelled
        // state.
        ok("POST", "ordercancel", u.getToken(), params("id", id));
        PhysicalStoreActivity voucher = voucher(id);
        assertEquals("已取消", text(voucher, R.id.title_tv));
        assertEquals(View.GONE, voucher.findViewById(R.id.code_lv).getVisibility());
        tap(voucher.findViewById(R.id.tuikuan_tv));
        // A cancelled voucher refuses a refund with a toast and starts nothing.
        assertEquals("不支持退款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(voucher).getNextStartedActivity());
    }

    // Helpers.

    static PhysicalStoreActivity voucher(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalStoreActivity.class).putExtra("id", id);
        PhysicalStoreActivity a = start(intent);
        // The order number is the signal that the screen has loaded the order.
        waitFor(() -> text(a, R.id.order_number_tv).length() > 0);
        return a;
    }

    /** A small PNG in the app's files, as a picture a user would pick. */
    static Uri picture(String name) throws IOException {
        // A 40 by 30 bitmap filled with one colour and written as PNG; the same name overwrites
        // the earlier file.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * Taps the add tile, then answers the system picker that opens with the given pictures (the
     * user has granted storage and camera before).
     */
    static void pickPictures(Activity screen, Uri... uris) {
        // Permissions granted first, so the tap goes straight to the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        RecyclerView images = screen.findViewById(R.id.recyclerview);
        // The last item of the grid is the add tile.
        item(images, images.getAdapter().getItemCount() - 1).performClick();
        runFor(100);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Also drains the plain started-activity queue, so later getNextStartedActivity checks do
        // not see this picker intent.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent data = new Intent();
        // The first URI opens the ClipData, with an empty label, and the others are added as
        // items, as a multi-pick result arrives.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        data.setClipData(clip);
        // Delivers the picked pictures as if the picker returned RESULT_OK to the screen.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
        runFor(100);
    }
}
