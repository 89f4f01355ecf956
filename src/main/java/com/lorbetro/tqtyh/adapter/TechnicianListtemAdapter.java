/*
 * Binds each album image path to an ImageView, loading base URL plus path with a default photo as
 * placeholder and error image. TechnicianItemAdapter creates one per card for its horizontal photo
 * strip.
 */
package com.lorbetro.tqtyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class TechnicianListtemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public TechnicianListtemAdapter(List<String> data, Context context) {

        super(R.layout.activity_technician_list_image_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.image);
        // mContext must be an Activity because of the cast; loading is skipped once the activity
        // is destroyed.
        if(mContext!=null && !((Activity)mContext).isDestroyed()){
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item, imageView,R.mipmap.icon_default_photo,
                    R.mipmap.icon_default_photo);

        }
    }
}
