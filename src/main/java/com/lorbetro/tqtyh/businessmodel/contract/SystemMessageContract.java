/*
 * System-message contract: onGetData takes no arguments and answers the view with one MessageBean
 * on success or with a bare onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.MessageBean;

public interface SystemMessageContract {
    interface systemMessagePresenter extends BaseContract.BasePresenter<systemMessageView> {
        void onGetData();
    }

    interface systemMessageView extends BaseContract.BaseView {

        void onSuccess(MessageBean brands);

        void onFail();
    }
}
