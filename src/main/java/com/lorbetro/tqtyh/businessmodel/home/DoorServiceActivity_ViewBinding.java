/*
 * Looks up the recycler view and drop-down menu of a DoorServiceActivity by id and stores them on
 * the activity's fields. unbind later nulls those fields and the stored target.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.yyydjk.library.DropDownMenu;

public class DoorServiceActivity_ViewBinding implements Unbinder {
  private DoorServiceActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public DoorServiceActivity_ViewBinding(DoorServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorServiceActivity_ViewBinding(DoorServiceActivity target, View source) {
    this.target = target;

    target.topRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'topRlv'", RecyclerView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    DoorServiceActivity target = this.target;
    // Because the first call sets target to null, a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRlv = null;
    target.mDropDownMenu = null;
  }
}
