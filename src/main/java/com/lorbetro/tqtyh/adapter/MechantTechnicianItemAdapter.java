/*
 * Shows merchant technician tiles. Each HomeBean.MechanicListBean supplies an avatar path, loaded
 * against UrlAddress.URL, and a work number shown with a fixed suffix.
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

public class MechantTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {
    Context mContext;

    public MechantTechnicianItemAdapter(List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.activity_mechant_technician_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Uses the same sizing as the merchant image grid, (screen width - 30) / 2; for example,
        // 720 gives 345. The params object is changed in place and then set back on the view so
        // the new height takes effect in the next layout.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 30) / 2;
        image.setLayoutParams(params);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image);
        // The work number's string form is followed by a fixed number suffix.
        helper.setText(R.id.code_tv, item.getWorkNo()+"号");
    }
}
