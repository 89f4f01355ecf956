/*
 * Binds the title, content and date text views of SysMessDetailsActivity and clears them on
 * unbind(); it has no click handling.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class SysMessDetailsActivity_ViewBinding implements Unbinder {
  private SysMessDetailsActivity target;

  public SysMessDetailsActivity_ViewBinding(SysMessDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysMessDetailsActivity_ViewBinding(final SysMessDetailsActivity target, View source) {
    this.target = target;

    // The field titleTv is bound to R.id.message_title_tv, so field and ID names differ. A rename
    // of either must keep them paired here, or binding throws.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SysMessDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind(), any use of these fields in the activity meets null, so views must not be
    // touched once the activity has unbound.
    target.titleTv = null;
    target.contentTv = null;
    target.dateTv = null;
  }
}
