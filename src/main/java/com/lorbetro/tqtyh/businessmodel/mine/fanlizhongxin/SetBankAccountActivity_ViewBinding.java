/*
 * Binds SetBankAccountActivity's annotated fields to views in its layout and routes clicks on the
 * province, bank, submit and code views to onViewClicked. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches a given root. unbind reverses this
 * work once: it clears the activity's view fields and detaches the four click listeners, and it
 * throws if called again.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class SetBankAccountActivity_ViewBinding implements Unbinder {
  private SetBankAccountActivity target;

  /**
   * Clickable views kept so that unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View selectPrivinceView;
  private View selectKaihuhangView;
  private View addTvView;
  private View yzmTvView;

  public SetBankAccountActivity_ViewBinding(SetBankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBankAccountActivity_ViewBinding(final SetBankAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.select_privince, "field 'selectPrivince' and method 'onViewClicked'");
    target.selectPrivince = Utils.castView(view, R.id.select_privince, "field 'selectPrivince'", TextView.class);
    selectPrivinceView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'cityEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_kaihuhang, "field 'selectKaihuhang' and method 'onViewClicked'");
    target.selectKaihuhang = Utils.castView(view, R.id.select_kaihuhang, "field 'selectKaihuhang'", TextView.class);
    selectKaihuhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kaihuZhiEt = Utils.findRequiredViewAsType(source, R.id.kaihu_zhi_et, "field 'kaihuZhiEt'", EditText.class);
    target.kaNumberEt = Utils.findRequiredViewAsType(source, R.id.ka_number_et, "field 'kaNumberEt'", EditText.class);
    target.accountNameEt = Utils.findRequiredViewAsType(source, R.id.account_name_et, "field 'accountNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yam_tv, "field 'yzmTv' and method 'onViewClicked'");
    target.yzmTv = Utils.castView(view, R.id.yam_tv, "field 'yzmTv'", TextView.class);
    yzmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
  }

  @Override
  public void unbind() {
    SetBankAccountActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPrivince = null;
    target.cityEt = null;
    target.selectKaihuhang = null;
    target.kaihuZhiEt = null;
    target.kaNumberEt = null;
    target.accountNameEt = null;
    target.addTv = null;
    target.yzmTv = null;
    target.mobileTv = null;
    target.yzmEt = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners after unbinding.
    selectPrivinceView.setOnClickListener(null);
    selectPrivinceView = null;
    selectKaihuhangView.setOnClickListener(null);
    selectKaihuhangView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    yzmTvView.setOnClickListener(null);
    yzmTvView = null;
  }
}
