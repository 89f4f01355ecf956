/*
 * Binds the door-service category strip. Each item shows an icon loaded from its remarks path, a
 * title, and a selection marker that also changes the title colour. It uses the base adapter's
 * context rather than keeping its own.
 */
package com.lorbetro.tqtyh.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.DoorServiceBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class DoorServiceTopItemAdapter extends BaseQuickAdapter<DoorServiceBean, BaseViewHolder> {
    public DoorServiceTopItemAdapter(List<DoorServiceBean> data) {
        super(R.layout.activity_door_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorServiceBean item) {
        ImageView imageView = helper.getView(R.id.icon_img);

        // The remarks field carries the icon path. When it fails the non-null check, the default
        // project icon is set directly; that same icon also serves as the placeholder and error
        // image while loading.
        if (CheckUtils.checkStringNoNull(item.getRemarks())) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getRemarks(), imageView, R.mipmap.icon_all_project, R.mipmap.icon_all_project);
        } else {
            imageView.setImageResource(R.mipmap.icon_all_project);
        }

        ImageView imageFlag = helper.getView(R.id.title_img);

        // INVISIBLE rather than GONE keeps the marker's space, so selecting an item does not shift
        // the row.
        if (item.isSelectFlag()) {
            imageFlag.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color4));
        } else {
            imageFlag.setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color));
        }


        helper.setText(R.id.title_tv, item.getTitle());

    }
}
