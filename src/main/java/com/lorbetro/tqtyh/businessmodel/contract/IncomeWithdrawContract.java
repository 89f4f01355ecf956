/*
 * Pairs a presenter that loads withdrawal info and the payment display log and submits a
 * withdrawal with a view that receives a WithdrawBean, PayShowLogBean entries or a withdrawal
 * success, while failures share one argument-free onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.PayShowLogBean;
import com.lorbetro.tqtyh.bean.WithdrawBean;

import java.util.List;

public interface IncomeWithdrawContract {
    interface incomeWithdrawPresenter extends BaseContract.BasePresenter<incomeWithdrawView>{
        void onGetPayWithdraw();
        void onGetPayShowLog();
        /**
         * The account type is an int, and the amount is passed as a String.
         */
        void onWithdrawal(int accountType,String amount);
    }

    interface incomeWithdrawView extends BaseContract.BaseView{
        void onSuccess(WithdrawBean withdrawBean);
        void onFail();
        void onPayShowLogSuccess(List<PayShowLogBean> list);
        void onWithdrawalSuccess();
    }
}
