/*
 * Shows the user's promotion rank from the launching intent together with a list of ranking rows.
 * initViews reads the rank, asks the presenter for the ranking data and attaches an adapter over
 * fanlizhongxinRankBeans. onSuccess appends results to that same list and refreshes the adapter.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TuiGuangPaiMingtemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinRankContract;
import com.lorbetro.tqtyh.businessmodel.presenter.FanlizhongxinRankPresenter;

import java.util.ArrayList;
import java.util.List;

public class TuiGuangPaiMingActivity extends BaseActivity<FanlizhongxinRankPresenter> implements FanlizhongxinRankContract.fanlizhongxinRankView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    TuiGuangPaiMingtemAdapter tuiGuangPaiMingtemAdapter;
    @BindView(R.id.rank_tv)
    TextView rankTv;
    List<FanlizhongxinRankBean> fanlizhongxinRankBeans = new ArrayList<>();
    /**
     * Rank from the "rank" intent extra, or 0 when the extra is absent.
     */
    int rank;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tuiguang_paiming;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"推广排名");
        rank = getIntent().getIntExtra("rank",0);
        rankTv.setText("我的当前排名："+rank);
        mPresenter.onGetDataRank();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
         tuiGuangPaiMingtemAdapter = new TuiGuangPaiMingtemAdapter(fanlizhongxinRankBeans,mContext);
        recyclerview.setAdapter(tuiGuangPaiMingtemAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FanlizhongxinRankPresenter onCreatePresenter() {
        return new FanlizhongxinRankPresenter(mContext);
    }

    @Override
    public void onSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeanList) {
        // Appends instead of replacing, so each success adds its rows after any earlier ones.
        fanlizhongxinRankBeans.addAll(fanlizhongxinRankBeanList);
        tuiGuangPaiMingtemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {

    }
}
