package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;

import java.util.List;

public interface ShopDetailsTechnicianContract {
    interface technicianPresenter extends BaseContract.BasePresenter<technicianView>{
        /**
         * Takes a list of shop ids rather than a single id, plus an int type.
         */
        void onGetListData(List<String> shopIds,int type);
    }

    interface technicianView extends BaseContract.BaseView{
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list);
        void onFail(int code);
    }
}
