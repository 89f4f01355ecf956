package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.AddEvaluateBean;
import com.lorbetro.tqtyh.bean.CommentContentBean;
import com.lorbetro.tqtyh.bean.CommentNumsDataBean;

import java.util.List;

/**
 * size and skip are passed to the presenter unchanged. Comments return in onSuccess,
 * while counts and evaluation entries return together in onCommentSuccess.
 */
public interface TechnicianDetailsEvaluteContract {
    interface evaluteListPresenter extends BaseContract.BasePresenter<evaluteListView> {
        void onGetData(String commentType, String label, String mechanicId, String officeId, int size, int
                skip);

        void onGetComment(String mechanicId, String officeId);
    }

    interface evaluteListView extends BaseContract.BaseView {
        void onSuccess(List<CommentContentBean> beans);

        void onCommentSuccess(CommentNumsDataBean data, List<AddEvaluateBean> beans);

        void onFail();
    }
}
