/*
 * Connects MainActivity's layout to its fields and clicks. The constructor looks up each required
 * view by id, casts it into the matching activity field, and sends clicks on the five tab buttons
 * and the raised image to onViewClicked. The clickable views are also kept here so that unbind can
 * detach their listeners. unbind may run once; it nulls the activity's fields, and a second call
 * throws.
 */
package com.lorbetro.tqtyh.businessmodel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so that unbind can clear the click listeners these views hold, since each listener
   * refers back to the activity.
   */
  private View tab01LvView;
  private View tab02LvView;
  private View tab03LvView;
  private View tab04LvView;
  private View tab05LvView;
  private View imgProtrudingView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set, or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an IllegalStateException naming this field, instead of leaving the field
    // null.
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab01_lv, "field 'tab01Lv' and method 'onViewClicked'");
    // The view is found once as a plain View to attach the listener, then cast to RadioButton for
    // the field; a view of another type fails with an error naming the field.
    target.tab01Lv = Utils.castView(view, R.id.tab01_lv, "field 'tab01Lv'", RadioButton.class);
    tab01LvView = view;
    // All six listeners call the same onViewClicked, which must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab02_lv, "field 'tab02Lv' and method 'onViewClicked'");
    target.tab02Lv = Utils.castView(view, R.id.tab02_lv, "field 'tab02Lv'", RadioButton.class);
    tab02LvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab03_lv, "field 'tab03Lv' and method 'onViewClicked'");
    target.tab03Lv = Utils.castView(view, R.id.tab03_lv, "field 'tab03Lv'", RadioButton.class);
    tab03LvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab04_lv, "field 'tab04Lv' and method 'onViewClicked'");
    target.tab04Lv = Utils.castView(view, R.id.tab04_lv, "field 'tab04Lv'", RadioButton.class);
    tab04LvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab05_lv, "field 'tab05Lv' and method 'onViewClicked'");
    target.tab05Lv = Utils.castView(view, R.id.tab05_lv, "field 'tab05Lv'", RadioButton.class);
    tab05LvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is img_protruding but the field is producdImg; error messages for this lookup use the
    // field name.
    view = Utils.findRequiredView(source, R.id.img_protruding, "field 'producdImg' and method 'onViewClicked'");
    target.producdImg = Utils.castView(view, R.id.img_protruding, "field 'producdImg'", ImageView.class);
    imgProtrudingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is read and then cleared before anything else, so any later call stops at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idContent = null;
    target.tab01Lv = null;
    target.tab02Lv = null;
    target.tab03Lv = null;
    target.tab04Lv = null;
    target.tab05Lv = null;
    target.producdImg = null;
    target.rootLv = null;

    // Detaching each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable.
    tab01LvView.setOnClickListener(null);
    tab01LvView = null;
    tab02LvView.setOnClickListener(null);
    tab02LvView = null;
    tab03LvView.setOnClickListener(null);
    tab03LvView = null;
    tab04LvView.setOnClickListener(null);
    tab04LvView = null;
    tab05LvView.setOnClickListener(null);
    tab05LvView = null;
    imgProtrudingView.setOnClickListener(null);
    imgProtrudingView = null;
  }
}
