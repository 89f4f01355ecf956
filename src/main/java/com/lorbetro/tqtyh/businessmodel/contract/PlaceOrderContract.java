package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.FareBean;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.PlaceOrderBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;

import java.util.List;

public interface PlaceOrderContract {
    interface placeOrderPresenter extends BaseContract.BasePresenter<placeOrderView>{
        void onGetDetailsData(String shopId);
        void onGetYouHuiJuanData();
        /**
         * Overloaded with the four-String onOrderFare below; the argument count picks the method.
         */
        void onOrderFare(String names,String shopId);
        void onSelectTime(String id);
        void onOrderFare(String id,String expectedTime,String longitude,String latitude);
        /**
         * Twelve positional arguments with only packageMealId an int, so swapping adjacent Strings
         * still compiles.
         */
        void onSubmit(String userId, String mechanicPj, String couponId, int packageMealId,String addressId,String price,String timeJob,String shopId,String shopName,String shopImg,String project,String remark);
    }

    interface placeOrderView extends BaseContract.BaseView{
        void onDetailsSuccess(OrderDetailsBean orderDetails);
        void onYouHuiJuanSuccess(List<YouHuiJuanBean> list);
        void onGetSelectTime(List<TimesBean> list);
        void onOrderFareSuccess(FareBean fare);
        void onSuccess(PlaceOrderBean placeOrderBean);
        /**
         * One failure callback, with no code, for every request.
         */
        void onFail();
    }
}
