/*
 * Declares the Fanlizhongxin home presenter and view, whose five requests take no arguments. The
 * shared-user and rank requests both return List<FanlizhongxinRankBean> through separate
 * callbacks, the invite code and share rules come back as Strings, the home data as one bean, and
 * a single argument-free onFail covers failures.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.FanlizhongxinHomeBean;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;

import java.util.List;

public interface FanlizhongxinHomeContract {
    interface fanlizhongxinPresenter extends BaseContract.BasePresenter<fanlizhongxinView>{
        void onGetData();
        void onGetShareUserData();
        void onGetRankData();
        void onGetInviteCodeData();
        void onGetShareRules();
    }
    interface fanlizhongxinView extends BaseContract.BaseView{
        void onSuccess(FanlizhongxinHomeBean bean);
        void onRankSuccess(List<FanlizhongxinRankBean> list);
        void onShareUserListSuccess(List<FanlizhongxinRankBean> list);
        void onGetInviteCodeSuccess(String data);
        void onGetShareRules(String data);
        void onFail();
    }
}
