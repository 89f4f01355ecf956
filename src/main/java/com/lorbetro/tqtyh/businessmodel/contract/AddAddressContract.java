package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface AddAddressContract {
    interface addAddressPresenter extends BaseContract.BasePresenter<addAddressView> {
        /**
         * Seven positional arguments, six of them Strings, so swapping detail, gps, mobile or
         * name still compiles.
         */
        void onAddAddress(String area,boolean defaultFlag,String detail,String gps,String id,String mobile,String name);
    }

    interface addAddressView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }
}
