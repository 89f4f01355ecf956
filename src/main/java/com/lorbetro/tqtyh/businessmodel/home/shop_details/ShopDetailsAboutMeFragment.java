/*
 * Shows a shop's name, business hours and logo from the ShopContentBean that newInstance stores in
 * its arguments, and opens the logo full screen in ImagePagerActivity when it is tapped. It makes
 * no requests of its own, so onCreatePresenter returns null.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ShopDetailsAboutMeFragment extends BaseFragment {

    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_time_tv)
    TextView shopTimeTv;
    String merchantId;

    ShopContentBean shopDetailsBean;

    /**
     * Puts both values into the arguments Bundle under "merchantId" and "shopDetailsBean".
     * initViews and updateViews read them back by those exact keys, so the keys here and there
     * must stay in step.
     */
    public static ShopDetailsAboutMeFragment newInstance(String merchantId, ShopContentBean shopDetailsBean) {
        ShopDetailsAboutMeFragment fragment = new ShopDetailsAboutMeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putParcelable("shopDetailsBean", shopDetailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_aboutme;
    }

    @Override
    protected void initViews() {

        shopDetailsBean = getArguments().getParcelable("shopDetailsBean");

        if (shopDetailsBean != null) {
            shopNameTv.setText(shopDetailsBean.getName());
            // The hours show as the fixed label, then the start time, a hyphen and the end time. A
            // start of 09:00 and an end of 22:00 show as the label followed by 09:00-22:00.
            shopTimeTv.setText("营业时间：" + shopDetailsBean.getStartTime() + "-" + shopDetailsBean.getEndTime());

            // The logo value is a path that is appended to the UrlAddress.URL base to form the
            // image address.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + shopDetailsBean.getLogo(), image);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer gets a one-item list holding the same URL as the thumbnail. Index 0
                // selects that only image.
                ArrayList list = new ArrayList();
                list.add(UrlAddress.URL + shopDetailsBean.getLogo());
                Intent intent1 = new Intent(mContext, ImagePagerActivity.class);
                intent1.putExtra("image_urls", list);
                intent1.putExtra("image_index", 0);
                intent1.putExtra("flag", "1");
                startActivity(intent1);
            }
        });
    }

    @Override
    protected void updateViews() {
        merchantId = getArguments().getString("merchantId");
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
