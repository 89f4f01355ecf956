/*
 * Renders time slots from SelectTimeBean. Each row shows the slot's time and is styled by its
 * state flag, where values 1 to 4 set the text color and background and decide whether statue_tv
 * shows. Only state 2 rows are made clickable, and among those the select flag switches between
 * the selected and the plain border.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.SelectTimeBean;

import java.util.List;

public class SelectTimeItemAdapter extends BaseQuickAdapter<SelectTimeBean, BaseViewHolder> {
    
    Context mContext;

    public SelectTimeItemAdapter(List<SelectTimeBean> data, Context mContext) {
        super(R.layout.fragment_select_time_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTimeBean item) {
        helper.setText(R.id.title_tv, item.getTime());
        TextView statueTv = helper.getView(R.id.statue_tv);
        // States 1 and 3 do not touch statue_tv's visibility, so it keeps whatever an earlier bind
        // of the recycled view set. A flag outside 1–4 changes no style at all.
        if (item.getStateFlag() == 1) {
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.root_lv, mContext.getResources().getColor(R.color.view_color1));
        }else if (item.getStateFlag() == 2) {
            statueTv.setVisibility(View.GONE);
            // Selection only matters in state 2: selected rows get the true border with
            // text_color4, and the others get the plain border with text_color7.
            if (item.isSelectFlag()) {
                helper.setBackgroundRes(R.id.root_lv, R.drawable.shape_border_true_bg);
                helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color4));
            }else {
                helper.setBackgroundRes(R.id.root_lv, R.drawable.shape_border_bg);
                helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color7));
            }
        }else if (item.getStateFlag() == 3) {
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.root_lv, mContext.getResources().getColor(R.color.view_color2));
        }else if (item.getStateFlag() == 4) {
            statueTv.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.root_lv, R.drawable.shape_gray_bg2);
        }

        // 只有状态2的时间段可以点击
        LinearLayout rootLv = helper.getView(R.id.root_lv);
        // Clickability is set on every bind, in both branches, because rows are recycled and a row
        // that was once state 2 would otherwise stay clickable.
        if (item.getStateFlag() == 2) {
            rootLv.setClickable(true);
        }else {
            rootLv.setClickable(false);
        }
    }
}
