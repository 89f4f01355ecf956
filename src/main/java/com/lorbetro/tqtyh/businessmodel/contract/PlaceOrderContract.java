/*
 * Pairs an order-placement presenter with its view. The presenter loads order details,
 * YouHuiJuanBean entries, the available times for a mechanicId and the fare, then submits the
 * order. The view receives each of those results, a PlaceOrderBean after submission, or an
 * argument-free failure.
 */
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
        void onGetDetailsData(String orderId);
        void onGetYouHuiJuanData();
        void onOrderFare(String mechanicId,String userAddressId);
        void onSelectTime(String mechanicId);
        /**
         * This overload of onOrderFare adds resvDate and resvTime as two more Strings, and the
         * view has only one fare callback for both overloads.
         */
        void onOrderFare(String mechanicId,String userAddressId,String resvDate,String resvTime);
        /**
         * Twelve positional arguments with only itemNumber an int, so swapping adjacent Strings
         * still compiles.
         */
        void onSubmit(String addressId, String couponId, String itemId, int itemNumber,String mechanicId,String merchantId,String mobile,String name,String remarks,String resvDate,String resvTime,String serviceType);
    }

    interface placeOrderView extends BaseContract.BaseView{
        void onDetailsSuccess(OrderDetailsBean orderDetails);
        void onYouHuiJuanSuccess(List<YouHuiJuanBean> list);
        void onGetSelectTime(List<TimesBean> list);
        void onOrderFareSuccess(FareBean fare);
        void onSuccess(PlaceOrderBean placeOrderBean);
        void onFail();
    }
}
