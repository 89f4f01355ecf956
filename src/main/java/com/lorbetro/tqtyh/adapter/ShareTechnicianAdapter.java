/*
 * Shows technicians brought in through sharing, with the avatar, nickname, commission and booking
 * count for each ShareUserListBean.
 */
package com.lorbetro.tqtyh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ShareUserListBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.List;

public class ShareTechnicianAdapter extends BaseQuickAdapter<ShareUserListBean, BaseViewHolder> {


    public ShareTechnicianAdapter(List<ShareUserListBean> data) {
        super(R.layout.activity_share_technician_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareUserListBean item) {
        CircleImageView photoImg = helper.getView(R.id.avator_img);
        // Only a non-empty avatar path is loaded. Otherwise photoImg is cleared.
        if (CheckUtils.checkStringNoNull(item.getAvatar())) {
            String avatar = item.getAvatar();
            // A path starting with http is used as is; any other path is joined onto
            // UrlAddress.URL.
            ImageManager.getInstance().loadImage(mContext, avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar, photoImg);
        } else {
            // Clearing the image keeps a recycled view from showing the previous row's avatar.
            photoImg.setImageDrawable(null);
        }

        helper.setText(R.id.nike_name, item.getNickname());
        helper.setText(R.id.reward_money_tv, "佣金" + item.getShareReward() + "元");
        // Labels wrap the raw values: a reward of 12.5 gives 佣金12.5元, and a count of 3 gives 预约3次.
        helper.setText(R.id.time_tv, "预约" + item.getShareUserNumber() + "次");

    }
}
