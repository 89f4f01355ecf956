/*
 * Shows one project: a header built from the ProjectBean in the intent, and a three-page ViewPager
 * with the technicians offering it, its description and a third details page. Tapping a menu item
 * and swiping between pages end with the same tab highlighted, because the click handler and
 * MyPagerChangeListener apply identical styling for indexes 0, 1 and 2. SelectTechnicianFragment
 * writes the chosen technician straight into mechanicListBean, which the order button needs along
 * with a logged-in state. A ProjectBean posted on EventBus while the screen is registered replaces
 * the current one and redraws the header.
 */
package com.lorbetro.tqtyh.businessmodel.home.project_details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TabFragmentPagerAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsImageItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsContract;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsContentFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.lorbetro.tqtyh.view.PersonalScrollView;
import com.lorbetro.tqtyh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailsActivity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {


    @BindView(R.id.tran_vp)
    WrapContentHeightViewPager tranVp;
    @BindView(R.id.menu_img1)
    ImageView menuImg1;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_lv1)
    LinearLayout menuLv1;
    @BindView(R.id.menu_img2)
    ImageView menuImg2;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_lv2)
    LinearLayout menuLv2;
    @BindView(R.id.menu_img3)
    ImageView menuImg3;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_lv3)
    LinearLayout menuLv3;
    @BindView(R.id.chat_tv)
    TextView chatTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    /**
     * Page order here fixes the indexes used by the menu items and the page listener: 0
     * technicians, 1 description, 2 details.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    TabFragmentPagerAdapter adapter;

    @BindView(R.id.flow)
    FlowLayout flow;


    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.select_number_tv)
    TextView selectNumberTv;
    @BindView(R.id.shop_tv)
    TextView shopTv;

    TechnicianDetailsImageItemAdapter imageItemAdapter;

    /**
     * Set only by SelectTechnicianFragment when a row is tapped; while it is null the order button
     * shows a toast instead of opening the order screen.
     */
    HomeBean.MechanicListBean mechanicListBean;
    ProjectBean projectBean;
    @BindView(R.id.nestScrollView)
    PersonalScrollView nestScrollView;
    /**
     * Taken from the intent; when it equals "1" the shop button closes this screen instead of
     * opening the shop page.
     */
    private String typeFlag;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.technician_text26));
        // Registered before the header is drawn and unregistered in onDestroy, so onEvent can
        // replace the project only while the screen exists.
        EventBus.getDefault().register(this);
        projectBean = getIntent().getParcelableExtra("projectBean");
        typeFlag = getIntent().getStringExtra("typeFlag");
        if (projectBean != null) {
            setData();
        }

        // The rating bar is sized to the height of the star bitmap, which is decoded from
        // resources and scaled for screen density. This makes the bar exactly one star tall rather
        // than taking its height from the layout.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_xing_true);
        int starsImgHeight = bmp.getHeight();
        // The cast assumes the rating bar's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingbar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingbar.setLayoutParams(lp);


        // The description page receives its text once, at creation; a project replaced later
        // through onEvent updates only the header.
        mFagments.add(SelectTechnicianFragment.newInstance(projectBean.getId()));
        mFagments.add(ProjectDetailsContentFragment.newInstance(projectBean.getDesc()));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());


        tranVp.setOnPageChangeListener(new MyPagerChangeListener());
        this.adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this.mFagments);
        tranVp.setAdapter(adapter);
        tranVp.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive, so the technician list and its
        // selection survive switching to the other tabs.
        tranVp.setOffscreenPageLimit(2);

    }


    /**
     * Fills the header from projectBean, with the rating fixed at 5 whatever the project. Price,
     * length and order count get text suffixes appended. The part list is laid out as tags whose
     * taps do nothing.
     */
    public void setData() {
        ImageManager.getInstance().loadImage(mContext,
                UrlAddress.URL + projectBean.getPhoto(), image);
        nameTv.setText(projectBean.getName());
        ratingbar.setRating(5f);
        numberTv.setText(projectBean.getPrice() + "元 / 次");
        timeTv.setText(projectBean.getLength() + "分钟");
        selectNumberTv.setText(projectBean.getOrderNumber() + "人选择");


        List<String> list = projectBean.getPartList();
        flow.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
            }
        });

    }


    @Override
    public void onFollowSuccess() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }

    /**
     * These presenter callbacks are required by the view contract; this screen takes no action in
     * them.
     */
    @Override
    public void onFail(int code) {

    }

    @Override
    public void onDataSuccess(HomeBean.MechanicListBean mechanicListBean) {

    }

    @Override
    public void onProjectDataSuccess(List<ProjectBean> projectBeanList) {

    }

    @Override
    public void onGetAddress(AddressBean addressBean) {

    }

    @Override
    public void onGetTechnician(List<HomeBean.MechanicListBean> technicianList) {

    }


    @OnClick({R.id.menu_lv1, R.id.menu_lv2, R.id.menu_lv3, R.id.chat_tv, R.id.order_tv, R.id.shop_tv})
    public void onViewClicked(View view) {
        // Login state is read from the "LOGINFLAG" preference on every click, defaulting to logged
        // out.
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            // Menu items switch the page and restyle the tabs directly; when the page actually
            // changes, the listener applies the same styling again.
            case R.id.menu_lv1:
                tranVp.setCurrentItem(0);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));

                menuImg1.setVisibility(View.VISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            case R.id.menu_lv2:
                tranVp.setCurrentItem(1);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));

                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.VISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            case R.id.menu_lv3:
                tranVp.setCurrentItem(2);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.VISIBLE);
                break;
            // A logged-out user is sent to the login screen with "1".
            case R.id.chat_tv:
                if (loginFlag) {

                } else {
                    CommonUtils.startLogin(this, "1");
                }
                break;
            case R.id.order_tv:
                if (loginFlag) {
                    // Ordering needs both a login and a technician picked on page 0. The project
                    // and the technician go to PlaceOrderActivity as parcelables in one bundle.
                    if (mechanicListBean != null) {
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("projectBean", projectBean);
                        bundle.putParcelable("mechanicBean", mechanicListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_text28));
                    }

                } else {
                    CommonUtils.startLogin(this, "1");
                }
                break;
            case R.id.shop_tv:
                // typeFlag "1" only finishes this screen; any other value, including null, opens
                // ShopDetailsActivity for the project's companyId with shopTechType 2.
                if (typeFlag != null && typeFlag.equals("1")) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("shopTechType", 2);
                    intent.putExtra("merchantId", projectBean.getCompanyId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread so setData can update views directly; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProjectBean eventBus) {
        if (eventBus != null) {
            projectBean = eventBus;
            if (eventBus != null) {
                setData();
            }
        }
    }

    /**
     * Keeps the tab styling in step with swipes, mapping each position to the same index as the
     * matching menu item.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tranVp.setCurrentItem(0);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));

                    menuImg1.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    tranVp.setCurrentItem(1);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));

                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.VISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tranVp.setCurrentItem(2);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
