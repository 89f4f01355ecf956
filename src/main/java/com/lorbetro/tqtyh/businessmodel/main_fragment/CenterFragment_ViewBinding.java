/*
 * Binds the tab layout and pager of a CenterFragment from its inflated view, and clears both
 * fields again on unbind.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.ModifyTabLayout;
import com.lorbetro.tqtyh.view.NoScrollViewPager;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type, and its message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws because the first one cleared the target; nulling the fields leaves
    // the fragment holding no views once its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
  }
}
