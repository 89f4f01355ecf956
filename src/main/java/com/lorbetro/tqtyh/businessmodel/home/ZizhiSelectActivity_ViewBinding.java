/*
 * Finds four views of a ZizhiSelectActivity window by id and stores them in the activity's fields,
 * attaching no listeners. unbind nulls the same four fields and may run only once.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class ZizhiSelectActivity_ViewBinding implements Unbinder {
  private ZizhiSelectActivity target;

  /**
   * The one-argument form searches the activity's whole decor view.
   */
  public ZizhiSelectActivity_ViewBinding(ZizhiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZizhiSelectActivity_ViewBinding(final ZizhiSelectActivity target, View source) {
    this.target = target;

    // If any of these ids is absent from the layout, the constructor throws IllegalStateException
    // naming the field it was filling.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ZizhiSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.noTv = null;
    target.shopImg = null;
    target.shopNameTv = null;
  }
}
