/*
 * Binds ShareXcxActivity's two amount texts, tab layout and view pager into fields. It also wires
 * three more views to the activity's onClick(View) without storing those views in the activity.
 * unbind() nulls the four fields and detaches the three listeners through the views kept here.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbetro.tqtyh.R;

public class ShareXcxActivity_ViewBinding implements Unbinder {
  private ShareXcxActivity target;

  /**
   * These three views exist only as click sources. The activity holds no field for them, so these
   * are the only references unbind() has to reach them.
   */
  private View yqsfTvView;
  private View yqkhTvView;
  private View tgsjTvView;

  public ShareXcxActivity_ViewBinding(ShareXcxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareXcxActivity_ViewBinding(final ShareXcxActivity target, View source) {
    this.target = target;

    View view;
    target.historyMoneyTv = Utils.findRequiredViewAsType(source, R.id.history_money_tv, "field 'historyMoneyTv'", TextView.class);
    target.blanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.blance_money_tv, "field 'blanceMoneyTv'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'viewPager'", ViewPager.class);
    // The message mentions only the method, since yqsf_tv has no field. findRequiredView still
    // throws if the ID is absent.
    view = Utils.findRequiredView(source, R.id.yqsf_tv, "method 'onClick'");
    yqsfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick receives the tapped view and must branch on its ID to tell
        // yqsf_tv, yqkh_tv and tgsj_tv apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqkh_tv, "method 'onClick'");
    yqkhTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tgsj_tv, "method 'onClick'");
    tgsjTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareXcxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyMoneyTv = null;
    target.blanceMoneyTv = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    // Without these calls the listeners, which capture target, would keep the activity reachable
    // for as long as the views live.
    yqsfTvView.setOnClickListener(null);
    yqsfTvView = null;
    yqkhTvView.setOnClickListener(null);
    yqkhTvView = null;
    tgsjTvView.setOnClickListener(null);
    tgsjTvView = null;
  }
}
