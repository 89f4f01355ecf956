/*
 * Pairs a presenter that loads a user by String id with a view that receives a UserBean or an
 * argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.UserBean;

public interface MyInfoContract {
    interface myInfoPresenter extends BaseContract.BasePresenter<myInfoView>{
        void onGetData(String id);
    }

    interface myInfoView extends BaseContract.BaseView{
        void onSuccess(UserBean userBeanData);
        void onFail();
    }
}
