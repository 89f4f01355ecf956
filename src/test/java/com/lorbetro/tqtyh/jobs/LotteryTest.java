package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.mine.ChouJiangActivity;
import com.lorbetro.tqtyh.businessmodel.mine.YouHuiJuanActivity;
import com.lorbetro.tqtyh.popupwindow.ChouJiangZjDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lucky draw, and its rules and claim.
 *
 * Server rules (seed settings): one free draw a day, up to three with the extra draws that sharing
 * gives; each draw picks one of the eight prizes 9001-9008 by weight and gives it as a coupon.
 */
public class LotteryTest extends AppTest {

    private static final List<String> PRIZES = Arrays.asList("5元优惠券", "10元优惠券", "20元优惠券", "30元优惠券",
            "50元优惠券", "100元免单券", "8元优惠券", "15元优惠券");

    // ---- draw ----

    @Test
    public void drawStopsOnTheServersPrize_whichArrivesAsACoupon() {
        UserBean user = login("13918000101");
        Activity draw = openFromHome();
        RecyclerView grid = draw.findViewById(R.id.lrv_get_prize);

        // The grid: the server's eight prizes around the draw button; the winners ticker below.
        List<String> cells = cells(grid);
        assertEquals("抽奖", cells.get(4));
        List<String> prizes = new ArrayList<>(cells);
        prizes.remove(4);
        assertEquals(PRIZES, prizes);
        RecyclerView ticker = draw.findViewById(R.id.zj_rlv);
        waitFor(() -> ticker.getAdapter() != null && ticker.getAdapter().getItemCount() > 0);
        String winners = texts(ticker);
        assertTrue(winners, winners.contains("138****0001") && winners.contains("10元优惠券"));

        drawButton(grid).performClick();
        ChouJiangZjDialog won = waitForPrizeDialog(null);

        // The server picked the prize and gave it as a coupon; the grid stopped on it and the
        // dialog shows its amount.
        JsonArray coupons = http("GET", "/api/usercouponlist", user.getToken(), null).getAsJsonArray("data");
        assertEquals(1, coupons.size());
        String prize = coupons.get(0).getAsJsonObject().get("name").getAsString();
        assertEquals(prize, litCell(grid));
        assertEquals(prize.substring(0, prize.indexOf("元")), ((TextView) won.findViewById(R.id.money_tv)).getText().toString());
        assertEquals(1, http("GET", "/api/awardusedtimes", user.getToken(), null).get("data").getAsInt());

        won.findViewById(R.id.lq_img).performClick();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(won.isShowing());
    }

