/*
 * Connects SetAlipayAccountActivity to its layout. The constructor looks up each view id under the
 * source view, casts it and assigns it to its field. Clicks on yam_tv and add_tv both go to
 * onViewClicked through DebouncingOnClickListener. unbind nulls every field, removes both
 * listeners and throws if called twice.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class SetAlipayAccountActivity_ViewBinding implements Unbinder {
  private SetAlipayAccountActivity target;

  /**
   * Both click views are kept so unbind can take the listeners off the same views.
   */
  private View yamView;

  private View addView;

  public SetAlipayAccountActivity_ViewBinding(SetAlipayAccountActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetAlipayAccountActivity_ViewBinding(SetAlipayAccountActivity target, View source) {
    this.target = target;

    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", EditText.class);
    // yam_tv is both the yzmTv field and a click source. It passes the clicked view, and the
    // activity switches on its id.
    View view = Utils.findRequiredView(source, R.id.yam_tv, "field 'yzmTv' and method 'onViewClicked'");
    target.yzmTv = Utils.castView(view, R.id.yam_tv, "field 'yzmTv'", TextView.class);
    yamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for add_tv, while addView keeps its own reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup is independent of the others, so it throws on its own if valid_et is missing or
    // is not an EditText.
    target.validEt = Utils.findRequiredViewAsType(source, R.id.valid_et, "field 'validEt'", EditText.class);
  }

  @Override
  public void unbind() {
    SetAlipayAccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.nameEt = null;
    target.mobileTv = null;
    target.yzmTv = null;
    target.addTv = null;
    target.validEt = null;

    // Removing both listeners stops these views from calling into the activity after release.
    yamView.setOnClickListener(null);
    yamView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
