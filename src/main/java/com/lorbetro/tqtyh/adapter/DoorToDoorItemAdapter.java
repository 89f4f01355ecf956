/*
 * Binds project rows on a shop details screen: a fixed five-star rating sized to the star image, a
 * photo, name, price per visit, duration, order count, company name and a flow layout of part
 * tags. getList builds a fixed sample tag list that convert does not call.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DoorToDoorItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    Context mContext;
    public DoorToDoorItemAdapter(List<ProjectBean> data, Context context) {
        super(R.layout.activity_shop_details_project_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {

        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        //获取星星图片的高度,单位像素值
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_xing_true);
        int starsImgHeight = bmp.getHeight();
        // The cast requires the RatingBar's parent in the row layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
        // The rating is always five, whatever the project data holds.
        ratingBar.setRating(5);


        ImageView imageView=helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext,UrlAddress.URL+item.getPhoto(),imageView);
        helper.setText(R.id.name_tv,item.getName());
        // For example, a price of 98 shows as 98元 / 次 and a length of 60 shows as 60分钟.
        helper.setText(R.id.number_tv,item.getPrice()+"元 / 次");
        helper.setText(R.id.time_tv,item.getLength()+"分钟");
        helper.setText(R.id.order_num_tv,""+item.getOrderNumber()+"人选择");
        helper.setText(R.id.shop_name_tv,item.getCompanyName());

        List<String> list=item.getPartList();

        FlowLayout flKeyword=helper.getView(R.id.flow);
        // The click listener is empty, so tapping a tag does nothing.
        flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {

            }
        });

    }


    public List<String> getList(){
        List<String> list=new ArrayList<>();

        list.add("全身");
        list.add("特别舒服");
        list.add("手法适中");
        list.add("全身");
        list.add("伤身");
        list.add("伤身");
        list.add("伤身");


        return list;

    }

}
