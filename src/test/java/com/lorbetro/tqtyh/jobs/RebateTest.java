/*
 * Drives the rebate, promotion, withdrawal, account, share-to-earn and invite screens under
 * Robolectric, with a server replacement behind them. Each test logs a user in and reads the
 * expected figures from the same endpoints the screens use, through read and send. It then taps
 * through the screens and checks their text, toasts, clipboard and started intents against those
 * figures or against the server's state afterwards. send takes the token from the app's shared
 * preferences, so each read or send acts for whichever user was logged in last. The order of login
 * calls therefore decides whose data a check sees.
 */
package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.businessmodel.mine.ShareXcxActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.AccountCashWithdrawalActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.AccountMoneyActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.CashWithdrawalActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.MyTuiGuangActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.SetAccountActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.SetAlipayAccountActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.SetBankAccountActivity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.TuiGuangPaiMingActivity;
import com.lorbetro.tqtyh.businessmodel.order.InvitationPosterActivity;
import com.lorbetro.tqtyh.businessmodel.order.InviteFriendsActivity;
import com.lorbetro.tqtyh.popupwindow.ActivityRulesDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rebate centre, promotion and ranking, rebate balance and withdrawal,
 * withdrawal accounts, quick withdrawal, share-to-earn and invite friends, against the server
 * replacement. Fresh users are 13917xxxxxx; seed users 1001 (read only) and 1004 (its share
 * balance is withdrawn from in small steps, asserted as relative changes) stand for users with
 * commissions, which a fresh user cannot earn within a test's time.
 */
public class RebateTest extends AppTest {

    private static final String SEED_1001 = "13800000001";
    /**
     * Also passed to ensureAlipayAccount, where the mobile is both the SMS recipient and the saved
     * Alipay account number.
     */
    private static final String SEED_1004 = "13800000004";

    // Rebate centre, from the technician tab.

