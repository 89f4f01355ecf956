/*
 * Pairs a presenter that pages orders by int skip and String status, and that finishes, cancels or
 * deletes an order or queries its cancellation fee by orderId, with a view that receives the
 * matching successes, the fee as an int, and int failure codes.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.OrderListBean;

import java.util.List;

public interface OrderContract {
    interface orderPresenter extends BaseContract.BasePresenter<orderView> {
        void onOrderListData(int skip, String status);
        void onFinishOrder(String orderId);
        void onCancelOrder(String orderId);
        void onDelOrder(String orderId);
        void onCancelFee(String orderId);
    }
    interface orderView extends BaseContract.BaseView{
        void onGetOrderListSuccess(List<OrderListBean> list);
        void onFinishSuccess();
        void onCancelSuccess();
        void onDelSuccess();
        void onCancelFeeSuccess(int money);
        void onFail(int code);
    }
}
