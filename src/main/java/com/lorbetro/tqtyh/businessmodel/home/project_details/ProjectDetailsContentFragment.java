/*
 * Displays a single block of project description text supplied when the fragment is created.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.base.BasePresenter;

public class ProjectDetailsContentFragment extends BaseFragment {

    @BindView(R.id.content_tv)
    TextView contentTv;

    private String content;


    /**
     * Stores the text in the arguments bundle, which Android keeps when it recreates the fragment,
     * so initViews can read it back.
     */
    public static ProjectDetailsContentFragment newInstance(String content) {
        ProjectDetailsContentFragment fragment = new ProjectDetailsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_details_content;
    }

    @Override
    protected void initViews() {
        content = getArguments().getString("content");
        contentTv.setText(content);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returns no presenter, since this page only shows the text it was given.
        return null;
    }

}
