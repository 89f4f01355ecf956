/*
 * Fetches the projects of one technician. onGetData sends the mechanic id in a GET request and
 * hands the parsed ProjectBean list to the bound view. It calls onFail(0) instead on a transport
 * error or when FailMsg.showMsg rejects the reply.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianProjectContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class TechnicianProjectPresenter extends BasePresenter<TechnicianProjectContract.shopDetailsView> implements
        TechnicianProjectContract.shopDetailsPresenter {

    Context mContext;

    public TechnicianProjectPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData(String mechanicId) {
        // Base entries come from Netparameter.initParameter for this context, and mechanicId is
        // added on top before the GET.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("mechanicId", mechanicId);
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .get(UrlAddress.LISTBYMECHNIC, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // The untyped payload is turned back into JSON text so Gson can rebuild it
                        // as a List<ProjectBean> through the TypeToken. A null payload ends as a
                        // null list passed to onDataSuccess.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // A false result from FailMsg.showMsg takes the else branch, so the view
                        // sees onFail(0) both for a rejected reply and for a network error in
                        // onError.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            List<ProjectBean> projectBeanList = new Gson().fromJson(data, new TypeToken<List<ProjectBean>>() {
                            }.getType());
                            if (mView != null) {
                                mView.onDataSuccess(projectBeanList);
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
