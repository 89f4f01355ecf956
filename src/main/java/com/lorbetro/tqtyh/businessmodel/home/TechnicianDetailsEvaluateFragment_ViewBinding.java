/*
 * Fills the fragment's five annotated view fields from the inflated root view by id, and sets them
 * back to null when the fragment unbinds. The constructor does all lookups at once, and unbind may
 * run only once per binding.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetailsEvaluateFragment_ViewBinding implements Unbinder {
  private TechnicianDetailsEvaluateFragment target;

  public TechnicianDetailsEvaluateFragment_ViewBinding(
      TechnicianDetailsEvaluateFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.typeRlv = Utils.findRequiredViewAsType(source, R.id.type_rlv, "field 'typeRlv'", RecyclerView.class);
    target.biaoqianRlv = Utils.findRequiredViewAsType(source, R.id.biaoqian_rlv, "field 'biaoqianRlv'", RecyclerView.class);
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.content_rlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TechnicianDetailsEvaluateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed views.
    target.typeRlv = null;
    target.biaoqianRlv = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.nodataLv = null;
  }
}
