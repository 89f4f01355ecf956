package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.PayBillBean;

import java.util.List;

public interface BalanceBillRecordContract {
    interface balanceBillRecordPresenter extends BaseContract.BasePresenter<balanceBillRecordView> {
        /**
         * Takes a list of type ids and also a single int type, plus an int page.
         */
        void onPayBill(List<Integer> typeList, int page ,int type);
    }

    interface balanceBillRecordView extends BaseContract.BaseView{
        void onSuccess(List<PayBillBean> balanceRecordList);

        void onFail();
    }
}
