package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface AddAddressContract {
    interface addAddressPresenter extends BaseContract.BasePresenter<addAddressView> {
        /**
         * Seven positional arguments, six of them Strings, so swapping contact, phone, province or
         * city still compiles.
         */
        void onAddAddress(String addressId,boolean isDefault,String contact,String phone,String province,String city,String address);
    }

    interface addAddressView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }
}
