/*
 * Shows only each ranking entry's rank, turned into text by concatenating an empty string; no
 * other bean field is bound and the stored context is not read.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;

import java.util.List;

public class TuiGuangPaiMingtemAdapter extends BaseQuickAdapter<FanlizhongxinRankBean, BaseViewHolder> {
    Context mContext;

    public TuiGuangPaiMingtemAdapter(List<FanlizhongxinRankBean> data, Context context) {

        super(R.layout.activity_my_tuiguang_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinRankBean item) {
        helper.setText(R.id.tg_user_tv, item.getRank() + "");

    }
}
