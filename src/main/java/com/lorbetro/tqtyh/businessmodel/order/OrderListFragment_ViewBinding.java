/*
 * Connects an OrderListFragment to six views of its layout. The constructor looks each id up under
 * the given root view and stores the result in the fragment's field, and unbind later clears those
 * same fields. Construction must come first, and unbind may run only once per binding.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Null here marks a binding that is already cleared.
   */
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at once when the id is absent or the view has another
    // type. The quoted field name only labels that error.
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // The two empty-list texts come from the ids con_tv and order_tv, which differ from their
    // field names. Renaming either id in the layout must be matched here.
    target.nodataConTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'nodataConTv'", TextView.class);
    target.nodataOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'nodataOrderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer refers to the
    // fragment.
    this.target = null;

    target.nodataLv = null;
    target.recyclerview = null;
    target.refresh = null;
    target.rootLv = null;
    target.nodataConTv = null;
    target.nodataOrderTv = null;
  }
}
