/*
 * Binds CashWithdrawalActivity. moneyTv is bound as an EditText and balanceTv as a TextView, and
 * both are fields only. selectAccount, withdrawalTv and addTv are TextView fields that also send
 * clicks to the activity's one onClick. unbind clears all five fields and removes the three
 * listeners through the private view references kept for them.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  private View selectAccountView;
  private View withdrawalTvView;
  private View addTvView;

  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // The decor view is the search root, so the content view must be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // The view behind money_tv must be an EditText here; a plain TextView with this id would fail
    // the type check and throw.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_account, "field 'selectAccount' and method 'onClick'");
    // castView reuses the view found just above, so the same view becomes the field and gets the
    // listener.
    target.selectAccount = Utils.castView(view, R.id.select_account, "field 'selectAccount'", TextView.class);
    selectAccountView = view;
    // The click is debounced by Butter Knife, and onClick receives the tapped view to tell the
    // three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv' and method 'onClick'");
    target.withdrawalTv = Utils.castView(view, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
    withdrawalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.selectAccount = null;
    target.balanceTv = null;
    target.withdrawalTv = null;
    target.addTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners and, through
    // them, the activity.
    selectAccountView.setOnClickListener(null);
    selectAccountView = null;
    withdrawalTvView.setOnClickListener(null);
    withdrawalTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
