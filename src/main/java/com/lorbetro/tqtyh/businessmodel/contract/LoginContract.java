package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.UserBean;

public interface LoginContract {
    interface loginPresenter extends BaseContract.BasePresenter<loginView>{
        void onSendCode(String captchaVerification,String mobile);
        /**
         * validCodeId is the id onSendCodeSuccess delivered, and channel is the app's channel name.
         */
        void onLogin(String mobile, String validCode,String validCodeId,String channel);
    }

    interface loginView extends BaseContract.BaseView{
        /**
         * The send-code result is the validCodeId that onLogin later takes.
         */
        void onSendCodeSuccess(String validCodeId);
        void onLoginSuccess(UserBean loginUserData);
        void onFail(int errorCode);
    }
}
