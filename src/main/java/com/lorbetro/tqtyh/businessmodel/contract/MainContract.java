/*
 * Pairs a presenter named loginPresenter, whose two requests each take a channel String, with a
 * view that receives a channel success, an address String or an int error code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface MainContract {
    interface loginPresenter extends BaseContract.BasePresenter<mainView>{
        void onChannel(String channel);
        void onGetChannel(String channel);
    }

    interface mainView extends BaseContract.BaseView{
        void onChannelSuccess();
        void onFail(int errorCode);
        void onGetAddressSuccess(String address);
    }
}
