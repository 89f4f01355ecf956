/*
 * Shows technicians for a city as a single-column ranked list from the presenter's promoted-list
 * request and opens a technician detail screen on tap. Unlike the grid fragments, it requests even
 * without a saved location and passes lnglat as "" in that case. initViews loads once unless type
 * is 1, and onUpdateOtherData reloads for any type and records the host refresh layout that the
 * callbacks finish. onUpdateYuData lets the host put in a filtered list.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.HomeRankingItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomerankingFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    String locationCity;
    String lnglat;
    SmartRefreshLayout refreshHome;

    HomeRankingItemAdapter homeItemAdapter;
    List<HomeBean.MechanicListBean> homeItemBeanList = new ArrayList<>();
    int type = -1;

    public int jinList = 0;

    public static HomerankingFragment getInstance(String city, int type) {
        HomerankingFragment sf = new HomerankingFragment();
        Bundle b = new Bundle();
        b.putString("city", city);
        b.putInt("type", type);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_technician;
    }

    @Override
    protected void initViews() {
        locationCity = getArguments().getString("city");
        type = getArguments().getInt("type");
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        // There is no location check, so the request goes out with an empty lnglat when none is
        // saved; type 1 waits for the host.
        if (type!=1){
            mPresenter.onPromotedListData(locationCity,lnglat,""+type);
        }
        //下拉刷新
        refreshLayout.setEnableRefresh(false);

        // A linear layout gives one row per entry, in the order the list holds them.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        homeItemAdapter = new HomeRankingItemAdapter(homeItemBeanList);
        recyclerview.setAdapter(homeItemAdapter);
        homeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap goes to the same detail screen with only the technician id, whatever
                // the type.
                HomeBean.MechanicListBean bean = homeItemBeanList.get(position);
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * 切换城市更新Fragment
     */
    public void setSwitchCity(String city,SmartRefreshLayout refresh) {
        locationCity = city;
        onUpdateOtherData(refresh,city);
    }
    @Override
    protected void updateViews() {

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public void onSuccess(HomeBean homeBean) {

    }

    /**
     * 切换筛选更新Fragment
     * @param selectYuList
     */
    public void onUpdateYuData(List<HomeBean.MechanicListBean> selectYuList) {
        // Refilling in place keeps the adapter's reference. The null check lets the host call this
        // before initViews, and the list then shows once the adapter is attached.
        homeItemBeanList.clear();
        homeItemBeanList.addAll(selectYuList);
        if (homeItemAdapter != null)   homeItemAdapter.notifyDataSetChanged();
    }

    //初始化(加载数据)
    public void onUpdateOtherData(SmartRefreshLayout refresh, String city) {
        // Only a null presenter stops the request; no location check is made, so an empty lnglat
        // is sent as is.
        this.locationCity = city;
        refreshHome = refresh;
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        if (mPresenter != null){
            mPresenter.onPromotedListData(locationCity,lnglat,""+type);
        }
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {
        // An empty result clears the list on screen.
        homeItemBeanList.clear();
        homeItemBeanList.addAll(list);
        homeItemAdapter.notifyDataSetChanged();
        if (refreshHome != null) refreshHome.finishRefresh();
    }

    @Override
    public void onShopListSuccess(List<NearByBean> nearByBeanList) {

    }

    @Override
    public void onFail() {
        // Only the host refresh is ended; the list is unchanged.
        if (refreshHome != null) refreshHome.finishRefresh();
    }
}
