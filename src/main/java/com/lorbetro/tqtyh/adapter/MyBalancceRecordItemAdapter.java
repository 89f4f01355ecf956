/*
 * Binds PayBillBean entries to balance-record rows. Each row shows the business name, the amount
 * with a yuan suffix and the date string exactly as the bean holds them.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.PayBillBean;

import java.util.List;

public class MyBalancceRecordItemAdapter extends BaseQuickAdapter<PayBillBean, BaseViewHolder> {


    public MyBalancceRecordItemAdapter(List<PayBillBean> data, Context mContext) {
        super(R.layout.fragment_balance_bill_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBillBean item) {

        helper.setText(R.id.bill_name_tv, item.getBizName());
        // No formatting is applied, so the amount appears in its default string form.
        helper.setText(R.id.bill_money_tv, item.getAmount()+"元");
        helper.setText(R.id.time_tv, item.getDate());
    }
}
