/*
 * Lays out grid items whose image height comes from the screen width, so each image cell is about
 * half the screen tall. The string item itself is not shown.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.utils.CommonUtils;

import java.util.List;

public class CenterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;

    public CenterItemAdapter(List<String> data, Context context) {
        super(R.layout.fragment_center_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image=helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives (1080 - 14) / 2 = 533 pixels. The 14 is
        // subtracted in raw pixels, not dp.
        int width=(CommonUtils.getScreenWidth(BaseApplication.getInstance())-14)/2;
        params.height = width; //是你想设置的高度
        image.setLayoutParams(params);
    }
}
