package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.PayBillBean;

import java.util.List;

public interface BalanceBillRecordContract {
    interface balanceBillRecordPresenter extends BaseContract.BasePresenter<balanceBillRecordView> {
        /**
         * Takes a list of channel ids plus an int limit and an int skip.
         */
        void onPayBill(List<Integer> channelList, int limit ,int skip);
    }

    interface balanceBillRecordView extends BaseContract.BaseView{
        void onSuccess(List<PayBillBean> balanceRecordList);

        void onFail();
    }
}
