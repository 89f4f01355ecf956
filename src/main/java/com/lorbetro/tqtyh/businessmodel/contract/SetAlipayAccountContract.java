/*
 * Pairs an account-setting presenter with its view. The presenter loads dictionary options by
 * type, sends a verification code, saves an account or a bank account, and lists saved accounts.
 * Both save requests take among their arguments the validCodeId that onSendCodeSuccess delivers,
 * so the code is sent first.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AccountBankBean;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;

import java.util.ArrayList;
import java.util.List;

public interface SetAlipayAccountContract {
    interface setAlipayAccountPresenter extends BaseContract.BasePresenter<setAlipayAccountView>{
        void onGetDictList(String type);
        void onSendCode(String captchaVerification,String phone);
        /**
         * type is the only int; the six Strings are positional, so swaps still compile.
         */
        void onSetAccount(String account, String id, String mobile, String name, int type, String validCode, String validCodeId);
        /**
         * Eleven String arguments, including type and validCodeId; order alone decides
         * meaning.
         */
        void onSetBankAccount(String account, String bank, String branchBank, String city, String id, String mobile, String name, String province, String type, String validCode, String validCodeId);
        /**
         * Takes no arguments, and the view's only list callback for accounts, onGetAccountSuccess,
         * carries AccountBankBean entries.
         */
        void onSelectAccount();
    }
    interface setAlipayAccountView extends BaseContract.BaseView{
        void onSuccess();
        void onSetBankSuccess();
        void onSendCodeSuccess(String validCodeId);
        void onFail(int code);
        void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictList);
        void onGetAccountSuccess(List<AccountBankBean> list);
    }
}
