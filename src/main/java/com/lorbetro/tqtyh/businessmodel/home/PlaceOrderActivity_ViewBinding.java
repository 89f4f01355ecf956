/*
 * Connects PlaceOrderActivity's fields to the views of its layout and sends clicks on twelve views
 * to the activity's single onViewClicked method. The one-argument constructor binds against the
 * activity window's decor view. The two-argument constructor looks up each view by id, casts it to
 * the field's type, and gives each clickable view a DebouncingOnClickListener. unbind may run only
 * once: it clears every bound field and listener so the activity no longer holds the views.
 */
package com.lorbetro.tqtyh.businessmodel.home;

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

/**
 * 立即下单
 */
public class PlaceOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private PlaceOrderActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. Five of them have no
     * field on the activity (iv_edit_subtract, iv_edit_add, youhuijuan_rl, mobile_baohu_lv,
     * recharge_lv), so this class is the only holder of those references.
     */
    private View view7f090319;
    private View view7f09031d;
    private View view7f090353;
    private View view7f090279;
    private View view7f0900d5;
    private View view7f0901dd;
    private View view7f090115;
    private View view7f0901cf;
    private View view7f0901ce;
    private View view7f09044f;
    private View view7f09023e;
    private View view7f0902c3;

    public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
        // Binding against the decor view requires the activity's content view to be set already,
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        // Stored first so that unbind later clears the same activity's fields.
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; the quoted field name appears in the
        // exception thrown when the view is missing or has another type.
        target.flKeyword = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flKeyword'", FlowLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);

        // A view that is both a field and a click target is found once with findRequiredView, cast
        // separately with castView, and then given its listener; the description names both the
        // field and the method for error messages.
        view7f090319 = Utils.findRequiredView(source, R.id.select_time_rl, "field 'selectTimeRl' and method 'onViewClicked'");
        target.selectTimeRl = Utils.castView(view7f090319, R.id.select_time_rl, "field 'selectTimeRl'", RelativeLayout.class);
        // Every listener forwards to the same onViewClicked, which must tell views apart by the
        // View it receives. The debouncing base class ignores clicks that follow one another too
        // quickly.
        view7f090319.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);

        view7f09031d = Utils.findRequiredView(source, R.id.service_address_rl, "field 'serviceAddressRl' and method 'onViewClicked'");
        target.serviceAddressRl = Utils.castView(view7f09031d, R.id.service_address_rl, "field 'serviceAddressRl'", RelativeLayout.class);
        // Same forwarding as above; the anonymous listener keeps a reference to target until
        // unbind removes it.
        view7f09031d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);

        view7f090353 = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
        target.startAddressRl = Utils.castView(view7f090353, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
        view7f090353.setOnClickListener(new DebouncingOnClickListener() {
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


        // The cast type must match the layout's class for order_tv, here a LinearLayout, or
        // binding throws.
        view7f090279 = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
        target.orderTv = Utils.castView(view7f090279, R.id.order_tv, "field 'orderTv'", LinearLayout.class);
        view7f090279.setOnClickListener(new DebouncingOnClickListener() {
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
        // The line views are bound with findRequiredView alone, so they are plain View fields and
        // no cast is done.
        target.dachefeiLine = Utils.findRequiredView(source, R.id.dachefei_line, "field 'dachefeiLine'");

        // Another clickable row, wired exactly like the earlier ones.
        view7f0900d5 = Utils.findRequiredView(source, R.id.chuxing_fs_rl, "field 'chuxingfsRl' and method 'onViewClicked'");
        target.chuxingfsRl = Utils.castView(view7f0900d5, R.id.chuxing_fs_rl, "field 'chuxingfsRl'", RelativeLayout.class);
        view7f0900d5.setOnClickListener(new DebouncingOnClickListener() {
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


        // jssm_tv1 and ddfw_tv2 are TextViews that are both fields and click targets, so both use
        // the find, cast and listen sequence.
        view7f0901dd = Utils.findRequiredView(source, R.id.jssm_tv1, "field 'jssmTv1' and method 'onViewClicked'");
        target.jssmTv1 = Utils.castView(view7f0901dd, R.id.jssm_tv1, "field 'jssmTv1'", TextView.class);
        view7f0901dd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7f090115 = Utils.findRequiredView(source, R.id.ddfw_tv2, "field 'ddfwTv2' and method 'onViewClicked'");
        target.ddfwTv2 = Utils.castView(view7f090115, R.id.ddfw_tv2, "field 'ddfwTv2'", TextView.class);
        view7f090115.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jishiTv = Utils.findRequiredViewAsType(source, R.id.jishi_tv, "field 'jishiTv'", TextView.class);
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", LinearLayout.class);
        target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'detailsTv'", TextView.class);
        target.serviceAddressLine = Utils.findRequiredView(source, R.id.service_address_line, "field 'serviceAddressLine'");

        // These five click targets have no activity field, so no castView is done and the
        // description mentions only the method.
        view7f0901cf = Utils.findRequiredView(source, R.id.iv_edit_subtract, "method 'onViewClicked'");
        view7f0901cf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same single handler as every other click target; onViewClicked distinguishes it only by
        // the View passed in.
        view7f0901ce = Utils.findRequiredView(source, R.id.iv_edit_add, "method 'onViewClicked'");
        view7f0901ce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7f09044f = Utils.findRequiredView(source, R.id.youhuijuan_rl, "method 'onViewClicked'");
        view7f09044f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7f09023e = Utils.findRequiredView(source, R.id.mobile_baohu_lv, "method 'onViewClicked'");
        view7f09023e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Last click target; its listener is also removed in unbind.
        view7f0902c3 = Utils.findRequiredView(source, R.id.recharge_lv, "method 'onViewClicked'");
        view7f0902c3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlaceOrderActivity target = this.target;
        // A second call throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else so any later unbind trips the guard above.
        this.target = null;

        // Nulling these drops the activity's references to the view tree; PlaceOrderActivity code
        // must not use these fields after unbind.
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
        target.jishiTv = null;
        target.infoLv = null;
        target.detailsTv = null;
        target.serviceAddressLine = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that references the activity.
        view7f090319.setOnClickListener(null);
        view7f090319 = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
        view7f09023e.setOnClickListener(null);
        view7f09023e = null;
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
    }
}
