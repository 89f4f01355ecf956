/*
 * Connects MyTuiGuangActivity to its layout. The constructor looks up each view id in the source
 * view (the window's decor view by default), casts it and assigns it to the matching field. Clicks
 * on paiming_click_tv are routed to onClick through a DebouncingOnClickListener. unbind reverses
 * all of this by nulling the fields and removing the listener, and it may run only once.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;

public class MyTuiGuangActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings have already been
   * released.
   */
  private MyTuiGuangActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View paimingClickView;

  public MyTuiGuangActivity_ViewBinding(MyTuiGuangActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyTuiGuangActivity_ViewBinding(MyTuiGuangActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.totalNumsTv = Utils.findRequiredViewAsType(source, R.id.total_nums_tv, "field 'totalNumsTv'", TextView.class);
    target.yxNumsTv = Utils.findRequiredViewAsType(source, R.id.yx_nums_tv, "field 'yxNumsTv'", TextView.class);
    target.paimingTv = Utils.findRequiredViewAsType(source, R.id.paiming_tv, "field 'paimingTv'", TextView.class);
    target.yxtglTv = Utils.findRequiredViewAsType(source, R.id.yxtgl_tv, "field 'yxtglTv'", TextView.class);
    target.tgzsyTv = Utils.findRequiredViewAsType(source, R.id.tgzsy_tv, "field 'tgzsyTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Looked up once and used for both the field and the click listener, so the error text names
    // both.
    View view = Utils.findRequiredView(source, R.id.paiming_click_tv, "field 'paimingClickTv' and method 'onClick'");
    target.paimingClickTv = Utils.castView(view, R.id.paiming_click_tv, "field 'paimingClickTv'", TextView.class);
    paimingClickView = view;
    // The debouncing listener drops clicks that come too close together, so quick repeated taps do
    // not start several ranking screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyTuiGuangActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.mobileTv = null;
    target.totalNumsTv = null;
    target.yxNumsTv = null;
    target.paimingTv = null;
    target.yxtglTv = null;
    target.tgzsyTv = null;
    target.recyclerview = null;
    target.paimingClickTv = null;

    // Removing the listener stops the view from calling into the activity after release.
    paimingClickView.setOnClickListener(null);
    paimingClickView = null;
  }
}
