/*
 * Pairs a presenter that submits a String invite code with a view told of success through
 * onAwardListSuccess, which carries no data, or of failure.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

public interface EnterInvitationCodeContract {
    interface enterInvitationCodePresenter extends BaseContract.BasePresenter<enterInvitationCodeView> {
        void onSubCode(String inviteCode);
    }

    interface enterInvitationCodeView extends BaseContract.BaseView{
        void onFail();
        void onAwardListSuccess();
    }
}
