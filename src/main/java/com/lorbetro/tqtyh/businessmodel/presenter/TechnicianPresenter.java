/*
 * Loads data for the technician screens of the view bound through BasePresenter. onGetData posts
 * one parameter to fetch a shop list, and onGetListData posts a JSON body to fetch a page of
 * technicians. Both calls go out through RetrofitClient with a BaseSubscriber. FailMsg.showMsg
 * screens each reply before its data is turned into beans and passed to mView. Only onGetListData
 * keeps state across calls: listRequest holds the latest subscription, so the next call can
 * dispose of it first.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianContract;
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

import io.reactivex.disposables.Disposable;

public class TechnicianPresenter extends BasePresenter<TechnicianContract.technicianView> implements
        TechnicianContract.technicianPresenter {

    /**
     * Context handed to every network helper below: parameter building, the Retrofit client, each
     * subscriber and FailMsg.
     */
    Context mContext;
    /**
     * The list request in flight. A new one disposes it, so a page of an earlier query never
     * reaches the view after a new sort, filter or refresh.
     */
    private Disposable listRequest;

    public TechnicianPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData(String param) {
        // Starts from the map Netparameter.initParameter returns for this context, then adds the
        // single key param, so the shop request carries those base entries plus the caller's
        // string.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("param", param);
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .post(UrlAddress.LISTBYCITY, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // getData() is written back to JSON text and read again with a TypeToken,
                        // which yields the typed list. A null payload is written as null and read
                        // back as a null list, which the view then receives.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The data is parsed only when FailMsg.showMsg returns true, judged on
                        // code and message. A false result sends onFail(0), the same call as a
                        // transport error.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            List<ShopDetailsBean> shopDetailsBeans = new Gson().fromJson(data, new TypeToken<List<ShopDetailsBean>>() {
                            }.getType());
                            // mView is checked because the reply can arrive while no view is set,
                            // and in that case the parsed list is dropped.
                            if (mView != null) {
                                mView.onGetShopSuccess(shopDetailsBeans);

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
    public void onGetListData(String city, List<String> merchantIdList, int size, int skip, int sort, String userPosition) {
        // This map is built empty rather than from Netparameter. It holds Objects because
        // merchantIdList is a list, which is why postJson is used. Numbers are sent as strings, so
        // skip 20 becomes "20".
        Map<String, Object> maps = new HashMap<>();
        maps.put("city", city);
        maps.put("merchantIdList", merchantIdList);
        maps.put("size", size + "");
        maps.put("skip", skip + "");
        maps.put("sort", sort + "");
        maps.put("userPosition", userPosition);
        // Disposing before posting cancels the earlier page request. Its disposable is replaced
        // when the new subscription starts in onSubscribe. Disposing a request that has already
        // finished has no effect in RxJava.
        if (listRequest != null) {
            listRequest.dispose();
        }
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .postJson(UrlAddress.MECHANICLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Records this request so the next onGetListData call can cancel it.
                        listRequest = d;
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The anonymous TypeToken subclass keeps the generic element type that
                            // Java erases, so each item becomes a HomeBean.MechanicListBean rather
                            // than a plain map.
                            List<HomeBean.MechanicListBean> technicians = new Gson().fromJson(data, new TypeToken<List<HomeBean.MechanicListBean>>() {
                            }.getType());
                            if (mView != null) {
                                mView.onListTechnicianSuccess(technicians);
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
