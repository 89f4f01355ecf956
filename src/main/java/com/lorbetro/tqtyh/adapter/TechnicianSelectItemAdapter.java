/*
 * Binds each selectable technician row: check icon from the bean's flag, avatar, name, job title,
 * distance, merchant name, order count, a flow layout of tags and a service button styled by
 * whether the technician can be reserved. Check state lives in the bean, so the caller toggles it
 * and refreshes the adapter to redraw.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.FlowLayout;

import java.util.List;

public class TechnicianSelectItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {
    Context mContext;

    public TechnicianSelectItemAdapter(List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.activity_technician_select_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView imageView = helper.getView(R.id.check_img);
        if (item.isCheckFlag()) {
            imageView.setImageResource(R.mipmap.icon_check);
        } else {
            imageView.setImageResource(R.mipmap.icon_no_check);
        }
        ImageView faceImg = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+item.getAvatar(), faceImg);
        helper.setText(R.id.name_tv, item.getNickname());
        helper.setText(R.id.job_title, item.getJobTitle());
        helper.setText(R.id.distance_tv, item.getDistanceKm()+"km");
        helper.setText(R.id.store_name_tv, item.getMerchantName());
        // Zero orders display "<5单" instead of "0单"; any other count is shown as-is, e.g. 12
        // becomes "12单".
        if (item.getOrderNumber() == 0) {
            helper.setText(R.id.number_tv, "<5单");
        } else {
            helper.setText(R.id.number_tv, item.getOrderNumber() + "单");
        }
        List<String> list = item.getTagList();
        FlowLayout flKeyword = helper.getView(R.id.flow);

        // Replaces the flow layout's tag views with this item's tags; the click listener does
        // nothing.
        flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
            }

        });
        // Reservable rows get shape_button_bg with technucian_text23, others shape_gray_bg with
        // technician_text27; both branches set both, so recycled rows keep no stale button state.
        if(item.isResv()){
            helper.setBackgroundRes(R.id.service_tv, R.drawable.shape_button_bg);
            helper.setText(R.id.service_tv,mContext.getResources().getString(R.string.technucian_text23));
        }else{
            helper.setBackgroundRes(R.id.service_tv, R.drawable.shape_gray_bg);
            helper.setText(R.id.service_tv,mContext.getResources().getString(R.string.technician_text27));
        }
    }
}
