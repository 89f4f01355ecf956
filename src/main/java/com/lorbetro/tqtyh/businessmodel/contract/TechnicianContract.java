/*
 * Technician-list contract: one presenter call loads data by city name, and another pages
 * technicians by city, merchant ids, size, skip, sort and user position. Results come back as
 * technician or shop lists, and failures as an integer code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;

import java.util.List;

public interface TechnicianContract {
    interface technicianPresenter extends BaseContract.BasePresenter<technicianView> {
        void onGetData(String cityName);

        //查询技师列表
        void onGetListData(String city, List<String> merchantIdList, int size, int skip, int sort, String userPosition);
    }

    interface technicianView extends BaseContract.BaseView {
        //查询技师列表
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> beans);

        void onGetShopSuccess(List<ShopDetailsBean> beans);

        void onFail(int code);
    }
}
