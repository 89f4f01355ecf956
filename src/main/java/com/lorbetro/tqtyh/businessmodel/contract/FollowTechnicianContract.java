/*
 * Pairs a presenter that pages the list by int size and skip with a view that receives
 * HomeBean.MechanicListBean entries, the same type HomeContract uses, or an argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;

import java.util.List;

public interface FollowTechnicianContract {
    interface followTechnicianPresenter extends BaseContract.BasePresenter<followTechnicianView>{
        void onGetDatList(int size,int skip);
    }
    interface followTechnicianView extends BaseContract.BaseView{
        void onSuccess(List<HomeBean.MechanicListBean> followList);
        void onFail();
    }
}