    @Test
    public void rebateCentreFromTechnicianTabShowsInvitedCountCopyAndQrCode() {
        // Leaves 13917000011 logged in, with the other two numbers bound to its invite code.
        inviterWith("13917000011", "13917000012", "13917000013");
        Activity main = launchThroughConsent();
        tap(main.findViewById(R.id.tab02_lv));
        // The technician tab fills in after the tap, so share_tv may not exist at once and is
        // polled for.
        waitFor(() -> main.findViewById(R.id.share_tv) != null);
        tap(main.findViewById(R.id.share_tv));
        Activity centre = startNext(main);
        assertTrue(centre instanceof FanlizhongxinActivity);
        TextView invited = centre.findViewById(R.id.yq_haoyou_tv);
        // The count arrives from the server; "2" matches the two invitees bound by inviterWith
        // above.
        waitFor(() -> "2".equals(invited.getText().toString()));

        tap(centre.findViewById(R.id.copy_tv));
        assertEquals("233", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        tap(centre.findViewById(R.id.tg_code_tv));
        // The QR code opens in a PopupWindow rather than an activity, so it is found through the
        // application shadow's latest popup, and its image must already carry a drawable.
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(qr);
        assertTrue(qr.isShowing());
        assertNotNull(((android.widget.ImageView) qr.getContentView().findViewById(R.id.image)).getDrawable());
    }

    // My promotion and the ranking.

    @Test
    public void myPromotionShowsServerTotalsInviteesAndHandsRankToRanking() {
        // 1001 is only read here, so exact values taken from the server can be compared with the
        // screen text.
        login(SEED_1001);
        // Taken once before the screen opens; every later check compares against this one
        // snapshot.
        JsonObject mine = read("/api/sharemytuiguang").getAsJsonObject("data");
        Activity centre = Robolectric.buildActivity(FanlizhongxinActivity.class).setup().get();
        tap(centre.findViewById(R.id.ckwdgx_tv));
        Activity promotion = startNext(centre);
        assertTrue(promotion instanceof MyTuiGuangActivity);
        // The screen loads its own copy asynchronously, so the wait is on one field and the others
        // are read from the same settled text.
        waitFor(() -> texts(promotion).contains("推广总次数：" + mine.get("allNumber").getAsInt()));
        String shown = texts(promotion);
        assertTrue(shown, shown.contains("有效推广次数：" + mine.get("validNumber").getAsInt()));
        assertTrue(shown, shown.contains(mine.get("validPercent").getAsString()));
        // The screen is expected to show amountAll as a whole number, e.g. 12 gives "¥12元".
        assertTrue(shown, shown.contains("¥" + mine.get("amountAll").getAsInt() + "元"));
        int rank = mine.get("rank").getAsInt();
        // Guards the two rank checks below, which would say little for an unranked user.
        assertTrue("1001 has commissions, so it is ranked", rank > 0);
        assertEquals("" + rank, ((TextView) promotion.findViewById(R.id.paiming_tv)).getText().toString());
        // The invitees 1002 and 1003, masked, with what each earned the inviter.
        assertTrue(shown, shown.contains("138****0002"));
        assertTrue(shown, shown.contains("138****0003"));
        // Each invitee's reward must appear with the 元 suffix, e.g. a reward of "3.5" must show as
        // "3.5元".
        for (JsonElement row : mine.getAsJsonArray("shareUserList")) {
            assertTrue(shown, shown.contains(row.getAsJsonObject().get("reward").getAsString() + "元"));
        }

        tap(promotion.findViewById(R.id.paiming_click_tv));
        Activity ranking = startNext(promotion);
        assertTrue(ranking instanceof TuiGuangPaiMingActivity);
        assertEquals("我的当前排名：" + rank, ((TextView) ranking.findViewById(R.id.rank_tv)).getText().toString());
        // The ranking list must reach exactly as many rows as /api/sharerank returns.
        int rows = read("/api/sharerank").getAsJsonArray("data").size();
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    // Rebate balance, log and withdrawal with the account picker.

    @Test
    public void rebateBalanceWithdrawsToAlipayAndLogsIt() {
        login(SEED_1004);
        // Guarantees that option 0 of the account picker, 支付宝, has a saved account, so the
        // withdrawal can succeed.
        ensureAlipayAccount(SEED_1004);
        // 1004 is withdrawn from by several tests, so the starting balance is read, not assumed.
        double before = valid();
        Activity centre = Robolectric.buildActivity(FanlizhongxinActivity.class).setup().get();
        tap(centre.findViewById(R.id.crash_tv));
        Activity balance = startNext(centre);
        assertTrue(balance instanceof AccountMoneyActivity);
        TextView money = balance.findViewById(R.id.money_tv);
        // Uses Java's double-to-string, so a balance of 12 is expected as "¥12.0" and 12.5 as
        // "¥12.5".
        waitFor(() -> ("¥" + before).equals(money.getText().toString()));

        tap(balance.findViewById(R.id.liji_crash_tv));
        Activity withdraw = startNext(balance);
        assertTrue(withdraw instanceof CashWithdrawalActivity);
        assertEquals("可提现余额" + before + "元", text(withdraw, R.id.balance_tv));
        tap(withdraw.findViewById(R.id.select_account));
        pickOption(0);
        assertEquals("支付宝", text(withdraw, R.id.select_account));
        ((EditText) withdraw.findViewById(R.id.money_tv)).setText("1.5");
        tap(withdraw.findViewById(R.id.add_tv));
        // The withdrawal screen finishes itself only once the server accepts the request.
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The tolerance absorbs double rounding, e.g. 10.0 - 1.5 should leave 8.5 on the server.
        assertEquals(before - 1.5, valid(), 1e-6);

        // The log, opened again, shows the withdrawal first.
        Activity again = Robolectric.buildActivity(AccountMoneyActivity.class).setup().get();
        RecyclerView log = again.findViewById(R.id.recyclerview);
        // Both the adapter count and a laid-out child are needed, because getChildAt(0) returns a
        // view only after layout.
        waitFor(() -> log.getAdapter().getItemCount() > 0 && log.getChildCount() > 0);
        String first = texts(log.getChildAt(0));
        // The log is expected to show the amount with two decimals, so 1.5 appears as "1.50".
        assertTrue(first, first.contains("提现") && first.contains("1.50"));
    }

    @Test
    public void withdrawalRefusesEmptyUnchosenTooLargeAndAccountlessRequests() {
        // A fresh user, so its server balance starts at zero and no bank account exists.
        login("13917000031");
        ensureAlipayAccount("13917000031");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class);
        // The extra is the balance the screen displays and that "全部提现" copies into the amount
        // field.
        intent.putExtra("money", 0.0);
        Activity withdraw = Robolectric.buildActivity(CashWithdrawalActivity.class, intent).setup().get();
        EditText amount = withdraw.findViewById(R.id.money_tv);
        View submit = withdraw.findViewById(R.id.add_tv);

        // The empty-amount check happens on the screen, so the toast is already there without
        // waiting.
        tap(submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // "全部提现" fills in the balance the screen was given.
        tap(withdraw.findViewById(R.id.withdrawal_tv));
        // The filled amount is the double extra turned to text, so 0.0 shows as "0.0".
        assertEquals("0.0", amount.getText().toString());
        amount.setText("5");
        tap(submit);
        // An amount alone is not enough: the account type must be picked before anything is sent.
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());

        tap(withdraw.findViewById(R.id.select_account));
        pickOption(0);
        tap(submit);
        // This refusal comes back from the server, which sees 5 against a balance of 0, so it is
        // waited for.
        waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal keeps the screen open for another try.
        assertFalse(withdraw.isFinishing());

        tap(withdraw.findViewById(R.id.select_account));
        // Option 1 is the bank card, for which this user has saved nothing, so the server asks for
        // an account.
        pickOption(1);
        assertEquals("银行卡", text(withdraw, R.id.select_account));
        tap(submit);
        waitFor(() -> "请先设置提现账户".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused requests changed the balance.
        assertEquals(0.0, valid(), 0);
    }

    // Withdrawal accounts.

    @Test
    public void alipayAndBankAccountsAreSavedWithCaptchaAndSmsCodeThenPrefilled() {
        // A fresh mobile, so both forms start without saved accounts.
        String mobile = "13917000041";
        login(mobile);
        Activity balance = Robolectric.buildActivity(AccountMoneyActivity.class).setup().get();
        tap(balance.findViewById(R.id.set_account_tv));
        Activity choose = startNext(balance);
        assertTrue(choose instanceof SetAccountActivity);

        tap(choose.findViewById(R.id.alipy_tv));
        Activity alipay = startNext(choose);
        assertTrue(alipay instanceof SetAlipayAccountActivity);
        // The form shows the logged-in mobile, which receives the SMS code.
        assertEquals(mobile, text(alipay, R.id.mobile_tv));
        ((EditText) alipay.findViewById(R.id.name_et)).setText("张三");
        ((EditText) alipay.findViewById(R.id.account_et)).setText("zhangsan@example.com");
        tap(alipay.findViewById(R.id.yam_tv));
        // The code button opens a slide check that must be passed before the code is sent.
        slide(true);
        TextView yzm = alipay.findViewById(R.id.yam_tv);
        // The button switches to a countdown ending in "s" once the code has gone out, so
        // lastSmsCode then holds it.
        waitFor(() -> yzm.getText().toString().endsWith("s"));
        ((EditText) alipay.findViewById(R.id.valid_et)).setText(server.lastSmsCode(mobile));
        tap(alipay.findViewById(R.id.add_tv));
        waitFor(alipay::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // The Alipay screen has finished, so the chooser is still there to open the bank form.
        tap(choose.findViewById(R.id.bank_tv));
        Activity bank = startNext(choose);
        assertTrue(bank instanceof SetBankAccountActivity);
        tap(bank.findViewById(R.id.select_privince));
        // The province picker can appear after a delay, so the test waits for a showing dialog
        // before picking.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Option 1 of the province list is 上海市, as the next assertion checks.
        pickOption(1);
        assertEquals("上海市", text(bank, R.id.select_privince));
        ((EditText) bank.findViewById(R.id.city_et)).setText("上海市");
        // The bank picker is tapped again on each poll until a dialog is showing, since an early
        // tap may open nothing.
        waitFor(() -> {
            tap(bank.findViewById(R.id.select_kaihuhang));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pickOption(1);
        assertEquals("中国建设银行", text(bank, R.id.select_kaihuhang));
        ((EditText) bank.findViewById(R.id.kaihu_zhi_et)).setText("徐汇支行");
        ((EditText) bank.findViewById(R.id.ka_number_et)).setText("6217000011112222");
        ((EditText) bank.findViewById(R.id.account_name_et)).setText("张三");
        tap(bank.findViewById(R.id.yam_tv));
        slide(true);
        TextView bankYzm = bank.findViewById(R.id.yam_tv);
        waitFor(() -> bankYzm.getText().toString().endsWith("s"));
        ((EditText) bank.findViewById(R.id.yzm_et)).setText(server.lastSmsCode(mobile));
        tap(bank.findViewById(R.id.add_tv));
        waitFor(bank::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // account filters the saved list by type: 1 is the Alipay row and 2 the bank row.
        JsonObject alipayRow = account(1);
        assertEquals("张三", alipayRow.get("name").getAsString());
        assertEquals("zhangsan@example.com", alipayRow.get("account").getAsString());
        JsonObject bankRow = account(2);
        assertEquals("中国建设银行", bankRow.get("bank").getAsString());
        assertEquals("徐汇支行", bankRow.get("branchBank").getAsString());
        assertEquals("上海市", bankRow.get("province").getAsString());
        assertEquals("6217000011112222", bankRow.get("account").getAsString());

        // Opened again, both forms are filled in from the saved accounts.
        Activity alipayAgain = Robolectric.buildActivity(SetAlipayAccountActivity.class).setup().get();
        // Both forms fetch the saved accounts on opening, so the first filled field is waited for.
        waitFor(() -> "zhangsan@example.com".equals(text(alipayAgain, R.id.account_et)));
        assertEquals("张三", text(alipayAgain, R.id.name_et));
        Activity bankAgain = Robolectric.buildActivity(SetBankAccountActivity.class).setup().get();
        waitFor(() -> "6217000011112222".equals(text(bankAgain, R.id.ka_number_et)));
        assertEquals("中国建设银行", text(bankAgain, R.id.select_kaihuhang));
        assertEquals("徐汇支行", text(bankAgain, R.id.kaihu_zhi_et));
    }

    @Test
    public void accountFormsRefuseMissingFieldsUnsentAndWrongCodes() {
        // A fresh mobile, so a failed save can be confirmed by an empty account list.
        String mobile = "13917000042";
        login(mobile);
        Activity alipay = Robolectric.buildActivity(SetAlipayAccountActivity.class).setup().get();
        View save = alipay.findViewById(R.id.add_tv);
        // The Alipay checks run in a fixed order, name, account, code, then whether a code was
        // requested, each firing on a separate tap.
        tap(save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) alipay.findViewById(R.id.name_et)).setText("李四");
        tap(save);
        assertEquals("请输入账户名称", ShadowToast.getTextOfLatestToast());
        ((EditText) alipay.findViewById(R.id.account_et)).setText("lisi@example.com");
        tap(save);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) alipay.findViewById(R.id.valid_et)).setText("000000");
        tap(save);
        // A code typed before any was requested is refused on the screen, without a server call.
        assertEquals("未发送验证码", ShadowToast.getTextOfLatestToast());
        tap(alipay.findViewById(R.id.yam_tv));
        slide(true);
        TextView yzm = alipay.findViewById(R.id.yam_tv);
        waitFor(() -> yzm.getText().toString().endsWith("s"));
        // Picks a code certain to differ from the one actually sent.
        String wrong = server.lastSmsCode(mobile).equals("000000") ? "111111" : "000000";
        ((EditText) alipay.findViewById(R.id.valid_et)).setText(wrong);
        tap(save);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(alipay.isFinishing());
        // The wrong code saved nothing on the server for this user.
        assertEquals(0, read("/api/accountlist").getAsJsonArray("data").size());

        // The bank form refuses an empty province first; its province picker opens again on a
        // second visit to the screen.
        Activity bank = Robolectric.buildActivity(SetBankAccountActivity.class).setup().get();
        // On the bank form the province is the first field checked, before the city.
        tap(bank.findViewById(R.id.add_tv));
        assertEquals("请选择开户省份", ShadowToast.getTextOfLatestToast());
        tap(bank.findViewById(R.id.select_privince));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickOption(0);
        assertEquals("北京市", text(bank, R.id.select_privince));
        tap(bank.findViewById(R.id.add_tv));
        assertEquals("请输入开户城市", ShadowToast.getTextOfLatestToast());
        Activity bankAgain = Robolectric.buildActivity(SetBankAccountActivity.class).setup().get();
        // Remembers the current dialog so the wait below needs a new one from the second screen.
        Dialog previous = ShadowDialog.getLatestDialog();
        tap(bankAgain.findViewById(R.id.select_privince));
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        // Option 2 of the province list is 广东省.
        pickOption(2);
        assertEquals("广东省", text(bankAgain, R.id.select_privince));
    }

    // Quick withdrawal, from invite friends (Mine's balance_lv, the other way in, is
    // checked in the invite friends test).

    @Test
    public void quickWithdrawalShowsAmountsFillsAllAndWithdraws() {
        login(SEED_1004);
        ensureAlipayAccount(SEED_1004);
        // valid is the withdrawable share balance and invalid the rest of the share income.
        JsonObject amounts = read("/api/paywithdraw?type=share").getAsJsonObject("data");
        double before = amounts.get("valid").getAsDouble();
        // Cumulative income is the sum, e.g. invalid 3.0 and valid 2.5 give "累计收入:¥5.5".
        double income = amounts.get("invalid").getAsDouble() + before;
        Activity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        tap(invite.findViewById(R.id.cash_withdrawal_tv));
        Activity quick = startNext(invite);
        assertTrue(quick instanceof AccountCashWithdrawalActivity);
        waitFor(() -> ("¥" + before).equals(text(quick, R.id.balance_money_tv)));
        assertEquals("累计收入:¥" + income, text(quick, R.id.all_money_tv));

        tap(quick.findViewById(R.id.all_tv));
        // "全部" fills in the withdrawable balance as a double string, e.g. 2.5 gives "2.5".
        assertEquals("" + before, text(quick, R.id.crash_money_et));
        ((EditText) quick.findViewById(R.id.crash_money_et)).setText("0.5");
        tap(quick.findViewById(R.id.sub_btn));
        // As on the other withdrawal screen, success finishes the screen.
        waitFor(quick::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 0.5, valid(), 1e-6);

        // A second screen for the refusals, as the first one has finished.
        Activity again = Robolectric.buildActivity(AccountCashWithdrawalActivity.class).setup().get();
        tap(again.findViewById(R.id.set_alipay_rl));
        assertEquals(SetAlipayAccountActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        ((EditText) again.findViewById(R.id.crash_money_et)).setText("");
        tap(again.findViewById(R.id.sub_btn));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.crash_money_et)).setText("100000");
        tap(again.findViewById(R.id.sub_btn));
        waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request left the balance where the first withdrawal put it.
        assertEquals(before - 0.5, valid(), 1e-6);
    }

    // Share-to-earn, from the mine tab. A tall screen, so that the seed commission is laid
    // out below the ones that finished orders of other tests (technician 2001's) add before it.

    @Test
    @Config(qualifiers = "h3000dp")
    public void shareToEarnFromMineShowsTotalsFourTabsAndOpensPosters() {
        login(SEED_1001);
        // Expected totals are read before the screen opens and compared once it has loaded its own
        // copy.
        JsonObject home = read("/api/sharehome").getAsJsonObject("data");
        Activity main = launchThroughConsent();
        tap(main.findViewById(R.id.tab05_lv));
        waitFor(() -> main.findViewById(R.id.xcx_img) != null);
        tap(main.findViewById(R.id.xcx_img));
        Activity share = startNext(main);
        assertTrue(share instanceof ShareXcxActivity);
        waitFor(() -> (home.get("shareReward").getAsString() + "元").equals(text(share, R.id.history_money_tv)));
        assertEquals(home.get("shareBalance").getAsString() + "元", text(share, R.id.blance_money_tv));
        String shown = texts(share);
        assertTrue(shown, shown.contains("累计邀请" + home.get("mechanicNumber").getAsInt() + "人"));
        assertTrue(shown, shown.contains("累计邀请" + home.get("customerNumber").getAsInt() + "人"));
        // Rewards: the commission orders; technicians: 1003; customers: 1002; ranking: 1004 first.
        waitFor(() -> texts(share).contains("202404021000003333") && texts(share).contains("技师接单分红"));
        waitFor(() -> texts(share).contains("李师傅") && texts(share).contains("阿青") && texts(share).contains("推广达人"));

        // The customer invite button only starts an intent; selectType 0 marks the customer case.
        tap(share.findViewById(R.id.yqkh_tv));
        Intent customer = shadowOf(share).getNextStartedActivity();
        assertEquals(0, customer.getIntExtra("selectType", -1));
        tap(share.findViewById(R.id.yqsf_tv));
        Activity poster = startNext(share);
        assertTrue(poster instanceof InvitationPosterActivity);
        // The poster must show the same invite code the server returns for this user.
        String code = read("/api/shareinvitecode").get("data").getAsString();
        waitFor(() -> ("邀请码:" + code).equals(text(poster, R.id.poster_code_tv)));
        assertTrue(texts(poster).contains("邀请技师"));
        tap(poster.findViewById(R.id.poster_copy_tv));
        assertEquals(code, clipboard());

        // The promotion-earnings button leads to the quick withdrawal screen.
        tap(share.findViewById(R.id.tgsj_tv));
        assertEquals(AccountCashWithdrawalActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    // Invite friends, from the mine tab.

    @Test
    public void inviteFriendsFromMineShowsTotalsListsCodeRulesAndSharesPoster() {
        // One invitee, so the invited-user count below must read "1" and the inviter has earned
        // nothing yet.
        String code = inviterWith("13917000061", "13917000062");
        Activity main = launchThroughConsent();
        tap(main.findViewById(R.id.tab05_lv));
        waitFor(() -> main.findViewById(R.id.yqyh_img) != null);
        tap(main.findViewById(R.id.yqyh_img));
        Activity invite = startNext(main);
        assertTrue(invite instanceof InviteFriendsActivity);
        waitFor(() -> ("我的邀请码:" + code).equals(text(invite, R.id.code_tv)));
        waitFor(() -> "1".equals(text(invite, R.id.user_number_tv)));
        // Amounts here use two decimals, so an empty balance shows as "0.00".
        assertEquals("0.00", text(invite, R.id.share_balance_tv));
        assertEquals("0.00", text(invite, R.id.share_reward_tv));
        int ranked = read("/api/sharerank").getAsJsonArray("data").size();
        RecyclerView billboard = invite.findViewById(R.id.billboard_rlv);
        // The billboard must list as many rows as the server's ranking.
        waitFor(() -> billboard.getAdapter().getItemCount() == ranked);

        // The tabs switch locally: the friends' income lists the invitee.
        tap(invite.findViewById(R.id.invitation_list_tv));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.invitation_list_lv).getVisibility());
        assertEquals(View.GONE, invite.findViewById(R.id.invite_list_lv).getVisibility());
        // The invitee 13917000062 is listed under a name ending in its last four digits.
        waitFor(() -> texts(invite.findViewById(R.id.invitation_list_lv)).contains("用户0062"));
        tap(invite.findViewById(R.id.reward_list_tv));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.reward_list_lv).getVisibility());
        assertTrue(texts(invite.findViewById(R.id.reward_list_lv)).contains("共获得"));

        tap(invite.findViewById(R.id.copy_tv));
        assertEquals(code, clipboard());
        tap(invite.findViewById(R.id.guize_img));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof ActivityRulesDialog);
        assertTrue(rules.isShowing());
        tap(rules.findViewById(R.id.sure_tv));
        assertFalse(rules.isShowing());

