/*
 * Loads the rebate ranking list for its own screen. onGetDataRank POSTs the common parameters to
 * SHARERANK, the same request FanlizhongxinHomePresenter.onGetRankData makes. It hands the parsed
 * list to onSuccess, or calls onFail on a network error or a response rejected by FailMsg.showMsg.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinRankContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class FanlizhongxinRankPresenter extends BasePresenter<FanlizhongxinRankContract.fanlizhongxinRankView> implements FanlizhongxinRankContract.fanlizhongxinRankPresenter {
    /**
     * The context is used to build the common parameters, to get the Retrofit client and to create
     * the subscriber.
     */
    Context mContext;

    public FanlizhongxinRankPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetDataRank() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().post((UrlAddress.SHARERANK), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            // The error object may be null, so it is printed only when present.
                            // The view still gets onFail.
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // getData() is re-serialized to JSON so it can be parsed into typed beans
                        // below. A null data field becomes the text null and yields a null list.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The generic TypeToken keeps the element type, so Gson builds
                            // FanlizhongxinRankBean objects rather than maps. For example, data
                            // [{…},{…},{…}] gives a three-element list.
                            List<FanlizhongxinRankBean> rankBeans = new Gson().fromJson(data,
                                    new TypeToken<List<FanlizhongxinRankBean>>() {
                                    }.getType());
                            // mView may be null when the response arrives, so the list is then
                            // dropped.
                            if (mView != null) {
                                mView.onSuccess(rankBeans);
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
