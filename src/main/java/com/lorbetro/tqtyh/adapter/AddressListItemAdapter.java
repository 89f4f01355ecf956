/*
 * Fills one row of the address list with name, phone and full address, and marks the default
 * address with an on/off icon. It registers clicks on four child views so the hosting screen's
 * child-click listener can tell them apart by view id.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AddressBean;

import java.util.List;

public class AddressListItemAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    Context mContext;

    public AddressListItemAdapter(List<AddressBean> data, Context context) {
        super(R.layout.activity_my_address_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        TextView defaultTv=helper.getView(R.id.default_tv);
        // These registrations only route clicks to the adapter's child-click listener. The actions
        // themselves are handled wherever that listener is set.
        helper.addOnClickListener(R.id.default_tv);
        helper.addOnClickListener(R.id.address_lv);
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.edit_tv);

        if (item.isDefaultX()){
            defaultTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_on, 0, 0, 0);
        }else {
            defaultTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_off, 0, 0, 0);
        }

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.mobile_tv, item.getMobile());
        // The full address is the area followed directly by the detail, with no separator.
        helper.setText(R.id.address_tv, item.getArea() + item.getDetail());
    }
}
