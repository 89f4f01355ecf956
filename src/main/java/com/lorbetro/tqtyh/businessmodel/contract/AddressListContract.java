/*
 * Pairs a presenter that loads the address list and deletes an address or marks one as default,
 * both by String id, with a view that receives the list, each success, or an int failure code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AddressBean;

import java.util.List;

public interface AddressListContract {
    interface addressListPresenter extends BaseContract.BasePresenter<addressListView>{
        void onGetData();
        void onDelAddress(String id);
        void onSetDefault(String id);
    }
    interface addressListView extends BaseContract.BaseView{
        void onSuccess(List<AddressBean> addressList);
        void onFail(int code);
        void onDelSuccess();
        void onSetDefaultSuccess();
    }
}
