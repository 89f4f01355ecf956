// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): only the members this app calls.
// WeChat is never installed here: registerApp and sendReq answer false, so no request (a payment
// included) ever reaches WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
