/*
 * Stores the code input field on the activity and attaches debounced listeners to back_img and
 * sub_tv, both of which call onViewClicked with the tapped view. unbind nulls the field, detaches
 * the two listeners and throws if it is repeated.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class EnterInvitationCodeActivity_ViewBinding implements Unbinder {
  private EnterInvitationCodeActivity target;

  private View backImgView;
  private View subTvView;

  /**
   * Searches the window's decor view, so the activity must have set its content first.
   */
  public EnterInvitationCodeActivity_ViewBinding(EnterInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInvitationCodeActivity_ViewBinding(final EnterInvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // back_img has no field on the activity; this binding holds the only reference needed to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_tv, "method 'onViewClicked'");
    subTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // codeEt is the only field; the two click views are cleared below.
    target.codeEt = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    subTvView.setOnClickListener(null);
    subTvView = null;
  }
}
