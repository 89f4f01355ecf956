/*
 * Loads one user's details by id and hands the result to a view. onGetData posts the id to the
 * user detail address. The callback checks the response code through FailMsg, turns the data into
 * a UserBean and calls onSuccess; an error or a rejected code calls onFail instead. Results go to
 * the view given to the constructor, kept in its own field, not to the inherited mView.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.SealAppContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class SealAppPresenter extends BasePresenter<SealAppContract.SealAppView> implements SealAppContract.SealPresenter {
    /**
     * Set once in the constructor and null-checked in every callback, so with a null view the
     * result is dropped.
     */
    SealAppContract.SealAppView view;
    Context mContext;

    public SealAppPresenter(SealAppContract.SealAppView view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void onGetData(String id) {
        // A plain map, so the request carries only the id.
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERDETAIL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // getData comes back as a loosely typed object; writing it back to JSON lets Gson
                // parse it again as a UserBean below.
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // A false result from FailMsg sends the view to onFail even though the network
                // call itself worked.
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    UserBean userBean = new Gson().fromJson(listString, new TypeToken<UserBean>() {
                    }.getType());
                    if (view != null) {
                        view.onSuccess(userBean);
                    }
                } else {
                    if (view != null) {
                        view.onFail();
                    }
                }
            }
        });
    }
}
