/*
 * Lists evaluation filter types by name, coloring each entry app_color when its bean is selected
 * and text_color otherwise. Selection is kept in the beans, so switching the active type means
 * updating their flags and refreshing the adapter.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.EvaluateTypeBean;

import java.util.List;

public class TechnicnalDetailsEvaluteTypeItemAdapter extends BaseQuickAdapter<EvaluateTypeBean, BaseViewHolder> {
    Context mContext;

    public TechnicnalDetailsEvaluteTypeItemAdapter(List<EvaluateTypeBean> data, Context context) {

        super(R.layout.fragment_technician_details_evalutetype_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateTypeBean item) {
        TextView conTv = helper.getView(R.id.con_tv);
        conTv.setText(item.getName());
        if(item.isSelect()){
            conTv.setTextColor(mContext.getResources().getColor(R.color.app_color));

        }else{
            conTv.setTextColor(mContext.getResources().getColor(R.color.text_color));

        }
    }
}
