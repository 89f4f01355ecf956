/*
 * Pairs a presenter that loads dictionary entries by type and submits an order evaluation with a
 * view that receives an ArrayList of those entries, a submit success, or a failure that carries no
 * code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;

import java.util.ArrayList;

public interface AddEvaluteContract {
    interface addEvalutePresenter extends BaseContract.BasePresenter<addEvaluteView> {
        void onGetBiaoQian(String type);
        /**
         * All tags travel in the single label String.
         */
        void onSubmit(boolean anonymous, String content, String label, String orderId, String star);
    }

    interface addEvaluteView extends BaseContract.BaseView {
        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictList);

        void onSubmitSuccess();

        void onFail();
    }
}
