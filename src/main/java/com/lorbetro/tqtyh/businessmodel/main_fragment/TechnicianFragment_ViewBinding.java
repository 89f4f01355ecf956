/*
 * Wires TechnicianFragment's annotated views. The constructor looks up each required view in the
 * source view, stores it in the fragment's field and attaches a debounced click handler to the
 * share button that calls onViewClicked. unbind clears those fields and the listener.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.yyydjk.library.DropDownMenu;

public class TechnicianFragment_ViewBinding implements Unbinder {
  private TechnicianFragment target;

  private View shareTvView;

  public TechnicianFragment_ViewBinding(final TechnicianFragment target, View source) {
    this.target = target;

    target.menuLv = Utils.findRequiredViewAsType(source, R.id.menu_lv, "field 'menuLv'", LinearLayout.class);
    target.serviceImg = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'serviceImg'", ImageView.class);
    target.technicianImg = Utils.findRequiredViewAsType(source, R.id.technician_img, "field 'technicianImg'", ImageView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    // One lookup serves both the field and the click handler, and the view is kept so unbind can
    // detach the listener later.
    View view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", ImageView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TechnicianFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLv = null;
    target.serviceImg = null;
    target.technicianImg = null;
    target.mDropDownMenu = null;
    target.shareTv = null;

    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
