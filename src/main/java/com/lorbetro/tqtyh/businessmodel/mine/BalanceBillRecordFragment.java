/*
 * Shows one page of balance bill records in a pull-to-refresh list with paging. The type string
 * from the arguments is parsed once into an integer list that every request sends along with size
 * and skip. A refresh resets skip to 0 and clears the list, and load-more moves skip forward by
 * one page. onSuccess and onFail use skip to tell which of the two requests they are answering.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MyBalancceRecordItemAdapter;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.PayBillBean;
import com.lorbetro.tqtyh.businessmodel.contract.BalanceBillRecordContract;
import com.lorbetro.tqtyh.businessmodel.presenter.BalanceBillRecordPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceBillRecordFragment extends BaseFragment<BalanceBillRecordPresenter> implements BalanceBillRecordContract.balanceBillRecordView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MyBalancceRecordItemAdapter adapter;
    List<PayBillBean> list=new ArrayList<>();
    /**
     * size is the page length for every request; skip is the offset of the page that was last
     * requested.
     */
    int size= Constants.SIZE;
    int skip=0;
    public String type;



    /**
     * The type is stored in the arguments bundle, so it is still there when Android recreates the
     * fragment.
     */
    public static BalanceBillRecordFragment newInstance(String type) {
        BalanceBillRecordFragment fragment = new BalanceBillRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_balance_bill_record;
    }

    @Override
    protected void initViews() {
         type = getArguments().getString("type");

        // 分割字符串
        String[] strArr = type.split(",");

        // 转换为整数并保存到List中
        List<Integer> intList = new ArrayList<>();
        // Each comma-separated part must be a whole number, otherwise Integer.parseInt throws
        // NumberFormatException and initViews fails.
        for (String str : strArr) {
            int num = Integer.parseInt(str);
            intList.add(num);
        }

        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new MyBalancceRecordItemAdapter(list,mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request, so onSuccess always appends the first
                // page to an empty list.
                skip=0;
                list.clear();
                adapter.notifyDataSetChanged();
                mPresenter.onPayBill(intList,size,skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset moves by one page, so with a size of 10 the loads ask for skip 0, 10,
                // 20 and so on.
                skip=skip+size;
                mPresenter.onPayBill(intList,size,skip);
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected BalanceBillRecordPresenter onCreatePresenter() {
        return new BalanceBillRecordPresenter(mContext);
    }

    @Override
    public void onSuccess(List<PayBillBean> payBillBeans) {
        // skip is 0 only for a refresh, so this tells which indicator to stop.
        if(skip==0){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadmore();
        }
        list.addAll(payBillBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        if(skip==0){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadmore();
            // A failed load-more moves skip back, so the next load-more asks for the same page
            // again instead of skipping it.
            skip=skip-size;
        }
    }
}
