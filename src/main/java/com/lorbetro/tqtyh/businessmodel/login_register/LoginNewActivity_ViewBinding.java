/*
 * Binds the alternate login activity. One CheckBox is stored on the activity, and three views only
 * get debounced click listeners, which forward to the activity's onClick with the tapped view.
 * unbind nulls the CheckBox field, detaches the three listeners and throws if it is called a
 * second time.
 */
package com.lorbetro.tqtyh.businessmodel.login_register;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View qqImgView;
  private View weixinTvView;
  private View mobileImgView;

  /**
   * Searches the window's decor view, so this must run after the activity has set its content.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.xieyiConTv = Utils.findRequiredViewAsType(source, R.id.xieyi_content_tv, "field 'xieyiConTv'", CheckBox.class);
    // The description names only the method, so the error for a missing qq_img refers to onClick
    // rather than to a field.
    view = Utils.findRequiredView(source, R.id.qq_img, "method 'onClick'");
    qqImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onClick'");
    weixinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_img, "method 'onClick'");
    mobileImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call fails at the check above.
    this.target = null;

    target.xieyiConTv = null;

    qqImgView.setOnClickListener(null);
    qqImgView = null;
    weixinTvView.setOnClickListener(null);
    weixinTvView = null;
    mobileImgView.setOnClickListener(null);
    mobileImgView = null;
  }
}
