/*
 * YouHuiJuan contract: onGetData takes no arguments and returns a list of YouHuiJuanBean to the
 * view, or a bare onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;

import java.util.List;

public interface YouHuiJuanContract {
    interface youhuijuanPresenter extends BaseContract.BasePresenter<youhuijuanView> {
        void onGetData();
    }

    interface youhuijuanView extends BaseContract.BaseView {

        void onSuccess(List<YouHuiJuanBean> brands);

        void onFail();
    }
}
