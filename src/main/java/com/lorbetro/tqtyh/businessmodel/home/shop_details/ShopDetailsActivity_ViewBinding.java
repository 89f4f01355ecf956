/*
 * Binds three views of a ShopDetailsActivity window, a face image, a ModifyTabLayout and a
 * ViewPager, into the activity's fields and clears them on unbind. No listeners are attached, so
 * unbind only nulls the fields.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * The one-argument form searches the activity's whole decor view.
   */
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    target.faceImg = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'faceImg'", ImageView.class);
    // The id modiftTabLayout and the field tabLayout differ, so both must be kept in step when
    // either is renamed. The view must also be a ModifyTabLayout, or the cast throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // fields again.
    this.target = null;

    target.faceImg = null;
    target.tabLayout = null;
    target.tranVp = null;
  }
}
