/*
 * Binds the tab layout and ViewPager of BalanceBillActivity by view id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

public class BalanceBillActivity_ViewBinding implements Unbinder {
  private BalanceBillActivity target;

  public BalanceBillActivity_ViewBinding(BalanceBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceBillActivity_ViewBinding(BalanceBillActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BalanceBillActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
  }
}
