/*
 * Assigns MechantImageActivity's recyclerview field from the layout and clears it in unbind; no
 * listeners are attached.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class MechantImageActivity_ViewBinding implements Unbinder {
  private MechantImageActivity target;

  /**
   * Searches the window's decor view, so it only works once the activity's layout is set;
   * otherwise the required lookup throws.
   */
  public MechantImageActivity_ViewBinding(MechantImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MechantImageActivity_ViewBinding(final MechantImageActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MechantImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
