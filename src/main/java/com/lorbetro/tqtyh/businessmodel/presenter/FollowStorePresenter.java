/*
 * Loads one page of the stores the user follows and passes the parsed list to the attached view.
 * onGetDatList adds paging values to the base parameters from Netparameter and posts them to the
 * followed-merchant list endpoint. When FailMsg.showMsg accepts the reply, the data becomes a list
 * of FollowStoreBean. A transport error and a rejected reply both call the view's onFail, which
 * takes no argument.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FollowStoreBean;
import com.lorbetro.tqtyh.businessmodel.contract.FollowStoreContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class FollowStorePresenter extends BasePresenter<FollowStoreContract.followStoreView> implements FollowStoreContract.followStorePresenter {

    Context mContext;

    public FollowStorePresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 关注的店铺列表（分页）
     */
    @Override
    public void onGetDatList(int size, int skip) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // Paging values are sent as decimal strings, so size 10 and skip 20 become "10" and "20".
        maps.put("size", size + "");
        maps.put("skip", skip + "");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FAVORMERCHANTLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The stack trace is printed only when an exception object is given, and the view
                // is told in either case.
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
                // The data field is written back to JSON so it can be read again with a concrete
                // type. The anonymous TypeToken below keeps the List<FollowStoreBean> element type
                // that erasure would otherwise lose.
                String s = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    List<FollowStoreBean> followStoreBeans = new Gson().fromJson(s, new TypeToken<List<FollowStoreBean>>() {
                    }.getType());
                    // Checked for null because the reply can arrive after mView has been cleared.
                    if (mView != null) {
                        mView.onSuccess(followStoreBeans);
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
