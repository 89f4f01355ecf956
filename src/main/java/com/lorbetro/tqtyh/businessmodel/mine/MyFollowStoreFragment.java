/*
 * Shows the user's followed stores in a two-column grid with pull-to-refresh and load-more paging.
 * updateViews builds the adapter, sets the listeners and starts an automatic refresh. Each page
 * request goes to FollowStorePresenter.onGetDatList with size and skip, and the results land in
 * onSuccess or onFail. The skip offset is state shared by all of these: a refresh resets it to 0
 * and clears the list, a load-more advances it by size, and a failed load-more rolls it back.
 * Tapping a store opens TechnicianDetailsMechantActivity with its id.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MyFollowStoreItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.FollowStoreBean;
import com.lorbetro.tqtyh.businessmodel.contract.FollowStoreContract;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsMechantActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.FollowStorePresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowStoreFragment extends BaseFragment<FollowStorePresenter> implements FollowStoreContract.followStoreView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates every loaded page; the adapter holds this same list.
     */
    List<FollowStoreBean> followStoreBeans = new ArrayList<>();
    MyFollowStoreItemAdapter adapter;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MyFollowStoreFragment newInstance(){
        MyFollowStoreFragment fragment = new MyFollowStoreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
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
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new MyFollowStoreItemAdapter(followStoreBeans,mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FollowStoreBean followStoreBean = followStoreBeans.get(position);
                Intent intent = new Intent(mContext, TechnicianDetailsMechantActivity.class);
                Bundle bundle = new Bundle();
                // The store id is passed under the key "mechantId".
                bundle.putString("mechantId",followStoreBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared before page 0 is requested because onSuccess always appends;
                // without this, a refresh would duplicate the rows.
                followStoreBeans.clear();
                adapter.notifyDataSetChanged();
                skip = 0;
                mPresenter.onGetDatList(size,skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // If size were 10: the first page is requested with skip 0, the first load-more
                // with skip 10, and the next with 20.
                skip = skip+size;
                mPresenter.onGetDatList(size,skip);
            }
        });

    }

    @Override
    protected FollowStorePresenter onCreatePresenter() {
        return new FollowStorePresenter(mContext);
    }
    /**
     * Page size from Constants; skip is the offset of the page most recently requested.
     */
    int size = Constants.SIZE;
    int skip = 0;
    @Override
    public void onSuccess(List<FollowStoreBean> list) {
        followStoreBeans.addAll(list);
        adapter.notifyDataSetChanged();
        if (refreshLayout!= null){
            // skip 0 means this answer belongs to a refresh, anything else to a load-more, so the
            // matching spinner is stopped.
            if (skip == 0){
                refreshLayout.finishRefresh();
            }else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onFail() {
        // A failed load-more undoes its advance, so a retry asks for the same page. Example with
        // size 10: skip goes from 10 to 20, the request fails, skip returns to 10, and the next
        // load-more requests 20 again.
        boolean loadMore = skip != 0;
        if (loadMore){
            skip = skip - size;
        }
        if (null != refreshLayout){
            if (loadMore){
                refreshLayout.finishLoadmore();
            }else {
                refreshLayout.finishRefresh();
            }
        }
    }
}
