/*
 * Wires ChouJiangActivity's layout to its @BindView fields and its @OnClick handler. The
 * constructor looks up each view by id, assigns it to the target's field and attaches debouncing
 * click listeners that all forward to target.onClick. The three clickable views are also kept here
 * so that unbind can detach their listeners. unbind clears the target's fields and those listeners
 * and may run only once.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.businessmodel.mine.choujiang.view.LotteryRecyclerView;
import com.lorbetro.tqtyh.view.AutoScrollRecyclerView;

public class ChouJiangActivity_ViewBinding implements Unbinder {
  private ChouJiangActivity target;

  private View shareTvView;

  private View lingjiangTvView;

  private View hdgzTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before binding.
   */
  public ChouJiangActivity_ViewBinding(ChouJiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChouJiangActivity_ViewBinding(final ChouJiangActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout or the view has the wrong
    // type, and the error names the field.
    target.lrvGetPrize = Utils.findRequiredViewAsType(source, R.id.lrv_get_prize, "field 'lrvGetPrize'", LotteryRecyclerView.class);
    target.zjRlv = Utils.findRequiredViewAsType(source, R.id.zj_rlv, "field 'zjRlv'", AutoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onClick'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap gives
    // one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingjiang_tv, "field 'lingjiangTv' and method 'onClick'");
    target.lingjiangTv = Utils.castView(view, R.id.lingjiang_tv, "field 'lingjiangTv'", TextView.class);
    lingjiangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.sharePosterRoot = Utils.findRequiredViewAsType(source, R.id.share_poster_rl, "field 'sharePosterRoot'", RelativeLayout.class);
    target.shareCodeTv = Utils.findRequiredViewAsType(source, R.id.share_code_tv, "field 'shareCodeTv'", TextView.class);
    target.mechantCodeTv = Utils.findRequiredViewAsType(source, R.id.mechant_code_tv, "field 'mechantCodeTv'", TextView.class);
    target.sharePosterImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'sharePosterImg'", ImageView.class);
    // hdgz_tv has no field, only the click handler, so the view is held only in hdgzTvView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.hdgz_tv, "method 'onClick'");
    hdgzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChouJiangActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrvGetPrize = null;
    target.zjRlv = null;
    target.shareTv = null;
    target.lingjiangTv = null;
    target.rootLv = null;
    target.sharePosterRoot = null;
    target.shareCodeTv = null;
    target.mechantCodeTv = null;
    target.sharePosterImg = null;

    shareTvView.setOnClickListener(null);
    shareTvView = null;
    lingjiangTvView.setOnClickListener(null);
    lingjiangTvView = null;
    hdgzTvView.setOnClickListener(null);
    hdgzTvView = null;
  }
}
