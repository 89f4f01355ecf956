/*
 * Fetches one page of balance bill records for a list of channels and passes the parsed records to
 * the view. onPayBill builds a JSON body and posts it through RetrofitClient. A network error, or
 * a response that FailMsg.showMsg rejects, ends in onFail. An accepted response is parsed into
 * PayBillBean objects and passed to onSuccess. Every view call is skipped when mView is null.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.PayBillBean;
import com.lorbetro.tqtyh.businessmodel.contract.BalanceBillRecordContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceBillRecordPresenter extends BasePresenter<BalanceBillRecordContract.balanceBillRecordView> implements BalanceBillRecordContract.balanceBillRecordPresenter {
    /**
     * The Context used to get the RetrofitClient instance, and passed to each subscriber and to
     * FailMsg.
     */
    Context mContext;

    public BalanceBillRecordPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onPayBill(List<Integer> channelList,int limit,int skip) {
        // Object values let channelList go into the JSON body as a list while size and skip go in
        // as strings: for limit 20 and skip 40 the map holds "size"="20" and "skip"="40".
        Map<String, Object> maps = new HashMap<>();
        maps.put("channelList",channelList);
        maps.put("size",limit+"");
        maps.put("skip",skip+"");


        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.PAYBILL, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }


            }

            @Override
            public void onNext(BaseResponse responseBody) {

                // The data is written back to JSON so Gson can parse it into the typed PayBillBean
                // list below.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    List<PayBillBean> payBillBeans = new Gson().fromJson(data, new TypeToken<List<PayBillBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(payBillBeans);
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