        // The poster: the user has allowed storage; it is drawn with the code, saved and shared.
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted up front, so saving the poster does not wait on a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(invite.findViewById(R.id.appointment_now_rl));
        // The first sheet item neither shows the code label nor adds a share record, as the checks
        // below confirm.
        shadowOf(sheetList(ShadowDialog.getLatestDialog())).performItemClick(0);
        runFor(200);
        assertEquals(View.GONE, invite.findViewById(R.id.mechant_code_tv).getVisibility());
        // Records the size before sharing, so the new record is the one at this index.
        int shared = ShareAction.SHARED.size();
        tap(invite.findViewById(R.id.appointment_now_rl));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheetDialog);
        ListView items = sheetList(sheet);
        shadowOf(items).performItemClick(1);
        runFor(200);
        assertEquals("邀请码:" + code, text(invite, R.id.share_code_tv));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.mechant_code_tv).getVisibility());
        // The second sheet item draws the code on the poster, shows the code label and adds
        // exactly one share record.
        assertEquals(shared + 1, ShareAction.SHARED.size());
        ShareAction.Record record = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, record.platform);
        File saved = ((InviteFriendsActivity) invite).haibaoFile;
        assertNotNull(saved);
        // The shared image is the saved poster file, passed as a "file:" path.
        assertEquals("file:" + saved.getPath(), record.image);
        assertTrue(saved.getPath(), saved.getPath().contains("Pictures/plvlive/plvlive_"));
        // isPng reads the file header to confirm a PNG was written, not just that a file exists.
        assertTrue(isPng(saved));

        // Mine's balance entry opens the quick withdrawal.
        tap(main.findViewById(R.id.balance_lv));
        assertEquals(AccountCashWithdrawalActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Helpers.

    /** Makes the inviter and its invitees (each binding the inviter's code), then logs in as the inviter; gives the code. */
    private static String inviterWith(String inviter, String... invitees) {
        // The inviter's code is fetched while the inviter is logged in, since the endpoint answers
        // for the current user.
        login(inviter);
        String code = read("/api/shareinvitecode").get("data").getAsString();
        for (String invitee : invitees) {
            login(invitee);
            // Each invitee binds the code while logged in as itself; a code of 1 in the reply
            // means the bind succeeded.
            JsonObject bound = send("POST", "/api/shareinvitecode", "{\"param\":\"" + code + "\"}");
            assertEquals(bound.toString(), 1, bound.get("code").getAsInt());
        }
        // Logs back in as the inviter, so later reads and screens show the inviter's view.
        login(inviter);
        return code;
    }

    /** Saves an Alipay account for the logged-in user over HTTP, as the account screen does, unless it has one. */
    private static void ensureAlipayAccount(String mobile) {
        // Type 1 is the Alipay account; skipping when one exists lets tests on 1004 call this
        // repeatedly without saving another.
        if (account(1) != null) {
            return;
        }
        // Requests an SMS code and keeps the id the save must quote together with the code that
        // was sent.
        String codeId = sendCode(mobile);
        // The body is built by string concatenation and uses the mobile as the Alipay account
        // number.
        JsonObject saved = send("POST", "/api/accountsave", "{\"type\":\"1\",\"name\":\"测试\",\"account\":\"" + mobile
                + "\",\"mobile\":\"" + mobile + "\",\"validCode\":\"" + server.lastSmsCode(mobile)
                + "\",\"validCodeId\":\"" + codeId + "\"}");
        assertEquals(saved.toString(), 1, saved.get("code").getAsInt());
    }

    /** The logged-in user's saved account of the type, or null. */
    private static JsonObject account(int type) {
        // Returns the first row of the matching type; with no match, or an empty list, it gives
        // null.
        for (JsonElement row : read("/api/accountlist").getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("type").getAsInt() == type) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The logged-in user's withdrawable share income, as the server has it. */
    private static double valid() {
        // Read fresh on every call, so tests compare balances before and after an action.
        return read("/api/paywithdraw?type=share").getAsJsonObject("data").get("valid").getAsDouble();
    }

    private static JsonObject read(String path) {
        return send("GET", path, null);
    }

    /** A call to the server replacement with the logged-in user's token, as the app sends it. */
    private static JsonObject send(String method, String path, String json) {
        // With no stored token the default "" is turned into null, so the request goes out without
        // one.
        String token = com.lorbetro.tqtyh.base.BaseApplication.mSharedPrefConfigUtil.getString("token", "");
        return request(method, path, token.isEmpty() ? null : token, "application/json", json);
    }

    private static boolean isPng(File file) {
        // Compares the first four bytes with the PNG signature: 0x89 followed by "PNG"; a file
        // shorter than four bytes gives false.
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] head = new byte[4];
            return in.read(head) == 4 && head[0] == (byte) 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
        } catch (IOException e) {
            // Wrapped unchecked so the helper can be used inside assertions without throws
            // clauses.
            throw new UncheckedIOException(e);
        }
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the text of the first clip item; if nothing was copied, getPrimaryClip gives null
        // and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
