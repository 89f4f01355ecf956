/*
 * Binds SelectTimeActivity's tab layout, pager and confirm text view to their views by id, and
 * clears them again on unbind.
 */
package com.lorbetro.tqtyh.businessmodel.home.select_time;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Looks the views up from the window's decor view, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target, View source) {
    this.target = target;

    // ButterKnife throws when an id is missing or the view has another type, and names the field
    // in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
    target.sureTv = null;
  }
}
