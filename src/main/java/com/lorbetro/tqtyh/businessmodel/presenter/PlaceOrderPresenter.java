/*
 * Serves the order-placement screen: it submits a new order and fetches order details, the
 * USERCOUPONLIST entries, RESVTIME slots and the ORDERFARE quote, each through the shared Retrofit
 * client. Each method fills a string map and issues a get or post to one endpoint. Its
 * BaseSubscriber converts the payload back to JSON and parses it into the bean type that the
 * matching view callback expects. A transport error and a response that FailMsg.showMsg rejects
 * both call the same argument-less mView.onFail(), so the view cannot tell from the failure which
 * request it came from.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FareBean;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.PlaceOrderBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.businessmodel.contract.PlaceOrderContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderContract.placeOrderView> implements PlaceOrderContract.placeOrderPresenter {
    /**
     * Context used for the Retrofit client, each BaseSubscriber and FailMsg.showMsg.
     */
    Context mContext;

    public PlaceOrderPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubmit(String addressId, String couponId, String itemId, int itemNumber, String mechanicId,
                         String merchantId, String mobile, String name, String remarks, String resvDate, String resvTime, String serviceType) {
        // All twelve order fields go out as one form map. Only itemNumber needs converting, so 2
        // becomes "2". The string arguments are put in as they are, so a null couponId or remarks
        // is stored as a null map value, which HashMap permits.
        Map<String, String> maps = new HashMap<>();
        maps.put("addressId", addressId);
        maps.put("couponId", couponId);
        maps.put("itemId", itemId);
        maps.put("itemNumber", itemNumber + "");
        maps.put("mechanicId", mechanicId);
        maps.put("merchantId", merchantId);
        maps.put("mobile", mobile);
        maps.put("name", name);
        maps.put("remarks", remarks);
        maps.put("resvDate", resvDate);
        maps.put("resvTime", resvTime);
        maps.put("serviceType", serviceType);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDER, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The payload is re-serialized and then parsed into a PlaceOrderBean; a null
                // payload produces a null bean, which is still passed to onSuccess.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // A true result from showMsg is the only path to onSuccess; false ends in the same
                // onFail() as a transport error.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    PlaceOrderBean placeOrderBean = new Gson().fromJson(data, new TypeToken<PlaceOrderBean>() {
                    }.getType());
                    if (mView != null)
                        mView.onSuccess(placeOrderBean);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onGetDetailsData(String id) {
        // Details are fetched with get, with the id as the only parameter. A null id stays a null
        // map value here, unlike OrderPresenter, which turns it into the text "null".
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERORDER, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    OrderDetailsBean orderDetailsBean = new Gson().fromJson(data, new TypeToken<OrderDetailsBean>() {
                    }.getType());
                    if (mView != null)
                        mView.onDetailsSuccess(orderDetailsBean);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onGetYouHuiJuanData() {
        // No parameters are sent, but an empty map is still passed because get takes one.
        Map<String, String> maps = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.USERCOUPONLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The TypeToken keeps the element type, so each entry becomes a
                    // YouHuiJuanBean; a null payload hands the view a null list.
                    List<YouHuiJuanBean> youHuiJuanBeans = new Gson().fromJson(data, new TypeToken<List<YouHuiJuanBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onYouHuiJuanSuccess(youHuiJuanBeans);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onOrderFare(String mechanicId, String userAddressId, String resvDate, String resvTime) {
        // This overload adds resvDate and resvTime to the fare request. Both overloads post to
        // ORDERFARE and report through the same onOrderFareSuccess, so if both are pending the
        // view cannot tell which result it received.
        Map<String, String> maps = new HashMap<>();
        maps.put("mechanicId", mechanicId);
        maps.put("userAddressId", userAddressId);
        maps.put("resvDate", resvDate);
        maps.put("resvTime", resvTime);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERFARE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The fare payload is parsed into a single FareBean despite the variable's
                    // name; null data gives a null bean.
                    FareBean fareStr = new Gson().fromJson(data, new TypeToken<FareBean>() {
                    }.getType());
                    if (mView != null)
                        mView.onOrderFareSuccess(fareStr);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onSelectTime(String mechanicId) {
        // Slots are requested with get for one mechanicId.
        Map<String, String> maps = new HashMap<>();
        maps.put("mechanicId", mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.RESVTIME, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The payload is parsed into a list of TimesBean; a null payload passes a null
                    // list to onGetSelectTime.
                    List<TimesBean> selectTimeBeans = new Gson().fromJson(data, new TypeToken<List<TimesBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onGetSelectTime(selectTimeBeans);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }

    @Override
    public void onOrderFare(String mechanicId, String userAddressId) {
        // Same request and callbacks as the four-argument overload, but without resvDate and
        // resvTime in the map.
        Map<String, String> maps = new HashMap<>();
        maps.put("mechanicId", mechanicId);
        maps.put("userAddressId", userAddressId);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERFARE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                if (mView != null)
                    mView.onFail();
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    FareBean fareStr = new Gson().fromJson(data, new TypeToken<FareBean>() {
                    }.getType());
                    if (mView != null)
                        mView.onOrderFareSuccess(fareStr);
                } else {
                    if (mView != null)
                        mView.onFail();
                }
            }
        });
    }
}
