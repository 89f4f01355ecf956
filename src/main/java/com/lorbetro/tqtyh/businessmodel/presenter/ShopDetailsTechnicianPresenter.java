/*
 * Fetches the technicians of a set of shops and gives them to the view. onGetListData sends the
 * shop id list and a count as a JSON body. On a response accepted by FailMsg, the data becomes a
 * list of HomeBean.MechanicListBean for onListTechnicianSuccess; an error or a rejected code calls
 * onFail(0).
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopDetailsTechnicianContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailsTechnicianPresenter extends BasePresenter<ShopDetailsTechnicianContract.technicianView>
        implements ShopDetailsTechnicianContract.technicianPresenter {
    Context mContext;

    public ShopDetailsTechnicianPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取技师列表
     *
     * @param id    机构id列表
     * @param count 数目
     */
    @Override
    public void onGetListData(List<String> id, int count) {
        // The map holds Object values so the id list can go in as a list, not text, and it is sent
        // with postJson. No common parameters are added.
        Map<String, Object> maps = new HashMap<>();
        // The list goes in whole, so ids a and b become a two-element JSON array under
        // merchantIdList.
        maps.put("merchantIdList", id);
        // count is turned into text first, so 20 is sent as the JSON string "20", not a number.
        maps.put("size", "" + count);
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.MECHANICLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // 0 is the single failure number here, covering both network errors and
                    // rejected codes.
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The untyped data is serialized again so Gson can read it as a typed list; an
                // empty array gives an empty list.
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    List<HomeBean.MechanicListBean> data = new Gson().fromJson(listString, new TypeToken<List<HomeBean.MechanicListBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onListTechnicianSuccess(data);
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
