/*
 * Binds a list of strings to rows inflated from activity_recharge_list_item. Because convert
 * writes nothing into a row, each row shows only the static content of that layout.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;

import java.util.List;

public class RechargeListItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public RechargeListItemAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_recharge_list_item, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        
    }

}
