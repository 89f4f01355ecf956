/*
 * Binds referred users from a FanlizhongxinMyTuiguangBean share list into rows showing the mobile
 * number, order count, share count and reward.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.FanlizhongxinMyTuiguangBean;

import java.util.List;

public class MyTuiGuangItemAdapter extends BaseQuickAdapter<FanlizhongxinMyTuiguangBean.ShareUserListBean, BaseViewHolder> {
    Context mContext;
    public MyTuiGuangItemAdapter(List<FanlizhongxinMyTuiguangBean.ShareUserListBean> data, Context mContext) {
        super(R.layout.activity_my_tuiguang_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinMyTuiguangBean.ShareUserListBean item) {

        helper.setText(R.id.tg_user_tv, item.getMobile());
        // The counts get a times suffix and the reward gets a yuan suffix. Each value appears
        // unformatted, in its default string form.
        helper.setText(R.id.xiaofei_nums_tv, item.getOrderNumber()+"次");
        helper.setText(R.id.leibiao_tv, item.getShareNumber()+"次");
        helper.setText(R.id.amount_tv, item.getReward()+"元");

    }
}
