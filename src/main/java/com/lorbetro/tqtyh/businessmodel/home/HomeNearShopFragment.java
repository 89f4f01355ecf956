/*
 * Shows nearby shops for a city in a two-column grid and loads them through the home presenter
 * only when a saved longitude/latitude string exists. initViews reads the city and type arguments
 * and the stored location, sends the first request and attaches the adapter to homeItemBeanList.
 * Later the host calls setSwitchCity or onUpdateOtherData and passes in its own refresh layout,
 * which is kept in refreshHome. onShopListSuccess replaces the list contents, while onFail only
 * ends that host refresh. Tapping a shop opens the merchant detail screen with the shop's id.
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
import com.lorbetro.tqtyh.adapter.HomeNearShopItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeNearShopFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    String locationCity;
    String lnglat;
    SmartRefreshLayout refreshHome;

    HomeNearShopItemAdapter homeItemAdapter;
    /**
     * The adapter is built over this exact list instance, so updates must clear and refill it in
     * place rather than assign a new list to the field.
     */
    List<NearByBean> homeItemBeanList = new ArrayList<>();
    int type = -1;

    public int jinList = 0;

    /**
     * Puts city and type into the arguments bundle that initViews reads back; a fragment created
     * any other way has no arguments there.
     */
    public static HomeNearShopFragment getInstance(String city, int type) {
        HomeNearShopFragment sf = new HomeNearShopFragment();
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
        // An empty default means no saved location, and then no request is sent from here.
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        if (CheckUtils.checkStringNoNull(lnglat)){
            mPresenter.onNearShopListData(locationCity,lnglat,"1");
        }
        //下拉刷新
        refreshLayout.setEnableRefresh(false);

        recyclerview.setLayoutManager(new GridLayoutManager(mContext,2));
        homeItemAdapter = new HomeNearShopItemAdapter(homeItemBeanList);
        recyclerview.setAdapter(homeItemAdapter);
        homeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes homeItemBeanList directly, the same list the adapter
                // displays.
                NearByBean bean = homeItemBeanList.get(position);
                Intent intent = new Intent(mContext, TechnicianDetailsMechantActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mechantId",bean.getId());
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
    //初始化(加载数据)
    public void onUpdateOtherData(SmartRefreshLayout refresh, String city) {
        // Reload entry for the host. It keeps the refresh layout so the result callbacks can
        // finish it. It does nothing while the presenter is still null. With no saved location it
        // ends the refresh at once and shows a toast instead of requesting.
        this.locationCity = city;
        refreshHome = refresh;
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        if (mPresenter != null){
            if (CheckUtils.checkStringNoNull(lnglat)){
                mPresenter.onNearShopListData(locationCity,lnglat,"1");
            }else {
                refresh.finishRefresh();
                MyToast.s("未获取到当前位置");
            }
        }
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {

    }

    @Override
    public void onShopListSuccess(List<NearByBean> nearByBeanList) {
        // Clearing and then calling addAll keeps the adapter's list reference; an empty result
        // empties the grid.
        homeItemBeanList.clear();
        homeItemBeanList.addAll(nearByBeanList);
        homeItemAdapter.notifyDataSetChanged();
        // refreshHome stays null if only initViews has loaded data, so this check covers that
        // first load.
        if (refreshHome != null) refreshHome.finishRefresh();
    }

    @Override
    public void onFail() {
        // Only the host refresh is ended; the list keeps whatever it showed before.
        if (refreshHome != null) refreshHome.finishRefresh();
    }
}
