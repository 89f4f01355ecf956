/*
 * Binds RechargeMessageActivity's list and SmartRefreshLayout into its fields. It adds no
 * listeners, and unbind() nulls the fields again.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeMessageActivity_ViewBinding implements Unbinder {
  private RechargeMessageActivity target;

  public RechargeMessageActivity_ViewBinding(RechargeMessageActivity target) {
    // The one-argument form searches the activity's decor view, so both views may sit anywhere in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeMessageActivity_ViewBinding(final RechargeMessageActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if R.id.recyclerview or R.id.refresh is missing or has
    // another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeMessageActivity target = this.target;
    // target doubles as the bound flag: non-null means bound, and a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
