/*
 * Lists the technicians available for one project and lets the user pick exactly one. updateViews
 * reads the item id, sends it with the stored location to the presenter, and sets up the list. The
 * presenter answers through onListTechnicianSuccess or onFail, and both dismiss the loading
 * dialog. A tap clears every row's flag, checks the tapped one and stores that technician in the
 * hosting ProjectDetailsActivity, which needs it to place an order.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianSelectItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.ProjectTechnicianContract;
import com.lorbetro.tqtyh.businessmodel.presenter.ProjectTechnicianPresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectTechnicianFragment extends BaseFragment<ProjectTechnicianPresenter> implements ProjectTechnicianContract.technicianView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout nodataLv;


    TechnicianSelectItemAdapter adapter;
    ZLoadingDialog dialog;
    /**
     * Shared with the adapter, which is built around this list, so results are copied into it in
     * place rather than replacing the reference.
     */
    List<HomeBean.MechanicListBean> contentList = new ArrayList<>();
    String itemId;

    public static SelectTechnicianFragment newInstance(String itemId) {
        SelectTechnicianFragment fragment = new SelectTechnicianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_project;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        // Setup happens here rather than in initViews. The dialog is created before the request so
        // that both callbacks can dismiss it.
        itemId = getArguments().getString("itemId");

        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");

        dialog = CommonUtils.getDialog(mContext, "正在查询");
        mPresenter.onGetListData(itemId, lnglat);

        // The cast requires this fragment to be hosted by ProjectDetailsActivity; any other host
        // throws ClassCastException.
        ProjectDetailsActivity parentActivity = (ProjectDetailsActivity) getActivity();


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TechnicianSelectItemAdapter(contentList, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Clearing all flags first keeps the selection single. With three rows and a tap
                // on position 1, the flags end as false, true, false and the parent receives the
                // second technician.
                for (HomeBean.MechanicListBean mechanicBean : contentList) {
                    mechanicBean.setCheckFlag(false);
                }
                HomeBean.MechanicListBean mechanicBean = contentList.get(position);
                mechanicBean.setCheckFlag(true);
                contentList.set(position, mechanicBean);
                adapter.notifyDataSetChanged();
                parentActivity.mechanicListBean = mechanicBean;

            }
        });

    }

    @Override
    protected ProjectTechnicianPresenter onCreatePresenter() {
        return new ProjectTechnicianPresenter(mContext);
    }


    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty result shows the no-data view and hides the list. The list is still cleared, so
        // no earlier rows remain.
        if (list.size() == 0) {
            nodataLv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nodataLv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        contentList.clear();
        contentList.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
