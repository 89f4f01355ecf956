/*
 * Shows each sort option's name, coloring it text_color4 when its bean is selected and text_color2
 * otherwise. Selection is read from the beans, so moving the highlight means changing their flags
 * and refreshing the adapter.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.SortBean;

import java.util.List;

public class TechnicianMenuSecondItemAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    Context mContext;

    public TechnicianMenuSecondItemAdapter(List<SortBean> data, Context context) {
        super(R.layout.activity_technician_menu_top, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.name_tv, item.getName());
        if (item.isSelectFlag()) {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.text_color4));
        } else {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.text_color2));
        }
    }
}
