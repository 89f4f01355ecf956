/*
 * Connects OrderRefundActivity's @BindView fields to views found under a source view. Clicks on
 * the submit button and the reason row go to onViewClicked through debouncing listeners. unbind
 * reverses this: it nulls each bound field, removes both click listeners and drops the target, so
 * a second call fails.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  private View subBtnClickView;

  private View refundReasonRlClickView;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // sub_btn is both a bound field and a click target; the view is kept so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    subBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceImg = Utils.findRequiredViewAsType(source, R.id.faceImg, "field 'faceImg'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.reasonDesEt = Utils.findRequiredViewAsType(source, R.id.reason_des_et, "field 'reasonDesEt'", EditText.class);
    // The reason row has no field and only gets a click listener.
    view = Utils.findRequiredView(source, R.id.refund_reason_rl, "method 'onViewClicked'");
    refundReasonRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subBtn = null;
    target.faceImg = null;
    target.nameTv = null;
    target.descTv = null;
    target.moneyTv = null;
    target.lengthTv = null;
    target.statusTv = null;
    target.refundMoneyTv = null;
    target.refundReasonTv = null;
    target.reasonDesEt = null;

    subBtnClickView.setOnClickListener(null);
    subBtnClickView = null;
    refundReasonRlClickView.setOnClickListener(null);
    refundReasonRlClickView = null;
  }
}
