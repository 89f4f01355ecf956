/*
 * Pairs a presenter that loads, deletes, finishes or cancels one order by orderId, and selects
 * extra time by a separate id, with a view that receives an OrderDetailsBean, each action's
 * success, an OrederMoreTimeBean, or an int failure code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.OrederMoreTimeBean;

public interface OrderDetailsContract {
    interface orderDetailsPresenter extends BaseContract.BasePresenter<orderDetailsView>{
        void onGetDetailsData(String orderId);
        void onDelOrder(String orderId);
        void onFinishOrder(String orderId);
        void onCancelOrder(String orderId);
        void onSelectMoreTime(String id);
    }

    interface orderDetailsView extends BaseContract.BaseView{
        void onSuccess(OrderDetailsBean order);
        void onFail(int code);
        void onDelSuccess();
        void onFinishSuccess();
        void onCancelSuccess();
        void onSelectMoretimeSuccess(OrederMoreTimeBean more);
    }
}
