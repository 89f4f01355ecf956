/*
 * Shows a grid of merchant images. Each list entry is a path resolved against UrlAddress.URL, and
 * each image's height is derived from the screen width.
 */
package com.lorbetro.tqtyh.adapter;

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

public class MechantImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public MechantImageItemAdapter(List<String> data, Context mContext) {
        super(R.layout.activity_mechant_image_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The height is half of the screen width minus 30, in the units getScreenWidth returns.
        // For a width of 1080 this gives (1080 - 30) / 2 = 525, and integer division drops any odd
        // remainder.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 30) / 2;
        image.setLayoutParams(params);
        // The path is appended directly after the base URL, with no separator added between them.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item, image);
    }
}
