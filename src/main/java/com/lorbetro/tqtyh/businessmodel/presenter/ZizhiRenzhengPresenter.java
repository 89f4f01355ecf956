/*
 * Runs an image code check in two steps. onVerfication asks the server for a code image sized 30
 * by 80 and gives the parsed ZiZhiSelectCheckBean to the view. onResult sends an id with a code
 * string and passes the server's Boolean back. Both report onFail() for network errors and for
 * replies FailMsg.showMsg rejects. Neither map starts from Netparameter.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ZiZhiSelectCheckBean;
import com.lorbetro.tqtyh.businessmodel.contract.ZizhiRenzhengContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class ZizhiRenzhengPresenter extends BasePresenter<ZizhiRenzhengContract.zizhirenzhengView> implements
        ZizhiRenzhengContract.zizhirenzhengPresenter {

    /**
     * Context shared by the Retrofit client, both subscribers and FailMsg.
     */
    Context mContext;

    public ZizhiRenzhengPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onVerfication() {
        // Height 30 and width 80 are sent as integers in an Object map, so this goes through postJson
        // rather than the string-only post.
        Map<String, Object> maps = new HashMap<>();
        maps.put("height", 30);
        maps.put("width", 80);
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .postJson(UrlAddress.IMGVALIDCODE, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // The payload is serialized and parsed again through a TypeToken into a
                        // ZiZhiSelectCheckBean. A null payload gives a null bean to
                        // onVerificationSuccess.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The payload is parsed only when FailMsg.showMsg returns true. Otherwise
                        // onFail() follows, exactly as for a transport error.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            ZiZhiSelectCheckBean ziZhiSelectCheckBean = new Gson().fromJson(data, new TypeToken<ZiZhiSelectCheckBean>() {
                            }.getType());
                            if (mView != null) {
                                mView.onVerificationSuccess(ziZhiSelectCheckBean);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResult(String id, String code) {
        // Both values are strings, so the string map and plain post fit. They are sent under the
        // keys id and validCode.
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("validCode", code);
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .post(UrlAddress.VALIDIMGVALIDCODE, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The payload is read as a Boolean: JSON true or false gives that
                            // value, and a null payload gives null. So the view can receive null
                            // as well as true or false.
                            Boolean resultFlag = new Gson().fromJson(data, new TypeToken<Boolean>() {
                            }.getType());
                            if (mView != null) {
                                mView.onVerificationResultSuccess(resultFlag);
                            }
                        } else {
                            // A rejected reply goes to onFail() rather than to
                            // onVerificationResultSuccess, so the view gets no Boolean in that
                            // case.
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }
}
