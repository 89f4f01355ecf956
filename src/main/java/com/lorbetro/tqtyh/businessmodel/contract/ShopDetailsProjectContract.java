package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.ProjectBean;

import java.util.List;

public interface ShopDetailsProjectContract {
    interface shopDetailsPresenter extends BaseContract.BasePresenter<shopDetailsView>{
        /**
         * Pairs a String company id with an int size; failures report an int code.
         */
        void onGetData(String companyId,int size);
    }

    interface shopDetailsView extends BaseContract.BaseView{
        void onDataSuccess(List<ProjectBean> list);
        void onFail(int code);
    }
}
