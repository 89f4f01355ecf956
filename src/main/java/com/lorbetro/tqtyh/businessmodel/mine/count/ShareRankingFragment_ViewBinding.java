/*
 * Binds a ShareRankingFragment's recyclerview and refresh from an inflated view and sets them back
 * to null in unbind. Unlike its sibling bindings, it has no peopleTv field.
 */
package com.lorbetro.tqtyh.businessmodel.mine.count;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareRankingFragment_ViewBinding implements Unbinder {
  private ShareRankingFragment target;

  public ShareRankingFragment_ViewBinding(final ShareRankingFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareRankingFragment target = this.target;
    // target is null after the first unbind, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
