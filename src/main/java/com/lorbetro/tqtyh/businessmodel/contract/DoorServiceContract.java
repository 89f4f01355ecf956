/*
 * Connects a presenter that loads shops for a city name, project categories by dictionary type and
 * a filtered project list to a view that receives ShopDetailsBean shops, DictListByTypeBean
 * categories and ProjectBean projects, with failures reported as an int code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;

import java.util.List;

public interface DoorServiceContract {
    interface doorServicePresenter extends BaseContract.BasePresenter<doorServiceView> {
        void onGetShopData(String cityName);
        void onGetProjectType(String type);
        /**
         * Three Strings come first, then size and sort as ints.
         */
        void onGetProject(String category,String city, String companyId, int size, int sort);
    }

    interface doorServiceView extends BaseContract.BaseView{
        void onGetShopSuccess(List<ShopDetailsBean> list);
        void onMassageCategorySuccess(List<DictListByTypeBean> list);
        void onProjectSuccess(List<ProjectBean> list);
        void onFail(int code);
    }
}
