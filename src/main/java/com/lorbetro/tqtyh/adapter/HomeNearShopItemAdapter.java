/*
 * Binds nearby shop cards into the home grid layout. Each card gets an image height from half the
 * screen width, the first logo as its picture, the shop name, and a rating from its point with a
 * 5.0 fallback. The shared layout's reservation time view is hidden, since no time is bound for
 * shops.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class HomeNearShopItemAdapter extends BaseQuickAdapter<NearByBean, BaseViewHolder> {

    public HomeNearShopItemAdapter(List<NearByBean> data) {
        super(R.layout.fragment_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByBean item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        int width = (getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        params.height = width; //是你想设置的高度
        image.setLayoutParams(params);

        // Only the first logo is shown; an empty list clears the image.
        if (item.getLogoList() != null && item.getLogoList().size() > 0) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getLogoList().get(0), image);
        } else {
            // Clearing the drawable stops a recycled card from showing the previous shop's logo.
            image.setImageDrawable(null);
        }



        helper.setText(R.id.name_tv, item.getName());

        TextView tv=helper.getView(R.id.resvtime_tv);
        // INVISIBLE keeps the view's space, so these cards line up with the technician cards that
        // use the same layout.
        tv.setVisibility(View.INVISIBLE);

        // For example, a point of 4.8 shows 评分4.8 and a point of 0 shows 评分5.0.
        if (item.getPoint() > 0) {
            helper.setText(R.id.pingfen_tv, "评分" + item.getPoint());
        } else {
            helper.setText(R.id.pingfen_tv, "评分" + 5.0);
        }


    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
