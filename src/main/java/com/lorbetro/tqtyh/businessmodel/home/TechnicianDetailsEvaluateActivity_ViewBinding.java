/*
 * Fills the five view fields of a TechnicianDetailsEvaluateActivity from its view hierarchy and
 * clears them again on unbind. No click listeners are attached, so unbind() has only fields to
 * release. A missing or mistyped id makes the constructor throw. unbind() may run once per
 * binding.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetailsEvaluateActivity_ViewBinding implements Unbinder {
  private TechnicianDetailsEvaluateActivity target;

  @UiThread
  public TechnicianDetailsEvaluateActivity_ViewBinding(TechnicianDetailsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianDetailsEvaluateActivity_ViewBinding(TechnicianDetailsEvaluateActivity target,
      View source) {
    this.target = target;

    target.typeRlv = Utils.findRequiredViewAsType(source, R.id.type_rlv, "field 'typeRlv'", RecyclerView.class);
    target.biaoqianRlv = Utils.findRequiredViewAsType(source, R.id.biaoqian_rlv, "field 'biaoqianRlv'", RecyclerView.class);
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.content_rlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsEvaluateActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRlv = null;
    target.biaoqianRlv = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.nodataLv = null;
  }
}
