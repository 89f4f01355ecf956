/*
 * Renders each project row with a check icon from the bean's flag, photo, name, price, duration,
 * description and a chosen-by count. Check state lives in the bean, so the hosting screen toggles
 * the flag and refreshes the adapter to redraw. getList builds a fresh list of seven fixed label
 * strings on each call, duplicates included.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsProjectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    Context mContext;

    public TechnicianDetailsProjectItemAdapter(List<ProjectBean> data, Context context) {
        super(R.layout.activity_technician_details_project_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        ImageView imageView = helper.getView(R.id.check_img);
        if (item.isCheckFlag()) {
            imageView.setImageResource(R.mipmap.icon_check);
        } else {
            imageView.setImageResource(R.mipmap.icon_no_check);
        }
        ImageView faceImg = helper.getView(R.id.image);
        // Loads base URL plus photo path with no placeholder or error image, unlike the thumbnail
        // adapters.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), faceImg);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.number_tv, "¥" + item.getPrice());
        // Length is shown as-is with a minutes suffix, e.g. 60 becomes "60分钟".
        helper.setText(R.id.time_tv, item.getLength() + "分钟");
        helper.setText(R.id.content_tv, item.getDesc());
        // The displayed count is six times the order number, e.g. 3 orders show "超18人选择" and 0
        // orders show "超0人选择".
        int num = 6 * item.getOrderNumber();
        helper.setText(R.id.num_tv, "超" + num + "人选择");
        // Registers the booking view for child clicks, so taps reach the hosting screen's
        // child-click listener with this row's position.
        helper.addOnClickListener(R.id.yuyue_tv);
    }

    public List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("全身");
        list.add("特别舒服");
        list.add("手法适中");
        list.add("全身");
        list.add("伤身");
        list.add("伤身");
        list.add("伤身");
        return list;
    }
}
