/*
 * Supplies the banner widget with one inflated view per image path. Each image is loaded from the
 * server base URL plus that path, and taps go to an optional BannerInterface set through
 * setBannerInterface.
 */
package com.lorbetro.tqtyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.adapter.LBaseAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class BannerImgAdapter implements LBaseAdapter<String> {
    private Context mContext;

    public BannerImgAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(LMBanners lBanners, Context context, int position, final String data) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_find_banner_item, null);
        RoundedImageView imageView = inflate.findViewById(R.id.id_image);
        // data is a relative path, so for example "img/a.jpg" is loaded from UrlAddress.URL +
        // "img/a.jpg".
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, not when the view is built. A
                // listener set after the banners are shown still gets taps, and with none set the
                // taps are ignored.
                if (bannerInterface != null) {
                    bannerInterface.onItem(position);
                }

            }
        });
        return inflate;
    }

    public BannerInterface getBannerInterface() {
        return bannerInterface;
    }

    public void setBannerInterface(BannerInterface bannerInterface) {
        this.bannerInterface = bannerInterface;
    }

    public BannerInterface bannerInterface;

    public interface BannerInterface {
        void onItem(int position);
    }
}
