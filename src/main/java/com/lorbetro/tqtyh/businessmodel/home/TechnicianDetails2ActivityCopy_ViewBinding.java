/*
 * ButterKnife binding for TechnicianDetails2ActivityCopy. The constructor looks up 26 views by id
 * under source and assigns them to the target's fields. It also attaches debounced click listeners
 * to 13 views, and each listener forwards to target.onViewClicked, which tells the views apart by
 * the clicked view. Each clickable view is kept in a field here so that unbind can detach its
 * listener after clearing the target's fields; unbind may run only once.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.expand.ExpandableTextView;
import com.lorbetro.tqtyh.view.AutoPollRecyclerView;
import com.lorbetro.tqtyh.view.DragFrameLayout;
import com.lorbetro.tqtyh.view.DragPointView;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetails2ActivityCopy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private TechnicianDetails2ActivityCopy target;

  /**
   * References to each view given a click listener, held so unbind can remove those listeners. Ten
   * of them (back through shop) are not assigned to any target field by this binding.
   */
  private View chatView;
  private View orderView;
  private View kefuView;
  private View backView;
  private View zizhiRenzhengView;
  private View realnameRenzhengView;
  private View videoView;
  private View rightIconView;
  private View ptdbView;
  private View sftmView;
  private View sybtView;
  private View zpzsView;
  private View shopView;

  public TechnicianDetails2ActivityCopy_ViewBinding(TechnicianDetails2ActivityCopy target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianDetails2ActivityCopy_ViewBinding(TechnicianDetails2ActivityCopy target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that is both looked up and given a click listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is not of the given class, so the layout must supply every one of these ids.
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.photoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'photoRlv'", AutoPollRecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", RoundedImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    target.technicianTitleTv = Utils.findRequiredViewAsType(source, R.id.technician_title_tv, "field 'technicianTitleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    // Bound as an ImageView, so the target field and the layout view must both be compatible with
    // that class.
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", ImageView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast. The same View object is then stored in the target field, kept for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    chatView = view;
    // DebouncingOnClickListener collapses quick repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so one handler in the target serves every
        // clickable view here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", ExpandableTextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.photoBgImg = Utils.findRequiredViewAsType(source, R.id.photo_bg_image, "field 'photoBgImg'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The field llTop holds the Toolbar with id tb_atf_toolbar.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.tb_atf_toolbar, "field 'llTop'", Toolbar.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImg'", ImageView.class);
    target.similerTv = Utils.findRequiredViewAsType(source, R.id.similer_tv, "field 'similerTv'", TextView.class);
    target.dragPointView = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'dragPointView'", DragPointView.class);
    // kefu_img is bound as a clickable DragFrameLayout container, not as an image view.
    view = Utils.findRequiredView(source, R.id.kefu_img, "field 'kefuLayout' and method 'onViewClicked'");
    target.kefuLayout = Utils.castView(view, R.id.kefu_img, "field 'kefuLayout'", DragFrameLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
    target.loveImg = Utils.findRequiredViewAsType(source, R.id.love_img, "field 'loveImg'", ImageView.class);
    // From here on, the views are click targets only. They are not assigned to any target field
    // and are reachable afterwards only through the references kept in this binding.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zizhi_renzheng_tv, "method 'onViewClicked'");
    zizhiRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.realname_renzheng_tv, "method 'onViewClicked'");
    realnameRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_lv, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "method 'onViewClicked'");
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptdb_tv, "method 'onViewClicked'");
    ptdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sftm_tv, "method 'onViewClicked'");
    sftmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sybt_tv, "method 'onViewClicked'");
    sybtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zpzs_tv, "method 'onViewClicked'");
    zpzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click target. unbind detaches the listeners of all 13 kept views in the same order they
    // were attached.
    view = Utils.findRequiredView(source, R.id.shop_lv, "method 'onViewClicked'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TechnicianDetails2ActivityCopy target = this.target;
    // target is cleared before the fields are nulled, so a second call fails at once instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity no longer references these
    // views after unbinding.
    target.tranVp = null;
    target.photoRlv = null;
    target.ratingBar = null;
    target.photoImg = null;
    target.nikeTv = null;
    target.technicianTitleTv = null;
    target.numberTv = null;
    target.shareTv = null;
    target.orderStatusTv = null;
    target.chatTv = null;
    target.orderTv = null;
    target.flowLayout = null;
    target.distanceTv = null;
    target.infoTv = null;
    target.rootLv = null;
    target.tablayout = null;
    target.refreshLayout = null;
    target.photoBgImg = null;
    target.appBarLayout = null;
    target.llTop = null;
    target.topImg = null;
    target.similerTv = null;
    target.dragPointView = null;
    target.kefuLayout = null;
    target.loveTv = null;
    target.loveImg = null;

    // Each listener is removed so the view stops holding the anonymous listener, which captures
    // the target; then the kept reference is dropped.
    chatView.setOnClickListener(null);
    chatView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    backView.setOnClickListener(null);
    backView = null;
    zizhiRenzhengView.setOnClickListener(null);
    zizhiRenzhengView = null;
    realnameRenzhengView.setOnClickListener(null);
    realnameRenzhengView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    ptdbView.setOnClickListener(null);
    ptdbView = null;
    sftmView.setOnClickListener(null);
    sftmView = null;
    sybtView.setOnClickListener(null);
    sybtView = null;
    zpzsView.setOnClickListener(null);
    zpzsView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
