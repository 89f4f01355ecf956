/*
 * Displays the task centre screen from a fixed layout. Only the title bar is set up in initViews;
 * loadData does nothing and no presenter is created, so the screen has no network or data logic.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

//任务中心
public class RenwuActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_renwu;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_info_text20));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
