/*
 * Turns an order's log entries into a timeline of rows. Each row shows a status label looked up
 * from string resources and the entry's creation date.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;

import java.util.List;

public class OrderDetailsInfoItemAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderLogListBean, BaseViewHolder> {
    Context mContext;
    public OrderDetailsInfoItemAdapter(List<OrderDetailsBean.OrderLogListBean> data, Context mContext) {
        super(R.layout.activity_order_details_info_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderLogListBean item) {
        // Status codes map one to one: 0, 1, -2, 3, 4, 2, 2.5 and 2.6 each pick a distinct string.
        // Because the values all differ, the order of the branches does not change the result.
        if(item.getStatus() == 0){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text32));
        }else if(item.getStatus() == 1){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text33));
        }else if(item.getStatus() == -2){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text31));
        }else if(item.getStatus() == 3){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text35));
        }else if(item.getStatus() == 4){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text34));
        }else if(item.getStatus() == 2){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text39));
        }else if(item.getStatus() == 2.5){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text44));
        }else if(item.getStatus() == 2.6){
            helper.setText(R.id.name_tv, mContext.getResources().getString(R.string.order_text45));
        }
        // A status outside those values leaves name_tv unset, so a recycled row keeps the label of
        // the entry it showed before while the date still updates.
        helper.setText(R.id.time_tv, item.getCreateDate());

    }
}
