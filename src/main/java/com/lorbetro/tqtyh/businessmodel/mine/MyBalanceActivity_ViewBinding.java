/*
 * Binds MyBalanceActivity's toolbar, balance text, list, two payment images and four tappable
 * views. All four tappable views call the single onClick(View) with the tapped view, so the
 * activity tells them apart by ID. Each listener view is also kept in a field here, because
 * unbind() nulls the activity's fields first and then still needs those views to detach their
 * listeners. A second unbind() throws.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  /**
   * There is one field per view that has a listener. unbind() needs them because, by the time it
   * detaches the listeners, it has already nulled the activity's references.
   */
  private View rightTextView;
  private View addTvView;
  private View weixinLvView;
  private View zfbLvView;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // rightText is both a field and a click source. It is found once and then cast, which throws
    // at bind time if right_text is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, and the same handler receives taps from
        // right_text, add_tv, weixin_lv and zfb_lv.
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // weixin_lv and zfb_lv must be LinearLayouts in the layout, or the cast fails while binding,
    // before any listener is attached.
    view = Utils.findRequiredView(source, R.id.weixin_lv, "field 'weixinLv' and method 'onClick'");
    target.weixinLv = Utils.castView(view, R.id.weixin_lv, "field 'weixinLv'", LinearLayout.class);
    weixinLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_lv, "field 'zfbLv' and method 'onClick'");
    target.zfbLv = Utils.castView(view, R.id.zfb_lv, "field 'zfbLv'", LinearLayout.class);
    zfbLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // weixinImg and zfbImg are plain fields with no listener, so no view is kept for them.
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixinImg'", ImageView.class);
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.toolbar = null;
    target.balanceTv = null;
    target.recyclerview = null;
    target.addTv = null;
    target.weixinLv = null;
    target.zfbLv = null;
    target.weixinImg = null;
    target.zfbImg = null;

    // Removing each listener drops that anonymous listener's hold on the activity. The views
    // themselves may outlive this binding.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    weixinLvView.setOnClickListener(null);
    weixinLvView = null;
    zfbLvView.setOnClickListener(null);
    zfbLvView = null;
  }
}
