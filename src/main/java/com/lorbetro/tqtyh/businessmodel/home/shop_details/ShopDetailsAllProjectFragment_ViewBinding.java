/*
 * Looks up the fragment's list and refresh layout inside the given root view and stores them on
 * the fragment's fields; unbind later nulls both fields. The constructor needs the fragment's view
 * to exist already, because each lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsAllProjectFragment_ViewBinding implements Unbinder {
  private ShopDetailsAllProjectFragment target;

  public ShopDetailsAllProjectFragment_ViewBinding(final ShopDetailsAllProjectFragment target, View source) {
    this.target = target;

    target.projectRlv = Utils.findRequiredViewAsType(source, R.id.project_rlv, "field 'projectRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetailsAllProjectFragment target = this.target;
    // A second unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectRlv = null;
    target.refreshLayout = null;
  }
}
