/*
 * Pairs a presenter that loads TimesBean slots for a mechanicId with a view that receives the list
 * or an argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.TimesBean;

import java.util.List;

public interface SelectTimeContract {
    interface selectTimePresenter extends BaseContract.BasePresenter<selectTimeView> {
        void onGetData(String mechanicId);
    }

    interface selectTimeView extends BaseContract.BaseView{
        void onSuccess(List<TimesBean> list);
        void onFail();
    }
}
