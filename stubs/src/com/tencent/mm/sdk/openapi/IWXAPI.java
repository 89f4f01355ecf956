// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): only the members this app calls.
// WeChat is not installed here unless a test sets the next payment's outcome (see WXAPIFactory);
// then sendReq delivers that outcome by starting the app's wxapi.WXPayEntryActivity, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
