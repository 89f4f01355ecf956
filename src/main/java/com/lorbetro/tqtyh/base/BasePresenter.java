/*
 * Stores one view reference between attachView and detachView; callbacks that arrive after detach
 * must check mView for null.
 */
package com.lorbetro.tqtyh.base;

import android.content.Context;

import com.lorbetro.tqtyh.utils.MyLog;

/**
 * Base of the presenters: holds the attached view (null once detached).
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void onFailInterface(final Context context, String url, String jsonString, String errmsg) {
        // Only logs: the URL, response body and message are joined by spaces under the tag
        // onFailInterface.
        MyLog.e("onFailInterface", url + " " + jsonString + " " + errmsg);
    }
}
