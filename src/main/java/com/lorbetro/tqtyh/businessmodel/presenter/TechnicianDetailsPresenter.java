/*
 * Drives a technician detail screen: following the technician, loading the profile, the user's
 * default address, the technician's service items and a list of technicians for given merchants.
 * Each method builds its parameters and sends one request through the shared Retrofit client. Its
 * BaseSubscriber turns the response data back into JSON and binds it with Gson to the bean that
 * the matching view callback expects. Success depends on FailMsg.showMsg accepting the reply code
 * and message. Failures, rejected or transport, call onFail with a number that identifies the
 * request: 0 for follow and service items, 1 for profile, 3 for address and 5 for the technician
 * list.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsContract;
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

public class TechnicianDetailsPresenter extends BasePresenter<TechnicianDetailsContract.technicianDetailsView> implements TechnicianDetailsContract.technicianDetailsPresenter {


    /**
     * Context used to build the Retrofit client, each subscriber and the FailMsg check.
     */
    Context mContext;
    public TechnicianDetailsPresenter(Context context) {

        this.mContext = context;
    }

    /**
     * Posts to UrlAddress.FAVORMECHANIC with favor sent as "true" or "false". Only the reply code
     * matters, and the view gets onFollowSuccess with no payload.
     */
    @Override
    public void onFollowData(final boolean  favor, String id) {

        Map<String, String> maps = new HashMap<>();
        maps.put("favor", "" + favor);
        maps.put("id", id);

        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FAVORMECHANIC, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    // The number 0 is also used by onGetProjectData's failures.
                    mView.onFail(0);
                }

            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){


                    if (mView != null) {
                        mView.onFollowSuccess();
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
     * Posts the technician id together with userPosition and binds the reply data to one
     * HomeBean.MechanicListBean, the same type that onGetTechnician returns for each list element.
     */
    @Override
    public void onGetData(String id, String userPosition) {

        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("userPosition", userPosition);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERDETAIL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    // Failures of this request report 1 on both the error path and the rejected
                    // path.
                    mView.onFail(1);
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The data must be a single JSON object here, not an array.
                    HomeBean.MechanicListBean mechanicBean = new Gson().fromJson(data, new TypeToken<HomeBean.MechanicListBean>(){}.getType());
                    if (mView != null) {
                        mView.onDataSuccess(mechanicBean);
                    }

                } else {

                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });

    }

    /**
     * The uid goes into the path, not the parameters: uid "42" requests UrlAddress.USERADDRESS +
     * "/42" with an empty query map.
     */
    @Override
    public void onGetDefaultAddress(String uid) {

        Map<String, String> maps = new HashMap<>();

        String add = UrlAddress.USERADDRESS + "/" + uid;
        RetrofitClient.getInstance(mContext).createBaseApi().get(add, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    // Address failures report 3 on both paths.
                    mView.onFail(3);
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The reply data is bound to one AddressBean before being passed to
                    // onGetAddress.
                    AddressBean addressBean = new Gson().fromJson(data, new TypeToken<AddressBean>(){}.getType());
                    if (mView != null) {
                        mView.onGetAddress(addressBean);
                    }

                } else {

                    if (mView != null) {
                        mView.onFail(3);
                    }
                }
            }
        });
    }


    /**
     * Unlike the other requests, the parameters start from the map Netparameter.initParameter
     * builds for this context, and mechanicId is added on top of it.
     */
    @Override
    public void onGetProjectData(String mechanicId) {

        Map<String, String> maps = Netparameter.initParameter(mContext);
        // A mechanicId key already in the base map would be replaced by this value.
        maps.put("mechanicId", mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.LISTBYMECHNIC, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    mView.onFail(0);
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The reply data is bound as a JSON array of ProjectBean.
                    List<ProjectBean> projectBeanList = new Gson().fromJson(data, new TypeToken<List<ProjectBean>>(){}.getType());
                    if (mView != null) {
                        mView.onProjectDataSuccess(projectBeanList);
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
    public void onGetTechnician(List<String> merchantIdList, String official) {


        // Values are Object so the id list can go in unconverted. This map goes through postJson, not
        // post.
        Map<String, Object> maps = new HashMap<>();
        maps.put("merchantIdList", merchantIdList);
        // skip is sent as a fixed string; official is passed through from the argument.
        maps.put("skip", "-1");
        maps.put("official", official);

        // Sent with postJson so the map, including the nested id list, goes out as a JSON body.
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.MECHANICLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    // Technician-list failures report 5 on both paths.
                    mView.onFail(5);
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){


                    // The reply data must be a JSON array; each element binds to the same bean
                    // type that onGetData uses for one technician.
                    List<HomeBean.MechanicListBean> technicianList = new Gson().fromJson(data, new TypeToken<List<HomeBean.MechanicListBean>>(){}.getType());
                    if (mView != null) {
                        mView.onGetTechnician(technicianList);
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
