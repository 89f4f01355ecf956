/*
 * Binds followed technicians into the same tile layout the followed-store list uses. The avatar
 * path and nickname come from HomeBean.MechanicListBean.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class MyFollowTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {
    Context mContext;
    public MyFollowTechnicianItemAdapter(List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.activity_my_follow_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The height (screen width - 14) / 2 matches the followed-store tiles; for a 720-wide
        // screen it is 353. This adapter has no null check, so every item must be non-null.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        image.setLayoutParams(params);
        helper.setText(R.id.name_tv, item.getNickname());
        // The avatar path is resolved by prefixing it with UrlAddress.URL.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image);
    }
}
