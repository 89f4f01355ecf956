/*
 * Binds SettingActivity's four annotated view fields to views found by ID, and nulls them again on
 * unbind.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, views are searched under the window's decor view, so this must
    // run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the expected type.
    target.pushSet = Utils.findRequiredViewAsType(source, R.id.push_set, "field 'pushSet'", SwitchCompat.class);
    target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    target.yinsiTv = Utils.findRequiredViewAsType(source, R.id.yinsi_tv, "field 'yinsiTv'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'aboutTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushSet = null;
    target.xieyiTv = null;
    target.yinsiTv = null;
    target.aboutTv = null;
  }
}
