/*
 * Declares the same request and callbacks as MyInfoContract: load a UserBean by String id, or fail
 * with no argument.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.UserBean;

public interface SealAppContract {
    interface SealPresenter extends BaseContract.BasePresenter<SealAppView>{
        void onGetData(String id);
    }

    interface SealAppView extends BaseContract.BaseView{
        void onSuccess(UserBean userBeanData);
        void onFail();
    }
}
