/*
 * Shows the feedback image grid. The item string "add" stands for the add-image tile, and any
 * other string is an image path loaded as is. Delete clicks go to the adapter's child-click
 * listener.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    List<String> data;

    public FeedBackImageAdapter(List<String> data, Context context) {
        super(R.layout.activity_feed_back_item, data);
        mContext=context;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.image);
        ImageView delete=helper.getView(R.id.delete_img);
        // The add tile hides the delete icon, so only real images can be removed. equals is called
        // on the item, so it must not be null.
        if (item.equals("add")) {
            imageView.setImageResource(R.mipmap.icon_add);
            delete.setVisibility(View.GONE);
        }else {
            ImageManager.getInstance().loadImage(mContext,item,imageView);
            delete.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.delete_img);
    }
}
