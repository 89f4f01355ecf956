/*
 * Shows each technician from HomeBean's mechanic list as a rounded avatar image in
 * activity_shop_details_home_top rows.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShopDetailsHomeTopItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    Context mContext;

    public ShopDetailsHomeTopItemAdapter(List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.activity_shop_details_home_top, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        RoundedImageView imageView = helper.getView(R.id.image);
        // The avatar is always joined onto UrlAddress.URL, whereas the share adapters use a path
        // starting with http unchanged.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), imageView);

    }

}
