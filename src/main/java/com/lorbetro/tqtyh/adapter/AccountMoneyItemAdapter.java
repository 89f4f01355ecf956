/*
 * Binds each account money log entry to a list row. The log type becomes a display label, and the
 * row also shows the date and amount as text.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.PayShowLogBean;

import java.util.List;

public class AccountMoneyItemAdapter extends BaseQuickAdapter<PayShowLogBean, BaseViewHolder> {
    Context mContext;

    public AccountMoneyItemAdapter(List<PayShowLogBean> data, Context context) {
        super(R.layout.activity_my_account_money_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayShowLogBean item) {
        // REGISTER and WITHDRAW map to fixed Chinese labels, and any other type is shown as it is.
        // equals is called on the type itself, so the type must not be null.
        if (item.getType().equals("REGISTER")){
            helper.setText(R.id.pay_type_tv,"佣金");
        }else if (item.getType().equals("WITHDRAW")){
            helper.setText(R.id.pay_type_tv,"提现");
        }else {
            helper.setText(R.id.pay_type_tv,item.getType());
        }
        helper.setText(R.id.date_tv,item.getCreateDate());
        // The empty-string prefix turns the amount into text before it reaches setText.
        helper.setText(R.id.amount_tv,""+item.getAmount());

    }
}
