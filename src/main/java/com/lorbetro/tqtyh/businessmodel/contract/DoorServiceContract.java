package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;

import java.util.List;

public interface DoorServiceContract {
    interface doorServicePresenter extends BaseContract.BasePresenter<doorServiceView> {
        void onGetShopData(String shopId);
        void onGetProjectType(String parentId);
        /**
         * Two String ids come first, then layoutId and viewId as ints.
         */
        void onGetProject(String parentId,String shopId, String mechanicId, int layoutId, int viewId);
    }

    interface doorServiceView extends BaseContract.BaseView{
        void onGetShopSuccess(List<ShopDetailsBean> list);
        void onMassageCategorySuccess(List<DictListByTypeBean> list);
        void onProjectSuccess(List<ProjectBean> list);
        /**
         * One failure callback for all three requests; only an int code comes with it.
         */
        void onFail(int code);
    }
}
