/*
 * Binds strings to rows inflated from activity_shop_details_home_top, the layout
 * ShopDetailsHomeTopItemAdapter also uses. Because convert writes nothing, rows show only the
 * layout's static content.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;

import java.util.List;

public class ShopDetailsHomeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public ShopDetailsHomeItemAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_shop_details_home_top, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }

}
