/*
 * Pairs a presenter whose single argument-free request loads share data with a view that receives
 * one FanlizhongxinMyTuiguangBean or an argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.FanlizhongxinMyTuiguangBean;

public interface FanlizhongxinMyTuiguangContract {
    interface fanlizhongxinMyTuiguangPresenter extends BaseContract.BasePresenter<fanlizhongxinMyTuiguangView> {
        void onMyShareData();
    }

    interface fanlizhongxinMyTuiguangView extends BaseContract.BaseView {
        void onSuccess(FanlizhongxinMyTuiguangBean bean);

        void onFail();
    }
}
