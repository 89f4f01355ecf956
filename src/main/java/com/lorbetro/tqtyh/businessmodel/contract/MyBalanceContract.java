package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.RechargeBean;

import java.util.List;

public interface MyBalanceContract {
    interface myBalancePresenter extends BaseContract.BasePresenter<myBalanceView>{
        void onGetData();
        /**
         * discountId is a String, while type, the payment kind, is an int as in OrderPayContract.
         */
        void onRecharge(int amount,String discountId,int type);
        void onGetBalance();
    }

    interface myBalanceView extends BaseContract.BaseView{
        void onDataSuccess(List<RechargeBean> list);
        void onFail(int errorCode);
        void onRechargeSuccess(String orderInfo);
        /**
         * The balance arrives as a String, not a number.
         */
        void onBalancceSuccess(String balance);
    }
}
