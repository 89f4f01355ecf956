package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;

import java.util.ArrayList;

public interface AddEvaluteContract {
    interface addEvalutePresenter extends BaseContract.BasePresenter<addEvaluteView> {
        void onGetBiaoQian(String parentId);
        /**
         * All tags travel in a single String.
         */
        void onSubmit(boolean anonymous, String orderId, String tags, String content, String source);
    }

    interface addEvaluteView extends BaseContract.BaseView {
        /**
         * The parameter is ArrayList, so implementers must declare ArrayList rather than List.
         */
        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictList);

        void onSubmitSuccess();

        void onFail();
    }
}
