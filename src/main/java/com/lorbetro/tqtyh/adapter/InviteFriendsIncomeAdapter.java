/*
 * Declares an adapter that inflates activity_invite_friends_income_item for each
 * FanlizhongxinRankBean. Its convert writes nothing into the row, so every row shows the layout
 * exactly as inflated.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;

import java.util.List;

public class InviteFriendsIncomeAdapter extends BaseQuickAdapter<FanlizhongxinRankBean, BaseViewHolder> {
    Context mContext;
    public InviteFriendsIncomeAdapter(List<FanlizhongxinRankBean> data, Context mContext) {
        // The layout id passed here is the only thing that shapes each row's content.
        super(R.layout.activity_invite_friends_income_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinRankBean item) {



    }
}
