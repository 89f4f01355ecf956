/*
 * Loads data for an at-home service screen: shops in a city, a filtered list of service projects,
 * and the dictionary entries for a project type. Each method starts from the map that
 * Netparameter.initParameter returns, adds its own fields, and sends it through RetrofitClient.
 * Accepted responses are parsed with Gson into typed lists for the view. Errors, and responses
 * that FailMsg.showMsg rejects, call onFail with 0, 1 or 2 to mark the shop, project or type
 * request. Every view call is skipped when mView is null.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;
import com.lorbetro.tqtyh.businessmodel.contract.DoorServiceContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class DoorServicePresenter extends BasePresenter<DoorServiceContract.doorServiceView> implements DoorServiceContract.doorServicePresenter {
    /**
     * The Context used for the shared parameter map, the RetrofitClient instance, each subscriber
     * and FailMsg.
     */
    Context mContext;

    public DoorServicePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetShopData(String cityName) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // The city name goes under the key "param", on top of the shared parameters. Map.put would
        // replace a key of the same name coming from initParameter.
        maps.put("param",cityName);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.LISTBYCITY, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(0);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                // The shop data is written back to JSON and read again as a ShopDetailsBean list,
                // so that Gson can give it the element type.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    List<ShopDetailsBean> shopDetailsBeans = new Gson().fromJson(data, new TypeToken<List<ShopDetailsBean>>() {
                    }.getType());
                    if(mView!=null){
                        mView.onGetShopSuccess(shopDetailsBeans);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(0);
                    }
                }


            }

        });
    }

    @Override
    public void onGetProject(String category, String city,String companyId,int size,int sort) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("category",category);
        maps.put("city",city);
        maps.put("companyId",companyId);
        // Numeric filters are sent as decimal strings: size 10 with sort 0 is sent as "size"="10"
        // and "sort"="0".
        maps.put("size",size+"");
        maps.put("sort",sort+"");
        // This is sent as a POST, like the shop request, while the type lookup below uses GET.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    // The throwable is printed only when present, and the view still receives code
                    // 1.
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(1);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // Success depends on FailMsg.showMsg returning true for the response code and
                // message, not on the HTTP call alone.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    List<ProjectBean> projectBeanList = new Gson().fromJson(data, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if(mView!=null){
                        mView.onProjectSuccess(projectBeanList);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(1);
                    }
                }


            }

        });
    }

    @Override
    public void onGetProjectType(String type) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // Only the type is added here. The result is handed to onMassageCategorySuccess as the
        // category list.
        maps.put("type",type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(2);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // Each dictionary entry becomes a DictListByTypeBean. Failure code 2 is used
                    // on both the error path and the rejected-response path.
                    List<DictListByTypeBean> dictItems = new Gson().fromJson(data, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if(mView!=null){
                        mView.onMassageCategorySuccess(dictItems);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(2);
                    }
                }


            }

        });
    }
}
