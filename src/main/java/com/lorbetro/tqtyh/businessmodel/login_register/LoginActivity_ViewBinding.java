/*
 * Wires the login activity to its layout. It finds the code button, two EditText inputs, the login
 * button, a CheckBox and a text view in the window and stores them on the activity. Clicks from
 * five views go to the activity's onClick, with the clicked view as the argument. Two of those
 * five views only get a listener and are never stored. unbind must run once; it nulls the stored
 * fields and removes all five listeners, so the views stop referring back to the activity.
 */
package com.lorbetro.tqtyh.businessmodel.login_register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clickable view, held only so that unbind can remove its listener.
   */
  private View codeBtnTvView;
  private View loginTvView;
  private View tuijianSetView;
  private View wxLoginView;
  private View qqLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the first required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.code_btn_tv, "field 'codeBtnTv' and method 'onClick'");
    target.codeBtnTv = Utils.castView(view, R.id.code_btn_tv, "field 'codeBtnTv'", TextView.class);
    codeBtnTvView = view;
    // Rapid repeated taps are filtered before they reach onClick; p0 is the tapped view, which is
    // how the single onClick tells the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to CheckBox; any other widget type at this id makes the binding throw.
    target.xieyiConTv = Utils.findRequiredViewAsType(source, R.id.xieyi_content_tv, "field 'xieyiConTv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tuijian_set, "field 'tuijianSet' and method 'onClick'");
    target.tuijianSet = Utils.castView(view, R.id.tuijian_set, "field 'tuijianSet'", TextView.class);
    tuijianSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click target: no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeBtnTv = null;
    target.mobileEt = null;
    target.codeTv = null;
    target.loginTv = null;
    target.xieyiConTv = null;
    target.tuijianSet = null;

    codeBtnTvView.setOnClickListener(null);
    codeBtnTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    tuijianSetView.setOnClickListener(null);
    tuijianSetView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
