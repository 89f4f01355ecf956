/*
 * Fetches the latest announcement and hands it to the view as a MessageBean. onGetData sends a GET
 * to UrlAddress.LATESTANNOUNCE with no parameters. The subscriber turns the response's data field
 * back into JSON and, when FailMsg.showMsg accepts the reply, parses that JSON into a MessageBean
 * for onSuccess. A rejected reply and a transport error both end in onFail.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.MessageBean;
import com.lorbetro.tqtyh.businessmodel.contract.SystemMessageContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.systemMessageView> implements SystemMessageContract.systemMessagePresenter{

    /**
     * Context used to build the Retrofit client, each subscriber and the FailMsg check.
     */
    Context mContext;
    public SystemMessagePresenter(Context context) {

        this.mContext = context;
    }

    @Override
    public void onGetData() {
        // Left empty because this request carries no query values.
        Map<String, String> maps = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.LATESTANNOUNCE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                // This error path matches the rejected-reply path, so the view gets one failure
                // callback either way.
                if (mView != null) {
                    mView.onFail();
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                // getData is serialized back to JSON text so Gson can bind it to a typed bean
                // below; this runs before the code check, so it also runs for rejected replies.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The data must be a single JSON object for MessageBean, not an array.
                    MessageBean messageBean = new Gson().fromJson(data, new TypeToken<MessageBean>(){}.getType());
                        if (mView != null) {
                            mView.onSuccess(messageBean);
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
