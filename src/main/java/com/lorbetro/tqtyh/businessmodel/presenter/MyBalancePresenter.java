/*
 * Backs a balance screen with three independent requests: the list of recharge options from
 * BALANCEDISCOUNTLIST, the current balance from PAYBALANCE, and a recharge post to
 * BALANCERECHARGE. Each sends the base parameters from Netparameter; onRecharge also adds amount,
 * discontId and type as strings. An accepted reply has its data parsed with Gson into the type its
 * view callback takes. Every failure, whether from onError or from a reply that FailMsg.showMsg
 * rejects, goes to mView.onFail(0), so the code alone does not tell the view which request failed.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.RechargeBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyBalanceContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class MyBalancePresenter extends BasePresenter<MyBalanceContract.myBalanceView> implements MyBalanceContract.myBalancePresenter {
    /**
     * Context for every request; set in the constructor and reused.
     */
    Context mContext;

    public MyBalancePresenter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Sends only the base parameters, with no paging or filter fields added.
     */
    @Override
    public void onGetData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.BALANCEDISCOUNTLIST, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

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
                        // Writing getData() back out as JSON lets Gson build typed objects from
                        // it; an empty JSON array gives an empty list and null data gives a null
                        // list.
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The TypeToken keeps the RechargeBean element type, so each entry is
                            // a RechargeBean rather than a generic map.
                            List<RechargeBean> rechargeBeans = new Gson().fromJson(s, new TypeToken<List<RechargeBean>>() {
                            }.getType());
                            if (mView != null) {
                                mView.onDataSuccess(rechargeBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(0);
                            }
                        }
                    }
                });

    }

    /**
     * Posts the chosen amount, discount id and type; on acceptance the data is read as a string
     * and passed to onRechargeSuccess.
     */
    @Override
    public void onRecharge(int amount, String discontId, int type) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // Form values are strings, so the ints are joined with ""; amount 100 and type 1 are sent
        // as "100" and "1".
        maps.put("amount", amount + "");
        // discontId is already a String; joining it with "" turns a null id into the text "null"
        // rather than leaving the field null.
        maps.put("discontId", discontId + "");
        maps.put("type", type + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.BALANCERECHARGE, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

                    // A transport error and a response that FailMsg.showMsg rejects both pass 0
                    // to onFail.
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
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The reply data is read as one JSON string; for example the JSON
                            // value "ok" becomes ok.
                            String message = new Gson().fromJson(s, new TypeToken<String>() {
                            }.getType());
                            if (mView != null) {
                                mView.onRechargeSuccess(message);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(0);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the balance with only the base parameters and hands it to onBalancceSuccess as a
     * string, so any formatting is whatever the server returns.
     */
    @Override
    public void onGetBalance() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PAYBALANCE, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

                    // As in onRecharge, a transport error and a rejected response both call
                    // onFail(0).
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
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // Parsed the same way as the recharge message; null data reaches the
                            // view as a null balance.
                            String balance = new Gson().fromJson(s, new TypeToken<String>() {
                            }.getType());
                            if (mView != null) {
                                mView.onBalancceSuccess(balance);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(0);
                            }
                        }
                    }
                });
    }
}
