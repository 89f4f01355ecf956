/*
 * Loads one user's details by id for the profile screen. onGetData posts the id to USERDETAIL,
 * turns the returned data into a UserBean and hands it to mView.onSuccess when FailMsg.showMsg
 * accepts the response code and message. A transport error or a rejected response calls
 * mView.onFail() with no code, because this view has only this one request.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyInfoContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.myInfoView> implements MyInfoContract.myInfoPresenter {
    Context mContext;

    public MyInfoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData(String id) {
        // Only id is sent; the map starts empty rather than from Netparameter.
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERDETAIL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // getData() is turned back into JSON text first so Gson can map it onto UserBean
                // below; if data is null the text is "null" and the bean passed to the view is
                // null.
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    UserBean bean = new Gson().fromJson(resultString, new TypeToken<UserBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(bean);
                    }
                } else {
                    // A rejected response and a transport error both end in the same onFail()
                    // call.
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });

    }
}
