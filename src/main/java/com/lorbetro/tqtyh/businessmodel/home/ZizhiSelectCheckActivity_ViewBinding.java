/*
 * Binds three views of ZizhiSelectCheckActivity to its fields and forwards taps on code_img and
 * sure_tv to the activity's onViewClicked. The two clickable views are also held in this object,
 * so unbind can remove their listeners after it has nulled the activity's three fields. A second
 * unbind throws.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class ZizhiSelectCheckActivity_ViewBinding implements Unbinder {
  private ZizhiSelectCheckActivity target;

  /**
   * Needed only by unbind. code_et gets no listener, so it has no entry here.
   */
  private View codeImgView;
  private View sureTvView;

  public ZizhiSelectCheckActivity_ViewBinding(ZizhiSelectCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZizhiSelectCheckActivity_ViewBinding(final ZizhiSelectCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.code_img, "field 'codeImg' and method 'onViewClicked'");
    target.codeImg = Utils.castView(view, R.id.code_img, "field 'codeImg'", ImageView.class);
    codeImgView = view;
    // Both listeners call the same onViewClicked with the tapped view. The debouncing base drops a
    // tap that is queued before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // The order of lookups matters on failure: if sure_tv is missing, codeImg and codeEt are
    // already set and code_img's listener is already installed when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZizhiSelectCheckActivity target = this.target;
    // Fails with IllegalStateException if unbind already ran, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImg = null;
    target.codeEt = null;
    target.sureTv = null;

    codeImgView.setOnClickListener(null);
    codeImgView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
