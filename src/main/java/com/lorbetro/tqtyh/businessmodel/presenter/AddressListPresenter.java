/*
 * Loads addresses, marks one as default and deletes one on the server for the attached view. Each
 * of the three methods sends one request through RetrofitClient's base API with a subscriber that
 * logs the response and asks FailMsg.showMsg to judge its code and message. The subscriber then
 * calls a method-specific success callback or onFail(0). The methods share no state besides the
 * context and the view, and none of them reloads the list by itself.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.businessmodel.contract.AddressListContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListPresenter extends BasePresenter<AddressListContract.addressListView>
        implements AddressListContract.addressListPresenter {
    Context mContext;

    public AddressListPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData() {
        // The list request carries no parameters of its own, so the empty map is sent as is.
        Map<String, String> maps = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ADDRESS, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                String data = gson.toJson(listBaseResponse.getData());
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    // The data part, turned back into JSON above, is parsed as a list of
                    // AddressBean. The TypeToken keeps the element type that List.class alone
                    // would lose.
                    List<AddressBean> addressBeans = gson.fromJson(data, new TypeToken<List<AddressBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onSuccess(addressBeans);
                } else {
                    if (mView != null)
                        mView.onFail(0);
                }
            }
        });
    }

    @Override
    public void onSetDefault(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.DEFAULTADDRESS, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                String data = gson.toJson(listBaseResponse.getData());
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    if (mView != null)
                        mView.onSetDefaultSuccess();
                } else {
                    if (mView != null)
                        mView.onFail(0);
                }
            }
        });
    }

    @Override
    public void onDelAddress(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.DELETEADDRESS, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse listBaseResponse) {
                Gson gson = new Gson();
                String data = gson.toJson(listBaseResponse.getData());
                Log.e("tag", "成功*********" + gson.toJson(listBaseResponse));
                // As in the other handlers, a false result from FailMsg.showMsg sends the response
                // to onFail(0) even though a response did arrive.
                if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                    if (mView != null)
                        mView.onDelSuccess();
                } else {
                    if (mView != null)
                        mView.onFail(0);
                }
            }
        });
    }
}
