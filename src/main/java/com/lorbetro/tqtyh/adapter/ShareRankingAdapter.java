/*
 * Shows the share ranking list, where each row has a place marker, the user's avatar, nickname and
 * reward in yuan. The marker comes from the row's layout position: the first three rows show medal
 * images and later rows show their 1-based rank as text.
 */
package com.lorbetro.tqtyh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ShareUserListBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.List;

public class ShareRankingAdapter extends BaseQuickAdapter<ShareUserListBean, BaseViewHolder> {

    public ShareRankingAdapter(List<ShareUserListBean> data) {
        super(R.layout.activity_share_ranking_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareUserListBean item) {
        ImageView rankingImg = helper.getView(R.id.ranking_img);
        TextView rankingTv = helper.getView(R.id.ranking_tv);
        // Each branch sets the visibility of both views, since a recycled row may switch between
        // image and text.
        if (helper.getLayoutPosition() == 0) {
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);
            rankingImg.setImageResource(R.mipmap.invite_friend_one);
        }else if (helper.getLayoutPosition() == 1){
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);
            rankingImg.setImageResource(R.mipmap.invite_friend_two);
        }else if (helper.getLayoutPosition() == 2){
            rankingImg.setVisibility(View.VISIBLE);
            rankingTv.setVisibility(View.GONE);
            rankingImg.setImageResource(R.mipmap.invite_friend_three);
        }else {
            rankingImg.setVisibility(View.GONE);
            rankingTv.setVisibility(View.VISIBLE);
            // Layout position 3 shows "4"; concatenating the empty string turns the int into text.
            rankingTv.setText((helper.getLayoutPosition() + 1) + "");
        }

        CircleImageView photoImg = helper.getView(R.id.avator_img);

        // A relative avatar value is joined onto UrlAddress.URL, with no empty check; a full http
        // address is loaded as given.
        String avatar = item.getAvatar();
        ImageManager.getInstance().loadImage(mContext, avatar != null && avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar, photoImg);

        helper.setText(R.id.nike_name, item.getNickname());
        // The reward is appended in its default string form, followed by 元.
        helper.setText(R.id.money_tv, item.getShareReward() + "元");
    }
}
