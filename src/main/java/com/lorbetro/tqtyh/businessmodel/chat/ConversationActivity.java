/*
 * Defines a BaseActivity subclass whose layout hook returns 0, whose presenter hook returns null,
 * and whose view-setup and data-loading hooks are empty.
 */
package com.lorbetro.tqtyh.businessmodel.chat;

import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;

public class ConversationActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
}
