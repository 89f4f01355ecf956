/*
 * Shows a city's technicians in a paged, pull-to-refresh list under a two-tab drop-down menu: one
 * tab filters by selected shops, the other picks a sort order. initViews picks the city (a saved
 * selection, else the located city), asks the presenter for that city's shops, then builds the
 * menu and the list. Every filter, sort, reset and refresh restarts at offset zero and calls
 * onGetListData with the shared city, store ids, page size, skip, sort and coordinates fields.
 * onListTechnicianSuccess appends each page and then requests the next, so one refresh chains
 * requests until a page comes back empty.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianMenuSecondItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianPopupItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;
import com.lorbetro.tqtyh.bean.ShopSelectBean;
import com.lorbetro.tqtyh.bean.SortBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianContract;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectListActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.popupwindow.TechnicianFirstView;
import com.lorbetro.tqtyh.popupwindow.TechnicianSecView;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TechnicianFragment extends BaseFragment<TechnicianPresenter> implements TechnicianContract.technicianView {

    Unbinder unbinder;
    @BindView(R.id.menu_lv)
    LinearLayout menuLv;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.service_img)
    ImageView serviceImg;
    @BindView(R.id.technician_img)
    ImageView technicianImg;


    /**
     * Tab titles: index 0 is the shop filter tab and index 1 the sort tab, matching the order in
     * which setonMenu adds the two views to popupViews.
     */
    private String[] headers = new String[2];
    private List<View> popupViews = new ArrayList<>();

    List<ShopSelectBean> shopList = new ArrayList<>();
    TechnicianPopupItemAdapter technicianPopupItemAdapter;


    TechnicianItemAdapter adapter;
    List<HomeBean.MechanicListBean> contentList = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout nodataLv;
    TextView nodataCon, nodataBtn;
    /**
     * Position of the chosen sort option in sortBeanList (0 to 2), sent to the presenter as the
     * sort value.
     */
    private int sort = 0;
    int size = Constants.SIZE;
    /**
     * Offset of the next page. Zero marks a fresh load, which onListTechnicianSuccess and onFail
     * use to choose between ending a refresh and ending a load-more.
     */
    int skip = 0;
    /**
     * City sent with every list request, set in initViews and setRefreshData.
     */
    private String locationCity = "";


    /**
     * Ids of the shops currently ticked in the filter popup, rebuilt from shopList on each tick.
     */
    List<String> selectStoreList = new ArrayList<>();
    List<SortBean> sortBeanList = new ArrayList<>();
    String locationStr;
    String lnglat;
    String selectLocationStr;

    TextView topMenuTv;
    TextView sortMenuTv;
    TechnicianMenuSecondItemAdapter secondItemAdapter;
    @BindView(R.id.share_tv)
    ImageView shareTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician;
    }

    @Override
    protected void initViews() {
        // A non-empty saved city selection wins over the located city, and the located city falls
        // back to a fixed default when none is saved.
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            mPresenter.onGetData(selectLocationStr);
            locationCity = selectLocationStr;
        } else {
            mPresenter.onGetData(locationStr);
            locationCity = locationStr;
        }

        // headers must be filled, and setonMenu must fill popupViews, before setOnContent hands
        // both to the drop-down menu.
        headers[0] = mContext.getString(R.string.technucian_text01);
        headers[1] = mContext.getString(R.string.technucian_text08);
        setonMenu();
        setOnContent();

    }

    /**
     * Re-reads the saved city and coordinates, refetches shops, and resets paging, sort choice,
     * sort tab text and chosen store ids. autoRefresh then fires the refresh listener, which
     * requests the first page.
     */
    public void setRefreshData() {
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            mPresenter.onGetData(selectLocationStr);
            locationCity = selectLocationStr;
        } else {
            mPresenter.onGetData(locationStr);
            locationCity = locationStr;
        }
        skip = 0;
        sort = 0;
        for (SortBean bean : sortBeanList) {
            bean.setSelectFlag(false);
        }
        if (secondItemAdapter != null) {
            secondItemAdapter.notifyDataSetChanged();
        }
        if (sortMenuTv != null) {
            // sortMenuTv is only set once a sort item has been chosen, so before that there is no
            // tab text to restore.
            sortMenuTv.setText(headers[1]);
        }
        selectStoreList.clear();
        refreshLayout.autoRefresh();

    }


    public void setonMenu() {

        TechnicianFirstView firstView = new TechnicianFirstView(mContext);
        popupViews.add(firstView.firstView());
        RecyclerView recyclerView = firstView.recyclerView;
        TextView chongzhiTv = firstView.chongzhiTv;
        TextView sureTv = firstView.sureTv;
        // The shop popup lists shops three per row. Its adapter shares shopList, so
        // onGetShopSuccess only has to refill that list and notify.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(shopList);
        recyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a shop flips its flag and rebuilds selectStoreList from every flagged
                // shop in list order. No request is sent until the confirm button is pressed.
                ShopSelectBean shopSelectBean = shopList.get(position);
                if (shopSelectBean.isSelectFlag()) {
                    shopSelectBean.setSelectFlag(false);
                } else {
                    shopSelectBean.setSelectFlag(true);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                selectStoreList.clear();
                for (ShopSelectBean bean : shopList) {
                    if (bean.isSelectFlag()) {
                        selectStoreList.add(bean.getId());
                    }
                }
            }
        });

        // Reset clears every shop flag and the id list, closes the menu and reloads the first page
        // with no shop filter.
        chongzhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShopSelectBean shopSelectBean : shopList) {
                    shopSelectBean.setSelectFlag(false);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                selectStoreList.clear();
                skip = 0;
                mPresenter.onGetListData(locationCity, selectStoreList, size, skip, sort, lnglat);

            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                skip = 0;
                mPresenter.onGetListData(locationCity, selectStoreList, size, skip, sort, lnglat);

            }
        });
        TechnicianSecView secView = new TechnicianSecView(mContext);
        popupViews.add(secView.secView());
        RecyclerView secRecyclewview = secView.recyclerView;
        secRecyclewview.setLayoutManager(new LinearLayoutManager(mContext));
        // The sort adapter shares sortBeanList, so flag changes made here and in setRefreshData
        // show after notifyDataSetChanged.
        secondItemAdapter = new TechnicianMenuSecondItemAdapter(getSecondList(), mContext);
        secRecyclewview.setAdapter(secondItemAdapter);
        secondItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is stored directly as the sort value, so the order of
                // entries in getSecondList fixes which value each option sends.
                sort = position;
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                for (SortBean bean : sortBeanList) {
                    bean.setSelectFlag(false);
                }
                SortBean sortBean = sortBeanList.get(position);
                sortBean.setSelectFlag(true);
                secondItemAdapter.notifyDataSetChanged();
                // topMenuTv is the tab last tapped, captured by the click listener set in
                // setOnContent. It is renamed to the chosen option and kept so setRefreshData can
                // put the default title back.
                if (topMenuTv != null) {
                    topMenuTv.setText(sortBean.getName());
                    sortMenuTv = topMenuTv;
                }
                skip = 0;
                mPresenter.onGetListData(locationCity, selectStoreList, size, skip, sort, lnglat);
            }
        });

    }

    /**
     * Each call appends three more entries to the shared sortBeanList, so the list holds three
     * options only while this runs once, as it does from setonMenu.
     */
    public List<SortBean> getSecondList() {
        SortBean sortBean = new SortBean("系统推荐", false);
        SortBean sortBean1 = new SortBean("销量最高", false);
        SortBean sortBean2 = new SortBean("距离最近", false);
        sortBeanList.add(sortBean);
        sortBeanList.add(sortBean1);
        sortBeanList.add(sortBean2);
        return sortBeanList;
    }


    public void setOnContent() {
        // The list, refresh layout and empty-state panel live in a separately inflated view that
        // becomes the drop-down menu's content area below the tabs.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_technician_content, null);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        refreshLayout = contentView.findViewById(R.id.refresh);
        nodataLv = contentView.findViewById(R.id.no_data);
        nodataCon = contentView.findViewById(R.id.con_tv);
        nodataBtn = contentView.findViewById(R.id.order_tv);
        nodataCon.setText("当前城市没有发现技师");
        nodataBtn.setText("查看其它城市");
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TechnicianItemAdapter(contentList, mContext);
        recyclerView.setAdapter(adapter);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // A pull-down refresh reloads from offset zero with the current city, shops and sort.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                skip = 0;
                mPresenter.onGetListData(locationCity, selectStoreList, size, skip, sort, lnglat);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // lastList holds the most recent page. Load-more only stops the spinner when that
                // page was empty, since a non-empty page has already triggered the next request.
                if (lastList.size() == 0 && refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen for the tapped technician, passing its id and merchant
                // id.
                HomeBean.MechanicListBean bean = contentList.get(position);
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("mechantId", bean.getMerchantId());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        nodataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // City choice needs the city lists loaded by HomeFragment, and until those exist
                // the button does nothing.
                if (HomeFragment.homeBeanData != null) {
                    Intent intent = new Intent(mContext, CitySelectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("cityList", HomeFragment.homeBeanData.getOpeningCityList());
                    bundle.putStringArrayList("hotCityList", HomeFragment.homeBeanData.getHotCityList());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        mDropDownMenu.setClickMenu(new DropDownMenu.onClickMenu() {
            @Override
            public void onclickMenu(TextView menuTv, int pos) {
                topMenuTv = menuTv;
            }
        });


    }


    @Override
    protected void updateViews() {

    }

    @Override
    protected TechnicianPresenter onCreatePresenter() {
        return new TechnicianPresenter(mContext);
    }

    @Override
    public void onGetShopSuccess(List<ShopDetailsBean> list) {
        // Rebuilds the shop filter entries with every shop unticked, while selectStoreList is left
        // as it was.
        shopList.clear();
        for (ShopDetailsBean detailsBean : list) {
            ShopSelectBean shopSelectBean = new ShopSelectBean();
            shopSelectBean.setSelectFlag(false);
            shopSelectBean.setId(detailsBean.getId());
            shopSelectBean.setName(detailsBean.getName());
            shopList.add(shopSelectBean);
        }
        technicianPopupItemAdapter.notifyDataSetChanged();
    }


    List<HomeBean.MechanicListBean> lastList = new ArrayList<>();

    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list) {
        lastList.clear();
        lastList.addAll(list);
        // On a first page, old rows are dropped and either the list or the empty-state panel is
        // shown, depending on whether this page has any rows.
        if (skip == 0) {
            contentList.clear();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (list.size() > 0) {
                nodataLv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                nodataLv.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        }
        contentList.addAll(list);
        adapter.notifyDataSetChanged();
        // Keep requesting the next page until an empty page comes back
        if (list.size() > 0) {
            // skip grows by the page size, not by the rows received. For example, with size 10,
            // pages of 10 and then 4 rows lead to requests at skip 10 and then 20, and an empty
            // page at 20 ends the chain.
            skip += size;
            mPresenter.onGetListData(locationCity, selectStoreList, size, skip, sort, lnglat);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        }

    }

    @Override
    public void onFail(int code) {
        // skip is zero only for a first-page request, so a failure there ends the refresh spinner,
        // while a failure on a later page ends the load-more spinner.
        if (skip == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view from the base class. onDestroyView releases
        // them after the view is torn down.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Logs only the error message of a failed share, and the other callbacks do nothing.
            MyLog.e("share", throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @OnClick(R.id.share_tv)
    public void onViewClicked() {
        // The share button opens another activity rather than starting a share.
        startActivity(new Intent(mContext, FanlizhongxinActivity.class));
    }
}
