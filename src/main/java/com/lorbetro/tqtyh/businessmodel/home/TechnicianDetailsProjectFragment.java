/*
 * Lists a mechanic's service projects and lets a logged-in user book one. newInstance puts the
 * mechanic id in the arguments, and initViews reads it, asks the presenter for the projects and
 * sets up the list. The presenter answers through onDataSuccess, which refills the list. The
 * adapter is built on the fragment's own list instance, so updates change that list in place.
 * Tapping a project's booking button opens PlaceOrderActivity with the project and the host
 * activity's mechanic data.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsProjectItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianProjectContract;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianProjectPresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsProjectFragment extends BaseFragment<TechnicianProjectPresenter> implements TechnicianProjectContract.shopDetailsView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    String mechanicId;
    TechnicianDetailsProjectItemAdapter adapter;
    List<ProjectBean> list = new ArrayList<>();

    /**
     * This is the only place the mechanicId argument is set; a fragment created any other way has
     * null arguments, and initViews would fail.
     */
    public static TechnicianDetailsProjectFragment newInstance(String mechanicId) {
        TechnicianDetailsProjectFragment fragment = new TechnicianDetailsProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mechanicId", mechanicId);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_project;
    }

    @Override
    protected void initViews() {

        mechanicId = getArguments().getString("mechanicId");
        mPresenter.onGetData(mechanicId);
        // The host is TechnicianDetails2Activity or the older TechnicianDetailsActivity. Its
        // mechanic (and the shop address, which only the first has) are read when the button is
        // clicked, not now.
        Activity parentActivity = getActivity();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        adapter = new TechnicianDetailsProjectItemAdapter(list, mContext);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        // Only clicks on the booking button are handled; the position i indexes the same list the
        // adapter shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.yuyue_tv:
                        final ProjectBean bean = list.get(i);
                        // A missing login flag counts as logged out, which sends the user to the
                        // login screen instead of placing an order.
                        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
                        if (loginFlag) {
                            if (bean != null) {
                                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("projectBean", bean);
                                // Any host that is not TechnicianDetails2Activity is treated as
                                // TechnicianDetailsActivity, so a host of another type makes the
                                // cast below throw.
                                if (parentActivity instanceof TechnicianDetails2Activity) {
                                    bundle.putParcelable("mechanicBean", ((TechnicianDetails2Activity) parentActivity).mechanicListBean);
                                    bundle.putSerializable("shopAddress", ((TechnicianDetails2Activity) parentActivity).shopAddress);
                                } else {
                                    bundle.putParcelable("mechanicBean", ((TechnicianDetailsActivity) parentActivity).mechanicListBean);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                // A null entry in the list shows a message instead of opening the
                                // order screen.
                                MyToast.s(mContext.getResources().getString(R.string.home_text27));
                            }

                        } else {
                            CommonUtils.startLogin(getActivity(), "1");
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected TechnicianProjectPresenter onCreatePresenter() {
        return new TechnicianProjectPresenter(mContext);
    }

    @Override
    public void onDataSuccess(List<ProjectBean> projectBeanList) {
        // The list is cleared and refilled rather than replaced with a new one, which keeps the
        // instance the adapter was built with, so notifyDataSetChanged shows the new items; an
        // empty result empties the list.
        list.clear();
        list.addAll(projectBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {

    }
}
