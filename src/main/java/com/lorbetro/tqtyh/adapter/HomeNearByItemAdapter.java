/*
 * Binds nearby technician cards with the same fields and rules as the home grid, but in the nearby
 * item layout. Each card gets an avatar height from half the screen width, names, a rating with a
 * 5.0 fallback, a level badge and the latest reservation time.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class HomeNearByItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    public HomeNearByItemAdapter(List<HomeBean.MechanicListBean> data) {
        super(R.layout.fragment_home_nearby_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        int width = (getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        params.height = width; //是你想设置的高度
        image.setLayoutParams(params);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+item.getAvatar(), image);

        helper.setText(R.id.name_tv,item.getMerchantName());
        helper.setText(R.id.nike_name_tv,item.getNickname());

        // A rating of 0 or below is shown as 评分5.0, while 4.5 shows as 评分4.5.
        if (item.getAvgStar() > 0) {
            helper.setText(R.id.pingfen_tv, "评分" + item.getAvgStar());
        } else {
            helper.setText(R.id.pingfen_tv, "评分" + 5.0);
        }


        // Levels other than 0, 1 and 2 set no text, so a reused row can keep an earlier label.
        if (item.getLevel() == 0) {
            helper.setText(R.id.flag_tv, "新人");
        } else if (item.getLevel() == 1) {
            helper.setText(R.id.flag_tv, "中级");
        } else if (item.getLevel() == 2) {
            helper.setText(R.id.flag_tv, "高级");
        }

        helper.setText(R.id.resvtime_tv, item.getLatestResvTime());


    }


    /**
     * The width is in pixels, so the 14 subtracted above is also in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
