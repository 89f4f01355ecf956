/*
 * Binds two lists and a text view from the fragment's root view onto the fragment, and routes taps
 * on that text view to the fragment's no-argument onViewClicked through a debouncing listener.
 * unbind nulls the three fields and detaches the listener, and it may run only once per binding.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class ShopDetailsHomeFragment_ViewBinding implements Unbinder {
  private ShopDetailsHomeFragment target;

  /**
   * Kept apart from target.selectAllTv so unbind can still detach the listener after the target's
   * field has been nulled.
   */
  private View selectAllTvView;

  public ShopDetailsHomeFragment_ViewBinding(final ShopDetailsHomeFragment target, View source) {
    this.target = target;

    View view;
    target.projectRlv = Utils.findRequiredViewAsType(source, R.id.project_rlv, "field 'projectRlv'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is fetched plainly first and cast afterwards, because the same instance serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    selectAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectRlv = null;
    target.recyclerview = null;
    target.selectAllTv = null;

    selectAllTvView.setOnClickListener(null);
    selectAllTvView = null;
  }
}
