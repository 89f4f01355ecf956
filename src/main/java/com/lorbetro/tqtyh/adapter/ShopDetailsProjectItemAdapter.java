/*
 * Shows service projects on the shop details page: an image, the name, price per visit, duration,
 * order count, a five-star rating bar and a FlowLayout of part tags. The shop name shown is the
 * project's company name when it is non-empty; otherwise it is the value given to setShopName. For
 * that fallback to appear, setShopName has to be called before rows bind.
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
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsProjectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;
    /**
     * Fallback shop name, which stays null until setShopName is called.
     */
    String shopName;

    public ShopDetailsProjectItemAdapter(List<ProjectBean> data, Context mContext) {
        super(R.layout.activity_shop_details_project_item2, data);
        this.mContext = mContext;
    }

    public void setShopName(String shopname) {
        this.shopName = shopname;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        // The star bitmap is decoded on every bind only to read its height, which sizes the rating
        // bar.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_xing_true);
        int starsImgHeight = bmp.getHeight(); // 假设bmp是满分的星星图片
        // The cast requires the rating bar's parent in the row layout to be a RelativeLayout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams(); // 获取ratingBar布局参数
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 更改宽
        lp.height = starsImgHeight; // 更改高
        ratingBar.setLayoutParams(lp); // 生效
        // The rating is set to 5 for every row, whatever the project data holds.
        ratingBar.setRating(5);

        ImageView faceImg = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), faceImg);
        helper.setText(R.id.name_tv, item.getName());
        // A price of 98 shows as 98元 / 次, and a length of 60 shows as 60分钟.
        helper.setText(R.id.number_tv, item.getPrice() + "元 / 次");
        helper.setText(R.id.time_tv, item.getLength() + "分钟");
        helper.setText(R.id.order_num_tv, item.getOrderNumber() + "人选择");

        if (CheckUtils.checkStringNoNull(item.getCompanyName())) {
            helper.setText(R.id.shop_name_tv, item.getCompanyName());
        }else {
            helper.setText(R.id.shop_name_tv, shopName);
        }

        List<String> list = item.getPartList();
        FlowLayout flKeyword = helper.getView(R.id.flow);
        // Tags are laid out with a listener whose body is empty, so taps on them have no effect
        // here.
        flKeyword.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {

            }
        });
    }

    /**
     * Returns a fresh list of seven tag strings, keeping the repeated entries as written.
     */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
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
