/*
 * Inflates R.layout.activity_pay_over and does nothing else: no view setup, no data load, and
 * onCreatePresenter returns null.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

/**
 * 支付成功
 */
public class PayOverActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_over;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
