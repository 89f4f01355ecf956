/*
 * Fetches data for the home screen of a city: the main home payload, a promotion list and a nearby
 * shop list, each with its own POST through the Retrofit client. All three start from the
 * Netparameter base map, add their own keys, and handle replies the same way. The data field is
 * written back to JSON, the code and message pass through FailMsg.showMsg, and only on true is the
 * data parsed and passed to its own success method. All three failure paths call the same onFail,
 * so the view cannot tell which request failed. The calls are independent and may run in any
 * order.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.homeView> implements HomeContract.homePresenter {

    /**
     * Public, unlike in the other presenters. It is used for the client, the subscribers and
     * FailMsg.showMsg.
     */
    public Context mContext;

    public HomePresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 获取首页数据
     *
     * @param city
     */
    @Override
    public void onGetHomeData(String city) {
        String sharedPreferenceKey = "lnglat";
        // The position comes from shared preferences under "lnglat", not from a parameter. If
        // nothing is stored, the empty default is what gets sent as position.
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString(sharedPreferenceKey,"");
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // This request uses the keys cityName and position. onNearShopListData uses city and
        // userPosition instead, so the key names are not interchangeable.
        maps.put("cityName", city);
        maps.put("position",lnglat);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.HOMECONSUMER, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The stack trace is printed only when an exception is given. The view gets the
                // same onFail as for a rejected reply.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                Gson gson = new Gson();
                String s = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // Parsed as a single HomeBean object, while the other two methods parse lists.
                    HomeBean homeBean = new Gson().fromJson(s, new TypeToken<HomeBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(homeBean);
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
     * 获取首页数据 ---  促销活动
     *
     * @param city
     */
    @Override
    public void onPromotedListData(String city, String position, String physical) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("cityName", city);
        maps.put("position", position);
        // The physical argument goes under the key type for this endpoint, but under physical for
        // the nearby shop list.
        maps.put("type", physical);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.PROMOTEDLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                Gson gson = new Gson();
                String s = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // Promotions are parsed as HomeBean.MechanicListBean items and delivered
                    // through onPromotedSuccess rather than onSuccess.
                    List<HomeBean.MechanicListBean> list = new Gson().fromJson(s, new TypeToken<List<HomeBean.MechanicListBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onPromotedSuccess(list);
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
     * 获取首页 ---  附近店铺列表
     *
     * @param city
     */
    @Override
    public void onNearShopListData(String city, String userPosition, String physical) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // Keys differ from the promotion request here, with city and userPosition in place of
        // cityName and position.
        maps.put("city", city);
        maps.put("userPosition", userPosition);
        maps.put("physical", physical);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.LIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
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
                Gson gson = new Gson();
                String s = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // Parsed into NearByBean items with a TypeToken so the element type survives
                    // erasure.
                    List<NearByBean> list = new Gson().fromJson(s, new TypeToken<List<NearByBean>>() {
                    }.getType());
                    if (mView != null) {
                        // Shops go to onShopListSuccess. The view tells which of the three replies
                        // it got by which success method is called.
                        mView.onShopListSuccess(list);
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
