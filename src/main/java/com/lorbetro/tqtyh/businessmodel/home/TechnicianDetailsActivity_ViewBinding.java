/*
 * Looks up the views of a TechnicianDetailsActivity, stores them in the activity's fields and
 * attaches click handlers, implementing ButterKnife's Unbinder. The constructor does all lookups
 * in one pass over the source view hierarchy. Eight clickable views all forward to the same
 * target.onViewClicked(View), which must tell them apart by the clicked view. Their references are
 * kept in private fields so that unbind() can detach the listeners later. unbind() clears every
 * field and listener once, and a second call fails.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.lorbetro.tqtyh.view.PersonalScrollView;
import com.lorbetro.tqtyh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class TechnicianDetailsActivity_ViewBinding implements Unbinder {
  private TechnicianDetailsActivity target;

  /**
   * References to the clickable views, kept only so unbind() can remove their listeners; each is
   * set in the constructor right before its listener is attached.
   */
  private View loveLvView;

  private View menuLv1View;

  private View menuLv2View;

  private View shopTvView;

  private View chatTvView;

  private View orderTvView;

  private View menuLv3View;

  private View rightTextView;

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(TechnicianDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view, so it needs the
    // activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(final TechnicianDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so a layout change surfaces here rather than as a later null.
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", WrapContentHeightViewPager.class);
    target.photoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'photoRlv'", RecyclerView.class);
    target.menuTv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    target.menuTv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    target.menuTv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menuTv3'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.menuImg1 = Utils.findRequiredViewAsType(source, R.id.menu_img1, "field 'menuImg1'", ImageView.class);
    target.menuImg2 = Utils.findRequiredViewAsType(source, R.id.menu_img2, "field 'menuImg2'", ImageView.class);
    target.menuImg3 = Utils.findRequiredViewAsType(source, R.id.menu_img3, "field 'menuImg3'", ImageView.class);
    target.loveImg = Utils.findRequiredViewAsType(source, R.id.love_img, "field 'loveImg'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", RoundedImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    target.technicianTitleTv = Utils.findRequiredViewAsType(source, R.id.technician_title_tv, "field 'technicianTitleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
    // Each clickable view is found once, cast into its field, remembered for unbind() and given a
    // listener; the local variable view is reused for each of these blocks.
    view = Utils.findRequiredView(source, R.id.love_lv, "field 'loveLv' and method 'onViewClicked'");
    target.loveLv = Utils.castView(view, R.id.love_lv, "field 'loveLv'", LinearLayout.class);
    loveLvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // loveLv reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv1, "field 'menuLv1' and method 'onViewClicked'");
    target.menuLv1 = Utils.castView(view, R.id.menu_lv1, "field 'menuLv1'", LinearLayout.class);
    menuLv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_lv2, "field 'menuLv2' and method 'onViewClicked'");
    target.menuLv2 = Utils.castView(view, R.id.menu_lv2, "field 'menuLv2'", LinearLayout.class);
    menuLv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", PersonalScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // menu_lv3 and right_text are bound only for their click handler: no activity field receives
    // them, and unbind() clears only their listeners.
    view = Utils.findRequiredView(source, R.id.menu_lv3, "method 'onViewClicked'");
    menuLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsActivity target = this.target;
    // Reading and nulling target first makes a second unbind() throw instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tranVp = null;
    target.photoRlv = null;
    target.menuTv1 = null;
    target.menuTv2 = null;
    target.menuTv3 = null;
    target.ratingBar = null;
    target.menuImg1 = null;
    target.menuImg2 = null;
    target.menuImg3 = null;
    target.loveImg = null;
    target.photoImg = null;
    target.nikeTv = null;
    target.technicianTitleTv = null;
    target.numberTv = null;
    target.loveTv = null;
    target.loveLv = null;
    target.shareTv = null;
    target.orderStatusTv = null;
    target.menuLv1 = null;
    target.menuLv2 = null;
    target.nestScrollView = null;
    target.shopTv = null;
    target.chatTv = null;
    target.orderTv = null;
    target.flowLayout = null;
    target.distanceTv = null;
    target.infoTv = null;
    target.rootLv = null;

    // Detaching listeners drops the anonymous handlers, which hold the activity as target, so the
    // views no longer reach it after unbind.
    loveLvView.setOnClickListener(null);
    loveLvView = null;
    menuLv1View.setOnClickListener(null);
    menuLv1View = null;
    menuLv2View.setOnClickListener(null);
    menuLv2View = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    menuLv3View.setOnClickListener(null);
    menuLv3View = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
