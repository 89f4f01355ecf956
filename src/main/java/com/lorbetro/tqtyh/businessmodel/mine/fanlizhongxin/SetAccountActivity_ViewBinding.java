/*
 * Binds SetAccountActivity. alipyTv and bankTv are stored as TextView fields, and together with
 * weixin_tv they route clicks to onViewClicked. weixin_tv has no field, so the activity sees it
 * only as the view passed to onViewClicked. unbind clears the two fields and removes all three
 * listeners.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class SetAccountActivity_ViewBinding implements Unbinder {
  private SetAccountActivity target;

  private View alipyTvView;
  private View bankTvView;
  private View weixinTvView;

  public SetAccountActivity_ViewBinding(SetAccountActivity target) {
    // The window's decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SetAccountActivity_ViewBinding(final SetAccountActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.alipy_tv, "field 'alipyTv' and method 'onViewClicked'");
    target.alipyTv = Utils.castView(view, R.id.alipy_tv, "field 'alipyTv'", TextView.class);
    alipyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_tv, "field 'bankTv' and method 'onViewClicked'");
    target.bankTv = Utils.castView(view, R.id.bank_tv, "field 'bankTv'", TextView.class);
    bankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // weixin_tv is only required as a click source and gets no type check, so any View with this
    // id is accepted.
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onViewClicked'");
    weixinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetAccountActivity target = this.target;
    // A second unbind throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only two fields are cleared because only two were assigned. The third view lives only in
    // weixinTvView.
    target.alipyTv = null;
    target.bankTv = null;

    alipyTvView.setOnClickListener(null);
    alipyTvView = null;
    bankTvView.setOnClickListener(null);
    bankTvView = null;
    weixinTvView.setOnClickListener(null);
    weixinTvView = null;
  }
}
