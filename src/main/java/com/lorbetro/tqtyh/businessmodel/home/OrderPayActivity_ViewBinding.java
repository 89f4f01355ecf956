/*
 * Wires OrderPayActivity's views: the toolbar and its right text, the amount text, three payment
 * rows (weixin, zfb, balance) with one image each, and the sure_tv button stored as addTv. Clicks
 * on the three rows and on the button all go to onClick, which must branch on the view it
 * receives. unbind nulls the fields and detaches all four listeners; calling it twice throws.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.Toolbar;
import com.lorbetro.tqtyh.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Held so unbind can remove the listeners. For the balance row this is the only reference, since
   * the activity has no field for it.
   */
  private View weixinLvView;
  private View sureTvView;
  private View zfbLvView;
  private View balanceLvView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once as a plain View, then cast to LinearLayout for the field, and the
    // same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.weixin_lv, "field 'weixinLv' and method 'onClick'");
    target.weixinLv = Utils.castView(view, R.id.weixin_lv, "field 'weixinLv'", LinearLayout.class);
    weixinLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixinImg'", ImageView.class);
    target.balanceImg = Utils.findRequiredViewAsType(source, R.id.balance_img, "field 'balanceImg'", ImageView.class);
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
    // The id is sure_tv but the field is addTv; errors from this lookup name the field.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.sure_tv, "field 'addTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zfb_lv, "field 'zfbLv' and method 'onClick'");
    target.zfbLv = Utils.castView(view, R.id.zfb_lv, "field 'zfbLv'", LinearLayout.class);
    zfbLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: no field for the balance row is set on the activity.
    view = Utils.findRequiredView(source, R.id.balance_lv, "method 'onClick'");
    balanceLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.toolbar = null;
    target.weixinLv = null;
    target.weixinImg = null;
    target.balanceImg = null;
    target.zfbImg = null;
    target.addTv = null;
    target.moneyTv = null;
    // The balance row has no activity field to null, so it is released only through its listener
    // below.
    target.zfbLv = null;

    weixinLvView.setOnClickListener(null);
    weixinLvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    zfbLvView.setOnClickListener(null);
    zfbLvView = null;
    balanceLvView.setOnClickListener(null);
    balanceLvView = null;
  }
}
