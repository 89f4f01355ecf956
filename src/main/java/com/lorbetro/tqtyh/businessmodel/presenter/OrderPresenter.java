/*
 * Sends the order-management requests through the shared Retrofit client and reports each outcome
 * to the view held in the inherited mView field. Each public method builds a string-to-string
 * parameter map, posts it to one endpoint, and handles the reply in an anonymous BaseSubscriber. A
 * transport error and a response that FailMsg.showMsg rejects both end in mView.onFail with a
 * per-operation code. An accepted response leads to the view's matching success call. The codes
 * are 0 for the list, 1 for delete, 2 for both cancel and finish, and 3 for the cancellation fee.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.businessmodel.contract.OrderContract;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderContract.orderView> implements OrderContract.orderPresenter {
    /**
     * Context handed to the Retrofit client, to every BaseSubscriber and to FailMsg.showMsg; it is
     * stored as given and held for as long as the presenter is.
     */
    Context mContext;

    public OrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onOrderListData(int skip, String status) {
        // Paging request: size is the fixed Constants.SIZE and skip is the caller's offset, both
        // sent as text, so skip 20 is stored as "20". A null status is concatenated into the
        // literal text "null" rather than being left out.
        Map<String, String> maps = new HashMap<>();
        maps.put("size", "" + Constants.SIZE);
        maps.put("skip", skip + "");
        maps.put("status", status + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Transport and conversion failures arrive here; the null check keeps a callback
                // that comes in while no view is set from throwing.
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // Whatever getData returns is turned back into JSON text so Gson can parse it a
                // second time into a concrete type; a null payload becomes the text "null", and
                // the parsed list below is then null as well.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // The boolean from showMsg picks the branch: true leads to the success callback,
                // while false gives the view the same onFail(0) as a network error.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The anonymous TypeToken subclass captures the full generic type
                    // List<OrderListBean>, which a plain class literal cannot express, so Gson
                    // builds OrderListBean elements rather than untyped maps.
                    List<OrderListBean> orderListBeans = new Gson().fromJson(data, new TypeToken<List<OrderListBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onGetOrderListSuccess(orderListBeans);
                } else {
                    if (mView != null)
                        mView.onFail(0);
                }
            }
        });
    }

    @Override
    public void onDelOrder(String id) {
        Map<String, String> maps = new HashMap<>();
        // Concatenating with an empty string means a null id is sent as the text "null".
        maps.put("id", "" + id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERDELETE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(1);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // Only the response code and message decide the outcome here; the success callback
                // carries no payload to the view.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null)
                        mView.onDelSuccess();
                } else {
                    if (mView != null)
                        mView.onFail(1);
                }
            }
        });
    }

    @Override
    public void onCancelOrder(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + id);
        // Cancel failures use code 2.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERCANCEL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(2);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null)
                        mView.onCancelSuccess();
                } else {
                    if (mView != null)
                        mView.onFail(2);
                }
            }
        });
    }

    @Override
    public void onFinishOrder(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + id);
        // Finishing reports failure with code 2, the same code as cancel, so a view with both
        // requests pending cannot tell from the code alone which one failed.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDEREND, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(2);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null)
                        mView.onFinishSuccess();
                } else {
                    if (mView != null)
                        mView.onFail(2);
                }
            }
        });
    }

    @Override
    public void onCancelFee(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + id);
        // The fee lookup is the only call here besides the list whose success passes data to the
        // view; its failures use code 3.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.CANCELFEE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail(3);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The payload is parsed as a boxed Integer; a null payload yields null, which
                    // is passed to onCancelFeeSuccess unchanged, so the view can receive a null
                    // fee.
                    Integer fee = new Gson().fromJson(data, new TypeToken<Integer>() {
                    }.getType());
                    if (mView != null)
                        mView.onCancelFeeSuccess(fee);
                } else {
                    if (mView != null)
                        mView.onFail(3);
                }
            }
        });
    }
}
