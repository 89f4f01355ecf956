/*
 * Technician-details contract: the presenter loads a technician by mechanic id and user position,
 * that technician's projects, the default address for a uid, and follow toggling. Each request has
 * its own success callback on the view, and the view has one onFail with an integer code for
 * failures.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;

import java.util.List;

public interface TechnicianDetailsContract {
    interface technicianDetailsPresenter extends BaseContract.BasePresenter<technicianDetailsView> {
        void onGetDefaultAddress(String uid);

        /**
         * favor is passed through as given, and onFollowSuccess reports completion without echoing
         * the new state back.
         */
        void onFollowData(boolean favor, String mechanicId);

        //查询用户的项目信息
        void onGetProjectData(String mechanicId);

        /**
         * Takes a list of merchant ids plus an official flag, and its results come back through
         * the view's own onGetTechnician callback.
         */
        void onGetTechnician(List<String> merchantIdList,String official);

        void onGetData(String mechanicId, String userPosition);
    }

    interface technicianDetailsView extends BaseContract.BaseView {
        void onFollowSuccess();

        void onFail(int code);

        void onProjectDataSuccess(List<ProjectBean> beans);

        void onGetAddress(AddressBean address);

        void onDataSuccess(HomeBean.MechanicListBean mechanicsBean);

        void onGetTechnician(List<HomeBean.MechanicListBean> beans);
    }
}
