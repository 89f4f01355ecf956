/*
 * Connects the views of a second, more detailed order screen to fields of an
 * OrderDetailsNewActivity and sends clicks on eleven views to one onViewClicked method. Seven of
 * the clickable views also become fields. The other four (jiazhong, element, kefu, fenhong) are
 * kept only here, so that their listeners can be removed later. The constructor requires every
 * listed id to exist with the declared type. unbind() nulls the activity's fields first, then
 * detaches all eleven listeners, and rejects a repeated call.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailsNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). unbind() checks this field to detect a
     * second call.
     */
    private OrderDetailsNewActivity target;

    /**
     * One field for each view that has a click listener. unbind() clears the listener through
     * these fields, because four of these views have no field on the activity.
     */
    private View daohangView;
    private View copyView;
    private View updateAddressView;
    private View cuidanView;
    private View completeView;
    private View xcxView;
    private View contactJishiView;
    private View jiazhongView;
    private View elementView;
    private View kefuView;
    private View fenhongView;

    /**
     * Searches the whole window through its decor view, so the ids can sit anywhere in the
     * activity's content.
     */
    public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is not declared final, but it is never reassigned, so the anonymous listeners below
     * can still capture it.
     */
    public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or its view is not of the requested class.
        // Construction therefore either binds everything or stops at the first mismatch.
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
        // Unlike the older details screen, this screen expects a RoundedImageView for project_img,
        // and the type check rejects any other class.
        target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", RoundedImageView.class);
        target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
        // Found first as a plain View so that the same object can be cast into daohangTv and also
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.daohang, "field 'daohangTv' and method 'onViewClicked'");
        target.daohangTv = Utils.castView(view, R.id.daohang, "field 'daohangTv'", TextView.class);
        daohangView = view;
        // The debouncing listener ignores clicks that repeat before clicking is re-enabled on the
        // main thread. This keeps a fast double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
        target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.projectDesTv = Utils.findRequiredViewAsType(source, R.id.project_des_tv, "field 'projectDesTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_address_tv, "field 'updateAddressTv' and method 'onViewClicked'");
        target.updateAddressTv = Utils.castView(view, R.id.update_address_tv, "field 'updateAddressTv'", TextView.class);
        updateAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
        target.userMobileTv = Utils.findRequiredViewAsType(source, R.id.user_mobile_tv, "field 'userMobileTv'", TextView.class);
        target.reverTimeTv = Utils.findRequiredViewAsType(source, R.id.rever_time_tv, "field 'reverTimeTv'", TextView.class);
        target.otherConTv = Utils.findRequiredViewAsType(source, R.id.other_con_tv, "field 'otherConTv'", TextView.class);
        target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
        target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
        // A second countdown view, bound separately from countDownTv, so the layout must provide
        // both count_down_tv and count_down_tv2.
        target.countDownTv2 = Utils.findRequiredViewAsType(source, R.id.count_down_tv2, "field 'countDownTv2'", TextView.class);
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
        target.addressDetailsTv = Utils.findRequiredViewAsType(source, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
        // Typed as LinearLayout here, whereas the older screen binds the same id as a
        // RelativeLayout. Each screen's layout must match its own declaration.
        target.jishiAddressRl = Utils.findRequiredViewAsType(source, R.id.jishi_address_rl, "field 'jishiAddressRl'", LinearLayout.class);
        target.jiedanTv = Utils.findRequiredViewAsType(source, R.id.jiedan_tv, "field 'jiedanTv'", TextView.class);
        target.chufaTv = Utils.findRequiredViewAsType(source, R.id.chufa_tv, "field 'chufaTv'", TextView.class);
        target.daodaTv = Utils.findRequiredViewAsType(source, R.id.daoda_tv, "field 'daodaTv'", TextView.class);
        target.fuwuzhongTv = Utils.findRequiredViewAsType(source, R.id.fuwuzhong_tv, "field 'fuwuzhongTv'", TextView.class);
        target.wanchengTv = Utils.findRequiredViewAsType(source, R.id.wancheng_tv, "field 'wanchengTv'", TextView.class);
        target.weijiedanTv = Utils.findRequiredViewAsType(source, R.id.weijiedan_tv, "field 'weijiedanTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onViewClicked'");
        target.completeTv = Utils.castView(view, R.id.complete_tv, "field 'completeTv'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name differs from the id: jishiImg is read from R.id.jishi_tel_img and must be
        // a CircleImageView.
        target.jishiImg = Utils.findRequiredViewAsType(source, R.id.jishi_tel_img, "field 'jishiImg'", CircleImageView.class);
        target.createDateTv = Utils.findRequiredViewAsType(source, R.id.create_date_tv, "field 'createDateTv'", TextView.class);
        target.daodaLv = Utils.findRequiredViewAsType(source, R.id.daodaLv, "field 'daodaLv'", LinearLayout.class);
        target.chufaLv = Utils.findRequiredViewAsType(source, R.id.chufaLv, "field 'chufaLv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.xcx_img, "field 'xcxImg' and method 'onViewClicked'");
        // A click target checked as a RoundedImageView rather than a TextView, so it must have
        // that type in the layout.
        target.xcxImg = Utils.castView(view, R.id.xcx_img, "field 'xcxImg'", RoundedImageView.class);
        xcxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_jishi_tv, "field 'contactJishiTv' and method 'onViewClicked'");
        target.contactJishiTv = Utils.castView(view, R.id.contact_jishi_tv, "field 'contactJishiTv'", TextView.class);
        contactJishiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for clicks. Its description names just the method, so an error message for a
        // missing view mentions no field, and the activity gets no reference to it.
        view = Utils.findRequiredView(source, R.id.jiazhong_tv, "method 'onViewClicked'");
        jiazhongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.element_tv, "method 'onViewClicked'");
        elementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // kefu_rl is handled exactly like the text views: any View can take a click listener, so
        // no cast is needed when no field is assigned.
        view = Utils.findRequiredView(source, R.id.kefu_rl, "method 'onViewClicked'");
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fenhong_tv, "method 'onViewClicked'");
        fenhongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor has completed. Every stored click view is
     * dereferenced without a null check.
     */
    @Override
    public void unbind() {
        OrderDetailsNewActivity target = this.target;
        // Fails loudly on a repeated call instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the 33 view fields that the constructor assigned on the activity, releasing its
        // references to the views.
        target.statusTv = null;
        target.orderNumberTv = null;
        target.projectImg = null;
        target.projectNameTv = null;
        target.daohangTv = null;
        target.copyTv = null;
        target.projectDesTv = null;
        target.timeTv = null;
        target.updateAddressTv = null;
        target.serviceMoneyTv = null;
        target.userMobileTv = null;
        target.reverTimeTv = null;
        target.otherConTv = null;
        target.rootLv = null;
        target.countDownTv = null;
        target.countDownTv2 = null;
        target.cuidanTv = null;
        target.serviceTypeTv = null;
        target.addressDetailsTv = null;
        target.jishiAddressRl = null;
        target.jiedanTv = null;
        target.chufaTv = null;
        target.daodaTv = null;
        target.fuwuzhongTv = null;
        target.wanchengTv = null;
        target.weijiedanTv = null;
        target.completeTv = null;
        target.jishiImg = null;
        target.createDateTv = null;
        target.daodaLv = null;
        target.chufaLv = null;
        target.xcxImg = null;
        target.contactJishiTv = null;

        // Detaches each of the eleven listeners, which capture the activity, and then drops the
        // stored view.
        daohangView.setOnClickListener(null);
        daohangView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        updateAddressView.setOnClickListener(null);
        updateAddressView = null;
        cuidanView.setOnClickListener(null);
        cuidanView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        xcxView.setOnClickListener(null);
        xcxView = null;
        contactJishiView.setOnClickListener(null);
        contactJishiView = null;
        // The four views that have no field on the activity are still cleaned up here, because
        // these stored copies are the only place they were recorded.
        jiazhongView.setOnClickListener(null);
        jiazhongView = null;
        elementView.setOnClickListener(null);
        elementView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        fenhongView.setOnClickListener(null);
        fenhongView = null;
    }
}
