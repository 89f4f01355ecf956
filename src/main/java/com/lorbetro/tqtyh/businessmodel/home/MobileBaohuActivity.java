/*
 * Shows the static activity_mobile_baohu layout under a titled bar. It loads no data and creates
 * no presenter.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

public class MobileBaohuActivity extends BaseActivity{
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mobile_baohu;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"号码保护");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
