/*
 * Reports a channel to the server and looks up an address for a channel, both against the CHANNEL
 * endpoint. onChannel posts the channel together with this device's id and only signals success.
 * onGetChannel reads from the same endpoint with a GET and passes the returned string to the view.
 * Both start from the base parameters of Netparameter, handle the reply in a BaseSubscriber and
 * let FailMsg.showMsg decide whether it is accepted.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.MainContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.DeviceUtils;

import java.util.Map;

/**
 * Holds no state besides mContext, so its two requests do not depend on each other or on call
 * order.
 */
public class MainPresenter extends BasePresenter<MainContract.mainView> implements MainContract.loginPresenter {
    /**
     * Context for parameters, the device id, the client and showMsg; set once in the constructor.
     */
    Context mContext;

    public MainPresenter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Uses the same URL as onGetChannel but as a POST that adds deviceNo from
     * DeviceUtils.getUniqueId; the reply data is not read, and both failure paths call onFail(0).
     */
    @Override
    public void onChannel(String channel) {
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("channel", channel);
        maps.put("deviceNo", deviceNo);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.CHANNEL, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            if (mView != null) {
                                mView.onChannelSuccess();
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(0);
                            }
                        }
                    }
                });

    }

    /**
     * Sends a GET to CHANNEL with only the channel added to the base parameters.
     */
    @Override
    public void onGetChannel(String channel) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("channel", channel);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.CHANNEL, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The data is parsed as one JSON string; null data reaches
                            // onGetAddressSuccess as null.
                            String url = new Gson().fromJson(s, new TypeToken<String>() {
                            }.getType());
                            if (mView != null) {
                                mView.onGetAddressSuccess(url);
                            }
                        } else {
                            // A transport error reports onFail(0) but a reply rejected by showMsg
                            // reports onFail(1), so the view gets different codes for the two
                            // cases.
                            if (mView != null) {
                                mView.onFail(1);
                            }
                        }
                    }
                });
    }
}
