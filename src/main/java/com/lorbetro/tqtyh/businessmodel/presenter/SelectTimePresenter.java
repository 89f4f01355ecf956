/*
 * Fetches the time slots for one mechanic and passes them to the view. onGetData sends mechanicId
 * as a GET parameter. When FailMsg accepts the response code, the data is parsed into a list of
 * TimesBean and handed to mView.onSuccess; an error or a rejected code calls mView.onFail.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.businessmodel.contract.SelectTimeContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTimePresenter extends BasePresenter<SelectTimeContract.selectTimeView> implements SelectTimeContract.selectTimePresenter {
    Context mContext;
    public SelectTimePresenter(Context context) {
        this.mContext=context;
    }

    @Override
    public void onGetData(String mechanicId) {
        // Only mechanicId is sent; unlike the presenters here that start from Netparameter, no
        // other parameters are added.
        Map<String,String>maps=new HashMap<>();
        maps.put("mechanicId",mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.RESVTIME, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The untyped data is turned back into JSON text so it can be read as a typed
                // list; a JSON array of two objects yields a two-item list.
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********"+ new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    List<TimesBean> list = new Gson().fromJson(listString, new TypeToken<List<TimesBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(list);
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
