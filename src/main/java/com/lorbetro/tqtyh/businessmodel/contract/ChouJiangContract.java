/*
 * Declares the ChouJiang presenter and view, binding the presenter type to choujiangView through
 * BasePresenter. None of the eight presenter requests takes an argument. Results come back as
 * award lists, a single AwardListBean, two double counts, an invite code String, bonus log entries
 * and a share image URL, and every failure goes through the one onFail(int).
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AwardBoundsLogBean;
import com.lorbetro.tqtyh.bean.AwardListBean;

import java.util.List;

public interface ChouJiangContract {
    interface choujiangPresenter extends BaseContract.BasePresenter<choujiangView>{
        void onGetMoreOne();
        void onGetAwardList();
        void onGetTimes();
        void onGetAlreadyTimes();
        void onGetAwardBonus();
        void onGetInviteCodeData();
        void onGetBonusLog();
        void onGetShareImg();
    }
    interface choujiangView extends BaseContract.BaseView{
        void onAwardListSuccess(List<AwardListBean> list);
        void onGetAwardBonusSuccess(AwardListBean data);
        void onTimesSuccess(double data);
        void onAlreadyTimesSuccess(double data);
        void onMoreOneSuccess();
        void onFail(int code);
        void onGetInviteCodeSuccess(String data);
        void onBonusLogSuccess(List<AwardBoundsLogBean> list);
        void onGetShareImgSuccess(String imgUrl);
    }
}
