/*
 * Looks up MyFollowTechnicianFragment's RecyclerView and SmartRefreshLayout under the fragment's
 * root view and stores them in its fields. unbind() sets them back to null.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowTechnicianFragment_ViewBinding implements Unbinder {
  private MyFollowTechnicianFragment target;

  /**
   * Only the root-view constructor exists, so binding needs the fragment's own view and cannot
   * fall back to a window.
   */
  public MyFollowTechnicianFragment_ViewBinding(final MyFollowTechnicianFragment target, View source) {
    this.target = target;

    // Both IDs must exist under source with the declared types. Otherwise binding throws before
    // the fragment can use either view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFollowTechnicianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
