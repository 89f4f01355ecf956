/*
 * Looks up the views of an order details screen, stores them in fields of an OrderDetailsActivity,
 * and sends clicks on four of them to its onViewClicked method. unbind() undoes both steps. The
 * constructor has to run after the activity's content view is in place, because every lookup is
 * required and fails when an id is missing from the hierarchy. The activity's view fields are
 * usable only between construction and unbind(). After that they are null, the listeners are
 * detached, and a second unbind() call throws.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(). unbind() uses a null value here to detect
   * that it is being called a second time.
   */
  private OrderDetailsActivity target;

  /**
   * Keeps the clickable views separately from the activity's fields so that unbind() can still
   * remove their listeners after it has nulled those fields.
   */
  private View orderBtn1View;
  private View orderBtn2View;
  private View cuidanView;
  private View addressDetailsView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * activity's whole view tree.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's fields in a fixed order. If any required id is missing, or a view has the
   * wrong type, an exception is thrown part-way through and the earlier fields stay assigned.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // The description string is used only in the error message when R.id.recyclerview is missing
    // or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.technicianPhotoImg = Utils.findRequiredViewAsType(source, R.id.technician_photo_img, "field 'technicianPhotoImg'", CircleImageView.class);
    target.technicianNameTv = Utils.findRequiredViewAsType(source, R.id.technician_name_tv, "field 'technicianNameTv'", TextView.class);
    target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectLengthTv = Utils.findRequiredViewAsType(source, R.id.project_length_tv, "field 'projectLengthTv'", TextView.class);
    target.projectMoneyTv = Utils.findRequiredViewAsType(source, R.id.project_money_tv, "field 'projectMoneyTv'", TextView.class);
    target.projectNumTv = Utils.findRequiredViewAsType(source, R.id.project_num_tv, "field 'projectNumTv'", TextView.class);
    target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.reverTimeTv = Utils.findRequiredViewAsType(source, R.id.rever_time_tv, "field 'reverTimeTv'", TextView.class);
    target.otherConTv = Utils.findRequiredViewAsType(source, R.id.other_con_tv, "field 'otherConTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopMobileTv = Utils.findRequiredViewAsType(source, R.id.shop_mobile_tv, "field 'shopMobileTv'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View and then
    // cast. The same reference can then serve the field, the listener and the stored copy for
    // unbind().
    View view = Utils.findRequiredView(source, R.id.order_btn_1, "field 'orderbtn01' and method 'onViewClicked'");
    // castView checks the view against TextView and fails with the field name in its message if
    // the view is some other type.
    target.orderbtn01 = Utils.castView(view, R.id.order_btn_1, "field 'orderbtn01'", TextView.class);
    orderBtn1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_2, "field 'orderbtn02' and method 'onViewClicked'");
    target.orderbtn02 = Utils.castView(view, R.id.order_btn_2, "field 'orderbtn02'", TextView.class);
    orderBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.dachefeiTv = Utils.findRequiredViewAsType(source, R.id.dachefei_tv, "field 'dachefeiTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cuidan_tv, "field 'cuidanTv' and method 'onViewClicked'");
    target.cuidanTv = Utils.castView(view, R.id.cuidan_tv, "field 'cuidanTv'", TextView.class);
    cuidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceTypeTv = Utils.findRequiredViewAsType(source, R.id.service_type_tv, "field 'serviceTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_details_tv, "field 'addressDetailsTv' and method 'onViewClicked'");
    target.addressDetailsTv = Utils.castView(view, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
    addressDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Declared here as a RelativeLayout, so the layout must use that type for this id or the cast
    // check fails.
    target.jishiAddressRl = Utils.findRequiredViewAsType(source, R.id.jishi_address_rl, "field 'jishiAddressRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a double unbind. Because the target reference is cleared just below, a second
    // call hits this check instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so that it no longer holds references to the views
    // after unbinding.
    target.recyclerView = null;
    target.statusTv = null;
    target.orderNumberTv = null;
    target.technicianPhotoImg = null;
    target.technicianNameTv = null;
    target.projectImg = null;
    target.projectNameTv = null;
    target.projectLengthTv = null;
    target.projectMoneyTv = null;
    target.projectNumTv = null;
    target.serviceMoneyTv = null;
    target.totalMoneyTv = null;
    target.userNameTv = null;
    target.reverTimeTv = null;
    target.otherConTv = null;
    target.shopNameTv = null;
    target.shopMobileTv = null;
    target.orderbtn01 = null;
    target.orderbtn02 = null;
    target.rootLv = null;
    target.dachefeiTv = null;
    target.countDownTv = null;
    target.cuidanTv = null;
    target.serviceTypeTv = null;
    target.addressDetailsTv = null;
    target.jishiAddressRl = null;

    // The listeners capture the target activity, so removing them keeps the views from holding on
    // to it. These views are dereferenced without a null check, which relies on the constructor
    // having finished.
    orderBtn1View.setOnClickListener(null);
    orderBtn1View = null;
    orderBtn2View.setOnClickListener(null);
    orderBtn2View = null;
    cuidanView.setOnClickListener(null);
    cuidanView = null;
    addressDetailsView.setOnClickListener(null);
    addressDetailsView = null;
  }
}
