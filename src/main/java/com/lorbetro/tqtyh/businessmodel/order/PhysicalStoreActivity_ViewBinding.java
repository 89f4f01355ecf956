/*
 * Connects PhysicalStoreActivity to its layout: the constructor finds each view by id under the
 * given root, stores it in the activity's field, and gives six clickable views a debouncing
 * listener that forwards to onViewClicked. unbind reverses this, nulling every field and removing
 * each listener; it is meant to run once, and a second call throws. The one-argument constructor
 * uses the window's decor view as root, so the layout must already be set before binding.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PhysicalStoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as spent.
   */
  private PhysicalStoreActivity target;

  /**
   * References to the clicked views are kept only so unbind can detach their listeners.
   */
  private View xcxImgView;
  private View backImgView;
  private View tuikuanTvView;
  private View contactMechantTvView;
  private View daohangTvView;
  private View kefuTvView;

  /**
   * Using the decor view as root means every id is searched across the whole window.
   */
  public PhysicalStoreActivity_ViewBinding(PhysicalStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalStoreActivity_ViewBinding(final PhysicalStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so a layout change fails here rather than as a later NullPointerException.
    target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", RoundedImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectDesTv = Utils.findRequiredViewAsType(source, R.id.project_des_tv, "field 'projectDesTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mechantImg = Utils.findRequiredViewAsType(source, R.id.mechant_img, "field 'mechantImg'", RoundedImageView.class);
    target.mechantNameTv = Utils.findRequiredViewAsType(source, R.id.mechant_name_tv, "field 'mechantNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.userMobileTv = Utils.findRequiredViewAsType(source, R.id.user_mobile_tv, "field 'userMobileTv'", TextView.class);
    target.reverTimeTv = Utils.findRequiredViewAsType(source, R.id.rever_time_tv, "field 'reverTimeTv'", TextView.class);
    target.otherConTv = Utils.findRequiredViewAsType(source, R.id.other_con_tv, "field 'otherConTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.createDateTv = Utils.findRequiredViewAsType(source, R.id.create_date_tv, "field 'createDateTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.erCodeImg = Utils.findRequiredViewAsType(source, R.id.ercode_img, "field 'erCodeImg'", ImageView.class);
    target.mechantNameTv2 = Utils.findRequiredViewAsType(source, R.id.mechant_name_tv2, "field 'mechantNameTv2'", TextView.class);
    target.codeLv = Utils.findRequiredViewAsType(source, R.id.code_lv, "field 'codeLv'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
    // xcx_img is the only view bound both as a field and as a click target; it is found untyped
    // first so the same view can be cast for the field and also get the listener.
    view = Utils.findRequiredView(source, R.id.xcx_img, "field 'xcxImg' and method 'onViewClicked'");
    target.xcxImg = Utils.castView(view, R.id.xcx_img, "field 'xcxImg'", RoundedImageView.class);
    xcxImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five ids have no field; they exist only to route clicks, so just the listener
    // and the held reference are set.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuikuan_tv, "method 'onViewClicked'");
    tuikuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_mechant_tv, "method 'onViewClicked'");
    contactMechantTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daohang_tv, "method 'onViewClicked'");
    daohangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_tv, "method 'onViewClicked'");
    kefuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalStoreActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's layout be released.
    target.projectImg = null;
    target.projectNameTv = null;
    target.projectDesTv = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.mechantImg = null;
    target.mechantNameTv = null;
    target.addressTv = null;
    target.userMobileTv = null;
    target.reverTimeTv = null;
    target.otherConTv = null;
    target.orderNumberTv = null;
    target.createDateTv = null;
    target.ratingBar = null;
    target.rootLv = null;
    target.erCodeImg = null;
    target.mechantNameTv2 = null;
    target.codeLv = null;
    target.titleTv = null;
    target.ratingTv = null;
    target.xcxImg = null;

    // Each listener captures the activity, so detaching them breaks that link from the views.
    xcxImgView.setOnClickListener(null);
    xcxImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    tuikuanTvView.setOnClickListener(null);
    tuikuanTvView = null;
    contactMechantTvView.setOnClickListener(null);
    contactMechantTvView = null;
    daohangTvView.setOnClickListener(null);
    daohangTvView = null;
    kefuTvView.setOnClickListener(null);
    kefuTvView = null;
  }
}
