/*
 * Shows a technician's qualification: the certificate image, the ID number, and the contracted
 * merchant's name and image, all taken from intent extras. When the merchant image extra is
 * exactly an empty string, a shop-details request fills in the licence image and the name. Tapping
 * either image opens ImagePagerActivity with a one-item URL list. The screen has no presenter and
 * makes its one network call directly.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZizhiSelectActivity extends BaseActivity {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.no_tv)
    TextView noTv;

    String noStr;
    String zizhiPath;
    String merchantId;
    String merchantImg;
    String merchantName;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhi_select;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "技师资质认证");
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        noStr = getIntent().getStringExtra("noStr");
        merchantId = getIntent().getStringExtra("merchantId");
        merchantName = getIntent().getStringExtra("merchantName");
        merchantImg = getIntent().getStringExtra("merchantImg");
        // Only an empty string starts the fetch; a missing extra comes back null and skips it. The
        // views below are filled from the extras first, and the response overwrites them later.
        if ("".equals(merchantImg)) {
            onGetShopDetails(merchantId);
        }


        // The certificate path is relative and gets the server base URL in front, while
        // merchantImg is used as given, so that extra must already be a full URL.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + zizhiPath, image);
        noTv.setText("身份证号  " + noStr);
        shopNameTv.setText("签约商家:" + merchantName);
        ImageManager.getInstance().loadImage(mContext, merchantImg, shopImg);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(UrlAddress.URL + zizhiPath);
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                startActivity(intent);
            }
        });
        shopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls = new ArrayList<>();
                // merchantImg is read at tap time, so after the shop-details response it holds the
                // licence URL set there.
                urls.add(merchantImg);
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    //获取商家详情细信息
    public void onGetShopDetails(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        // Posts the merchant id to the shop-details endpoint; errors are only printed, which
        // leaves the values from the extras on screen.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.GETDETAILS, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {

                        // The untyped data payload is turned back into JSON and then parsed into
                        // ShopContentBean.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // Parsing and updating happen only when FailMsg.showMsg returns true for
                        // the response code.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            ShopContentBean shopContent = new Gson().fromJson(data,
                                    new com.google.gson.reflect.TypeToken<ShopContentBean>() {
                                    }.getType());

                            // The image is replaced only for a non-empty licence path, again with
                            // the base URL in front; the merchant name is overwritten whatever the
                            // licence is.
                            if (CheckUtils.checkStringNoNull(shopContent.getLicence())) {
                                merchantImg = UrlAddress.URL + shopContent.getLicence();
                                ImageManager.getInstance().loadImage(mContext, merchantImg, shopImg);
                            }


                            shopNameTv.setText("签约商家:" + shopContent.getName());
                        }
                    }
                });
    }

}
