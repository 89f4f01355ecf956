/*
 * Lists the user's coupons and, when opened with an order amount, lets the user pick one to return
 * to the caller. The presenter loads the list when the refresh layout refreshes, and either
 * onSuccess or onFail ends the refresh; onSuccess replaces the contents of the list the adapter
 * was built with. Both the use button and a row tap check the coupon's deadline and minimum spend
 * against the "money" extra before returning it with RESULT_OK. The two top tabs only swap their
 * highlight styles.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.YouhuijuanItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.YouHuiJuanBean;
import com.lorbetro.tqtyh.businessmodel.contract.YouHuiJuanContract;
import com.lorbetro.tqtyh.businessmodel.presenter.YouHuiJuanPresenter;
import com.lorbetro.tqtyh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//优惠卷
public class YouHuiJuanActivity extends BaseActivity<YouHuiJuanPresenter> implements YouHuiJuanContract.youhuijuanView {

    @BindView(R.id.member_tv)
    TextView memberTv;
    @BindView(R.id.used_tv)
    TextView usedTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    YouhuijuanItemAdapter adapter;
    List<YouHuiJuanBean> youHuiJuanBeanArrayList = new ArrayList<>();
    /**
     * Order amount from the "money" extra. It is 0 when the extra is absent, and then no coupon
     * can be returned.
     */
    double money;//订单金额

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_balance_bill;
    }

    @Override
    protected void initViews() {
        money = getIntent().getDoubleExtra("money", 0);
        initTitle(true, true, mContext.getResources().getString(R.string.mine_youhuijuan_text05));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();

        adapter = new YouhuijuanItemAdapter(youHuiJuanBeanArrayList, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Loads go through this listener, which calls mPresenter.onGetData; loadData does nothing.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.onGetData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.shiyong_tv:
                        //无订单金额时直接返回
                        if (money == 0) {
                            // Closing without setResult leaves the caller with RESULT_CANCELED and
                            // no coupon.
                            finish();
                            return;
                        }

                        YouHuiJuanBean youHuiJuanBean = youHuiJuanBeanArrayList.get(position);
                        long currentDae = System.currentTimeMillis();
                        // The deadline is compared with the current time in epoch milliseconds; a
                        // deadline equal to now still passes.
                        if (youHuiJuanBean.getDeadLine() < currentDae) {
                            MyToast.s("已过期");
                            return;
                        }
                        // Minimum spend is inclusive: with money 100, a coupon whose order amount
                        // is 100 is returned, while money 80 shows the text07 message.
                        if (money >= youHuiJuanBean.getOrderAmount()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("youhuijuanBean", youHuiJuanBean);//Bundle对象加入支持Parcelable接口元素，也可以是Java接口元素，Serializable或CharSequence类型接口元素。
                            intent.putExtras(bundle);
                            // The coupon travels back under the "youhuijuanBean" key, and finish
                            // delivers it to the activity that started this one for a result.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            MyToast.s(mContext.getResources().getString(R.string.mine_youhuijuan_text07));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Row taps need a positive amount, while the use button goes on for any value except
        // exactly 0, so a negative money is ignored only here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row taps do nothing when money is 0. They apply the same deadline check and
                // minimum-spend rule as the use button.
                if (money > 0) {
                    YouHuiJuanBean youHuiJuanBean = youHuiJuanBeanArrayList.get(position);
                    if (youHuiJuanBean.getDeadLine() < System.currentTimeMillis()) {
                        MyToast.s("已过期");
                        return;
                    }
                    if (money >= youHuiJuanBean.getOrderAmount()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("youhuijuanBean", youHuiJuanBean);//Bundle对象加入支持Parcelable接口元素，也可以是Java接口元素，Serializable或CharSequence类型接口元素。
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.mine_youhuijuan_text07));
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected YouHuiJuanPresenter onCreatePresenter() {
        return new YouHuiJuanPresenter(mContext);
    }

    @Override
    public void onSuccess(List<YouHuiJuanBean> list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Clears and refills the list object that was passed to the adapter instead of assigning a
        // new one; both click handlers look up positions in this same list. A null list makes
        // addAll throw.
        youHuiJuanBeanArrayList.clear();
        youHuiJuanBeanArrayList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // A failed load keeps the previous coupons on screen and only stops the refresh indicator.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.member_tv, R.id.used_tv})
    public void onViewClicked(View view) {
        // Each branch highlights the tapped tab and greys the other, so exactly one appears
        // selected; neither branch changes the list.
        switch (view.getId()) {
            case R.id.member_tv:
                memberTv.setBackgroundResource(R.drawable.shape_button_bg_small);
                memberTv.setTextColor(mContext.getResources().getColor(R.color.white));
                usedTv.setBackgroundResource(R.drawable.shape_gray_bg);
                usedTv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case R.id.used_tv:
                usedTv.setBackgroundResource(R.drawable.shape_button_bg_small);
                usedTv.setTextColor(mContext.getResources().getColor(R.color.white));
                memberTv.setBackgroundResource(R.drawable.shape_gray_bg);
                memberTv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
    }
}
