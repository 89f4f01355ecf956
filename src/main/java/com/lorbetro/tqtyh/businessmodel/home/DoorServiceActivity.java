/*
 * Lists door-to-door service projects for the current city, filtered by category, by selected
 * shops and by sort order. initViews picks the city, asks the presenter for shops and project
 * categories, and builds a horizontal category strip. It then builds two drop-down panels, shop
 * multi-select and sort choice, plus the refreshable content list. Every query path joins the
 * selected shop ids with commas and calls onGetProject with the shared projectType, locationCity,
 * shop string and sort. Results come back through the view callbacks. These fill shopList, listTop
 * and projectList in place and notify the adapters. Because projectType, sort and selectStoreList
 * are fields, a value chosen in one filter is kept when another filter triggers the query.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.DoorServiceTopItemAdapter;
import com.lorbetro.tqtyh.adapter.DoorToDoorItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianMenuSecondItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianPopupItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.DoorServiceBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopDetailsBean;
import com.lorbetro.tqtyh.bean.ShopSelectBean;
import com.lorbetro.tqtyh.bean.SortBean;
import com.lorbetro.tqtyh.businessmodel.contract.DoorServiceContract;
import com.lorbetro.tqtyh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.DoorServicePresenter;
import com.lorbetro.tqtyh.popupwindow.TechnicianFirstView;
import com.lorbetro.tqtyh.popupwindow.TechnicianSecView;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.DropDownMenu;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoorServiceActivity extends BaseActivity<DoorServicePresenter> implements DoorServiceContract.doorServiceView {

    @BindView(R.id.recyclerview)
    RecyclerView topRlv;
    DoorServiceTopItemAdapter topadapter;
    /**
     * Backing list of the category strip; after onMassageCategorySuccess, item 0 is always the
     * "全部项目" entry.
     */
    List<DoorServiceBean> listTop=new ArrayList<>();


    /**
     * Not bound by annotation: setOnContent looks these three up in the inflated content layout,
     * so they are null until it has run.
     */
    RecyclerView recyclerView;
    DoorToDoorItemAdapter doorToDoorItemAdapter;
    List<String> listContent=new ArrayList<>();

    SmartRefreshLayout refreshLayout;
    LinearLayout nodateLv;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Tab titles for the drop-down; index 0 pairs with the shop panel and index 1 with the sort
     * panel, matching the order in which setonMenu adds popupViews.
     */
    private String headers[] = new String[2];
    private List<View> popupViews = new ArrayList<>();

    TechnicianPopupItemAdapter technicianPopupItemAdapter;
    /**
     * Shop choices shown in the first panel; each item's selectFlag is toggled in place by taps.
     */
    List<ShopSelectBean> shopList=new ArrayList<>();
    /**
     * Ids of the selected shops, rebuilt from shopList after every toggle, so they follow shopList
     * order.
     */
    List<String> selectStoreList=new ArrayList<>();


    //二级菜单的
    List<SortBean> sortBeanList=new ArrayList<>();

    /**
     * Created before each query triggered by a tap and dismissed in onProjectSuccess or onFail;
     * the pull-to-refresh path does not create one.
     */
    ZLoadingDialog dialog;
    List<ProjectBean> projectList=new ArrayList<>();
    /**
     * The stored value is the tapped row position in the sort panel, so it matches these codes
     * only while getSecondList adds the options in this order.
     */
    private int sort=0;//排序  0-系统推荐 1 - 销量最高 2-距离最近

    String locationStr;
    String selectLocationStr;
    private String locationCity="";
    String lnglat;
    /**
     * An empty string sends no category filter.
     */
    private String projectType="";//项目类型

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_door_service;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.home_text04));
        // If no city is stored, a fixed placeholder is used.
        locationStr= BaseApplication.mSharedPrefConfigUtil.getString("CITY","未知");
        selectLocationStr=BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY","");
        lnglat=BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        // A selected city that passes checkStringNoNull takes priority; otherwise the located city
        // is used.
        if (CheckUtils.checkStringNoNull(selectLocationStr)){
            locationCity=selectLocationStr;
        }else{
            locationCity=locationStr;
        }

        // These requests start before the adapters below exist, so their callbacks must not arrive
        // before initViews finishes, since onGetShopSuccess and onMassageCategorySuccess notify
        // those adapters.
        mPresenter.onGetShopData(locationCity);
        mPresenter.onGetProjectType("massage_item_category");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRlv.setLayoutManager(linearLayoutManager);
        topadapter=new DoorServiceTopItemAdapter(listTop);
        topRlv.setAdapter(topadapter);
        topadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first, so only the tapped category stays selected.
                for (DoorServiceBean bean:listTop){
                    bean.setSelectFlag(false);
                }
                DoorServiceBean bean=listTop.get(position);
                bean.setSelectFlag(true);
                // The "全部项目" entry maps to an empty projectType, meaning no category filter; any
                // other entry sends its own title as the filter.
                if (bean.getTitle().equals("全部项目")){
                    projectType="";
                }else{
                    projectType=bean.getTitle();
                }

                listTop.set(position,bean);

                topadapter.notifyDataSetChanged();

                // Joins the ids with commas and no trailing separator: ["3","7"] gives "3,7", and
                // an empty selection gives "". The same join is repeated in each query path below.
                StringBuilder stringShops=new StringBuilder();
                for (int i=0;i<selectStoreList.size();i++){
                    String str=selectStoreList.get(i);
                    if (i==selectStoreList.size()-1){
                        stringShops.append(str);
                    }else{
                        stringShops.append(str+",");
                    }
                }
                dialog= CommonUtils.getDialog(mContext,"正在查询");
                mPresenter.onGetProject(projectType,locationCity,stringShops.toString(),-1,sort);

            }
        });



        // headers must be filled before setOnContent passes them to the drop-down menu.
        headers[0] = mContext.getString(R.string.technucian_text01);
        headers[1] = mContext.getString(R.string.technucian_text07);
        // setonMenu must run first, because setOnContent hands popupViews, which setonMenu fills,
        // to setDropDownMenu.
        setonMenu();
        setOnContent();

    }


    public void setonMenu(){
        // First panel: a grid of shops with a reset button and a confirm button.
        TechnicianFirstView firstView=new TechnicianFirstView(mContext);
        View firstLV=firstView.firstView();
        popupViews.add(firstLV);
        RecyclerView recyclerView=firstView.recyclerView;
        TextView chongzhiTv=firstView.chongzhiTv;
        TextView sureTv=firstView.sureTv;

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        technicianPopupItemAdapter=new TechnicianPopupItemAdapter(shopList);
        recyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopSelectBean shopSelectBean=shopList.get(position);
                // A tap only toggles the shop; no query runs until reset or confirm is pressed.
                if(shopSelectBean.isSelectFlag()){
                    shopSelectBean.setSelectFlag(false);
                }else{
                    shopSelectBean.setSelectFlag(true);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                // Rebuilt from scratch, so shops that were deselected drop out.
                selectStoreList.clear();
                for (ShopSelectBean temp:shopList){
                    if (temp.isSelectFlag()){
                        selectStoreList.add(temp.getId());
                    }
                }

            }
        });

        // Reset clears every shop flag and queries with an empty shop string, keeping the current
        // category and sort.
        chongzhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShopSelectBean shopSelectBean:shopList){
                    shopSelectBean.setSelectFlag(false);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                selectStoreList.clear();
                dialog= CommonUtils.getDialog(mContext,"正在查询");
                mPresenter.onGetProject(projectType,locationCity,"",-1,sort);
            }
        });

        // Confirm closes the menu and queries with the current shop selection.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                StringBuilder stringShops=new StringBuilder();
                for (int i=0;i<selectStoreList.size();i++){
                    String str=selectStoreList.get(i);
                    if (i==selectStoreList.size()-1){
                        stringShops.append(str);
                    }else{
                        stringShops.append(str+",");
                    }
                }
                dialog= CommonUtils.getDialog(mContext,"正在查询");
                mPresenter.onGetProject(projectType,locationCity,stringShops.toString(),-1,sort);
            }
        });



        // Second panel: a single-choice list of sort options.
        TechnicianSecView sec=new TechnicianSecView(mContext);
        View secLv=sec.secView();
        popupViews.add(secLv);
        final RecyclerView secRecyclewview=sec.recyclerView;
        secRecyclewview.setLayoutManager(new LinearLayoutManager(mContext));
        TechnicianMenuSecondItemAdapter secondItemAdapter=new TechnicianMenuSecondItemAdapter(getSecondList(),mContext);
        secRecyclewview.setAdapter(secondItemAdapter);
        secondItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position becomes the sort code directly: tapping the second row, "销量最高",
                // sends sort 1.
                sort=position;
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                // Clears every flag, so only the tapped row stays marked.
                for (SortBean sortBean:sortBeanList){
                    sortBean.setSelectFlag(false);
                }
                sortBeanList.get(position).setSelectFlag(true);
                secondItemAdapter.notifyDataSetChanged();
                StringBuilder stringShops=new StringBuilder();
                for (int i=0;i<selectStoreList.size();i++){
                    String str=selectStoreList.get(i);
                    if (i==selectStoreList.size()-1){
                        stringShops.append(str);
                    }else{
                        stringShops.append(str+",");
                    }
                }
                dialog= CommonUtils.getDialog(mContext,"正在查询");
                mPresenter.onGetProject(projectType,locationCity,stringShops.toString(),-1,sort);
            }
        });

    }

    /**
     * Appends the three options to the shared sortBeanList and returns that same list, so the
     * adapter and the click handler mark the same objects. Each call appends three more entries.
     * Row positions 0, 1 and 2 follow the order of the add calls.
     */
    public List<SortBean> getSecondList(){

        SortBean bean=new SortBean("系统推荐",false);
        SortBean distanceBean=new SortBean("销量最高",false);
        SortBean saleBean=new SortBean("距离最近",false);


        sortBeanList.add(bean);
        sortBeanList.add(distanceBean);
        sortBeanList.add(saleBean);
        return sortBeanList;
    }

    //下拉菜单的内容视图
    public void setOnContent() {

        // Inflated without a parent, because setDropDownMenu takes it as the content area below
        // the tabs.
        View fifthView = LayoutInflater.from(mContext).inflate(R.layout.activity_doorservice_content, null);
        recyclerView = fifthView.findViewById(R.id.recyclerview);
        refreshLayout=fifthView.findViewById(R.id.refresh);
        nodateLv=fifthView.findViewById(R.id.no_data);
        refreshLayout.autoRefresh();
        // Loading more is disabled; the list is only reloaded as a whole through pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        doorToDoorItemAdapter=new DoorToDoorItemAdapter(projectList,mContext);
        recyclerView.setAdapter(doorToDoorItemAdapter);

        // headers and popupViews are paired by index, so both must be in the same order.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, fifthView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the old rows before the query so stale results are not shown; no loading
                // dialog is created on this path.
                projectList.clear();
                doorToDoorItemAdapter.notifyDataSetChanged();
                StringBuilder stringShops=new StringBuilder();
                for (int i=0;i<selectStoreList.size();i++){
                    String str=selectStoreList.get(i);
                    if (i==selectStoreList.size()-1){
                        stringShops.append(str);
                    }else{
                        stringShops.append(str+",");
                    }
                }
                mPresenter.onGetProject(projectType,locationCity,stringShops.toString(),-1,sort);
            }
        });

        doorToDoorItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes projectList directly, which holds because the adapter was built
                // on that same list.
                ProjectBean bean=projectList.get(position);
                Intent mIntent=new Intent(mContext,ProjectDetailsActivity.class);
                Bundle mBundle=new Bundle();
                // The bean is passed to ProjectDetailsActivity as a Parcelable under the key
                // "projectBean".
                mBundle.putParcelable("projectBean",bean);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);

            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected DoorServicePresenter onCreatePresenter() {
        return new DoorServicePresenter(mContext);
    }

    @Override
    public void onGetShopSuccess(List<ShopDetailsBean> list) {

        // Appends without clearing, so each callback adds to any shops already present; every new
        // shop starts unselected.
        for (ShopDetailsBean bean:list){
            ShopSelectBean shopSelectBean=new ShopSelectBean();
            shopSelectBean.setSelectFlag(false);
            shopSelectBean.setId(bean.getId());
            shopSelectBean.setName(bean.getName());
            shopList.add(shopSelectBean);
        }
        technicianPopupItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProjectSuccess(List<ProjectBean> projectBeanList) {


        // Replaces the previous results instead of appending to them.
        projectList.clear();
        // dialog can be null when the query came from pull-to-refresh before any tap.
        if (dialog!=null){
            dialog.dismiss();
        }
        // An empty result hides the refresh layout and shows the no-data view; a non-empty result
        // swaps them back.
        if (projectBeanList.size()==0){
            nodateLv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            nodateLv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
        projectList.addAll(projectBeanList);
        doorToDoorItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMassageCategorySuccess(List<DictListByTypeBean> dictListByTypeBeans) {
        // Rebuilt on each callback, with the "全部项目" entry first and preselected, followed by one
        // entry per dictionary item.
        listTop.clear();
        DoorServiceBean doorServiceBean=new DoorServiceBean();
        doorServiceBean.setTitle("全部项目");
        doorServiceBean.setSelectFlag(true);
        listTop.add(doorServiceBean);
        for (DictListByTypeBean bean:dictListByTypeBeans){
            DoorServiceBean doorServiceBea2=new DoorServiceBean();
            doorServiceBea2.setTitle(bean.getLabel());
            doorServiceBea2.setSelectFlag(false);
            // Each entry takes its title from the item's label and also carries over its remarks.
            doorServiceBea2.setRemarks(bean.getRemarks());
            listTop.add(doorServiceBea2);
        }
        topadapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {
        // On failure only the progress indicators are closed; projectList keeps whatever it held
        // before.
        if (dialog!=null){
            dialog.dismiss();
        }
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }
}
