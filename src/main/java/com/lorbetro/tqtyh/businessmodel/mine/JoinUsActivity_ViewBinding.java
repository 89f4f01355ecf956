/*
 * Binds the two text views, two image views and the save button of JoinUsActivity into the
 * activity's fields, and unbind() sets them back to null. It attaches no click listeners.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class JoinUsActivity_ViewBinding implements Unbinder {
  private JoinUsActivity target;

  public JoinUsActivity_ViewBinding(JoinUsActivity target) {
    // An activity binds against its window's decor view, so each ID is looked up across the whole
    // inflated window content.
    this(target, target.getWindow().getDecorView());
  }

  public JoinUsActivity_ViewBinding(final JoinUsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.erCodeImg = Utils.findRequiredViewAsType(source, R.id.ercode_img, "field 'erCodeImg'", ImageView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    JoinUsActivity target = this.target;
    // The first unbind() sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.topImg = null;
    target.erCodeImg = null;
    target.saveBtn = null;
  }
}
