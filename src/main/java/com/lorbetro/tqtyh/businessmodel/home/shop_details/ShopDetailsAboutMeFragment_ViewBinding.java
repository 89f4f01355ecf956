/*
 * Finds three views in a ShopDetailsAboutMeFragment's root view and assigns them to its fields,
 * with no click handling. unbind nulls the same fields and throws if it is called twice.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopDetailsAboutMeFragment_ViewBinding implements Unbinder {
  private ShopDetailsAboutMeFragment target;

  public ShopDetailsAboutMeFragment_ViewBinding(final ShopDetailsAboutMeFragment target, View source) {
    this.target = target;

    // The id image must be a RoundedImageView in the layout. Any other ImageView type fails the
    // cast with IllegalStateException.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_time_tv, "field 'shopTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsAboutMeFragment target = this.target;
    // The first unbind sets target to null, so a later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.shopNameTv = null;
    target.shopTimeTv = null;
  }
}
