/*
 * Shows the user's followed technicians in a two-column grid with pull-to-refresh and load-more
 * paging. The refresh and load-more listeners set the shared offset skip and ask
 * FollowTechnicianPresenter for a page of size items. The presenter answers through onSuccess,
 * which appends rows to list, or through onFail, which rolls the offset back. list is the same
 * object the adapter draws from, so each change to it is followed by notifyDataSetChanged. Tapping
 * a row opens the technician's detail screen with that row's id.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MyFollowTechnicianItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.businessmodel.contract.FollowTechnicianContract;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.presenter.FollowTechnicianPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowTechnicianFragment extends BaseFragment<FollowTechnicianPresenter> implements
        FollowTechnicianContract.followTechnicianView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MyFollowTechnicianItemAdapter adapter;
    /**
     * Backing rows shared with the adapter; it is changed in place and never replaced, so the
     * adapter always sees the current rows.
     */
    List<HomeBean.MechanicListBean> list = new ArrayList<>();
    /**
     * Page size sent with every request.
     */
    int size = Constants.SIZE;
    /**
     * Offset of the next page: 0 on refresh, then grown by size on each load-more, e.g. with size
     * 10 the second and third pages ask for skip 10 and 20.
     */
    int skip = 0;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static MyFollowTechnicianFragment newInstance() {
        MyFollowTechnicianFragment fragment = new MyFollowTechnicianFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my_follow_technician;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyFollowTechnicianItemAdapter(list,mContext);
        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request so the new first page is not appended
                // after stale rows, and the adapter is notified at once so the grid holds no
                // positions the list no longer has.
                list.clear();
                adapter.notifyDataSetChanged();
                skip = 0;
                mPresenter.onGetDatList(size, skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset is advanced before the request; onFail undoes this step if the page
                // fails.
                skip += size;
                mPresenter.onGetDatList(size, skip);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly because the adapter was built over this same
                // list.
                HomeBean.MechanicListBean bean = list.get(position);
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                // The technician id is passed to the detail screen under the key "id".
                bundle.putString("id", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected FollowTechnicianPresenter onCreatePresenter() {
        return new FollowTechnicianPresenter(mContext);
    }

    @Override
    public void onSuccess(List<HomeBean.MechanicListBean> followTechnicianBeans) {
        // Results are appended, so a refresh depends on onRefresh having cleared the list first.
        list.addAll(followTechnicianBeans);
        adapter.notifyDataSetChanged();
        // Both finish calls run after every response because the layout may be in either the
        // refresh or the load-more state; the null check covers the bound view being gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onFail() {
        // Undoes the load-more advance: with size 10, a failed page at skip 20 goes back to 10 so
        // the next load-more asks for it again; at skip 0 there is nothing to undo.
        if (skip >= size) {
            skip -= size;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
