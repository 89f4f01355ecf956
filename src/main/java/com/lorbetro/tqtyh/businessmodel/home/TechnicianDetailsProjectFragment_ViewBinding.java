/*
 * Binds the recyclerview view of a TechnicianDetailsProjectFragment to its recyclerview field and
 * clears it again on unbind. Only the two-argument constructor exists, so the caller must pass the
 * fragment's root view as the source.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class TechnicianDetailsProjectFragment_ViewBinding implements Unbinder {
  private TechnicianDetailsProjectFragment target;

  public TechnicianDetailsProjectFragment_ViewBinding(final TechnicianDetailsProjectFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TechnicianDetailsProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
