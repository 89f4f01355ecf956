/*
 * Loads one page of the technicians the user follows and passes them to the attached view.
 * onGetDatList adds size and skip to the base parameters from Netparameter and posts them to the
 * followed-mechanic list endpoint. When FailMsg.showMsg accepts the reply, the data is parsed into
 * a list. A network error or a rejected reply both call the view's onFail with no argument.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.FollowTechnicianContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class FollowTechnicianPresenter extends BasePresenter<FollowTechnicianContract.followTechnicianView> implements FollowTechnicianContract.followTechnicianPresenter {

    Context mContext;

    public FollowTechnicianPresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 关注的技师列表（分页）
     */
    @Override
    public void onGetDatList(int size, int skip) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("size", size + "");
        // Both values go as strings, for example size 10 and skip 0 become "10" and "0".
        maps.put("skip", skip +"");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FAVORMECHANICLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Network and conversion failures land here. The stack trace is printed only if an
                // exception is given.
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
                // The generic data is serialized to JSON first so it can be parsed again with the
                // TypeToken below, which keeps the list's element type.
                String s = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // Items are HomeBean.MechanicListBean, the same type HomePresenter uses for
                    // promotions, so both lists share one item shape.
                    List<HomeBean.MechanicListBean> followTechnicianBeans = new Gson().fromJson(s, new TypeToken<List<HomeBean.MechanicListBean>>() {
                    }.getType());
                    // The null check drops the result if mView was cleared before the reply came
                    // back.
                    if (mView != null) {
                        mView.onSuccess(followTechnicianBeans);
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
