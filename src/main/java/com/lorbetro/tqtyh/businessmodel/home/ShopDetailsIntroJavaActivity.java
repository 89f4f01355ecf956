/*
 * Shows a merchant's name, description and logo, fetched by a POST to UrlAddress.GETDETAILS with
 * the merchantId passed in the intent. initViews reads the id and starts the request. The
 * BaseSubscriber callbacks receive the response, parse its data into ShopContentBean and fill the
 * three bound views; errors are only printed.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailsIntroJavaActivity extends BaseActivity {

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.intro_tv)
    TextView introTv;
    @BindView(R.id.image)
    RoundedImageView shopImg;
    String merchantId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_details_intro;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        merchantId = getIntent().getStringExtra("merchantId");
        // A missing extra leaves merchantId null, and it is still sent as the id value.
        onGetShopDetails(merchantId);
        initTitle(true, true, "店铺详情");
    }

    @Override
    protected void loadData() {

    }

    /**
     * 商家详情
     */
    public void onGetShopDetails(String merchantId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", merchantId);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.GETDETAILS, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // getData's value is turned back into JSON text so Gson can parse it as
                        // ShopContentBean, whatever object type the response holds it in.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The views are filled only when FailMsg.showMsg returns true for the
                        // response's code and message; otherwise they keep their layout defaults.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            ShopContentBean shopContent = new Gson().fromJson(data, new TypeToken<ShopContentBean>() {
                            }.getType());
                            shopNameTv.setText(shopContent.getName());
                            introTv.setText(shopContent.getDesc());
                            // The logo field is a path relative to UrlAddress.URL, so that base is
                            // prefixed before loading.
                            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + shopContent.getLogo(), shopImg);
                        }
                    }
                });
    }
}
