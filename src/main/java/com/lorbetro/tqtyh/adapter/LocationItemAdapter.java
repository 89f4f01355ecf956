/*
 * Binds LocationBean rows that show a name, an address and a selection icon whose image follows
 * the bean's select flag.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.LocationBean;

import java.util.List;

public class LocationItemAdapter extends BaseQuickAdapter<LocationBean , BaseViewHolder> {
    Context mContext;
    public LocationItemAdapter(List<LocationBean> data, Context mContext) {
        super(R.layout.activity_location_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.address_tv, item.getAddress());
        ImageView  imageView = helper.getView(R.id.select_img);
        // The icon is reset in both branches, so a recycled row never keeps another location's
        // state. To change the selection, update isSelectFlag on the beans and refresh the
        // affected rows.
        if(item.isSelectFlag()){
            imageView.setImageResource(R.mipmap.cz_on);
        }else{
            imageView.setImageResource(R.mipmap.cz_off);
        }
    }
}
