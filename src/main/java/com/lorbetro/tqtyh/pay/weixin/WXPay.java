package com.lorbetro.tqtyh.pay.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat pay: hands the server's payment parameters to WeChat and reports the outcome to the
 * caller's WXPayResultCallBack. init comes before getInstance.
 */
public class WXPay {

    /**
     * WeChat is missing or too old to pay.
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * The payment parameters are not usable.
     */
    public static final int ERROR_PAY_PARAM = 2;
    /**
     * The payment failed.
     */
    public static final int ERROR_PAY = 3;

    /**
     * The first WeChat API level that can pay.
     */
    private static final int PAY_SUPPORTED_SDK_INT = 570425345;

    private static WXPay instance;

    private final IWXAPI wxApi;
    private WXPayResultCallBack callback;

    private WXPay(Context context, String wxAppId) {
        wxApi = WXAPIFactory.createWXAPI(context, null, true);
        wxApi.registerApp(wxAppId);
    }

    /**
     * Binds the helper to the paying screen and the app's WeChat id.
     */
    public static void init(Context context, String wxAppId) {
        instance = new WXPay(context, wxAppId);
    }

    public static WXPay getInstance() {
        return instance;
    }

    /**
     * payParam is the server's JSON with appid, partnerid, prepayid, noncestr, timestamp, package
     * and sign. Problems found here are reported at once through onError; the payment's own outcome
     * arrives later through onResp.
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        this.callback = callback;
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        if (payParam == null) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.optString("appid");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.packageValue = param.optString("package");
            req.sign = param.optString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        if (TextUtils.isEmpty(req.appId) || !req.checkArgs()) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        if (!wxApi.sendReq(req)) {
            callback.onError(ERROR_PAY);
        }
    }

    /**
     * The outcome that WeChat answers for the last doPay, handed on by WXPayEntryActivity: 0 paid,
     * -2 cancelled by the user, anything else failed.
     */
    public void onResp(int errorCode) {
        if (callback == null) {
            return;
        }
        if (errorCode == 0) {
            callback.onSuccess();
        } else if (errorCode == -2) {
            callback.onCancel();
        } else {
            callback.onError(ERROR_PAY);
        }
        callback = null;
    }

    /**
     * The outcome of a payment.
     */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
