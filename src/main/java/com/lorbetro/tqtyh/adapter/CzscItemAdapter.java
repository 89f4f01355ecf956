/*
 * Renders each CzscBean as a single row that shows only its name in the title view. The stored
 * context is not read by the binding.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.CzscBean;

import java.util.List;

public class CzscItemAdapter extends BaseQuickAdapter<CzscBean, BaseViewHolder> {
    Context mContext;

    public CzscItemAdapter(List<CzscBean> data, Context mContext) {
        super(R.layout.activity_czsc_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CzscBean item) {
        // Other bean fields are not bound, so the rest of the row keeps the layout's defaults.
        helper.setText(R.id.title_tv, item.getName());



    }
}
