/*
 * Binds followed stores into tiles that show the store name and a logo loaded from UrlAddress.URL
 * plus the store's logo path.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.FollowStoreBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class MyFollowStoreItemAdapter extends BaseQuickAdapter<FollowStoreBean, BaseViewHolder> {
    /**
     * Context passed to ImageManager when the logo is loaded.
     */
    Context mContext;
    public MyFollowStoreItemAdapter(List<FollowStoreBean> data, Context mContext) {
        super(R.layout.activity_my_follow_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowStoreBean item) {
        // A null item is skipped, which leaves the recycled tile's views as they were after its
        // previous bind.
        if(item != null) {
            ImageView image = helper.getView(R.id.item_image);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Tiles are half the screen width minus 14; for example, (1080 - 14) / 2 = 533. The
            // followed-technician adapter uses the same formula on the same layout.
            params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
            image.setLayoutParams(params);
            helper.setText(R.id.name_tv, item.getName());
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getLogo(), image);
        }
    }
}
