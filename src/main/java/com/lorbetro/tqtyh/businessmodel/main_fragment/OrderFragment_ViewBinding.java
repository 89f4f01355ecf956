/*
 * Finds a ModifyTabLayout and a ViewPager in the fragment's root view and stores them on the
 * fragment; unbind nulls both and throws if it is run twice.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // The id modiftTabLayout must match the layout exactly; a missing view throws during
    // construction.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
  }
}
