/*
 * Binds CitySelectActivity's current-city text and list fields, and sends clicks on the
 * current-city row and the location button to onViewClicked. The activity has no fields for those
 * two clickable views; this class keeps them only to remove their listeners in unbind.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  private View currentCityRlView;
  private View locationBtnView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Looked up only to receive clicks. onViewClicked gets this view and has to tell it apart from
    // the location button, for example by its id.
    view = Utils.findRequiredView(source, R.id.current_city_rl, "method 'onViewClicked'");
    currentCityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of releasing the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentCityTv = null;
    target.recyclerview = null;

    currentCityRlView.setOnClickListener(null);
    currentCityRlView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
