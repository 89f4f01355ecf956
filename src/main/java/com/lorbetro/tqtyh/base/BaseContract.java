/*
 * Declares an empty view marker and a presenter typed to it, which attaches, detaches and handles
 * failed interface calls.
 */
package com.lorbetro.tqtyh.base;

import android.content.Context;

/**
 * 用于封装MVP中一些方法的接口
 */
public interface BaseContract {
    interface BaseView {

    }
    interface BasePresenter<T extends BaseView> {
        void attachView(T view);
        void detachView();
        void onFailInterface(final Context context, String url, String jsonString, String errmsg);
    }
}
