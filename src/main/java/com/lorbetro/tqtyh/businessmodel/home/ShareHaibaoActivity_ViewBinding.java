/*
 * Wires the share-poster screen's views into fields of a ShareHaibaoActivity and sends taps on
 * tv_qq and tv_wx to the activity's onViewClicked. The constructor looks up each id in a source
 * view, casts it, assigns it to the activity and keeps the two clickable views in this object.
 * unbind later nulls every activity field and detaches both listeners. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class ShareHaibaoActivity_ViewBinding implements Unbinder {
  private ShareHaibaoActivity target;

  /**
   * Kept only so unbind can detach the listeners, because the activity's own tvQq and tvWx fields
   * are nulled before that step.
   */
  private View tvQqView;
  private View tvWxView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole activity
   * hierarchy.
   */
  public ShareHaibaoActivity_ViewBinding(ShareHaibaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareHaibaoActivity_ViewBinding(final ShareHaibaoActivity target, View source) {
    this.target = target;

    View view;
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.ercodeImg = Utils.findRequiredViewAsType(source, R.id.ercode_img, "field 'ercodeImg'", ImageView.class);
    // save_tv is bound as an ImageView, so the layout's save_tv must be an ImageView or a
    // subclass, or the cast throws IllegalStateException.
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", ImageView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    // The debouncing listener passes the tapped view to onViewClicked, so one handler serves both
    // tv_qq and tv_wx.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiazaiLv = Utils.findRequiredViewAsType(source, R.id.xiazai_lv, "field 'xiazaiLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareHaibaoActivity target = this.target;
    // target is nulled just below, so a second call to unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.nameTv = null;
    target.infoTv = null;
    target.ercodeImg = null;
    target.saveTv = null;
    target.rootLv = null;
    target.tvQq = null;
    target.tvWx = null;
    target.xiazaiLv = null;

    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
  }
}
