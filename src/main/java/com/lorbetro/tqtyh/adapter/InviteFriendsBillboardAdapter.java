/*
 * Fills billboard rows from FanlizhongxinRankBean data with the same ranking logic as the award
 * ranking list. It uses its own item layout and shows the reward as an amount with a currency
 * suffix. The shown rank again comes from the layout position, so list order decides the ranking.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.List;

public class InviteFriendsBillboardAdapter extends BaseQuickAdapter<FanlizhongxinRankBean, BaseViewHolder> {
    /**
     * Held from the constructor for the avatar image load.
     */
    Context mContext;
    public InviteFriendsBillboardAdapter(List<FanlizhongxinRankBean> data, Context mContext) {
        super(R.layout.activity_invite_friends_billboard_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinRankBean item) {

        ImageView rankingImg = helper.getView(R.id.ranking_img);
        TextView rankingTv = helper.getView(R.id.ranking_tv);
        // Positions 0 to 2 get medal images. Each branch sets both visibilities so that recycled
        // rows don't keep the previous row's mix.
        if(helper.getLayoutPosition() == 0){
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);

            rankingImg.setImageResource(R.mipmap.invite_friend_one);
        }else if(helper.getLayoutPosition() == 1){
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);
            rankingImg.setImageResource(R.mipmap.invite_friend_two);
        }else if(helper.getLayoutPosition() == 2){
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);
            rankingImg.setImageResource(R.mipmap.invite_friend_three);
        }else {
           rankingImg.setVisibility(View.GONE);
           rankingTv.setVisibility(View.VISIBLE);
           // The shown rank is the position plus one; for example, position 5 shows 6.
           rankingTv.setText(""+(helper.getLayoutPosition()+1));
        }

        CircleImageView photoImg = helper.getView(R.id.photo_img);
        // When the value is null or empty, the avatar is cleared instead of loaded.
        if(item.getAvatar() != null && !item.getAvatar().equals("")){
            ImageManager.getInstance().loadImage(mContext, item.getAvatar(), photoImg);
        }else {
            photoImg.setImageDrawable(null);
        }
        helper.setText(R.id.nike_tv, item.getNickname());
        // The nickname and money go to nike_tv and money_tv, which are different ids from those in
        // the award ranking layout.
        helper.setText(R.id.money_tv, item.getShareReward()+"元");
    }
}
