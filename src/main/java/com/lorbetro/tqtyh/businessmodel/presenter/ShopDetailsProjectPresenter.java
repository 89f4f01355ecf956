/*
 * Loads the project list of one shop and gives it to the view. onGetData posts companyId and size
 * on top of the parameters from Netparameter. A response accepted by FailMsg is parsed into a list
 * of ProjectBean for onDataSuccess; an error or a rejected code calls onFail(0).
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopDetailsProjectContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class ShopDetailsProjectPresenter extends BasePresenter<ShopDetailsProjectContract.shopDetailsView>
        implements ShopDetailsProjectContract.shopDetailsPresenter {
    Context mContext;
    public ShopDetailsProjectPresenter(Context context) {
        this.mContext=context;
    }

    /**
     * 获取项目列表
     * @param companyId 商铺id
     * @param size 数目
     */
    @Override
    public void onGetData(String companyId,int size) {
        // Starts from the shared map built for this context, so the request carries those
        // parameters as well as the two below.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("companyId",companyId);
        // size goes as text: a size of 10 is sent as "10".
        maps.put("size",""+size);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    // 0 is the only failure number this presenter uses, for network errors and
                    // rejected codes alike.
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The data is written back to JSON so it can be parsed into ProjectBean objects
                // below.
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    List<ProjectBean> list= new Gson().fromJson(listString, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onDataSuccess(list);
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
