/*
 * Loads the details of one shop by id for the view. onGetShopDetails posts the id. A response
 * accepted by FailMsg is parsed into a ShopContentBean and given to onGetShopDetailsSuccess; an
 * error or a rejected code calls onFail with no argument.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class ShopPresenter extends BasePresenter<ShopContract.shopView> implements ShopContract.shopPresenter {
    Context mContext;
    public ShopPresenter(Context context) {
        this.mContext=context;
    }

    /**
     * 发送id获取店铺详情
     * @param id 店铺id
     */
    @Override
    public void onGetShopDetails(String id) {
        // A plain map, so only the id is sent, with no parameters from Netparameter.
        Map<String,String> maps=new HashMap<>();
        maps.put("id",id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.GETDETAILS, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e!=null){
                    e.printStackTrace();
                }
                // mView is checked before each call, so with no view set the result is dropped.
                if(mView!=null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********"+ new Gson().toJson(responseBody));
                // The boolean from FailMsg alone decides the branch: a failed network call goes to
                // onError, a reply with a rejected code goes to the else branch, and both end in
                // onFail.
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    // The data object is parsed as one ShopContentBean, not a list.
                    ShopContentBean shopContent = new Gson().fromJson(listString, new TypeToken<ShopContentBean>() {}.getType());
                    if (mView != null) {
                        mView.onGetShopDetailsSuccess(shopContent);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });
    }
}
