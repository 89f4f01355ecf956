/*
 * Binds AccountMoneyActivity. moneyTv and recyclerview are plain fields. setAccountTv, guizeTv and
 * lijiCrashTv are fields and also click sources, and all three clicks go to the activity's one
 * onClick. unbind first nulls the five fields, then detaches the three listeners and drops the
 * private view references kept for that.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class AccountMoneyActivity_ViewBinding implements Unbinder {
  private AccountMoneyActivity target;

  private View setAccountTvView;
  private View guizeTvView;
  private View lijiCrashTvView;

  public AccountMoneyActivity_ViewBinding(AccountMoneyActivity target) {
    // The window's decor view is the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountMoneyActivity_ViewBinding(final AccountMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // The view is looked up once. castView checks that it is a TextView for the field, and the
    // same view then gets the listener. If the id is missing, the message names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.set_account_tv, "field 'setAccountTv' and method 'onClick'");
    target.setAccountTv = Utils.castView(view, R.id.set_account_tv, "field 'setAccountTv'", TextView.class);
    setAccountTvView = view;
    // The listener captures the final target and passes onClick the tapped view, not the field, so
    // the activity decides which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guize_tv, "field 'guizeTv' and method 'onClick'");
    target.guizeTv = Utils.castView(view, R.id.guize_tv, "field 'guizeTv'", TextView.class);
    guizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener, so it is only a field and needs no private view reference.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.liji_crash_tv, "field 'lijiCrashTv' and method 'onClick'");
    target.lijiCrashTv = Utils.castView(view, R.id.liji_crash_tv, "field 'lijiCrashTv'", TextView.class);
    lijiCrashTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountMoneyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.setAccountTv = null;
    target.guizeTv = null;
    target.recyclerview = null;
    target.lijiCrashTv = null;

    // Listeners are detached so these views stop referring to the activity through the captured
    // target.
    setAccountTvView.setOnClickListener(null);
    setAccountTvView = null;
    guizeTvView.setOnClickListener(null);
    guizeTvView = null;
    lijiCrashTvView.setOnClickListener(null);
    lijiCrashTvView = null;
  }
}
