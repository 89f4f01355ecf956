/*
 * Binds YouHuiJuanActivity's two texts, list and refresh layout. Taps on member_tv and used_tv go
 * to onViewClicked(View) with the tapped view, so the activity can tell them apart. unbind()
 * clears the fields and removes both listeners.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YouHuiJuanActivity_ViewBinding implements Unbinder {
  private YouHuiJuanActivity target;

  /**
   * Held so unbind() can still reach these views after target.memberTv and target.usedTv are
   * nulled.
   */
  private View memberTvView;
  private View usedTvView;

  public YouHuiJuanActivity_ViewBinding(YouHuiJuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YouHuiJuanActivity_ViewBinding(final YouHuiJuanActivity target, View source) {
    this.target = target;

    View view;
    // The view is stored in its field before the listener is attached, and the cast runs first. A
    // type mismatch therefore throws before any click wiring happens.
    view = Utils.findRequiredView(source, R.id.member_tv, "field 'memberTv' and method 'onViewClicked'");
    target.memberTv = Utils.castView(view, R.id.member_tv, "field 'memberTv'", TextView.class);
    memberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_tv, "field 'usedTv' and method 'onViewClicked'");
    target.usedTv = Utils.castView(view, R.id.used_tv, "field 'usedTv'", TextView.class);
    usedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener. A missing ID throws at bind time just like the clickable
    // views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YouHuiJuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberTv = null;
    target.usedTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are dropped last, after the fields. A tap on either view after unbind() does
    // nothing.
    memberTvView.setOnClickListener(null);
    memberTvView = null;
    usedTvView.setOnClickListener(null);
    usedTvView = null;
  }
}
