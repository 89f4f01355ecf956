/*
 * Shows shop technicians as image tiles. Each image's height is derived from the screen width, and
 * then the avatar and nickname are filled in.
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
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class ShopTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    Context mContext;

    public ShopTechnicianItemAdapter(List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.fragment_shop_technician_item, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();  //取控件当前的布局参数
        // On a 1080 px wide screen the height is (1080 - 14) / 2 = 533 px, because integer
        // division drops any remainder.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) / 2;  // 高度设置为(屏幕宽度-14)的一半
        image.setLayoutParams(params);

        // The avatar is always joined onto UrlAddress.URL, with no http check.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image);
        helper.setText(R.id.name_tv, item.getNickname());

    }


}
