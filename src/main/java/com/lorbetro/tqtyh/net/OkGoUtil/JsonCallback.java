package com.lorbetro.tqtyh.net.OkGoUtil;

import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of the OkGo requests: sends the saved login token in the "token" header. The body
 * handed to onSuccess is the raw response text; callers parse it themselves.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (BaseApplication.mSharedPrefConfigUtil != null) {
            String token = BaseApplication.mSharedPrefConfigUtil.getString("token", "");
            if (CheckUtils.checkStringNoNull(token)) {
                request.headers("token", token);
            }
        }
    }
}
