// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** 0 done, -2 cancelled by the user, anything else failed. */
    public int errCode;
}
