/*
 * Binds recharge options as selectable tiles. Each RechargeBean's selected flag picks the tile
 * background and label colour, and its amount chooses the label and a fixed bonus line. Selection
 * is read from the beans on every bind, so changing it means updating the flags and refreshing the
 * rows.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.RechargeBean;

import java.util.List;

public class MyBalanceItemAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    Context mContext;
    public MyBalanceItemAdapter(List<RechargeBean> data, Context mContext) {
        super(R.layout.activity_mybalance_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        LinearLayout rootLv = helper.getView(R.id.root_lv);
        TextView rechargeTv = helper.getView(R.id.recharge_tv);
        TextView songTv = helper.getView(R.id.song_tv);
        // The bonus text colour is the same for every tile and is set again on each bind.
        songTv.setTextColor(mContext.getResources().getColor(R.color.ea8170));
        // Both the background and the recharge label colour are set in each branch, so a recycled
        // tile never mixes selected and unselected styling.
        if(item.isSelectedFlag()){
            rootLv.setBackgroundResource(R.drawable.shape_border_true_bg);
            rechargeTv.setTextColor(mContext.getResources().getColor(R.color.text_color4));
        }else{
            rootLv.setBackgroundResource(R.drawable.shape_border_bg);
            rechargeTv.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }
        // The label is the amount's string form placed between fixed recharge text and a yuan
        // suffix.
        rechargeTv.setText("充"+item.getAmount()+"元");
        // Only 500, 1000, 2000 and 3000 have a bonus line. For any other amount, song_tv text is
        // cleared.
        if(item.getAmount() == 2000){
            songTv.setText("送150元现金+10优惠券");
        }else if(item.getAmount() == 1000){
            songTv.setText("送60元现金+10优惠券");
        }else if(item.getAmount() == 500){
            songTv.setText("送20元现金+10优惠券");
        }else if(item.getAmount() == 3000){
            songTv.setText("送260元现金+10优惠券");
        }else{
            songTv.setText("");
        }

    }
}
