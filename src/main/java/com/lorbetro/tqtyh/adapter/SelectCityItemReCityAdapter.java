/*
 * Fills each cell of the city grid inside SelectCityItemAdapter's grid row by writing its string
 * into city_tv.
 */
package com.lorbetro.tqtyh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;

import java.util.List;

public class SelectCityItemReCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SelectCityItemReCityAdapter(List<String> data) {
        super(R.layout.activity_city_select_list_xuan_item_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.city_tv, item);
    }
}
