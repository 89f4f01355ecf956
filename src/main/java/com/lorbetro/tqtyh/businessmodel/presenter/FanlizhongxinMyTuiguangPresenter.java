/*
 * Fetches the user's own promotion summary. onMyShareData sends the common parameters by GET to
 * SHAREMYTUIGUANG. The subscriber passes network errors and responses rejected by FailMsg.showMsg
 * to onFail. Otherwise it re-serializes the response data with Gson and parses it into a
 * FanlizhongxinMyTuiguangBean for onSuccess.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FanlizhongxinMyTuiguangBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinMyTuiguangContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.Map;

public class FanlizhongxinMyTuiguangPresenter extends BasePresenter<FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangView> implements FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangPresenter {
    /**
     * The context is used to build the common parameters, to get the Retrofit client and to create
     * the subscriber.
     */
    Context mContext;

    public FanlizhongxinMyTuiguangPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onMyShareData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get((UrlAddress.SHAREMYTUIGUANG), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            // The error object may be null, so it is printed only when present.
                            // The view is told of the failure either way.
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // The data is still an untyped object here. The JSON round trip converts
                        // it into the bean, and a null data field ends as a null bean passed to
                        // onSuccess.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The data is parsed only when showMsg returns true. Otherwise the view
                        // gets onFail.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            FanlizhongxinMyTuiguangBean myTuiguangBean = new Gson().fromJson(data, new TypeToken<FanlizhongxinMyTuiguangBean>() {
                            }.getType());
                            // mView can be null by the time the response arrives, so the callback
                            // is skipped then.
                            if (mView != null) {
                                mView.onSuccess(myTuiguangBean);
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
