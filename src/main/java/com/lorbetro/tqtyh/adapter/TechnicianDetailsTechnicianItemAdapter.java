/*
 * Binds each technician entry to an avatar loaded from base URL plus avatar path and a work-number
 * label with a "号" suffix.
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

public class TechnicianDetailsTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {
    Context mContext;

    public TechnicianDetailsTechnicianItemAdapter(List<HomeBean.MechanicListBean> data, Context context) {

        super(R.layout.activity_technician_details_technician_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {

        // The view with this id must be a RoundedImageView in this layout, since getView casts to
        // the declared type.
        RoundedImageView photoImg = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), photoImg);
        helper.setText(R.id.code_tv, item.getWorkNo() + "号");
    }
}
