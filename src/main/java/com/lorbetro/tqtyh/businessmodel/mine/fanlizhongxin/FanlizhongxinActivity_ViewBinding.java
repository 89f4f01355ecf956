/*
 * Connects FanlizhongxinActivity's annotated fields and click handler to the views in its layout,
 * and undoes that on unbind. The constructor looks up thirteen views by id and stores them in the
 * activity's fields. Six of them also get a click listener that forwards to target.onClick, and
 * each of those six is kept in a field here. unbind may run once: it clears the activity's fields,
 * detaches the six listeners and drops its own references, and a second call throws.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class FanlizhongxinActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeat call is detected.
   */
  private FanlizhongxinActivity target;

  /**
   * Kept only so unbind can remove the click listener; views without a listener are not stored
   * here.
   */
  private View ckwdgxView;
  private View crashView;
  private View copyView;
  private View tgHaibaoView;
  private View fxFxljView;
  private View tgCodeView;

  public FanlizhongxinActivity_ViewBinding(FanlizhongxinActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FanlizhongxinActivity_ViewBinding(final FanlizhongxinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.yqmTv = Utils.findRequiredViewAsType(source, R.id.yqm_tv, "field 'yqmTv'", TextView.class);
    // The description string names both the field and the method, so a failed lookup reports what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.ckwdgx_tv, "field 'ckwdgxTv' and method 'onClick'");
    target.ckwdgxTv = Utils.castView(view, R.id.ckwdgx_tv, "field 'ckwdgxTv'", TextView.class);
    ckwdgxView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such
    // listener until the main thread's next turn. A quick double tap therefore cannot open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crash_tv, "field 'crashTv' and method 'onClick'");
    target.crashTv = Utils.castView(view, R.id.crash_tv, "field 'crashTv'", TextView.class);
    crashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootLv has no click handler and is only looked up.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onClick'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yqHaoyouTv = Utils.findRequiredViewAsType(source, R.id.yq_haoyou_tv, "field 'yqHaoyouTv'", TextView.class);
    target.yesterdayIncomeTv = Utils.findRequiredViewAsType(source, R.id.yesterday_income_tv, "field 'yesterdayIncomeTv'", TextView.class);
    target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.all_income_tv, "field 'allIncomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tg_haibao_tv, "field 'tgHaibaoTv' and method 'onClick'");
    target.tgHaibaoTv = Utils.castView(view, R.id.tg_haibao_tv, "field 'tgHaibaoTv'", TextView.class);
    tgHaibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_fxlj_tv, "field 'fxFxljTv' and method 'onClick'");
    target.fxFxljTv = Utils.castView(view, R.id.fx_fxlj_tv, "field 'fxFxljTv'", TextView.class);
    fxFxljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_code_tv, "field 'tgCodeTv' and method 'onClick'");
    target.tgCodeTv = Utils.castView(view, R.id.tg_code_tv, "field 'tgCodeTv'", TextView.class);
    tgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flzxInfoImg = Utils.findRequiredViewAsType(source, R.id.flzx_info_img, "field 'flzxInfoImg'", ImageView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FanlizhongxinActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above is already in effect for any later
    // call.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind; any later access
    // to them sees null.
    target.yqmTv = null;
    target.ckwdgxTv = null;
    target.crashTv = null;
    target.rootLv = null;
    target.copyTv = null;
    target.yqHaoyouTv = null;
    target.yesterdayIncomeTv = null;
    target.allIncomeTv = null;
    target.tgHaibaoTv = null;
    target.fxFxljTv = null;
    target.tgCodeTv = null;
    target.flzxInfoImg = null;
    target.topBg = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    ckwdgxView.setOnClickListener(null);
    ckwdgxView = null;
    crashView.setOnClickListener(null);
    crashView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    tgHaibaoView.setOnClickListener(null);
    tgHaibaoView = null;
    fxFxljView.setOnClickListener(null);
    fxFxljView = null;
    tgCodeView.setOnClickListener(null);
    tgCodeView = null;
  }
}
