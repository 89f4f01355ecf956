/*
 * Holds a list of strings against a fixed item layout; convert binds nothing, so each row shows
 * the layout exactly as inflated and the stored context is never read.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;

import java.util.List;

public class TechnicianItemItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public TechnicianItemItemAdapter(List<String> data, Context context) {
        super(R.layout.fragment_technician_item_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
