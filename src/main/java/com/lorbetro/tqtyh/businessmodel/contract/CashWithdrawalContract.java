package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface CashWithdrawalContract {
    interface cashWithdrawalPresenter extends BaseContract.BasePresenter<cashWithdrawalView> {
        /**
         * The card id is an int while the second id is a String.
         */
        void onWithdrawal(int bankCardId,String Id);
    }

    interface cashWithdrawalView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }
}
