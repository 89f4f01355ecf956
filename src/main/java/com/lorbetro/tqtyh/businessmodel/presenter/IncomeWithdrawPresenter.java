/*
 * Fetches share-withdrawal details and the share payout log, and submits share withdrawals, for an
 * income-withdraw screen. Each method builds a parameter map, sends it through RetrofitClient's
 * base API and handles the reply in a BaseSubscriber. Both onError and a reply that
 * FailMsg.showMsg rejects end in mView.onFail(). An accepted reply has its data turned back into
 * JSON and parsed with Gson into the type the view callback takes. The three requests share no
 * state beyond mContext and can be called in any order.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.PayShowLogBean;
import com.lorbetro.tqtyh.bean.WithdrawBean;
import com.lorbetro.tqtyh.businessmodel.contract.IncomeWithdrawContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益提现
 */
public class IncomeWithdrawPresenter extends BasePresenter<IncomeWithdrawContract.incomeWithdrawView> implements IncomeWithdrawContract.incomeWithdrawPresenter {
    /**
     * Context handed to Netparameter, RetrofitClient, each BaseSubscriber and FailMsg; it is set
     * once in the constructor and reused by every request.
     */
    Context mContext;

    public IncomeWithdrawPresenter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Sends a GET to PAYWITHDRAW with the base parameters plus type "share", and passes the parsed
     * WithdrawBean to mView.onSuccess.
     */
    @Override
    public void onGetPayWithdraw() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("type", "share");
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PAYWITHDRAW, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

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
                        // getData() is written back out as JSON text so Gson can rebuild it as a
                        // WithdrawBean through the TypeToken; if the data is null this text is
                        // "null", fromJson yields null, and that null reaches onSuccess.
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        // The payload is parsed only when showMsg returns true; a false result
                        // goes to onFail() in the same way a transport error does.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            WithdrawBean withdrawBean = new Gson().fromJson(s, new TypeToken<WithdrawBean>() {
                            }.getType());
                            if (mView != null) {
                                mView.onSuccess(withdrawBean);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });

    }

    /**
     * Loads the share payout log as a list. postJson takes an Object-valued map, so size and skip can
     * be put as Integer values.
     */
    @Override
    public void onGetPayShowLog() {
        Map<String, Object> maps = Netparameter.initParameter(mContext);
        // Because the map is Object-valued, size and skip are written into the JSON body as the
        // numbers -1 and 0, not as quoted text.
        maps.put("size", -1);
        maps.put("skip", 0);
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.PAYSHARELOG, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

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
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The TypeToken keeps the PayShowLogBean element type, which a plain
                            // List.class would lose, so each entry is built as a PayShowLogBean
                            // rather than a generic map.
                            List<PayShowLogBean> payShowLogBeans = new Gson().fromJson(s, new TypeToken<List<PayShowLogBean>>() {
                            }.getType());
                            if (mView != null) {
                                mView.onPayShowLogSuccess(payShowLogBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * Posts accountType and amount to WISHDRAWSHARE and, on an accepted reply, calls
     * onWithdrawalSuccess without reading the reply's data.
     */
    @Override
    public void onWithdrawal(int type, String amount) {
        // This map starts empty rather than from Netparameter.initParameter, so only the two
        // fields below are sent.
        Map<String, String> maps = new HashMap<>();
        // The int becomes form text by string concatenation; for example type 2 is sent as "2".
        maps.put("accountType", type + "");
        maps.put("amount", amount);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.WISHDRAWSHARE, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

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
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                        // Here success depends only on showMsg's result; no payload is parsed or
                        // passed to the view.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            if (mView != null) {
                                mView.onWithdrawalSuccess();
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
