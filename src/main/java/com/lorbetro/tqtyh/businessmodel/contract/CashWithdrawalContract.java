package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface CashWithdrawalContract {
    interface cashWithdrawalPresenter extends BaseContract.BasePresenter<cashWithdrawalView> {
        /**
         * The account type is an int while the amount is a String.
         */
        void onWithdrawal(int accountType,String amount);
    }

    interface cashWithdrawalView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }
}
