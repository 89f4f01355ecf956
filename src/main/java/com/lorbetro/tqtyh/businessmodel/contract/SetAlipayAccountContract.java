package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AccountBankBean;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;

import java.util.ArrayList;
import java.util.List;

public interface SetAlipayAccountContract {
    interface setAlipayAccountPresenter extends BaseContract.BasePresenter<setAlipayAccountView>{
        void onGetDictList(String code);
        void onSendCode(String phone,String codes);
        /**
         * payCode is the only int; the six Strings are positional, so swaps still compile.
         */
        void onSetAccount(String id, String name, String account, String phone, int payCode, String code, String remark);
        /**
         * Eleven String arguments, including rectifyTimes and bankCardChecked; order alone decides
         * meaning.
         */
        void onSetBankAccount(String id, String bankName, String branchBankName, String accountName, String bankCardNo, String dictProvinceId, String dictCityId, String dictDistrictId, String rectifyTimes, String code, String bankCardChecked);
        void onSelectAccount();
    }
    interface setAlipayAccountView extends BaseContract.BaseView{
        void onSuccess();
        void onSetBankSuccess();
        void onSendCodeSuccess(String msgInfo);
        void onFail(int code);
        /**
         * Takes ArrayList, not List.
         */
        void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictList);
        void onGetAccountSuccess(List<AccountBankBean> list);
    }
}
