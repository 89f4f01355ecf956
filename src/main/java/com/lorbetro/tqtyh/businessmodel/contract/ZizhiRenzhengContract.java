/*
 * Zizhi renzheng contract: onVerfication yields a ZiZhiSelectCheckBean through
 * onVerificationSuccess, and onResult takes an id and a code and yields a Boolean. Both report
 * failure through one onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.ZiZhiSelectCheckBean;

public interface ZizhiRenzhengContract {
    interface zizhirenzhengPresenter extends BaseContract.BasePresenter<zizhirenzhengView> {

        void onVerfication();

        void onResult(String id, String code);
    }

    interface zizhirenzhengView extends BaseContract.BaseView {
        void onVerificationSuccess(ZiZhiSelectCheckBean data);

        void onVerificationResultSuccess(Boolean data);

        void onFail();
    }
}
