/*
 * Loads the entries for one item: onGetListData sends itemId and userPosition to USERLISTBYITEM
 * and hands the parsed results to the view. A transport error and a response that FailMsg.showMsg
 * rejects both end in mView.onFail(0). An accepted response yields a list of
 * HomeBean.MechanicListBean, which reuses that nested bean type instead of one of its own.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.ProjectTechnicianContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectTechnicianPresenter extends BasePresenter<ProjectTechnicianContract.technicianView> implements ProjectTechnicianContract.technicianPresenter {
    /**
     * Context passed to the Retrofit client, the BaseSubscriber and FailMsg.showMsg.
     */
    Context mContext;

    public ProjectTechnicianPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetListData(String itemId, String userPosition) {
        // Unlike the other presenters, this one builds a Map<String, Object> and sends it with
        // postJson rather than post.
        Map<String, Object> maps = new HashMap<>();
        maps.put("itemId",itemId);
        maps.put("userPosition", userPosition);
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.USERLISTBYITEM,maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null)
                    e.printStackTrace();
                // Failure code 0 is used for both failure paths, which is the only code this
                // presenter emits.
                if (mView != null)
                    mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // Whatever getData returns is turned back into JSON and parsed again; a null
                // payload becomes "null" and reaches the view as a null list.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The TypeToken preserves List<HomeBean.MechanicListBean> so Gson builds typed
                    // elements rather than maps.
                    List<HomeBean.MechanicListBean> technicians = new Gson().fromJson(data, new TypeToken<List<HomeBean.MechanicListBean>>() {
                    }.getType());
                    if (mView != null)
                        mView.onListTechnicianSuccess(technicians);
                } else {
                    if (mView != null)
                        mView.onFail(0);
                }
            }
        });
    }
}
