/*
 * Pairs a presenter that loads a user, fetches gender options by dictionary type, uploads one
 * image path and updates the profile with a view that receives the user, an update success,
 * uploaded URLs, the options, or an int failure code.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public interface MyInfoEditContract {
    interface myInfoEditPresenter extends BaseContract.BasePresenter<myInfoEditView>{
        void onGetData(String id);
        void onGetGender(String type);
        void onUploadImage(String path);
        /**
         * Five positional Strings; gender, birthday and avatar are all Strings, so order
         * mistakes still compile.
         */
        void onUpdateInfo(String nickname,String gender,String birthday,String remarks,String avatar);
    }

    interface myInfoEditView extends BaseContract.BaseView{
        void onSuccess(UserBean userBeanData);
        void onSetSuccess();
        void onFail(int code);
        /**
         * Although onUploadImage takes a single path, the result arrives here as a List of URLs.
         */
        void onUploadImageSuccess(List<String> listImageUrl);
        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictList);
    }
}
