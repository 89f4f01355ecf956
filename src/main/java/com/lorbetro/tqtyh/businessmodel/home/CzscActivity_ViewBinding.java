/*
 * Sets CzscActivity's list field from the recyclerview id and nulls it in unbind; no click
 * listeners are attached, so nothing else needs releasing.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class CzscActivity_ViewBinding implements Unbinder {
  private CzscActivity target;

  public CzscActivity_ViewBinding(CzscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CzscActivity_ViewBinding(final CzscActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CzscActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
