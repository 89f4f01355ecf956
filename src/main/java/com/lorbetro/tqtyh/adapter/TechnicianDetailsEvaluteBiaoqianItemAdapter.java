/*
 * Shows evaluation tags as chips whose text is the name, a space and the count; for example, a tag
 * named 手法 with 3 uses reads "手法 3". Each chip is styled as selected or plain by the bean's select
 * flag.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AddEvaluateBean;

import java.util.List;

public class TechnicianDetailsEvaluteBiaoqianItemAdapter extends BaseQuickAdapter<AddEvaluateBean, BaseViewHolder> {


    Context mContext;


    public TechnicianDetailsEvaluteBiaoqianItemAdapter(List<AddEvaluateBean> data, Context mContext) {
        super(R.layout.activity_add_evaluated_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddEvaluateBean item) {
        TextView conTv = helper.getView(R.id.con_tv);
        conTv.setText(item.getName() + " " + item.getNums());
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // other state's look.
        if (item.isSelect()) {
            conTv.setBackgroundResource(R.drawable.shape_border_evaluate_true);
            conTv.setTextColor(mContext.getResources().getColor(R.color.app_color));
        }else {
            conTv.setBackgroundResource(R.drawable.shape_border_circle_big_bg);
            conTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }
    }
}
