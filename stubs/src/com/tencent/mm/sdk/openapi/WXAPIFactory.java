// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): only the members this app calls.
// WeChat is absent (every call answers false) unless a test's own call to setNextPayResult makes it
// present for one payment.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    private static volatile Integer nextPayResult;

    /**
     * Test hook: WeChat is installed for the next payment, which it answers with this error code
     * (0 paid, -2 cancelled), once.
     */
    public static void setNextPayResult(Integer errCode) {
        nextPayResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return nextPayResult != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                return nextPayResult != null;
            }

            @Override
            public int getWXAppSupportAPI() {
                return nextPayResult != null ? 0x22000001 : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Integer errCode = nextPayResult;
                nextPayResult = null;
                if (errCode == null || !req.checkArgs()) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                context.startActivity(answer.putExtra(ERR_CODE, errCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
