/*
 * Sends a merchant follow or unfollow request and reports the outcome to the attached view.
 * onFollowData turns the flag and id into string form fields and posts them to
 * UrlAddress.FAVORMERCHANT through the shared Retrofit client. The anonymous BaseSubscriber then
 * routes the reply: onFollowSuccess when FailMsg.showMsg accepts the code and message, and
 * onFail(0) on a rejected reply or a transport error.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.StoreDetailsContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailsPresenter extends BasePresenter<StoreDetailsContract.storeDetailsView> implements StoreDetailsContract.storeDetailsPresenter {


    /**
     * Context handed to the Retrofit client, to each BaseSubscriber and to the FailMsg check.
     */
    Context mContext;
    public StoreDetailsPresenter(Context context) {

        this.mContext = context;
    }

    @Override
    public void onFollowData(final boolean  favor, String id) {

        Map<String, String> maps = new HashMap<>();
        // The map only holds strings, so the boolean is sent as the text "true" or "false".
        maps.put("favor", "" + favor);
        maps.put("id", id);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FAVORMERCHANT, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    mView.onFail(0);
                }

            }
            @Override
            public void onNext(BaseResponse responseBody) {
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                // The reply data is never read here; only the code and message decide which view
                // callback runs.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){


                        if (mView != null) {
                            mView.onFollowSuccess();
                        }

                } else {

                    // A rejected reply reports the same failure number as a transport error.
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }
}
