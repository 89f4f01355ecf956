/*
 * Binds the activity's image view, a Button, a list and two text inputs, storing all five on the
 * activity, and routes taps on the image and the Button to onViewClicked(View). unbind nulls the
 * five fields, removes both listeners and throws on a second call.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbetro.tqtyh.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Named after the R.id.image lookup, it holds the same view as target.imageBtn, so its listener
   * can still be removed after that field is nulled.
   */
  private View imageView;
  private View subBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set first.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'imageBtn' and method 'onViewClicked'");
    target.imageBtn = Utils.castView(view, R.id.image, "field 'imageBtn'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    // Cast to Button; the field and the listener share this one view instance.
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.contractEt = Utils.findRequiredViewAsType(source, R.id.contract_et, "field 'contractEt'", EditText.class);
    // The view at id content_tv is stored in contentEt and must be an EditText, or the cast
    // throws.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBtn = null;
    target.subBtn = null;
    target.recyclerView = null;
    target.contractEt = null;
    target.contentEt = null;

    imageView.setOnClickListener(null);
    imageView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}
