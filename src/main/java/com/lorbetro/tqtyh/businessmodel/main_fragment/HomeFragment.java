/*
 * Drives the home tab: a pull-to-refresh screen with a banner, a three-page ViewPager of child
 * list fragments, and buttons that open balance, recharge, share, lottery, city-select and dialer
 * screens. setCity() resolves the current city from shared preferences: the user's choice under
 * "SELECT_CITY" wins over the located city under "CITY", which defaults to "未知". That city goes to
 * HomePresenter.onGetHomeData and to the child fragments' update methods. The field type mirrors
 * the selected page and decides what a pull-to-refresh reloads. Location permission is checked in
 * onResume and requested through RxPermissions, and the answer is stored under "isRefuseLocation";
 * while the city is still "未知", a Handler loop polls every 3 s.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.selnoto.lbanners.LMBanners;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.gson.Gson;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.BannerImgAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.NearByBean;
import com.lorbetro.tqtyh.businessmodel.contract.HomeContract;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectListActivity;
import com.lorbetro.tqtyh.businessmodel.home.CzscActivity;
import com.lorbetro.tqtyh.businessmodel.home.HomeNearShopFragment;
import com.lorbetro.tqtyh.businessmodel.home.HomeTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.home.HomerankingFragment;
import com.lorbetro.tqtyh.businessmodel.mine.ChouJiangActivity;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyBalanceActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ShareXcxActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.HomePresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.WelcomeDialog;
import com.lorbetro.tqtyh.popupwindow.WelcomeDialogPopwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.LocationUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaText;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through onSuccess, onFail and the two list callbacks; mPresenter and
 * mContext come from BaseFragment.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.location_refuse_rl)
    RelativeLayout locationRefuseRl;
    @BindView(R.id.home_banner)
    LMBanners banners;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.root_lv)
    RelativeLayout rootLv;
    @BindView(R.id.choujiang_img)
    LottieAnimationView choujiangimg;


    /**
     * Page order of the ViewPager: index 0 ranking, 1 technicians, 2 shops. It is filled in
     * initViews before setAdapter, and MyPagerAdapter reads it by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, indexed the same way as mFragments; getPageTitle reads them by position.
     */
    private final String[] mTitles =new String[3];
    /**
     * Created in initViews. The second argument given to getInstance (1, 2, 0) is the value type
     * takes when that page is selected.
     */
    HomerankingFragment technicianYuFragment;
    HomeTechnicianFragment technicianSuFragment;
    HomeNearShopFragment technicianShopFragment;
    private static final int REQUEST_APP_SETTINGS = 0x00a8;
    /**
     * Effective city used for every request. It starts empty and only gets a value once setCity()
     * runs.
     */
    private String locationCity="";
    /**
     * Last value read from the CITY preference; onSuccess and CurrentCityDialog compare it with
     * locationCity to tell a located city from a chosen one.
     */
    String locationStr;
    //当前选择
    String selectLocationStr;
    WelcomeDialogPopwindow welcomeDialogPopwindow;
    Handler handler = new Handler();
    /**
     * Shows a WelcomeDialog that cannot be cancelled; its confirm callback stores XIEYIFLAG = true
     * and commits before dismissing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            WelcomeDialog welcomeDialog = new WelcomeDialog(mContext);
            welcomeDialog.setCancelable(false);
            welcomeDialog.onStartDiglog();
            welcomeDialog.setSubinface(new WelcomeDialog.subInface() {
                @Override
                public void onSure() {
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG",true).commit();
                    welcomeDialog.dismiss();
                }
            });
        }
    };
    /**
     * Click handler for a dialog whose confirm button requests the location permission and then
     * dismisses dialogPopwindow; only sure_tv is handled.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv:
                    rxPermissionTest();
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override

    protected void initViews() {
        // Stores the API instance globally in Constants, where wwLogin later reads it to send
        // messages.
        Constants.iwwapi=WWAPIFactory.createWWAPI(getActivity());
        Constants.iwwapi.registerApp("YOUR_WWAPI_SCHEMA");
        // After 3000 ms, popupHandler checks whether notifications are enabled and, if they are
        // off, shows the settings prompt.
        popupHandler.sendEmptyMessageDelayed(0,3000);

        // This runs before setCity(), so the first request is sent with locationCity's initial
        // empty string.
        mPresenter.onGetHomeData(locationCity);
        setCity();
        locationTv.setText(locationCity);
        ViewGroup.LayoutParams params = banners.getLayoutParams();
        // The banner height is a third of the screen width minus 30 px; for example, a 1080 px
        // wide screen gives (1080 - 30) / 3 = 350 px.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 30) / 3;
        banners.setLayoutParams(params);
        // Starts the refresh animation; the listener registered next decides what is reloaded.
        refresh.autoRefresh();
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setCity();
                if (!locationCity.equals("未知")) {
                    if (locationTv != null) {
                        locationTv.setText(locationCity);
                    }
                    // True after a refresh with a known city; while it stays true, onResume and
                    // the permission callback leave the city label and loaded data untouched.
                    selectFlag = true;
                    if (type == 1) {
                        mPresenter.onGetHomeData(locationCity);
                    } else if(type == 2){
                        technicianSuFragment.onUpdateOtherData(refresh,locationCity);
                    }else if(type == 0){
                        technicianShopFragment.onUpdateOtherData(refresh,locationCity);
                    }
                } else {
                    // The city is still "未知", so the ranking page is requested with an empty city,
                    // and the nearby pages fall back to finishing the refresh with a toast when no
                    // city string is available.
                    selectFlag = false;
                    if (type == 1) {
                        mPresenter.onGetHomeData("");
                    } else  if(type == 2){
                        if (CheckUtils.checkStringNoNull(locationCity)) {
                            technicianSuFragment.onUpdateOtherData(refresh,locationCity);
                        }else {
                            refresh.finishRefresh();
                        }
                        // On the technician page, the permission is requested again unless a
                        // refusal was stored; after a refusal, only a toast is shown.
                        boolean isRefuseLocation = BaseApplication.mSharedPrefConfigUtil.getBoolean("isRefuseLocation", false);
                        if (!isRefuseLocation && type == 2) {
                            rxPermissionTest();
                        } else {
                            refresh.finishRefresh();
                            MyToast.s("定位服务未开启，开启后才能看到附近的信息哦");
                        }
                    }else if(type == 0){
                        if (CheckUtils.checkStringNoNull(locationCity)) {
                            technicianShopFragment.onUpdateOtherData(refresh,locationCity);
                        }else {
                            refresh.finishRefresh();
                            MyToast.s("定位服务未开启，开启后才能看到附近的信息哦");
                        }
                    }

                }
            }
        });
        mTitles[0]="精选推荐";
        mTitles[1]="附近技师";
        mTitles[2]="附近门店";
        technicianYuFragment = HomerankingFragment.getInstance(locationCity, 1);
        technicianSuFragment = HomeTechnicianFragment.getInstance(locationCity, 2);
        technicianShopFragment = HomeNearShopFragment.getInstance(locationCity, 0);
        mFragments.add(technicianYuFragment);
        mFragments.add(technicianSuFragment);
        mFragments.add(technicianShopFragment);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        //设置viewPager保留界面不重新加载的页面数量
        viewPager.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Maps page index to type: 0→1, 1→2, 2→0. These are the same numbers passed to
        // getInstance, and onRefresh switches on them.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    type = 1;
                } else if (position==1){
                    type =2;
                    // Opening the nearby-technician page asks for location permission each time,
                    // unless a refusal has been stored.
                    boolean isRefuseLocation = BaseApplication.mSharedPrefConfigUtil.getBoolean("isRefuseLocation", false);
                    if (!isRefuseLocation && type == 2) {
                        rxPermissionTest();
                    }else {
                        MyToast.s("定位服务未开启，开启后才能看到附近的信息哦");
                    }
                }else if (position==2){
                    type =0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // -1 makes the Lottie animation repeat without end.
        choujiangimg.setRepeatCount(-1);
        choujiangimg.playAnimation();
        choujiangimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOGINFLAG is read at click time, so a login done elsewhere takes effect without
                // rebuilding this view.
                boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
                if (loginFlag) {
                    startActivity(new Intent(mContext, EnterInvitationCodeActivity.class));
                } else {
                    MyToast.s("请先登录");
                }

            }
        });
    }

     /*  *  通知提醒*/
    private void NormalDialogStyleOne() {
        // Builds the notification prompt with onClickListener2, whose confirm opens settings. Any
        // exception thrown while building or showing it is caught and ignored, and then no prompt
        // appears.
        try{
            dialogPopwindow =new DialogPopwindow(mContext,onClickListener2, mContext.getResources().
                    getString(R.string.notice_info), mContext.getResources().
                    getString(R.string.cancel), mContext.getResources().
                    getString(R.string.mine_address_text17));
            dialogPopwindow.showAtLocation(rootLv,Gravity.CENTER,0,0);
        }catch (Exception e){
        }
    }

    /**
     * Only r is posted on this handler, so removeCallbacks(r) in onPause and onResume stops the
     * polling loop.
     */
    Handler mHandler = new Handler();
    //循环定位3s监听定位一次
    Runnable r= new Runnable() {
        @Override
        public void run() {
            // Each run re-reads the preferences. While the city is "未知", it reposts itself 3000 ms
            // later; once a city is known, it loads technicians and calls setCity(String), which
            // ends the loop. When locationTv is null, nothing runs and the loop stops.
            if (locationTv!=null){
                setCity();
                locationTv.setText(locationCity);
                if (!locationCity.equals("未知")) {
                    technicianSuFragment.onUpdateOtherData(refresh,locationCity);
                    setCity(locationCity);
                }else {
                    mHandler.postDelayed(this,3000);
                }
            }
        }
    };
    @Override
    protected void updateViews() {

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }
    /**
     * Static, so the last home response outlives this fragment instance. The city-select launches
     * read its city lists and do nothing while it is null.
     */
    public static HomeBean homeBeanData;
    @Override
    public void onSuccess(HomeBean homeBean) {
        // A null response changes nothing, not even the refresh state. Otherwise, the banner,
        // click targets, empty-city check and ranking page are updated before the refresh
        // finishes.
        if (homeBean!=null){
            homeBeanData = homeBean;
            BannerImgAdapter localImgAdapter=new BannerImgAdapter(mContext);
            // The adapter is attached only for a non-empty banner list, so an empty list keeps
            // whatever banners were shown before.
            if(homeBean.getBannerList()!=null&&homeBean.getBannerList().size()>0){
                banners.setAdapter(localImgAdapter,homeBean.getBannerList());
            }
            // Banner positions 0 to 2 each open ServiceAgreementActivity with their own URL
            // constant; any other position does nothing.
            localImgAdapter.setBannerInterface(new BannerImgAdapter.BannerInterface() {
                @Override
                public void onItem(int pos) {
                    if (pos==0){
                        Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                        intent.putExtra("title", "详细内容");
                        intent.putExtra("url", UrlAddress.LUOBOTU_01);
                        mContext.startActivity(intent);
                    }else if (pos==1){
                        Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                        intent.putExtra("title", "详细内容");
                        intent.putExtra("url", UrlAddress.LUOBOTU_02);
                        mContext.startActivity(intent);
                    }
                    else if (pos==2){
                        Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                        intent.putExtra("title", "详细内容");
                        intent.putExtra("url", UrlAddress.LUOBOTU_03);
                        mContext.startActivity(intent);
                    }
                }
            });




            //当前定位城市没有技师时 弹出城市提示框
            if (homeBeanData.getMechanicList().size() == 0) {
                // The no-technician dialog appears only when the shown city is the located one
                // rather than a chosen one. It is built once per fragment, because
                // dialogCityPopwindow stays non-null after that.
                locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
                if (locationCity.equals(locationStr)) {
                    if (dialogCityPopwindow == null) {
                        CurrentCityDialog();
                    }
                }
            }

            // The mechanic list from the response feeds the first (ranking) page.
            technicianYuFragment.onUpdateYuData(homeBean.getMechanicList());
            if (refresh!=null){
                refresh.finishRefresh();
            }
        }
    }
    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {
    }

    @Override
    public void onShopListSuccess(List<NearByBean> nearByBeanList) {

    }

    DialogPopwindow dialogCityPopwindow;
    //判断当前城市
    public void CurrentCityDialog() {
        // Repeats the located-city check from onSuccess, so direct callers get the same condition.
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        if (locationCity.equals(locationStr)) {
            try {
                dialogCityPopwindow = new DialogPopwindow(mContext, onClickListener4, mContext.getResources().
                        getString(R.string.home_text37), mContext.getResources().
                        getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text17));
                dialogCityPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Confirm sends the opening and hot city lists from the last response to
     * CitySelectListActivity; cancel only dismisses.
     */
    View.OnClickListener onClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogCityPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    dialogCityPopwindow.dismiss();
                    if (homeBeanData != null) {
                        Intent intent = new Intent(mContext, CitySelectListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("cityList", homeBeanData.getOpeningCityList());
                        bundle.putStringArrayList("hotCityList", homeBeanData.getHotCityList());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    @Override
    public void onFail() {
        // refresh is null-checked because this callback can arrive when no view is bound.
        if (refresh!=null){
            refresh.finishRefresh();
        }
    }



    /*  *  通知提醒*/
    private Handler popupHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled, sent once from initViews. NotificationManagerCompat
            // reports whether the user has notifications switched on for the app.
            switch (msg.what){
                case 0:
                    NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
                    boolean isEnabled = notification.areNotificationsEnabled();
                    if(!isEnabled){
                        NormalDialogStyleOne();
                    }
                    break;
            }
        }
    };

    /**
     * Confirm opens settings through CommonUtils.goToSetInfo, then dismisses. Both buttons act on
     * dialogPopwindow, which NormalcallPhone also reassigns.
     */
    View.OnClickListener onClickListener2=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    CommonUtils.goToSetInfo(mContext);
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Set only in onRefresh: true after a refresh with a known city, false while the city is "未知".
     */
    public boolean selectFlag;
    /**
     * Kind of the current page: 1 ranking, 2 technicians, 0 shops. It starts at 1 to match page 0.
     */
    private int type=1;
    /**
     * Example: if SELECT_CITY is empty and CITY was never written, locationCity becomes "未知"; if
     * SELECT_CITY holds "X", locationCity becomes "X" whatever CITY holds.
     */
    public void setCity() {
        //获取默认城市
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        //获取选择的城市，默认不选择
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        // 如果有选择使用选择的，没有默认的
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            locationCity = selectLocationStr;
        } else {
            locationCity = locationStr;
        }
    }
    /**
     * Reloads everything for a city: re-reads preferences into locationCity, restarts the refresh
     * animation, asks the presenter for home data and pushes the city to the shop and technician
     * pages. The presenter gets the argument, not the re-read locationCity.
     */
    public void setCity(String city) {
        setCity();
        refresh.autoRefresh();
        mPresenter.onGetHomeData(city);
        if(technicianShopFragment!=null){
            technicianShopFragment.setSwitchCity(city,refresh);
        }
        if(technicianSuFragment!=null){
            technicianSuFragment.setSwitchCity(city,refresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banners!=null) {
            banners.startImageTimerTask();
        }
        if (isPermission()){
            locationRefuseRl.setVisibility(View.GONE);
            // 调用定位
            LocationUtils.getInstance().startLocalService();
            BaseApplication.mSharedPrefConfigUtil.putBoolean("isRefuseLocation", false);
            BaseApplication.mSharedPrefConfigUtil.commit();
            setCity();
            if (!selectFlag) {
                locationTv.setText(locationCity);
                if (!locationCity.equals("未知")) {
                    setCity(locationCity);
                    technicianSuFragment.onUpdateOtherData(refresh,locationCity);
                } else {
                    mHandler.removeCallbacks(r);
                    mHandler.post(r);
                }
            }
        }else {
            // Without the permission, the refusal banner is shown only if a refusal was stored
            // earlier; writing true again keeps it set.
            boolean isRefuseLocation = BaseApplication.mSharedPrefConfigUtil.getBoolean("isRefuseLocation", false);
            if (isRefuseLocation){
                BaseApplication.mSharedPrefConfigUtil.putBoolean("isRefuseLocation", true);
                BaseApplication.mSharedPrefConfigUtil.commit();
                locationRefuseRl.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Shared by the notification prompt, the call prompt and the permission dialog's listener.
     * Each show overwrites it, so a listener dismisses whichever dialog was built last.
     */
    DialogPopwindow dialogPopwindow;
    @Override
    public void onPause() {
        // Stops banner autoplay and the location poll; onResume restarts both when needed.
        super.onPause();
        if (banners!=null) {
            banners.stopImageTimerTask();
        }
        mHandler.removeCallbacks(r);
    }
    @OnClick({R.id.kefu_img,R.id.recharge_img,R.id.open_tv,
            R.id.zmhhr_img,R.id.jishi_add_tv,
            R.id.weath_tv, R.id.location_tv})

    public void onClick(View view) {
        // ButterKnife routes the listed view ids here. The login flag is read up front, but only
        // the lottery case uses it.
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {

            case R.id.kefu_img://余额提现
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;

            case R.id.recharge_img://充值红包
                startActivity(new Intent(mContext, CzscActivity.class));
                break;
            case R.id.open_tv://开启定位权限
                // Opens this app's page in system settings so the user can grant location there;
                // onResume picks up the grant on return.
                Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + "com.lorbetro.tqtyh"));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myAppSettings);
                break;
            case R.id.zmhhr_img:
                startActivity(new Intent(mContext, ShareXcxActivity.class));
                break;
            case R.id.location_tv://更换城市
                if (homeBeanData!=null){
                    Intent intent = new Intent(mContext, CitySelectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("cityList",homeBeanData.getOpeningCityList());
                    bundle.putStringArrayList("hotCityList",homeBeanData.getHotCityList());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.weath_tv://客服电话
                // callType 1 makes both NormalcallPhone and callPhone pick kefuPhone.
                callType=1;
                //对接客服弹窗+拨打电话
                NormalcallPhone();
                break;
            case R.id.jishi_add_tv://抽奖界面
                if (loginFlag) {
                    startActivity(new Intent(mContext, ChouJiangActivity.class));
                } else {
                    MyToast.s("请先登录");
                }
                break;
        }
    }
    public boolean isPermission(){
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        // Only checks the current grant for the named package through PackageManager and never
        // requests it; the if/else returns the same boolean the comparison yields.
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", "com.lorbetro.tqtyh"));
        if (permission) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Requests fine location through RxPermissions tied to this fragment, and the result arrives
     * in accept. Granted follows onResume's location path and hides the refusal banner. Denied
     * ends any refresh, stores isRefuseLocation = true and shows the banner, after which the
     * page-change and refresh paths stop asking.
     */
    public void rxPermissionTest(){
        RxPermissions rxPermissions=new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted){
                            //处理被允许之后的事
                            // 调用定位
                            LocationUtils.getInstance().startLocalService();
                            BaseApplication.mSharedPrefConfigUtil.putBoolean("isRefuseLocation", false);
                            BaseApplication.mSharedPrefConfigUtil.commit();
                            setCity();
                            if (!selectFlag) {
                                locationTv.setText(locationCity);
                                if (!locationCity.equals("未知")) {
                                    setCity(locationCity);
                                    technicianSuFragment.onUpdateOtherData(refresh,locationCity);
                                } else {
                                    mHandler.removeCallbacks(r);
                                    mHandler.post(r);
                                }
                            }
                            locationRefuseRl.setVisibility(View.GONE);
                        }else {
                            if (refresh!=null){
                                refresh.finishRefresh();
                            }
                            BaseApplication.mSharedPrefConfigUtil.putBoolean("isRefuseLocation", true);
                            BaseApplication.mSharedPrefConfigUtil.commit();
                            locationRefuseRl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    /**
     * Chooses the number: 0 gives ruzhuPhone, 1 gives kefuPhone, and any other value leaves the
     * number empty.
     */
    private int callType=0;
    /**
     * Shows a confirmation with the number in its text. Confirming in onClickListener3 calls
     * callPhone, which picks the number again from callType the same way.
     */
    private void NormalcallPhone() {
        String phoneNum="";
        if (callType==0){
            phoneNum=ruzhuPhone;
        }else if (callType==1){
            phoneNum=kefuPhone;
        }
        try{
            dialogPopwindow =new DialogPopwindow(mContext, onClickListener3, "呼叫  "+phoneNum, mContext.getResources().
                    getString(R.string.cancel), mContext.getResources().
                    getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv,Gravity.CENTER,0,0);
        }catch (Exception e){
        }
    }
    /**
     * Both buttons null-check dialogPopwindow before dismissing; only confirm goes on to dial.
     */
    View.OnClickListener onClickListener3=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    if (dialogPopwindow!=null){
                        dialogPopwindow.dismiss();
                    }

                    break;
                case R.id.sure_tv:
                    if (dialogPopwindow!=null){
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
            }
        }
    };
    String kefuPhone="13800000000";
    String ruzhuPhone="13800000000";
    //对接门店拨打和线上拨打--------------------
    public void callPhone(){
        String phoneNum="";
        if (callType==0){
            phoneNum=ruzhuPhone;
        }else if (callType==1){
            phoneNum=kefuPhone;
        }
        // ACTION_DIAL only fills the dialer with the tel: URI, so no call permission is needed and
        // the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        // Releases the banner timer that onResume starts and onPause stops.
        super.onDestroy();
        if (banners!=null) {
            banners.clearImageTimerTask();
        }
    }

    /**
     * Serves mFragments and mTitles by index; with the offscreen limit set to the title count of
     * 3, all three pages stay created.
     */
    private  class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return mFragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return mTitles[position] ;
        }

        @Override public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * Builds a text message whose package and name both come from Constants.stringId, adds corp
     * and agent ids, and sends it through the API instance stored in initViews.
     */
    public void wwLogin () {
        WWMediaText txt = new WWMediaText("你好");
        txt.appPkg = Constants.stringId;
        txt.appName = Constants.stringId;
        txt.appId = "YOUR_WW_CORP_ID";
        txt.agentId = "YOUR_WW_AGENT_ID";
        // 发送给企业微信全局变量中当前的实例WWAPI
        Constants.iwwapi.sendMessage(txt);
    }
    public void setSendMessage(String to,String content) {
        // Adds to and content on top of the common parameters from Netparameter and posts them to
        // UrlAddress.IMMESSAGE. Errors are only printed; a reply is logged, and its code and
        // message go to FailMsg.showMsg.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("to", to);
        maps.put("content", content);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.IMMESSAGE,maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e!=null){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********"+new Gson() .toJson(responseBody));
                FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
            }
        });
    }
}
