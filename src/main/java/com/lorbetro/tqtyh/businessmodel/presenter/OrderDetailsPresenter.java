/*
 * Runs the order-detail screen's requests: loading an order, deleting, cancelling and finishing
 * it, and fetching its extra-time data. Every method sends the order id in a fresh map, waits for
 * the asynchronous BaseSubscriber callbacks, and calls the matching success method on mView when
 * FailMsg.showMsg accepts the response code and message. Errors and rejected responses go to
 * mView.onFail with a number that identifies the request: 0 for details, 1 delete, 2 cancel, 3
 * finish and 5 extra time. The methods keep no state between calls.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.OrederMoreTimeBean;
import com.lorbetro.tqtyh.businessmodel.contract.OrderDetailsContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.orderDetailsView> implements OrderDetailsContract.orderDetailsPresenter {
    /**
     * Shared by all five requests for RetrofitClient, FailMsg and the subscribers.
     */
    Context mContext;

    public OrderDetailsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetDetailsData(String order_id) {
        Map<String, String> maps = new HashMap<>();
        // Details are fetched by GET with the raw order_id under key id; the four later methods
        // prefix it with an empty string instead.
        maps.put("id", order_id);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERORDER, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Converts the untyped data back to JSON text so it can be read as
                // OrderDetailsBean below.
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    OrderDetailsBean bean = new Gson().fromJson(resultString, new TypeToken<OrderDetailsBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(bean);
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
    public void onDelOrder(String order_id) {
        Map<String, String> maps = new HashMap<>();
        // Concatenating with an empty string turns a null order_id into the text "null" rather
        // than a null value, e.g. "" + null gives "null".
        maps.put("id", "" + order_id);
        // Delete, cancel and finish post the same id field to different endpoints and differ only
        // in the success method and failure code they use.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERDELETE, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // Only the code and message decide between onDelSuccess and onFail(1); nothing
                // from the data reaches the view.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null) {
                        mView.onDelSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    @Override
    public void onCancelOrder(String order_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + order_id);
        // Failure code 2 marks a cancel request in both the error branch and the rejected branch.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERCANCEL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null) {
                        mView.onCancelSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }

    @Override
    public void onFinishOrder(String order_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + order_id);
        // Finish uses failure code 3; code 4 is not produced anywhere in this presenter.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDEREND, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null) {
                        mView.onFinishSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(3);
                    }
                }
            }
        });
    }

    @Override
    public void onSelectMoreTime(String order_id) {
        Map<String, String> maps = new HashMap<>();
        // This endpoint takes the order id under orderId, not under id as the other four requests
        // do.
        maps.put("orderId", "" + order_id);
        // Fetched by GET, like the details request.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SELECTMORETIME, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(5);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // OrederMoreTimeBean is rebuilt from the re-serialized data before the view
                    // sees it; the try below wraps only the view call, so an exception from this
                    // conversion is not caught by it.
                    OrederMoreTimeBean bean = new Gson().fromJson(resultString, new TypeToken<OrederMoreTimeBean>() {
                    }.getType());
                    // An exception thrown by the view while handling the result is reported as
                    // onFail(5).
                    try {
                        if (mView != null) {
                            mView.onSelectMoretimeSuccess(bean);
                        }
                    } catch (Exception e) {
                        // When the view throws, onFail(5) follows whatever part of
                        // onSelectMoretimeSuccess had already run.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.onFail(5);
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(5);
                    }
                }

            }
        });

    }


}
