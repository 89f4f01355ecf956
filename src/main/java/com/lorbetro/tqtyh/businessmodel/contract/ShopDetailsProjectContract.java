package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.ProjectBean;

import java.util.List;

public interface ShopDetailsProjectContract {
    interface shopDetailsPresenter extends BaseContract.BasePresenter<shopDetailsView>{
        /**
         * Pairs a String id with an int type; failures report an int code.
         */
        void onGetData(String id,int type);
    }

    interface shopDetailsView extends BaseContract.BaseView{
        void onDataSuccess(List<ProjectBean> list);
        void onFail(int code);
    }
}
