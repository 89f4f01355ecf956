/*
 * Binds TechnicianDetailsMechantActivity's views with ButterKnife. The constructor looks up 17
 * views by id and stores them in the activity's fields. It also attaches debounced click listeners
 * to 8 views, and all of them forward to the activity's onViewClicked, which must tell them apart
 * by the clicked view. The views that carry listeners are kept in private fields so that unbind
 * can detach them later. A binding is made once, after the layout is set, and released once with
 * unbind; a second unbind throws.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnoto.lbanners.LMBanners;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.FlowLayout;

public class TechnicianDetailsMechantActivity_ViewBinding implements Unbinder {
    private TechnicianDetailsMechantActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * every required lookup fails.
     */
    public TechnicianDetailsMechantActivity_ViewBinding(TechnicianDetailsMechantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is not in source, or, for the typed variants, if the
     * view has another class; the quoted description names the field or method in that error.
     */
    public TechnicianDetailsMechantActivity_ViewBinding(final TechnicianDetailsMechantActivity target, View source) {
        this.target = target;

        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
        target.projectRlv = Utils.findRequiredViewAsType(source, R.id.project_rlv, "field 'projectRlv'", RecyclerView.class);
        target.technicianRlv = Utils.findRequiredViewAsType(source, R.id.technician_rlv, "field 'technicianRlv'", RecyclerView.class);
        target.tagsFlow = Utils.findRequiredViewAsType(source, R.id.tags_flow, "field 'tagsFlow'", FlowLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast for the field, so the same instance gets the listener and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onViewClicked'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        likeImgView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run once more after the current one, so a fast double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_img, "field 'moreTv' and method 'onViewClicked'");
        target.moreTv = Utils.castView(view, R.id.more_img, "field 'moreTv'", TextView.class);
        moreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.faceBanner = Utils.findRequiredViewAsType(source, R.id.face_banner, "field 'faceBanner'", LMBanners.class);
        target.numCommentTv = Utils.findRequiredViewAsType(source, R.id.num_comment_tv, "field 'numCommentTv'", TextView.class);
        target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
        target.ratingTv2 = Utils.findRequiredViewAsType(source, R.id.rating_tv2, "field 'ratingTv2'", TextView.class);
        // These views only need the click handler, so no activity field is assigned; the local
        // view variable is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.eveluate_tv, "method 'onViewClicked'");
        eveluateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_license_lv, "method 'onViewClicked'");
        businessLicenseLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.technician_more_img, "method 'onViewClicked'");
        technicianMoreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_tv, "method 'onViewClicked'");
        carTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_tv, "method 'onViewClicked'");
        mobileTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind fails
        // fast with IllegalStateException instead of touching released views.
        TechnicianDetailsMechantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once the layout is gone.
        target.ratingBar = null;
        target.projectRlv = null;
        target.technicianRlv = null;
        target.tagsFlow = null;
        target.nameTv = null;
        target.distanceTv = null;
        target.addressTv = null;
        target.statusTv = null;
        target.likeImg = null;
        target.rootLv = null;
        target.moreTv = null;
        target.weekTv = null;
        target.timeTv = null;
        target.faceBanner = null;
        target.numCommentTv = null;
        target.ratingTv = null;
        target.ratingTv2 = null;

        // The listeners are removed because each anonymous listener holds the activity as target;
        // the stored views are then nulled as well.
        likeImgView.setOnClickListener(null);
        likeImgView = null;
        moreImgView.setOnClickListener(null);
        moreImgView = null;
        eveluateTvView.setOnClickListener(null);
        eveluateTvView = null;
        businessLicenseLvView.setOnClickListener(null);
        businessLicenseLvView = null;
        technicianMoreImgView.setOnClickListener(null);
        technicianMoreImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        carTvView.setOnClickListener(null);
        carTvView = null;
        mobileTvView.setOnClickListener(null);
        mobileTvView = null;
    }

    /**
     * These click-bearing views are kept only so that unbind can remove their listeners; they are
     * set in the constructor and cleared in unbind.
     */
    private View likeImgView;
    private View moreImgView;
    private View eveluateTvView;
    private View businessLicenseLvView;
    private View technicianMoreImgView;
    private View backImgView;
    private View carTvView;
    private View mobileTvView;
}
