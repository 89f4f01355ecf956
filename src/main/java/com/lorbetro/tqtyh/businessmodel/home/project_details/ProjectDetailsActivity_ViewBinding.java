/*
 * Connects the project detail screen's views to fields of ProjectDetailsActivity. The constructor
 * looks up each id in a source view, casts it to the field's type and assigns it. It also attaches
 * a debounced click listener to six of those views, and each listener calls the activity's
 * onViewClicked with the tapped view. The clickable views are kept in this object, so unbind can
 * detach their listeners once it has nulled the activity's 21 fields. The constructor must run
 * before unbind, and a second unbind throws.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.lorbetro.tqtyh.view.PersonalScrollView;
import com.lorbetro.tqtyh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  /**
   * These hold the same six views that the activity stores as menuLv1 to menuLv3, chatTv, orderTv
   * and shopTv. They are kept because unbind nulls those activity fields before it clears the
   * listeners.
   */
  private View menuLv1View;
  private View menuLv2View;
  private View menuLv3View;
  private View chatTvView;
  private View orderTvView;
  private View shopTvView;

  /**
   * Uses the decor view as the source, so each id is searched in the whole window.
   */
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // tran_vp must be a WrapContentHeightViewPager or a subclass. A plain ViewPager in the layout
    // makes the cast fail with IllegalStateException.
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", WrapContentHeightViewPager.class);
    target.menuImg1 = Utils.findRequiredViewAsType(source, R.id.menu_img1, "field 'menuImg1'", ImageView.class);
    target.menuTv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    // Only the row LinearLayout gets a listener. The image and text bound just above it get none
    // here.
    view = Utils.findRequiredView(source, R.id.menu_lv1, "field 'menuLv1' and method 'onViewClicked'");
    target.menuLv1 = Utils.castView(view, R.id.menu_lv1, "field 'menuLv1'", LinearLayout.class);
    menuLv1View = view;
    // The debounce state is shared by every debouncing listener. If two of these buttons are
    // tapped before the first tap has been handled, only the first reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuImg2 = Utils.findRequiredViewAsType(source, R.id.menu_img2, "field 'menuImg2'", ImageView.class);
    target.menuTv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv2, "field 'menuLv2' and method 'onViewClicked'");
    target.menuLv2 = Utils.castView(view, R.id.menu_lv2, "field 'menuLv2'", LinearLayout.class);
    menuLv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuImg3 = Utils.findRequiredViewAsType(source, R.id.menu_img3, "field 'menuImg3'", ImageView.class);
    target.menuTv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menuTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv3, "field 'menuLv3' and method 'onViewClicked'");
    target.menuLv3 = Utils.castView(view, R.id.menu_lv3, "field 'menuLv3'", LinearLayout.class);
    menuLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chat_tv and order_tv go to the same onViewClicked, and the activity distinguishes them by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    // The id image is bound as a RoundedImageView, so the layout must use that class or a
    // subclass.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.selectNumberTv = Utils.findRequiredViewAsType(source, R.id.select_number_tv, "field 'selectNumberTv'", TextView.class);
    // shop_tv is looked up after the info views. If it is missing, those earlier fields and the
    // five listeners above are already in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing nestScrollView fails only after all six listeners have
    // been installed.
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", PersonalScrollView.class);
  }

  @Override
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // Rejects a second unbind, because target is set to null immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tranVp = null;
    target.menuImg1 = null;
    target.menuTv1 = null;
    target.menuLv1 = null;
    target.menuImg2 = null;
    target.menuTv2 = null;
    target.menuLv2 = null;
    target.menuImg3 = null;
    target.menuTv3 = null;
    target.menuLv3 = null;
    target.chatTv = null;
    target.orderTv = null;
    target.flow = null;
    target.image = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.numberTv = null;
    target.timeTv = null;
    target.selectNumberTv = null;
    target.shopTv = null;
    target.nestScrollView = null;

    // Listeners are cleared through the kept views, because the activity fields holding the same
    // views were nulled just above.
    menuLv1View.setOnClickListener(null);
    menuLv1View = null;
    menuLv2View.setOnClickListener(null);
    menuLv2View = null;
    menuLv3View.setOnClickListener(null);
    menuLv3View = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
  }
}
