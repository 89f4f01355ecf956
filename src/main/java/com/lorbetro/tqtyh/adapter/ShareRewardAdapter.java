/*
 * Shows each share order: the package amount, the reward amount, the creation time formatted by
 * DateUtils, the order number, and a type label picked from the user type.
 */
package com.lorbetro.tqtyh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ShareOrderListBean;
import com.lorbetro.tqtyh.utils.DateUtils;

import java.util.List;

public class ShareRewardAdapter extends BaseQuickAdapter<ShareOrderListBean, BaseViewHolder> {


    public ShareRewardAdapter(List<ShareOrderListBean> data) {
        super(R.layout.activity_share_reward_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareOrderListBean item) {
        helper.setText(R.id.money_tv, "套餐:" + item.getMassageItemAmount() + "元");
        helper.setText(R.id.reward_money_tv, item.getShareAmount() + "元");

        helper.setText(R.id.time_tv, DateUtils.getDateToStringMill(item.getCreateDate()));
        helper.setText(R.id.no_tv, item.getNo());

        // Only types "2" and "4" set type_tv, so any other value leaves the text the recycled row
        // or layout already had. A null user type throws NullPointerException on equals.
        if (item.getUserType().equals("2")) {
            helper.setText(R.id.type_tv, "客户引荐分红");
        }else if (item.getUserType().equals("4")) {
            helper.setText(R.id.type_tv, "技师接单分红");
        }
    }
}
