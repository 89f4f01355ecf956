/*
 * Shows technicians for a city in a two-column grid, loaded through the presenter's promoted-list
 * request with the type argument, and lets the host swap in a filtered list. initViews requests
 * only when type is not 1 and a location is saved, while onUpdateOtherData requests for any type
 * once a location exists. onPromotedSuccess and onUpdateYuData both refill homeItemBeanList in
 * place. A tap opens the merchant technician detail screen when type is 0 and the other technician
 * detail screen for any other type.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.HomeNearByItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeTechnicianFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    String locationCity;
    String lnglat;
    SmartRefreshLayout refreshHome;

    HomeNearByItemAdapter homeItemAdapter;
    List<HomeBean.MechanicListBean> homeItemBeanList = new ArrayList<>();
    /**
     * Holds -1 only until initViews runs. If the bundle lacks "type", getInt returns 0, which
     * sends taps down the type-0 branch.
     */
    int type = -1;

    public int jinList = 0;

    public static HomeTechnicianFragment getInstance(String city, int type) {
        HomeTechnicianFragment sf = new HomeTechnicianFragment();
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
        // Type 1 skips the first load, so getInstance(city, 1) shows an empty grid until the host
        // calls onUpdateOtherData or onUpdateYuData.
        if (type!=1&&CheckUtils.checkStringNoNull(lnglat)){
            // The presenter takes the type as a string, so for example 2 becomes "2".
            mPresenter.onPromotedListData(locationCity,lnglat,""+type);
        }
        //下拉刷新
        refreshLayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new GridLayoutManager(mContext,2));
        homeItemAdapter = new HomeNearByItemAdapter(homeItemBeanList);
        recyclerview.setAdapter(homeItemAdapter);
        homeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.MechanicListBean bean = homeItemBeanList.get(position);
                // Type 0 sends both the technician id and the merchant id; other types send only
                // the technician id.
                if (type == 0){
                    Intent intent = new Intent(mContext, TechnicianDetailsMechantActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getId());
                    bundle.putString("mechantId",bean.getMerchantId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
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
        // Replaces the shown list with one filtered by the caller, without a request. If the
        // adapter isn't built yet, the data stays in the list and appears once initViews attaches
        // it.
        homeItemBeanList.clear();
        homeItemBeanList.addAll(selectYuList);
        if (homeItemAdapter != null)   homeItemAdapter.notifyDataSetChanged();
    }

    //初始化(加载数据)
    public void onUpdateOtherData(SmartRefreshLayout refresh, String city) {
        // Unlike initViews, there is no type check here, so type 1 also loads. With no saved
        // location nothing is requested and the passed refresh is left running.
        this.locationCity = city;
        refreshHome = refresh;
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        if (mPresenter != null){
            if (CheckUtils.checkStringNoNull(lnglat)){
                mPresenter.onPromotedListData(locationCity,lnglat,""+type);
            }
        }
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {
        // Refilling in place keeps the adapter bound to the same list.
        homeItemBeanList.clear();
        homeItemBeanList.addAll(list);
        homeItemAdapter.notifyDataSetChanged();
        // refreshHome is null when the data came only from initViews.
        if (refreshHome != null) refreshHome.finishRefresh();
    }

    @Override
    public void onShopListSuccess(List<NearByBean> nearByBeanList) {

    }

    @Override
    public void onFail() {
        if (refreshHome != null) refreshHome.finishRefresh();
    }
}
