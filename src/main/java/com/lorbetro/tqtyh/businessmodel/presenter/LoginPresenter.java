/*
 * Runs a two-step phone login. onSendCode sends a captcha token and mobile number and receives a
 * code id. onLogin posts the mobile, the entered code, a code id, the channel and device details,
 * and receives a UserBean. Both go through RetrofitClient's base API and a BaseSubscriber, and a
 * reply counts as accepted only when FailMsg.showMsg returns true. Failures of either kind reach
 * mView.onFail, with 0 for the code request and 1 for the login, so the view can tell the two
 * apart.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.CaptchaverificationBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.LoginContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.DeviceUtils;

import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.loginPresenter {
    /**
     * Context used for the base parameters, the device id, the HTTP client and showMsg; set once
     * in the constructor.
     */
    Context mContext;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onSendCode(String captchaVO, String mobile) {
        // The captcha token is wrapped in a bean so it is sent as a nested object under captchaVO.
        // That needs the Object-valued map and postJson rather than post.
        CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
        captchaverificationBean.setCaptchaVerification(captchaVO);
        Map<String, Object> maps = Netparameter.initParameter(mContext);
        maps.put("captchaVO", captchaverificationBean);
        maps.put("mobile", mobile);

        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.SENDVALIDCODE, maps,
                new BaseSubscriber<BaseResponse>(mContext) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String s = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));


                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The data is read as a single JSON string; a JSON value "abc" becomes
                            // abc, and null data yields null.
                            String validCodeId = new Gson().fromJson(s, new TypeToken<String>() {
                            }.getType());
                            if (mView != null) {
                                // onLogin takes a validCodeId argument and sends it next to the
                                // code; this is the value the class produces under that name.
                                mView.onSendCodeSuccess(validCodeId);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(0);
                            }
                        }
                    }
                });
    }

    @Override
    public void onLogin(String mobile, String validCode, String validCodeId, String channel) {
        // Whatever CommonUtils.paste() returns is sent as referrer1 with the login.
        String url=CommonUtils.paste();
        // deviceNo comes from DeviceUtils.getUniqueId, the same source MainPresenter.onChannel
        // uses.
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("mobile", mobile);
        maps.put("validCode", validCode);
        maps.put("validCodeId", validCodeId);
        maps.put("channel", channel);
        maps.put("deviceNo", deviceNo);
        maps.put("referrer1", url);
        // All six fields are strings sent with a plain post, unlike onSendCode, which needs
        // postJson for its nested bean.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.LOGIN, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String s = new Gson().toJson(responseBody.getData());
                // the login response carries the user's session data, so it is not logged
                Log.e("tag", "成功*********");


                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // On acceptance the data is parsed into a UserBean for onLoginSuccess; both a
                    // rejected reply and onError report onFail(1).
                    UserBean userBean = new Gson().fromJson(s, new TypeToken<UserBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onLoginSuccess(userBean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }
}
