/*
 * Binds the recyclerview and rankTv of a TuiGuangPaiMingActivity and sets them back to null in
 * unbind. It has no click listeners to detach.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class TuiGuangPaiMingActivity_ViewBinding implements Unbinder {
  private TuiGuangPaiMingActivity target;

  public TuiGuangPaiMingActivity_ViewBinding(TuiGuangPaiMingActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TuiGuangPaiMingActivity_ViewBinding(final TuiGuangPaiMingActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TuiGuangPaiMingActivity target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rankTv = null;
  }
}
