/*
 * Shows a static page whose title comes from a string resource; it loads no data and returns no
 * presenter.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

public class HuoDongActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_huodong;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_info_text19));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