    @Test
    public void drawsRunOut_thenSharingThePosterGivesExtraDrawsUpToTheDailyLimit() {
        // The storage permission the poster needs was granted earlier on this device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserBean user = login("13918000102");
        Activity draw = openFromHome();
        RecyclerView grid = draw.findViewById(R.id.lrv_get_prize);

        drawButton(grid).performClick();
        ChouJiangZjDialog first = waitForPrizeDialog(null);
        first.findViewById(R.id.lq_img).performClick();

        // The free draw is used: a draw asks to share first. Giving up draws nothing.
        runFor(1000);
        drawButton(grid).performClick();
        PopupWindow ask = waitForSharePopup();
        ask.getContentView().findViewById(R.id.cancel_tv).performClick();
        assertFalse(ask.isShowing());
        runFor(300);
        assertEquals(1, http("GET", "/api/awardusedtimes", user.getToken(), null).get("data").getAsInt());
        assertTrue(ShareAction.SHARED.isEmpty());

        // Sharing: the invite poster goes to WeChat, the server grants one more draw, and it runs.
        runFor(1000);
        drawButton(grid).performClick();
        waitForSharePopup().getContentView().findViewById(R.id.sure_tv).performClick();
        ChouJiangZjDialog second = waitForPrizeDialog(first);
        assertEquals(1, ShareAction.SHARED.size());
        ShareAction.Record shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertTrue(shared.image, shared.image.startsWith("file:") && !shared.image.equals("file:null"));
        String code = http("GET", "/api/shareinvitecode", user.getToken(), null).get("data").getAsString();
        assertEquals("邀请码:" + code, ((TextView) draw.findViewById(R.id.share_code_tv)).getText().toString());
        assertEquals(2, http("GET", "/api/awardusedtimes", user.getToken(), null).get("data").getAsInt());
        assertEquals(2, http("GET", "/api/usercouponlist", user.getToken(), null).getAsJsonArray("data").size());
        second.dismiss();

        // The share button offers the same; the third draw reaches the daily limit and locks the grid.
        runFor(1000);
        draw.findViewById(R.id.share_tv).performClick();
        waitForSharePopup().getContentView().findViewById(R.id.sure_tv).performClick();
        ChouJiangZjDialog third = waitForPrizeDialog(second);
        waitFor(() -> "今日抽奖次数用完".equals(ShadowToast.getTextOfLatestToast()));
        third.dismiss();
        assertEquals(3, http("GET", "/api/awardusedtimes", user.getToken(), null).get("data").getAsInt());
        assertEquals(3, http("GET", "/api/usercouponlist", user.getToken(), null).getAsJsonArray("data").size());
        waitFor(() -> "次数已用完".equals(cells(grid).get(4)));
        runFor(1000);
        drawButton(grid).performClick();
        runFor(500);
        assertSame(third, ShadowDialog.getLatestDialog());

        // Past the limit sharing grants nothing: the server refuses and no draw runs.
        draw.findViewById(R.id.share_tv).performClick();
        waitForSharePopup().getContentView().findViewById(R.id.sure_tv).performClick();
        waitFor(() -> "今日抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        runFor(500);
        assertSame(third, ShadowDialog.getLatestDialog());
        assertEquals(3, http("GET", "/api/awardusedtimes", user.getToken(), null).get("data").getAsInt());
        assertEquals("次数已用完", cells(grid).get(4));
    }

    // ---- rules and claim ----

    @Test
    public void rulesDialog_andClaimOpensTheCouponList() {
        UserBean user = login("13918000103");
        Activity draw = openFromHome();

        draw.findViewById(R.id.hdgz_tv).performClick();
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        String text = texts(rules.getContentView());
        assertTrue(text, text.contains("每人一天最多3次抽奖") && text.contains("有效期限一个月"));
        assertEquals(View.GONE, rules.getContentView().findViewById(R.id.cancel_tv).getVisibility());
        rules.getContentView().findViewById(R.id.sure_tv).performClick();
        assertFalse(rules.isShowing());

        // A prize won today is in the list that "我的奖品" opens.
        String prize = http("GET", "/api/awardbonus", user.getToken(), null).getAsJsonObject("data").get("name").getAsString();
        runFor(100);
        draw.findViewById(R.id.lingjiang_tv).performClick();
        Activity list = startNext(draw);
        assertEquals(YouHuiJuanActivity.class, list.getClass());
        waitFor(() -> texts(list).contains(prize));
    }

    // ---- helpers ----

    /** Home, logged in, as launched; then the lottery entry on Home. */
    private Activity openFromHome() {
        Activity main = launchThroughConsent();
        home(main).getView().findViewById(R.id.jishi_add_tv).performClick();
        Activity draw = startNext(main);
        assertEquals(ChouJiangActivity.class, draw.getClass());
        RecyclerView grid = draw.findViewById(R.id.lrv_get_prize);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9
                && grid.findViewHolderForAdapterPosition(4) != null);
        // The used-draws answer arrives after the grid; let every loading answer land.
        runFor(1100);
        return draw;
    }

    private static View drawButton(RecyclerView grid) {
        return grid.findViewHolderForAdapterPosition(4).itemView;
    }

    private static List<String> cells(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : ((TextView) holder.itemView).getText().toString());
        }
        return out;
    }

    /** The prize cell the highlight stopped on (drawn in white). */
    private static String litCell(RecyclerView grid) {
        String lit = null;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView cell = (TextView) grid.findViewHolderForAdapterPosition(i).itemView;
            if (i != 4 && cell.getCurrentTextColor() == Color.WHITE) {
                assertNull("one lit cell", lit);
                lit = cell.getText().toString();
            }
        }
        return lit;
    }

    private static ChouJiangZjDialog waitForPrizeDialog(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChouJiangZjDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (ChouJiangZjDialog) ShadowDialog.getLatestDialog();
    }

    private static PopupWindow waitForSharePopup() {
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && texts(p.getContentView()).contains("需要分享好友，才可继续抽奖");
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
