package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface OrderPayContract {
    interface orderPayPresenter extends BaseContract.BasePresenter<orderPayView>{
        /**
         * Both requests take the payment kind as an int, like the type in
         * MyBalanceContract.onRecharge.
         */
        void onGetData(String orderId,int payType);
        void onMoreTimePay(String id,int type);
    }

    interface orderPayView extends BaseContract.BaseView{
        void onMoreTimeSuccess(String result);
        void onSuccess(String result);
        void onFail(int code);
    }
}
