package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;

import java.util.List;

public interface ShopDetailsTechnicianContract {
    interface technicianPresenter extends BaseContract.BasePresenter<technicianView>{
        /**
         * Takes a list of merchant ids rather than a single id, plus an int count.
         */
        void onGetListData(List<String> merchantIdList,int count);
    }

    interface technicianView extends BaseContract.BaseView{
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list);
        void onFail(int code);
    }
}
