/*
 * Submits a withdrawal of an amount for an account type and tells the view only whether it worked.
 * onWithdrawal posts a form map through RetrofitClient. onError, and any response that
 * FailMsg.showMsg rejects, call onFail. An accepted response calls onSuccess without any data.
 * Both paths skip the view call when mView is null.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.CashWithdrawalContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalContract.cashWithdrawalView> implements CashWithdrawalContract.cashWithdrawalPresenter {
    Context mContext;

    public CashWithdrawalPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onWithdrawal(int accountType, String amount) {
        // accountType is sent as its decimal string, so 1 becomes "1". The amount string is passed
        // through unchanged.
        Map<String, String> maps = new HashMap<>();
        maps.put("accountType",accountType+"");
        maps.put("amount",amount);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.WISHDRAWSHARE, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail();
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                // The whole response is logged before the code check, so rejected responses are
                // logged too.
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    if(mView!=null){
                        mView.onSuccess();
                    }
                }else{
                    if(mView!=null){
                        mView.onFail();
                    }
                }


            }

        });
    }
}
