/*
 * Pairs a presenter that lists entries for an itemId and a userPosition String with a view that
 * receives HomeBean.MechanicListBean entries or an int failure code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;

import java.util.List;

public interface ProjectTechnicianContract {
    interface technicianPresenter extends BaseContract.BasePresenter<technicianView>{
        void onGetListData(String itemId,String userPosition);
    }

    interface technicianView extends BaseContract.BaseView{
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list);
        void onFail(int code);
    }
}
