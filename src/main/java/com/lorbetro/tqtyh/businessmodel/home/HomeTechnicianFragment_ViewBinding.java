/*
 * Fills HomeTechnicianFragment's recyclerview and refreshLayout fields from a given root view and
 * clears them in unbind.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTechnicianFragment_ViewBinding implements Unbinder {
  private HomeTechnicianFragment target;

  /**
   * The root view is supplied by the caller; if either the recyclerview or the refresh id is
   * missing under it, an IllegalStateException names the missing field.
   */
  public HomeTechnicianFragment_ViewBinding(final HomeTechnicianFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeTechnicianFragment target = this.target;
    // A repeat unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
