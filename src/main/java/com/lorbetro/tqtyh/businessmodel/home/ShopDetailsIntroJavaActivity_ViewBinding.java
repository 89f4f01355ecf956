/*
 * ButterKnife binding for ShopDetailsIntroJavaActivity. The constructor finds the shop name, intro
 * and image views under source and assigns them to the target's fields, and unbind sets them to
 * null again.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopDetailsIntroJavaActivity_ViewBinding implements Unbinder {
  private ShopDetailsIntroJavaActivity target;

  public ShopDetailsIntroJavaActivity_ViewBinding(ShopDetailsIntroJavaActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsIntroJavaActivity_ViewBinding(ShopDetailsIntroJavaActivity target,
      View source) {
    this.target = target;

    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'shopImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsIntroJavaActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameTv = null;
    target.introTv = null;
    target.shopImg = null;
  }
}
