/*
 * Stores the nodata_lv LinearLayout and the recyclerview RecyclerView from a
 * SelectTimeThreeFragment's root view in its fields. unbind clears both and throws
 * IllegalStateException on a repeated call.
 */
package com.lorbetro.tqtyh.businessmodel.home.select_time;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class SelectTimeThreeFragment_ViewBinding implements Unbinder {
  private SelectTimeThreeFragment target;

  public SelectTimeThreeFragment_ViewBinding(final SelectTimeThreeFragment target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null, so both fields are non-null once the
    // constructor returns.
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTimeThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataLv = null;
    target.recyclerview = null;
  }
}
