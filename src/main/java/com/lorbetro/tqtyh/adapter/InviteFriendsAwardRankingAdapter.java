/*
 * Fills leaderboard rows for invite rewards: each FanlizhongxinRankBean becomes a row with a rank
 * marker, avatar, nickname and reward total. The rank comes from the row's layout position rather
 * than from the bean, so the order of the list handed to the constructor is the order of the
 * ranking.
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

public class InviteFriendsAwardRankingAdapter extends BaseQuickAdapter<FanlizhongxinRankBean, BaseViewHolder> {
    /**
     * Held from the constructor and passed to ImageManager when avatars are loaded.
     */
    Context mContext;
    public InviteFriendsAwardRankingAdapter(List<FanlizhongxinRankBean> data, Context mContext) {
        super(R.layout.activity_invite_friends_award_ranking_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinRankBean item) {

        ImageView rankingImg = helper.getView(R.id.ranking_img);
        TextView rankingTv = helper.getView(R.id.ranking_tv);
        // The first three positions show a medal image and hide the number. Every branch sets the
        // visibility of both views because a recycled row may still carry the other state.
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
           // Positions are 0-based, so position 3 displays the text 4.
           rankingTv.setText(""+(helper.getLayoutPosition()+1));
        }

        CircleImageView photoImg = helper.getView(R.id.photo_img);
        if(item.getAvatar() != null && !item.getAvatar().equals("")){
            ImageManager.getInstance().loadImage(mContext, item.getAvatar(), photoImg);
        }else {
            // Clearing the drawable stops a recycled row from showing the avatar of the user it
            // held before.
            photoImg.setImageDrawable(null);
        }
        helper.setText(R.id.nikename_tv, item.getNickname());
        // The reward value is concatenated between fixed label text, so it appears exactly in the
        // getter's string form.
        helper.setText(R.id.info_tv, "共获得" + item.getShareReward() + "奖励");
    }
}
