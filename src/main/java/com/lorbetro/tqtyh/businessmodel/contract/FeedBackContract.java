package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;

import java.util.List;

public interface FeedBackContract {
    interface feedbackPresenter extends BaseContract.BasePresenter<feedbackView> {
        void onUploadImage(List<String> list);
        /**
         * contact comes before describe, and images is a List<String>, the type
         * onUploadImageSuccess delivers.
         */
        void onSubmit(String contact,String describe,List<String> images);
    }

    interface feedbackView extends BaseContract.BaseView{
        void onSuccess();
        void onFail(int code);
        void onUploadImageSuccess(List<String> imageUrls);
    }
}
