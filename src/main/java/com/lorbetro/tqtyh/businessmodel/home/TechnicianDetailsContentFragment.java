package com.lorbetro.tqtyh.businessmodel.home;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;

/**
 * The intro / notice tab of the technician and project detail pages. It takes no arguments and
 * shows the fixed text of its layout.
 */
public class TechnicianDetailsContentFragment extends BaseFragment {

    public static TechnicianDetailsContentFragment newInstance() {
        return new TechnicianDetailsContentFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician_details_content;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
