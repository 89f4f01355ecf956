package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.UserBean;

public interface LoginContract {
    interface loginPresenter extends BaseContract.BasePresenter<loginView>{
        void onSendCode(String phone,String type);
        /**
         * type is a String here, as it is in onSendCode.
         */
        void onLogin(String phoneNumber, String code,String inviteCode,String type);
    }

    interface loginView extends BaseContract.BaseView{
        /**
         * The send-code result arrives as a String named userId.
         */
        void onSendCodeSuccess(String userId);
        void onLoginSuccess(UserBean loginUserData);
        void onFail(int errorCode);
    }
}
