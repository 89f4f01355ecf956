/*
 * Builds each technician card: avatar, nickname, distance or an unlocated label, experience, star
 * rating, personal stats, latest reservation time and a horizontal strip of album photos. The
 * rating bar height is matched to the decoded star icon on every bind, and the numeric rating is
 * snapped to whole or half stars through a chain of range checks. The photo strip gets a new
 * LinearLayoutManager and a new TechnicianListtemAdapter on every bind, so nothing in it is
 * carried over between recycled rows.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.List;

public class TechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {
    Context mContext;

    public TechnicianItemAdapter(List<HomeBean.MechanicListBean> data, Context context) {
        super(R.layout.fragment_technician_item3, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView imageView = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), imageView, R.mipmap.default_bg,
                R.mipmap.default_bg);
        helper.setText(R.id.name_tv, item.getNickname());

        // Distance is shown only when CheckUtils accepts the position name; otherwise the row
        // reads "未定位" whatever getDistanceKm holds.
        if (CheckUtils.checkStringNoNull(item.getPositionName())) {
            helper.setText(R.id.distance_tv, item.getDistanceKm() + "km");

        } else {
            helper.setText(R.id.distance_tv, "未定位");

        }
        helper.setText(R.id.experience_tv, "经验" + item.getExperience() + "年");
        // Decodes the star bitmap on every bind only to read its height.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_xing_true);
        int imgHeight = bmp.getHeight();
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Match the rating bar height to the star image
        linearParams.height = imgHeight;
        ratingBar.setLayoutParams(linearParams);
        // An average of zero or below shows "5.0" as text, matching the five stars the chain below
        // falls back to.
        if (item.getAvgStar() > 0) {
            helper.setText(R.id.rating_tv, item.getAvgStar() + "");

        } else {
            helper.setText(R.id.rating_tv, "5.0");

        }

        // Strict bounds send values strictly between two whole numbers to the half star between
        // them, e.g. 4.7 and 4.3 both become 4.5; exact integers 1 to 5 keep their value; anything
        // else, such as 0, 0.5 or above 5, reaches the last branch and shows five stars.
        if (item.getAvgStar() < 5 && item.getAvgStar() > 4) {
            ratingBar.setRating(4.5f);
        } else if (item.getAvgStar() < 4 && item.getAvgStar() > 3) {
            ratingBar.setRating(3.5f);

        } else if (item.getAvgStar() < 3 && item.getAvgStar() > 2) {
            ratingBar.setRating(2.5f);

        } else if (item.getAvgStar() < 2 && item.getAvgStar() > 1) {
            ratingBar.setRating(1.5f);

        } else if (item.getAvgStar() == 5) {
            ratingBar.setRating(5.0f);

        } else if (item.getAvgStar() == 4) {
            ratingBar.setRating(4.0f);

        } else if (item.getAvgStar() == 3) {
            ratingBar.setRating(3.0f);

        } else if (item.getAvgStar() == 2) {
            ratingBar.setRating(2.0f);

        } else if (item.getAvgStar() == 1) {
            ratingBar.setRating(1.0f);

        } else {
            ratingBar.setRating(5.0f);

        }

        // Age, height and weight are joined with two spaces and no units.
        helper.setText(R.id.info_tv, item.getAge() + "  " + item.getHeight() + "  " + item.getWeight());
        helper.setText(R.id.resvtime_tv, item.getLatestResvTime() );

        RecyclerView photoRlv = helper.getView(R.id.photo_rl);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRlv.setLayoutManager(linearLayoutManager);

        // The album list goes straight to TechnicianListtemAdapter, which casts mContext to
        // Activity, so this adapter also needs an Activity context.
        TechnicianListtemAdapter adapter = new TechnicianListtemAdapter(item.getAlbumList(), mContext);
        photoRlv.setAdapter(adapter);
    }
}
