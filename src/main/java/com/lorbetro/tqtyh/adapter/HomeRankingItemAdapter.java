/*
 * Binds ranking rows on the home screen: a round avatar, nick name, rating with a 5.0 fallback,
 * optional distance, latest reservation time and a horizontal photo strip. The strip is a nested
 * RecyclerView that gets a new layout manager and a new TechnicianListtemAdapter over the album
 * list on every bind.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.List;

public class HomeRankingItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    public HomeRankingItemAdapter(List<HomeBean.MechanicListBean> data) {
        super(R.layout.fragment_home_ranking_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        CircleImageView image = helper.getView(R.id.photo_img);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+item.getAvatar(), image);

        helper.setText(R.id.nikename_tv,item.getNickname());

        if (item.getAvgStar()>0) {
            // The rating is shown as a bare number, such as 4.7, without the 评分 prefix the grid
            // adapters use.
            helper.setText(R.id.ranking_tv,""+item.getAvgStar());
        } else {
            helper.setText(R.id.ranking_tv,"5.0");
        }
        // The distance text is shown only when a distance is present, otherwise it is cleared.
        if (item.getDistanceKm()!=null){
            // For example, a distance of 2.3 becomes 2.3km.
            helper.setText(R.id.distance_tv,item.getDistanceKm()+"km");
        } else {
            helper.setText(R.id.distance_tv,"");
        }


        helper.setText(R.id.resvtime_tv, item.getLatestResvTime());

        RecyclerView photoRlv = helper.getView(R.id.photo_rl);

        // Creating the layout manager and adapter on each bind means a recycled row always shows
        // the current item's album, at the cost of new objects every time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        photoRlv.setLayoutManager(linearLayoutManager);
        TechnicianListtemAdapter adapter = new TechnicianListtemAdapter(item.getAlbumList(), mContext);
        photoRlv.setAdapter(adapter);



    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
