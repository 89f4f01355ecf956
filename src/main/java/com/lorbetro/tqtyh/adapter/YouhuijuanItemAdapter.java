/*
 * Binds each coupon row with its expiry date, amount, name and minimum order amount, styling it as
 * expired or usable by comparing the deadline with the current time on every bind. Taps on the use
 * button reach the hosting screen as child clicks.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.utils.DateUtils;

import java.util.List;

public class YouhuijuanItemAdapter extends BaseQuickAdapter<YouHuiJuanBean, BaseViewHolder> {
    Context mContext;
    public YouhuijuanItemAdapter(List<YouHuiJuanBean> data, Context mContext) {

        super(R.layout.activity_youhuijuan_item, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper,YouHuiJuanBean item) {
        // The deadline is compared below with System.currentTimeMillis, so it is taken as epoch
        // milliseconds.
        helper.setText(R.id.date_tv, "有效期至"+ DateUtils.getDateToString(item.getDeadLine()));
        long currentDae= System.currentTimeMillis();
        TextView shiyongTv=helper.getView(R.id.shiyong_tv);
        TextView moneyTv=helper.getView(R.id.money_tv);

        // A deadline equal to the current time still counts as usable; only a strictly earlier one
        // is expired.
        if(item.getDeadLine()<currentDae){
            shiyongTv.setText("已过期");
            shiyongTv.setBackgroundResource(R.drawable.shape_border_bg);
            shiyongTv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
            helper.setText(R.id.money_tv,item.getAmount()+"元");
            // Expired rows strike through the amount; the usable branch clears that bit again,
            // which a recycled row needs.
            moneyTv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        }else{
            shiyongTv.setText("立即使用");
            shiyongTv.setBackgroundResource(R.drawable.shape_border_true_bg);
            shiyongTv.setTextColor(mContext.getResources().getColor(R.color.text_color4));
            helper.setText(R.id.money_tv,item.getAmount()+"元");
            moneyTv.setPaintFlags(moneyTv.getPaintFlags() &(~Paint. STRIKE_THRU_TEXT_FLAG)); //取消删除线
        }
        helper.setText(R.id.name_tv,item.getName());
        // Minimum order amount is concatenated as-is, e.g. 100 reads "订单满100可使用".
        helper.setText(R.id.orderamount_tv,"订单满"+item.getOrderAmount()+"可使用");
        helper.addOnClickListener(R.id.shiyong_tv);
    }
}
