/*
 * Pairs a presenter with one argument-free rank request and a view that receives a
 * List<FanlizhongxinRankBean> on success or an argument-free onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;

import java.util.List;

public interface FanlizhongxinRankContract {
    interface fanlizhongxinRankPresenter extends BaseContract.BasePresenter<fanlizhongxinRankView>{
        void onGetDataRank();
    }

    interface fanlizhongxinRankView extends BaseContract.BaseView{
        void onSuccess(List<FanlizhongxinRankBean> listRank);
        void onFail();
    }
}
