/*
 * Pairs a presenter that loads home data for a city, a promoted list and a nearby shop list with a
 * view that receives a HomeBean, MechanicListBean entries, NearByBean entries, or one
 * argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;

import java.util.List;

public interface HomeContract {
    interface homePresenter extends BaseContract.BasePresenter<homeView> {
        void onGetHomeData(String city);
        /**
         * The city and the position are passed as Strings, city first, so swapping them still
         * compiles.
         */
        void onPromotedListData(String city,String position,String type);
        /**
         * Like onPromotedListData, it takes three positional Strings, so swapping city and
         * userPosition still compiles.
         */
        void onNearShopListData(String city,String userPosition,String physical);
    }
    interface homeView extends BaseContract.BaseView{
        void onSuccess(HomeBean homeData);
        void onPromotedSuccess(List<HomeBean.MechanicListBean> promotedList);
        void onShopListSuccess(List<NearByBean> list);
        void onFail();
    }
}
