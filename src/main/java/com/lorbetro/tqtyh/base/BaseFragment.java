/*
 * Works like the screen base but is tied to the fragment's view lifecycle. A fresh presenter is
 * built and attached on every onCreateView and detached in onDestroyView. A fragment whose view is
 * rebuilt, for example when it returns from the back stack, therefore gets a new presenter each
 * time.
 */
package com.lorbetro.tqtyh.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates the layout, binds the views, creates and attaches the presenter
 * (which may be null), then calls initViews() and updateViews().
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseContract.BaseView {

    protected Context mContext;
    protected T mPresenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        mPresenter = onCreatePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        updateViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView skips the unbind.
            unbinder = null;
        }
    }

    protected abstract int attachLayoutRes();

    protected abstract T onCreatePresenter();

    protected abstract void initViews();

    protected abstract void updateViews();
}
