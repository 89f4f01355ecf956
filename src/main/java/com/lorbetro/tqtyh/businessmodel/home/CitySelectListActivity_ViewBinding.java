/*
 * Binds the views of a CitySelectListActivity to its fields and routes clicks on two views to its
 * onViewClicked handler, following ButterKnife's Unbinder contract. The one-argument constructor
 * uses the window's decor view as the lookup root. The two-argument constructor looks up each
 * required view, and ButterKnife throws if any is missing. unbind nulls the fields and detaches
 * the listeners, and it may run only once per binding.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.azlist.AZWaveSideBarView;

public class CitySelectListActivity_ViewBinding implements Unbinder {
  private CitySelectListActivity target;

  /**
   * Keeps the location button so unbind can detach its click listener.
   */
  private View view7f09020b;

  /**
   * Keeps the current-city row for the same reason.
   */
  private View view7f090107;

  public CitySelectListActivity_ViewBinding(CitySelectListActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectListActivity_ViewBinding(final CitySelectListActivity target, View source) {
    this.target = target;

    View view;
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", AZWaveSideBarView.class);
    target.reRlv = Utils.findRequiredViewAsType(source, R.id.re_rlv, "field 'reRlv'", RecyclerView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
    // Both clickable views call the same onViewClicked, so the handler has to tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_city_rl, "method 'onViewClicked'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CitySelectListActivity target = this.target;
    // A second call throws instead of clearing again, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentCityTv = null;
    target.recyclerList = null;
    target.barList = null;
    target.reRlv = null;
    target.hotTv = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
