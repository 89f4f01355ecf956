/*
 * Pairs a presenter that loads shop details by String id with a view that receives a
 * ShopContentBean or an argument-free failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.ShopContentBean;

public interface ShopContract {
    interface shopPresenter extends BaseContract.BasePresenter<shopView>{
        void onGetShopDetails(String id);
    }

    interface shopView extends BaseContract.BaseView{
        void onGetShopDetailsSuccess(ShopContentBean shopDetailsData);
        void onFail();
    }
}
