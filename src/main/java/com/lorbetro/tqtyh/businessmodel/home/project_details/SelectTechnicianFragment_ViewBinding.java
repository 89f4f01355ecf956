/*
 * Finds the recyclerview list and the no_data container in a SelectTechnicianFragment's root view
 * and stores them in two fields of the fragment. unbind nulls both fields and rejects a second
 * call.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class SelectTechnicianFragment_ViewBinding implements Unbinder {
  private SelectTechnicianFragment target;

  public SelectTechnicianFragment_ViewBinding(final SelectTechnicianFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The id no_data is bound as a LinearLayout into nodataLv. Because the id and the field name
    // differ, both must be kept in step when either is renamed.
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTechnicianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nodataLv = null;
  }
}
