package com.lorbetro.tqtyh.net.util;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Callback of a RetrofitClient request: onNext gets the answer, onError a failure turned into a
 * ResponeThrowable.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    @Override
    public abstract void onNext(T t);
}
