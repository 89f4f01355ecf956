/*
 * Lists award log entries, one row per entry, with the user name in the mobile field and the award
 * name beside it.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AwardBoundsLogBean;

import java.util.List;

public class ChouJiangItemAdapter extends BaseQuickAdapter<AwardBoundsLogBean, BaseViewHolder> {
    Context mContext;

    /**
     * The context passed in is kept in a field that hides the base adapter's own mContext.
     */
    public ChouJiangItemAdapter(List<AwardBoundsLogBean> data, Context mContext) {
        super(R.layout.activity_choujiang_item, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AwardBoundsLogBean item) {
        helper.setText(R.id.mobile_tv, item.getUsername());
        helper.setText(R.id.award_tv, item.getAwardName());
    }


}
