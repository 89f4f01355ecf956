/*
 * Shows each dictionary entry as a selectable tag on the add-evaluation screen. A set select flag
 * draws the tag with a highlighted border and the app colour; otherwise it gets a plain round
 * border.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;

import java.util.List;

public class AddEvaluateItemAdapter extends BaseQuickAdapter<DictListByTypeBean, BaseViewHolder> {
    Context mContext;

    public AddEvaluateItemAdapter(List<DictListByTypeBean> data, Context context) {
        super(R.layout.activity_add_evaluated_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListByTypeBean item) {
        TextView conTv=helper.getView(R.id.con_tv);
        conTv.setText(item.getValue());
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // look of the row it showed before.
        if (item.isSelectFlag()){
            conTv.setBackgroundResource(R.drawable.shape_border_evaluate_true);
            conTv.setTextColor(mContext.getResources().getColor(R.color.app_color));
        }else {
            conTv.setBackgroundResource(R.drawable.shape_border_circle_big_bg);
            conTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }
    }
}
