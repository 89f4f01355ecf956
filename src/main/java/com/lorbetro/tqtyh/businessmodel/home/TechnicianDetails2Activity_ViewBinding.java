/*
 * Binds the technician detail screen's views to fields of TechnicianDetails2Activity. The
 * constructor finds each id in a source view, casts it to the field's type and stores it. For six
 * of those views it also installs a debounced click listener that forwards the tapped view to the
 * activity's onViewClicked. The clickable views are also kept in this object, so unbind can detach
 * their listeners after it has nulled the activity's fields. A missing id or a view of the wrong
 * type stops the constructor with an IllegalStateException, and the fields assigned before that
 * point stay set.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.expand.ExpandableTextView;
import com.lorbetro.tqtyh.view.AutoPollRecyclerView;
import com.lorbetro.tqtyh.view.DragFrameLayout;
import com.lorbetro.tqtyh.view.DragPointView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetails2Activity_ViewBinding implements Unbinder {
  private TechnicianDetails2Activity target;

  /**
   * One field per click-bound view, including ptdb_tv, which has no activity field, so unbind can
   * clear every listener even after the activity's fields are null.
   */
  private View backImgView;
  private View likeTvView;
  private View shopNameTvView;
  private View kefuImgView;
  private View videoFlView;
  private View ptdbTvView;

  /**
   * Passes the decor view as the source, so every id is searched in the full window hierarchy.
   */
  public TechnicianDetails2Activity_ViewBinding(TechnicianDetails2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianDetails2Activity_ViewBinding(final TechnicianDetails2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null. If back_img is missing, the exception
    // names "field 'backImg' and method 'onViewClicked'".
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so a
    // quick double tap calls onViewClicked once. Every listener here passes the tapped view, so
    // the activity tells the six views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImg'", ImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_tv, "field 'likeTv' and method 'onViewClicked'");
    target.likeTv = Utils.castView(view, R.id.like_tv, "field 'likeTv'", TextView.class);
    likeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.experienceTv = Utils.findRequiredViewAsType(source, R.id.experience_tv, "field 'experienceTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv' and method 'onViewClicked'");
    target.shopNameTv = Utils.castView(view, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    shopNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id recyclerview is bound as an AutoPollRecyclerView, so the layout must use that class
    // or a subclass for castView to succeed.
    target.photoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'photoRlv'", AutoPollRecyclerView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", ExpandableTextView.class);
    // The id kefu_img is bound to the field kefuLayout and must be a DragFrameLayout.
    view = Utils.findRequiredView(source, R.id.kefu_img, "field 'kefuLayout' and method 'onViewClicked'");
    target.kefuLayout = Utils.castView(view, R.id.kefu_img, "field 'kefuLayout'", DragFrameLayout.class);
    kefuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id message_num fills dragPointView and gets no listener.
    target.dragPointView = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'dragPointView'", DragPointView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_fl, "field 'videoFl' and method 'onViewClicked'");
    target.videoFl = Utils.castView(view, R.id.video_fl, "field 'videoFl'", FrameLayout.class);
    videoFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ptdb_tv gets a listener but no field, so unbind can reach it only through ptdbTvView.
    view = Utils.findRequiredView(source, R.id.ptdb_tv, "method 'onViewClicked'");
    ptdbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TechnicianDetails2Activity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 view fields that the constructor assigned, in the same order they were set.
    target.backImg = null;
    target.tranVp = null;
    target.tablayout = null;
    target.appBarLayout = null;
    target.rootLv = null;
    target.refreshLayout = null;
    target.topImg = null;
    target.nikeTv = null;
    target.likeTv = null;
    target.photoImg = null;
    target.ageTv = null;
    target.heightTv = null;
    target.weightTv = null;
    target.experienceTv = null;
    target.distanceTv = null;
    target.shopNameTv = null;
    target.photoRlv = null;
    target.infoTv = null;
    target.kefuLayout = null;
    target.dragPointView = null;
    target.videoImg = null;
    target.videoFl = null;

    // Each anonymous listener captured the activity, so removing the listeners stops the views
    // from keeping it reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    likeTvView.setOnClickListener(null);
    likeTvView = null;
    shopNameTvView.setOnClickListener(null);
    shopNameTvView = null;
    kefuImgView.setOnClickListener(null);
    kefuImgView = null;
    videoFlView.setOnClickListener(null);
    videoFlView = null;
    ptdbTvView.setOnClickListener(null);
    ptdbTvView = null;
  }
}
