/*
 * Submits an invitation code typed by the user and reports the outcome to the attached view.
 * onSubCode adds the code to the common request parameters and POSTs them to SHAREINVITECODE. The
 * subscriber then sends the reply one of two ways: a response that FailMsg.showMsg accepts ends in
 * onAwardListSuccess, while a network error or a rejected response ends in onFail.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.EnterInvitationCodeContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.Map;

public class EnterInvitationCodePresenter extends BasePresenter<EnterInvitationCodeContract.enterInvitationCodeView> implements EnterInvitationCodeContract.enterInvitationCodePresenter {
    /**
     * The context is used to build the common parameters, to get the Retrofit client and to create
     * each subscriber.
     */
    Context mContext;

    public EnterInvitationCodePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubCode(String code) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // The code is sent under the single key "param", in the same form map as the common
        // parameters.
        maps.put("param", code);
        RetrofitClient.getInstance(mContext).createBaseApi().post((UrlAddress.SHAREINVITECODE), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error object may be null, so the stack trace is printed only when
                        // one exists. The view still gets onFail either way.
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // Success depends only on what FailMsg.showMsg returns for the response
                        // code and message. No response data is handed to the view.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            if (mView != null) {
                                mView.onAwardListSuccess();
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
