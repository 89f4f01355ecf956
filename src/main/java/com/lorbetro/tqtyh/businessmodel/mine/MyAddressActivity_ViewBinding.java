/*
 * Binds MyAddressActivity's list, refresh layout, add button and root layout into its fields, and
 * sends taps on the add button to onViewClicked(). unbind() undoes both steps: it nulls the
 * fields, then detaches the listener through the view kept here.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * Kept so unbind() can detach the click listener. That listener's closure holds the activity,
   * and the activity's own addTv is already null by the time unbind() removes it.
   */
  private View addTvView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The view is found once and serves as both a field and a click source, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that reach the main thread before the tap
    // just handled has been cleared, so a fast double tap runs onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.addTv = null;
    target.rootLv = null;

    // Runs after the fields are cleared, so it has to use the stored view rather than
    // target.addTv.
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
