package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.FollowStoreBean;

import java.util.List;

public interface FollowStoreContract {
    interface followStorePresenter extends BaseContract.BasePresenter<followStoreView>{
        /**
         * size and skip are both ints, so keep their order; swapping them still compiles.
         */
        void onGetDatList(int size,int skip);
    }
    interface followStoreView extends BaseContract.BaseView{
        void onSuccess(List<FollowStoreBean> followList);
        void onFail();
    }
}
