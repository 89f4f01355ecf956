/*
 * Makes two independent server calls for the view it is attached to. onSubmit posts an evaluation
 * for an order to UrlAddress.COMMENT, and onGetBiaoQian fetches a dictionary list of a given type
 * from UrlAddress.GETDICTLISTBYTYPE. Both build a string map and pass a BaseSubscriber that logs
 * the whole response, lets FailMsg.showMsg judge the code and message, and then calls the view's
 * success method or onFail. The calls share no state beyond the context and the view, so they may
 * be made in any order.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.businessmodel.contract.AddEvaluteContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEvalutePresenter extends BasePresenter<AddEvaluteContract.addEvaluteView>
        implements AddEvaluteContract.addEvalutePresenter {
    Context mContext;

    public AddEvalutePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubmit(boolean anonymous, String content, String label, String orderId, String star) {
        Map<String, String> maps = new HashMap<>();
        // Concatenating with "" turns anonymous into "true" or "false" and turns any null string
        // argument into the text "null", so no value in this map is null.
        maps.put("anonymous", anonymous + "");
        maps.put("content", content + "");
        maps.put("label", label + "");
        maps.put("orderId", orderId + "");
        maps.put("star", star + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.COMMENT, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                String data = gson.toJson(listBaseResponse.getData());
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    if (mView != null)
                        mView.onSubmitSuccess();
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onGetBiaoQian(String type) {
        // Starts from the map that Netparameter.initParameter builds for the context, so whatever
        // it adds travels with this request. type is added unconverted, so a null type stays null.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("type", type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                // A transport error and a rejected response both end in the same onFail call, so
                // the view cannot tell them apart.
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                String data = gson.toJson(listBaseResponse.getData());
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    // The data part, turned back into JSON above, is parsed as a list of
                    // DictListByTypeBean. The TypeToken carries the generic element type, which a
                    // plain List.class could not.
                    List<DictListByTypeBean> listByTypeBeans = gson.fromJson(data, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onGetDictListByTypeSuccess((ArrayList<DictListByTypeBean>) listByTypeBeans);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }
}
