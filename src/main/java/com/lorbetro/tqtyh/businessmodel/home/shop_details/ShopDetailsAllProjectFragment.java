/*
 * Lists a merchant's service projects in a pull-to-refresh RecyclerView, fetched through
 * ShopDetailsProjectPresenter and redrawn in onDataSuccess. A tap either opens
 * ProjectDetailsActivity or posts the chosen ProjectBean on EventBus and closes the host. The
 * host's shopTechType decides which.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShopDetailsProjectItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopDetailsProjectContract;
import com.lorbetro.tqtyh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.ShopDetailsProjectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsAllProjectFragment extends BaseFragment<ShopDetailsProjectPresenter> implements ShopDetailsProjectContract.shopDetailsView {

    @BindView(R.id.project_rlv)
    RecyclerView projectRlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    ShopDetailsProjectItemAdapter shopDetailsProjectItemAdapter;

    String merchantId;

    /**
     * Backing list handed to the adapter and read by the click handler. It is refilled in place
     * and never reassigned, so both keep working on the same instance.
     */
    List<ProjectBean> list = new ArrayList<>();

    public static ShopDetailsAllProjectFragment newInstance(String merchantId) {
        ShopDetailsAllProjectFragment fragment = new ShopDetailsAllProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_allproject;
    }

    @Override
    protected void initViews() {

        merchantId = getArguments().getString("merchantId");

        // The fragment must be hosted by ShopDetailsActivity, or this cast throws
        // ClassCastException. The reference is captured once and used by the click handler.
        ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();

        // The first load is started by triggering the refresh, and the listener set below makes
        // the request. Load-more is turned off, so each refresh replaces the whole list.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        projectRlv.setLayoutManager(new LinearLayoutManager(mContext));
        shopDetailsProjectItemAdapter = new ShopDetailsProjectItemAdapter(list, mContext);
        projectRlv.setAdapter(shopDetailsProjectItemAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh asks again for this merchant's projects, passing -1 as the second
                // argument.
                mPresenter.onGetData(merchantId, -1);
            }
        });

        shopDetailsProjectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Mode 1 opens project details with the bean under "projectBean" and typeFlag "1".
                // Mode 2 hands the bean back over EventBus and finishes the host. Any other mode
                // ignores the tap.
                if (parentActivity.shopTechType == 1) {
                    ProjectBean projectBean = list.get(position);
                    Intent intent1 = new Intent(mContext, ProjectDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("projectBean", projectBean);
                    bundle.putString("typeFlag", "1");
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else if (parentActivity.shopTechType == 2) {
                    ProjectBean bean = list.get(position);
                    EventBus.getDefault().post(bean);
                    parentActivity.finish();
                }
            }
        });

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected ShopDetailsProjectPresenter onCreatePresenter() {
        return new ShopDetailsProjectPresenter(mContext);
    }

    @Override
    public void onDataSuccess(List<ProjectBean> projectBeanList) {
        // Clearing first makes a refresh replace the rows instead of appending to them. An empty
        // result leaves the list with no rows.
        list.clear();
        list.addAll(projectBeanList);
        shopDetailsProjectItemAdapter.notifyDataSetChanged();
        // The null check covers a response that arrives after the bound views have been released.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void onFail(int code) {
        // A failure only stops the refresh indicator; the rows from the last success stay on
        // screen.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }
}
