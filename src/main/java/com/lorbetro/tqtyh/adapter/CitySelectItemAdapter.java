package com.lorbetro.tqtyh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;

import java.util.List;

/**
 * One cell per city name, over the caller's own list (it may refill the list and notify).
 */
public class CitySelectItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CitySelectItemAdapter(List<String> cityList, Context context) {
        super(R.layout.activity_city_select_list_xuan_item_item, cityList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.city_tv, item);
    }
}
