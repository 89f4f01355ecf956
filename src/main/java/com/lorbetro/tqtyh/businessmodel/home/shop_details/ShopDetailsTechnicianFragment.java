/*
 * Shows a merchant's technicians in a two-column pull-to-refresh grid. The data is loaded through
 * ShopDetailsTechnicianPresenter and redrawn in onListTechnicianSuccess. Taps are routed by the
 * host's shopTechType.
 */
package com.lorbetro.tqtyh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.ShopTechnicianItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.ShopDetailsTechnicianContract;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.presenter.ShopDetailsTechnicianPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsTechnicianFragment extends BaseFragment<ShopDetailsTechnicianPresenter> implements ShopDetailsTechnicianContract.technicianView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    ShopTechnicianItemAdapter adapter;

    String merchantId;

    /**
     * Backing list handed to the adapter and read by the click handler. It is refilled in place,
     * so both keep the same instance.
     */
    List<HomeBean.MechanicListBean> listBeans = new ArrayList<>();

    public static ShopDetailsTechnicianFragment newInstance(String merchantId) {
        ShopDetailsTechnicianFragment fragment = new ShopDetailsTechnicianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_technician;
    }

    @Override
    protected void initViews() {

        // Hosting this fragment outside ShopDetailsActivity makes the cast throw. The reference is
        // captured for the click handler.
        ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();

        merchantId = getArguments().getString("merchantId");

        // The presenter takes a list of merchant ids, so the single id is wrapped in a one-element
        // list. That list is built once and reused on every refresh.
        List<String> merchantList = new ArrayList<>();
        merchantList.add(merchantId);

        // The first load is started by triggering the refresh, and the listener set below makes
        // the request. Load-more is off, so each refresh replaces the whole grid.
        refresh.autoRefresh();
        refresh.setEnableLoadmore(false);
        // Two columns per row, so 5 technicians lay out as rows of 2, 2 and 1.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new ShopTechnicianItemAdapter(listBeans, mContext);
        recyclerview.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.onGetListData(merchantList, -1);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 1 posts the technician on EventBus and closes the shop screen. Type 2 opens
                // technician details with the technician's id under the key "id", which that
                // screen reads. Any other value ignores the tap.
                if (parentActivity.shopTechType == 1) {

                    HomeBean.MechanicListBean bean = listBeans.get(position);
                    EventBus.getDefault().post(bean);
                    parentActivity.finish();
                } else if (parentActivity.shopTechType == 2) {
                    HomeBean.MechanicListBean bean = listBeans.get(position);
                    Intent intent1 = new Intent(mContext, TechnicianDetails2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    intent1.putExtras(bundle);
                    startActivity(intent1);

                }
            }
        });

    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected ShopDetailsTechnicianPresenter onCreatePresenter() {
        return new ShopDetailsTechnicianPresenter(mContext);
    }

    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list) {
        // Clearing first makes each response replace the grid contents. An empty response leaves
        // the grid empty.
        listBeans.clear();
        listBeans.addAll(list);
        adapter.notifyDataSetChanged();
        // Guarded because the bound view may already be released when the response arrives.
        if (refresh != null) refresh.finishRefresh();

    }

    @Override
    public void onFail(int code) {

        // A failure only ends the refresh; the technicians from the last success remain.
        if (refresh != null) refresh.finishRefresh();
    }
}
