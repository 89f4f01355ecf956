/*
 * Binds the views of SubscribeDetailsActivity's layout into the activity's fields and sends taps
 * on twelve of them to the activity's single onViewClicked method, using ButterKnife's helpers.
 * The constructor looks up each view by resource id under a root view and casts it to the field's
 * type. For each clickable view it also installs a debouncing listener that passes the tapped view
 * on. The binding keeps the activity and every clickable view so that unbind can later null the
 * activity's fields, detach the listeners and drop its own references. unbind may run only once
 * per binding.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class SubscribeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set in the constructor and cleared by unbind, which treats
   * a null value as a sign of a second unbind call.
   */
  private SubscribeDetailsActivity target;

  /**
   * Each clickable view is kept here, apart from any activity field, because the last five have no
   * activity field at all and unbind still needs every one of them to remove its listener.
   */
  private View selectTimeRlView;
  private View serviceAddressRlView;
  private View startAddressRlView;
  private View orderTvView;
  private View chuxingfsRlView;
  private View jssmTv1View;
  private View ddfwTv2View;
  private View editSubtractView;
  private View editAddView;
  private View youhuijuanRlView;
  private View mobileBaohuLvView;
  private View rechargeLvView;

  public SubscribeDetailsActivity_ViewBinding(SubscribeDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the views are found only after the
    // activity's content layout has been set; before that, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source. A missing id or a view of the wrong class makes the
   * ButterKnife helper throw, and the description string in each call names the field or method in
   * that error, so a layout change shows up here at bind time rather than as a null field later.
   */
  public SubscribeDetailsActivity_ViewBinding(final SubscribeDetailsActivity target, View source) {
    this.target = target;

    target.flKeyword = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flKeyword'", FlowLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // Reused for every clickable view, because the raw View is needed both for the cast into the
    // activity field and for attaching the listener.
    View view;
    // The description names both the field and the click method because this one view serves both.
    // The cast is a separate step so the uncast view can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.select_time_rl, "field 'selectTimeRl' and method 'onViewClicked'");
    target.selectTimeRl = Utils.castView(view, R.id.select_time_rl, "field 'selectTimeRl'", RelativeLayout.class);
    selectTimeRlView = view;
    // The anonymous listener captures the target parameter, not this.target, so it keeps the
    // activity reachable until unbind removes the listener. The tapped view handed to doClick is
    // the only thing onViewClicked receives to tell its twelve sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_address_rl, "field 'serviceAddressRl' and method 'onViewClicked'");
    target.serviceAddressRl = Utils.castView(view, R.id.service_address_rl, "field 'serviceAddressRl'", RelativeLayout.class);
    serviceAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
    target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
    startAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.otherConEt = Utils.findRequiredViewAsType(source, R.id.other_con_et, "field 'otherConEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", LinearLayout.class);
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'timesTv'", TextView.class);
    target.youhuijuanTv = Utils.findRequiredViewAsType(source, R.id.youhuijian_tv, "field 'youhuijuanTv'", TextView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectTimeTv = Utils.findRequiredViewAsType(source, R.id.project_time_tv, "field 'projectTimeTv'", TextView.class);
    target.youhuijuanImg = Utils.findRequiredViewAsType(source, R.id.youhuijuan_img, "field 'youhuijuanImg'", ImageView.class);
    target.dachefeiRl = Utils.findRequiredViewAsType(source, R.id.dachefei_rl, "field 'dachefeiRl'", RelativeLayout.class);
    target.dachefeiTv = Utils.findRequiredViewAsType(source, R.id.dachefei_tv, "field 'dachefeiTv'", TextView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted; the same holds
    // for the other line views below.
    target.dachefeiLine = Utils.findRequiredView(source, R.id.dachefei_line, "field 'dachefeiLine'");
    view = Utils.findRequiredView(source, R.id.chuxing_fs_rl, "field 'chuxingfsRl' and method 'onViewClicked'");
    target.chuxingfsRl = Utils.castView(view, R.id.chuxing_fs_rl, "field 'chuxingfsRl'", RelativeLayout.class);
    chuxingfsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fangshiTv = Utils.findRequiredViewAsType(source, R.id.fangshi_tv, "field 'fangshiTv'", TextView.class);
    target.chuxingFsLine = Utils.findRequiredView(source, R.id.chuxing_fs_line, "field 'chuxingFsLine'");
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.distanceLv = Utils.findRequiredViewAsType(source, R.id.distance_lv, "field 'distanceLv'", RelativeLayout.class);
    target.distanceLine = Utils.findRequiredView(source, R.id.distance_line, "field 'distanceLine'");
    view = Utils.findRequiredView(source, R.id.jssm_tv1, "field 'jssmTv1' and method 'onViewClicked'");
    target.jssmTv1 = Utils.castView(view, R.id.jssm_tv1, "field 'jssmTv1'", TextView.class);
    jssmTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddfw_tv2, "field 'ddfwTv2' and method 'onViewClicked'");
    target.ddfwTv2 = Utils.castView(view, R.id.ddfw_tv2, "field 'ddfwTv2'", TextView.class);
    ddfwTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", LinearLayout.class);
    target.serviceAddressLine = Utils.findRequiredView(source, R.id.service_address_line, "field 'serviceAddressLine'");
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
    // From here on, views are bound only for clicks: the description names just the method, no
    // activity field is set, and the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_edit_subtract, "method 'onViewClicked'");
    editSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_add, "method 'onViewClicked'");
    editAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youhuijuan_rl, "method 'onViewClicked'");
    youhuijuanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_baohu_lv, "method 'onViewClicked'");
    mobileBaohuLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lv, "method 'onViewClicked'");
    rechargeLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls every activity field that was set, then removes each click
   * listener and forgets the view. Reading target into a local and nulling this.target first means
   * a second call hits the null check and throws IllegalStateException instead of touching the
   * views again.
   */
  @Override
  public void unbind() {
    SubscribeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its view references. The five click-only views
    // never had a field, so they are handled only in the listener section below.
    target.flKeyword = null;
    target.image = null;
    target.numberTv = null;
    target.photoImg = null;
    target.timeTv = null;
    target.selectTimeRl = null;
    target.serviceAddressTv = null;
    target.serviceAddressRl = null;
    target.startAddressTv = null;
    target.startAddressRl = null;
    target.serviceMoneyTv = null;
    target.totalMoneyTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.otherConEt = null;
    target.orderTv = null;
    target.timesTv = null;
    target.youhuijuanTv = null;
    target.projectNameTv = null;
    target.projectTimeTv = null;
    target.youhuijuanImg = null;
    target.dachefeiRl = null;
    target.dachefeiTv = null;
    target.dachefeiLine = null;
    target.chuxingfsRl = null;
    target.fangshiTv = null;
    target.chuxingFsLine = null;
    target.distanceTv = null;
    target.distanceLv = null;
    target.distanceLine = null;
    target.jssmTv1 = null;
    target.ddfwTv2 = null;
    target.infoLv = null;
    target.serviceAddressLine = null;
    target.detailsTv = null;

    // Setting the listener to null breaks the link from each view to the activity captured by the
    // anonymous listener. The view field is then nulled so the binding holds nothing.
    selectTimeRlView.setOnClickListener(null);
    selectTimeRlView = null;
    serviceAddressRlView.setOnClickListener(null);
    serviceAddressRlView = null;
    startAddressRlView.setOnClickListener(null);
    startAddressRlView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    chuxingfsRlView.setOnClickListener(null);
    chuxingfsRlView = null;
    jssmTv1View.setOnClickListener(null);
    jssmTv1View = null;
    ddfwTv2View.setOnClickListener(null);
    ddfwTv2View = null;
    editSubtractView.setOnClickListener(null);
    editSubtractView = null;
    editAddView.setOnClickListener(null);
    editAddView = null;
    youhuijuanRlView.setOnClickListener(null);
    youhuijuanRlView = null;
    mobileBaohuLvView.setOnClickListener(null);
    mobileBaohuLvView = null;
    rechargeLvView.setOnClickListener(null);
    rechargeLvView = null;
  }
}
