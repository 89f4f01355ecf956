/*
 * Fetches the list behind UrlAddress.USERCOUPONLIST. onGetData sends a GET without parameters and
 * passes the parsed YouHuiJuanBean list to the bound view. It calls onFail() instead when the
 * request fails or when FailMsg.showMsg rejects the reply.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.businessmodel.contract.YouHuiJuanContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouHuiJuanPresenter extends BasePresenter<YouHuiJuanContract.youhuijuanView> implements
        YouHuiJuanContract.youhuijuanPresenter {
    /**
     * Context for the Retrofit client, the subscriber and FailMsg.
     */
    Context mContext;

    public YouHuiJuanPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData() {
        // Nothing is added to this map, not even the Netparameter base entries, so the GET carries
        // no parameters from this code.
        Map<String, String> maps = new HashMap<>();
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .get(UrlAddress.USERCOUPONLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // The payload goes back to JSON text and through a TypeToken, so each
                        // element becomes a YouHuiJuanBean. A null payload yields a null list for
                        // onSuccess.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            List<YouHuiJuanBean> youHuiJuanBeans  = new Gson().fromJson(data, new TypeToken<List<YouHuiJuanBean>>() {
                            }.getType());
                            // The view is checked for null because the reply can arrive while no
                            // view is set, and the list is then dropped.
                            if (mView != null) {
                                mView.onSuccess(youHuiJuanBeans);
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
