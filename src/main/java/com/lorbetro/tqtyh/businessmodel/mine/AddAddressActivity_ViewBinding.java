/*
 * Connects the activity to its form. Three EditText fields, a Switch and two TextViews are stored
 * on the activity, and the two TextViews also forward taps to onViewClicked(View). unbind nulls
 * all six fields, removes both listeners and throws on a second call.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View serviceTvView;
  private View addTvView;

  /**
   * Uses the window's decor view as the root, so the content view has to be in place before this
   * runs.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'serviceTv' and method 'onViewClicked'");
    target.serviceTv = Utils.castView(view, R.id.service_tv, "field 'serviceTv'", TextView.class);
    serviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // detailsAddressTv and nameTv are cast to EditText despite their Tv suffix; another widget
    // type at those ids makes the cast throw.
    target.detailsAddressTv = Utils.findRequiredViewAsType(source, R.id.details_address_tv, "field 'detailsAddressTv'", EditText.class);
    // tool_switch must be an android.widget.Switch or a subclass of it, or the cast throws.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.tool_switch, "field 'aSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    // p0 is the tapped view, so onViewClicked receives either service_tv or add_tv and must branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTv = null;
    target.detailsAddressTv = null;
    target.aSwitch = null;
    target.addTv = null;
    target.mobileEt = null;
    target.nameTv = null;

    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
