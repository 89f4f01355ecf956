/*
 * Requests payment data for an order and passes it to the payment screen as a single string.
 * onGetData posts to PAYWXAPPPAY and onMoreTimePay posts to MORETIMEPAY. Both send orderId and the
 * payment type as text, read the response data as a String, and report it through mView when
 * FailMsg.showMsg accepts the response code and message. Failures report 0 for onGetData and 1 for
 * onMoreTimePay.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.businessmodel.contract.OrderPayContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.orderPayView> implements OrderPayContract.orderPayPresenter {
    /**
     * Used by RetrofitClient, FailMsg and the subscribers of both requests.
     */
    Context mContext;

    public OrderPayPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData(String order_id, int type) {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", order_id);
        // The int type is sent as its decimal text, e.g. 2 becomes "2".
        maps.put("type", "" + type);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.PAYWXAPPPAY, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The untyped data is re-serialized so that Gson can read it back as a String
                // below.
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // Reading the JSON as a String yields the text of a JSON string or number,
                    // e.g. "12" from 12, and null when data is null; an object or array here makes
                    // Gson throw instead of calling the view.
                    String str = new Gson().fromJson(resultString, new TypeToken<String>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(str);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onMoreTimePay(String id, int type) {
        Map<String, String> maps = new HashMap<>();
        // Same parameter shape as onGetData, but the request goes to MORETIMEPAY and the result is
        // delivered through onMoreTimeSuccess.
        maps.put("orderId", id);
        maps.put("type", "" + type);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MORETIMEPAY, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    String str = new Gson().fromJson(resultString, new TypeToken<String>() {
                    }.getType());
                    if (mView != null) {
                        mView.onMoreTimeSuccess(str);
                    }
                } else {
                    // A rejected response or a transport error both report 1, which tells this
                    // request apart from onGetData's 0.
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }
}
