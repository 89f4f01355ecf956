/*
 * Binds a version text view and two clickable text views, storing all three on the activity and
 * routing taps on the two clickable ones to onViewClicked with the tapped view. unbind nulls the
 * three fields and detaches both listeners, and it throws if the binding was already cleared.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View xieyiTvView;
  private View yinsiTvView;

  /**
   * Binds against the window's decor view, so call it only after the activity's content view is
   * set.
   */
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.nameVersionTv = Utils.findRequiredViewAsType(source, R.id.name_version_tv, "field 'nameVersionTv'", TextView.class);
    // The description names both the field and the handler, so the error for a missing xieyi_tv
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "field 'xieyiTv' and method 'onViewClicked'");
    target.xieyiTv = Utils.castView(view, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "field 'yinsiTv' and method 'onViewClicked'");
    target.yinsiTv = Utils.castView(view, R.id.yinsi_tv, "field 'yinsiTv'", TextView.class);
    yinsiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameVersionTv = null;
    target.xieyiTv = null;
    target.yinsiTv = null;

    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    yinsiTvView.setOnClickListener(null);
    yinsiTvView = null;
  }
}
