/*
 * Connects AccountCashWithdrawalActivity to its layout. Three views (allMoneyTv, balanceMoneyTv
 * and the crashMoneyEt input) are stored as fields. Four others (sub_btn, back_img, set_alipay_rl,
 * all_tv) only get click listeners, and all four call the activity's single onClick, which must
 * tell them apart by the view it is passed. unbind clears the fields and detaches the listeners.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class AccountCashWithdrawalActivity_ViewBinding implements Unbinder {
  private AccountCashWithdrawalActivity target;

  private View subBtnView;
  private View backImgView;
  private View setAlipayRlView;
  private View allTvView;

  public AccountCashWithdrawalActivity_ViewBinding(AccountCashWithdrawalActivity target) {
    // The window's decor view is the search root, so this constructor needs the content view to be
    // set already; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCashWithdrawalActivity_ViewBinding(final AccountCashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    target.balanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'balanceMoneyTv'", TextView.class);
    target.crashMoneyEt = Utils.findRequiredViewAsType(source, R.id.crash_money_et, "field 'crashMoneyEt'", EditText.class);
    // These four views are not fields of the activity. Each is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.sub_btn, "method 'onClick'");
    subBtnView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable has run, so a fast double tap on sub_btn reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_alipay_rl, "method 'onClick'");
    setAlipayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCashWithdrawalActivity target = this.target;
    // After the first unbind target is null, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMoneyTv = null;
    target.balanceMoneyTv = null;
    target.crashMoneyEt = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // listener, and through its captured target the activity, reachable.
    subBtnView.setOnClickListener(null);
    subBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    setAlipayRlView.setOnClickListener(null);
    setAlipayRlView = null;
    allTvView.setOnClickListener(null);
    allTvView = null;
  }
}
