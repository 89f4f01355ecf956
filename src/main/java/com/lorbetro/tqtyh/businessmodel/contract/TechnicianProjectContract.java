package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.ProjectBean;

import java.util.List;

/**
 * This contract keeps the shopDetails names but returns a list of ProjectBean for one mechanic id.
 */
public interface TechnicianProjectContract {
    interface shopDetailsPresenter extends BaseContract.BasePresenter<shopDetailsView> {
        void onGetData(String mechanicId);
    }

    interface shopDetailsView extends BaseContract.BaseView {
        void onDataSuccess(List<ProjectBean> mechanicsBean);

        void onFail(int code);
    }
}
