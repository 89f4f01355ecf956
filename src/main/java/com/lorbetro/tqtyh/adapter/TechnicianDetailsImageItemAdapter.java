/*
 * Binds each image path string to a thumbnail cell, sizing the ImageView on every bind from the
 * application-wide screen width and then loading base URL plus path with a default photo as both
 * placeholder and error image.
 */
package com.lorbetro.tqtyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class TechnicianDetailsImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public TechnicianDetailsImageItemAdapter(List<String> data, Context context) {
        super(R.layout.activity_technician_details_image_item, data);
        mContext= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width subtracts 14 before dividing by four and height does not, both with integer
        // division; e.g. a 1080-pixel screen gives width 266 and height 270.
        params.width = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) /4;
        params.height =CommonUtils.getScreenWidth(BaseApplication.getInstance()) / 4;
        imageView.setLayoutParams(params);
        // mContext must be an Activity because of the cast; loading is skipped once that activity
        // is destroyed, so the view keeps whatever it last showed.
        if(mContext!=null && !((Activity)mContext).isDestroyed()){
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item, imageView,R.mipmap.icon_default_photo,
                    R.mipmap.icon_default_photo);

        }
    }
}
