/*
 * Binds orders into list rows with a service photo, merchant and technician names, service
 * details, prices and two action buttons. The order status decides the status text, which buttons
 * show and what they say. One click handler on the adapter therefore has to check the item's
 * status to know which action a tapped button stands for.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    Context mContext;
    public OrderListItemAdapter(List<OrderListBean> data, Context mContext) {
        super(R.layout.fragment_order_list_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        // Registering both buttons lets the adapter's child click listener receive their taps.
        // This runs on every bind, so hidden buttons stay registered but cannot be tapped.
        helper.addOnClickListener(R.id.del_tv);
        helper.addOnClickListener(R.id.order_one_tv);
        RoundedImageView imageView = helper.getView(R.id.photo_img);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getMassageItemPhoto(), imageView);
        // With a technician the name reads merchant-technician; for example, A and B give A-B.
        // With a null technician only the merchant name is shown.
        if(item.getMechanicName() != null) {
            helper.setText(R.id.techician_name_tv, item.getMerchantName() + "-"+item.getMechanicName());
        }else{
            helper.setText(R.id.techician_name_tv, item.getMerchantName());
        }
        helper.setText(R.id.message_name_tv, item.getMassageItemName());
        // Length, unit price and total are shown unformatted after fixed labels, and the prices
        // follow a yuan sign.
        helper.setText(R.id.length_tv, "时长:"+item.getMassageItemLength());
        helper.setText(R.id.sing_money_tv, "¥"+ item.getMassageItemPrice());
        helper.setText(R.id.money_tv, "¥"+item.getAmount());
        TextView delTv = helper.getView(R.id.del_tv);
        TextView oneTv = helper.getView(R.id.order_one_tv);
        // Status 0 is the only state that shows both buttons, with texts from order_text27 and
        // order_text28. A status that matches no branch changes neither text nor visibility, so a
        // recycled row keeps the previous order's buttons and status.
        if(item.getStatus() == 0){
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text02));
            helper.setText(R.id.order_one_tv, mContext.getResources().getString(R.string.order_text27));
            oneTv.setVisibility(View.VISIBLE);
            delTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.del_tv, mContext.getResources().getString(R.string.order_text28));
        }else if(item.getStatus() == 1) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text03));
            delTv.setVisibility(View.GONE);
            oneTv.setVisibility(View.GONE);
        }else if(item.getStatus() == 4) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text04));
            oneTv.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
            if(item.isComment()) {
                helper.setText(R.id.del_tv, mContext.getResources().getString(R.string.order_text05));
            }else {
                helper.setText(R.id.del_tv, mContext.getResources().getString(R.string.order_text48));
            }
        }else if(item.getStatus() == 3) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text38));
            delTv.setVisibility(View.GONE);
            oneTv.setVisibility(View.GONE);
            helper.setText(R.id.order_one_tv, mContext.getResources().getString(R.string.order_text36));
        }else if(item.getStatus() == -2) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text40));
            oneTv.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.order_one_tv, mContext.getResources().getString(R.string.order_text06));
            helper.setText(R.id.del_tv, mContext.getResources().getString(R.string.order_text05));
        }else if(item.getStatus() == 2) {
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text37));
            oneTv.setVisibility(View.GONE);
            delTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.del_tv,"订单详情");
        }else if(item.getStatus() == 2.5){
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text42));
            oneTv.setVisibility(View.GONE);
            delTv.setVisibility(View.GONE);
        }else if(item.getStatus() == 2.6){
            helper.setText(R.id.status_tv, mContext.getResources().getString(R.string.order_text43));
            oneTv.setVisibility(View.GONE);
            delTv.setVisibility(View.GONE);
        }
    }
}
