/*
 * Shows comments on a technician: the star rating, a clickable like area, the author's name and
 * avatar, the content and the date. Anonymous comments replace the author with a fixed label and
 * image. Other comments load the author's avatar, passing icon_default_photo as both extra
 * loadImage arguments.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.CommentContentBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.List;

public class TechnicianDetailsEaluteContentItemAdapter extends BaseQuickAdapter<CommentContentBean, BaseViewHolder> {


    Context mContext;

    public TechnicianDetailsEaluteContentItemAdapter(List<CommentContentBean> data, Context mContext) {
        super(R.layout.fragment_technician_details_evalute_content_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentContentBean item) {
        RatingBar ratingbar = helper.getView(R.id.ratingbar);
        // Decoded on every bind to read the star image height that sizes the rating bar.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_details_rating);
        int starsImgHeight = bmp.getHeight(); // 假设bmp是满分的星星图片
        // The cast requires the rating bar's parent in the row layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ratingbar.getLayoutParams(); // 获取ratingBar布局参数
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 更改宽
        lp.height = starsImgHeight; // 更改高
        ratingbar.setLayoutParams(lp); // 生效
        ratingbar.setRating(item.getStar());
        // Registers zan_lv for BaseQuickAdapter child clicks, so taps on it reach the listener set
        // through setOnItemChildClickListener.
        helper.addOnClickListener(R.id.zan_lv);

        CircleImageView photoImg = helper.getView(R.id.photo_img);
        // Both branches set the name and the image, so a recycled view never keeps another
        // author's avatar.
        if (item.isAnonymous()) {
            helper.setText(R.id.nike_name_tv, "匿名用户");
            photoImg.setImageResource(R.mipmap.icon_niming_photo);
        } else {
            // Non-anonymous comments need getCreateBy to be non-null, or this line throws
            // NullPointerException.
            helper.setText(R.id.nike_name_tv, item.getCreateBy().getNickname());

            String avatar = item.getCreateBy().getAvatar();
            // An avatar that is null or does not start with http is joined onto UrlAddress.URL.
            ImageManager.getInstance().loadImage(mContext, avatar != null && avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar, photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }

        helper.setText(R.id.content_tv, item.getContent());
        // The date is shown as the raw string from the bean, with no formatting.
        helper.setText(R.id.date_tv, item.getCreateDate());

    }
}
