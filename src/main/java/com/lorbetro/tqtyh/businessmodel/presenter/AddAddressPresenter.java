/*
 * Sends an address record to the server and reports the outcome to the attached view. onAddAddress
 * packs its arguments into a string map and posts it to UrlAddress.ADDRESS. The subscriber then
 * calls the view's onSuccess or onFail, depending on whether a transport error occurred and on
 * FailMsg's verdict about the response.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.AddAddressContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.addAddressView>
        implements AddAddressContract.addAddressPresenter {
    Context mContext;

    public AddAddressPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAddAddress(String area, boolean defaultFlag, String detail, String gps, String id, String mobile, String name) {
        Map<String, String> maps = new HashMap<>();
        maps.put("area", area);
        // String concatenation turns the boolean into "true" or "false", and turns a null argument
        // here and in the following keys into the text "null". area is stored as is, so a null
        // area stays null in the map.
        maps.put("default", defaultFlag + "");
        maps.put("detail", detail + "");
        maps.put("gps", gps + "");
        maps.put("id", id + "");
        maps.put("mobile", mobile + "");
        maps.put("name", name + "");

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ADDRESS, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                // mView is checked before each callback, so a result that arrives while it is null
                // is silently dropped.
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                // FailMsg.showMsg receives the response code and message. Only a true result
                // counts as success; any other response goes to onFail, the same as a network
                // error.
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    if (mView != null)
                        mView.onSuccess();
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });

    }
}
