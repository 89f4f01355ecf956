/*
 * Store-details contract: the presenter toggles following a merchant by id, and the view gets a
 * success call or an integer failure code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface StoreDetailsContract {
    interface storeDetailsPresenter extends BaseContract.BasePresenter<storeDetailsView> {
        void onFollowData(boolean favor, String merchantId);
    }

    interface storeDetailsView extends BaseContract.BaseView {
        void onFollowSuccess();

        void onFail(int code);
    }
}
