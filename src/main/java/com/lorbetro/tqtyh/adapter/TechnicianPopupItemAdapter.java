/*
 * Renders each shop filter entry in a popup as a name over a background that switches between a
 * filled style with white text when selected and a gray style otherwise. It takes no Context and
 * reads mContext inherited from BaseQuickAdapter, which that library assigns when it creates view
 * holders.
 */
package com.lorbetro.tqtyh.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ShopSelectBean;

import java.util.List;

public class TechnicianPopupItemAdapter extends BaseQuickAdapter<ShopSelectBean, BaseViewHolder> {

    public TechnicianPopupItemAdapter(List<ShopSelectBean> data) {
        super(R.layout.popupwindow_technicianleft_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSelectBean item) {
        LinearLayout rootLv = helper.getView(R.id.root_lv);
        TextView textView = helper.getView(R.id.name_tv);
        // Both branches set background and text color, so a recycled row never keeps the previous
        // row's selection look.
        if (item.isSelectFlag()) {
            rootLv.setBackgroundResource(R.drawable.shape_gray_true_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            rootLv.setBackgroundResource(R.drawable.shape_gray_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color7));

        }

        helper.setText(R.id.name_tv, item.getName());

    }
}
