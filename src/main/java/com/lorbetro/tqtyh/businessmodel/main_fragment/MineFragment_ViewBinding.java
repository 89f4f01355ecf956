/*
 * Binds the fragment to its layout. Six views are stored on the fragment: an avatar image, three
 * text views, a rounded image and the root layout. Eighteen views get debounced listeners, and all
 * of them call the fragment's onViewClicked with the tapped view. Only xcx_img is both stored and
 * clickable; the other seventeen clickable views are held only in this binding. unbind nulls the
 * six fields, removes every listener and clears each held view, and a second call throws.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Eighteen listener views, one per clickable id. unbind needs every one of them, because the
   * fragment keeps a field for only one of them (xcxImg).
   */
  private View xcxImgView;
  private View setTvView;
  private View aboutMeView;
  private View tszxTvView;
  private View zhuxiaoTvView;
  private View quitTvView;
  private View followTvView;
  private View yqyhImgView;
  private View shanghuAddTvView;
  private View jishiAddTvView;
  private View messageTvView;
  private View gywmTvView;
  private View addressTvView;
  private View yqmljTvView;
  private View balanceTvView;
  private View kefuTvView;
  private View balanceLvView;
  private View youhuijuanTvView;

  /**
   * source is the fragment's inflated root. The first missing or mistyped id aborts the
   * constructor and leaves the earlier fields set and the later views without listeners. Because
   * the binding is then never returned, nothing can unbind those earlier fields.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The view at id photo_img is stored in circleImageView, so the layout must use
    // CircleImageView at that id.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'circleImageView'", CircleImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.coreTv = Utils.findRequiredViewAsType(source, R.id.core_tv, "field 'coreTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    // A combined field-and-method lookup: the view is fetched once, cast to RoundedImageView for
    // the field and then given the listener, so the field and the handler refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.xcx_img, "field 'xcxImg' and method 'onViewClicked'");
    target.xcxImg = Utils.castView(view, R.id.xcx_img, "field 'xcxImg'", RoundedImageView.class);
    xcxImgView = view;
    // p0 is the tapped view. All eighteen listeners call the same onViewClicked, so that method
    // can tell them apart only through p0; for example, a tap on set_tv arrives with p0.getId() ==
    // R.id.set_tv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to LinearLayout here, while the home fragment's binding casts its root_lv to
    // RelativeLayout; this works because each binding searches only its own root.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.set_tv, "method 'onViewClicked'");
    setTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me, "method 'onViewClicked'");
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tszx_tv, "method 'onViewClicked'");
    tszxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao_tv, "method 'onViewClicked'");
    zhuxiaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_tv, "method 'onViewClicked'");
    quitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv, "method 'onViewClicked'");
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqyh_img, "method 'onViewClicked'");
    yqyhImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shanghu_add_tv, "method 'onViewClicked'");
    shanghuAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jishi_add_tv also appears in the home fragment's binding; ids are resolved only within this
    // fragment's source, so the two do not collide.
    view = Utils.findRequiredView(source, R.id.jishi_add_tv, "method 'onViewClicked'");
    jishiAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "method 'onViewClicked'");
    messageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gywm_tv, "method 'onViewClicked'");
    gywmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv, "method 'onViewClicked'");
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqmlj_tv, "method 'onViewClicked'");
    yqmljTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_tv, "method 'onViewClicked'");
    balanceTvView = view;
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
    // balance_lv and balance_tv each have their own listener; the handler sees whichever view was
    // tapped and can identify it by its id.
    view = Utils.findRequiredView(source, R.id.balance_lv, "method 'onViewClicked'");
    balanceLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youhuijuan_tv, "method 'onViewClicked'");
    youhuijuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the six target fields first, then detaches all eighteen listeners. Afterwards the
   * fragment holds no bound views, and the views hold no listener that captures the fragment.
   */
  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeat call fail fast with
    // IllegalStateException instead of clearing an already-cleared fragment again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.levelTv = null;
    target.coreTv = null;
    target.gradeTv = null;
    target.xcxImg = null;
    target.rootLv = null;

    // xcxImgView and target.xcxImg are the same view; the field was nulled above, so the listener
    // is removed through this copy.
    xcxImgView.setOnClickListener(null);
    xcxImgView = null;
    setTvView.setOnClickListener(null);
    setTvView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    tszxTvView.setOnClickListener(null);
    tszxTvView = null;
    zhuxiaoTvView.setOnClickListener(null);
    zhuxiaoTvView = null;
    quitTvView.setOnClickListener(null);
    quitTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    yqyhImgView.setOnClickListener(null);
    yqyhImgView = null;
    shanghuAddTvView.setOnClickListener(null);
    shanghuAddTvView = null;
    jishiAddTvView.setOnClickListener(null);
    jishiAddTvView = null;
    messageTvView.setOnClickListener(null);
    messageTvView = null;
    gywmTvView.setOnClickListener(null);
    gywmTvView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    yqmljTvView.setOnClickListener(null);
    yqmljTvView = null;
    balanceTvView.setOnClickListener(null);
    balanceTvView = null;
    kefuTvView.setOnClickListener(null);
    kefuTvView = null;
    balanceLvView.setOnClickListener(null);
    balanceLvView = null;
    // The last of the eighteen. A clickable view added to the constructor needs a matching pair of
    // lines here, or its listener stays attached after unbind.
    youhuijuanTvView.setOnClickListener(null);
    youhuijuanTvView = null;
  }
}
