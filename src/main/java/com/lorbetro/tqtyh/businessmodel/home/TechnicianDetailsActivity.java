/*
 * Shows one technician's profile, looked up by the "id" extra. initViews registers with EventBus,
 * asks the presenter for the technician using the saved "lnglat" string, and sets up a three-page
 * ViewPager with its tab row. The presenter answers through onDataSuccess, and EventBus events
 * answer through onEvent; both store the bean in mechanicListBean and render it with setData.
 * Click handlers read that stored bean for the shop, phone, follow and order actions. A follow
 * request records the target state in sentFavor, and onFollowSuccess applies it.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TabFragmentPagerAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsImageItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsContract;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.lorbetro.tqtyh.view.PersonalScrollView;
import com.lorbetro.tqtyh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 技师详情
 */
public class TechnicianDetailsActivity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.photo_img)
    RoundedImageView photoImg;
    @BindView(R.id.nike_tv)
    TextView nikeTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.flow)
    FlowLayout flowLayout;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.menu_lv1)
    LinearLayout menuLv1;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_img1)
    ImageView menuImg1;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_img3)
    ImageView menuImg3;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_img2)
    ImageView menuImg2;
    @BindView(R.id.menu_lv2)
    LinearLayout menuLv2;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.chat_tv)
    TextView chatTv;
    @BindView(R.id.nestScrollView)
    PersonalScrollView nestScrollView;
    @BindView(R.id.tran_vp)
    WrapContentHeightViewPager tranVp;
    @BindView(R.id.technician_title_tv)
    TextView technicianTitleTv;
    @BindView(R.id.love_img)
    ImageView loveImg;
    @BindView(R.id.love_tv)
    TextView loveTv;
    @BindView(R.id.love_lv)
    LinearLayout loveLv;
    @BindView(R.id.recyclerview)
    RecyclerView photoRlv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    /**
     * Page fragments in pager order: projects at 0, evaluations at 1, content at 2; the tab
     * handlers and MyPagerChangeListener depend on this order.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Tab titles filled in initViews in the same order as mFagments.
     */
    private String[] mTitles = new String[3];
    TabFragmentPagerAdapter adapter;
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    /**
     * Technician id from the launching Intent; when it is null no data request is made, but the
     * fragments are still built with it.
     */
    String mechanicId;
    /**
     * Last technician loaded by the presenter or received over EventBus; it stays null until one
     * arrives, so the shop and follow handlers skip their work while it is null, and the phone
     * handler shows nothing.
     */
    HomeBean.MechanicListBean mechanicListBean;
    private boolean favorFlag = false;
    /**
     * Follow state sent with the latest follow request, set just before calling the presenter so
     * onFollowSuccess knows which state the server accepted.
     */
    private boolean sentFavor;
    /**
     * Project needed to place an order; while it is null the order button only shows a toast.
     */
    ProjectBean selectProjectBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details;
    }

    @Override
    protected void initViews() {
        // Registered before any data can arrive so onEvent can receive technician beans; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text06));
        mechanicId = getIntent().getStringExtra("id");
        // Location string passed with the id so the server can fill in the distance; it is empty
        // when nothing has been saved.
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        if (mechanicId != null) {
            mPresenter.onGetData(mechanicId, lnglat);
        }
        // The decoded star image is used only for its pixel height, so the rating bar is exactly
        // one star tall instead of taking its default height.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true);
        int starsImgHeight = bmp.getHeight();
        // The cast requires the rating bar's parent in the layout to be a RelativeLayout; any
        // other parent would throw ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
        // Starts at full rating; setData does not change the rating value.
        ratingBar.setRating(5);
        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = "评价";
        mTitles[2] = getResources().getString(R.string.technucian_text05);
        // Both list fragments get the same technician id as the request above, so they load data
        // for the same technician.
        mFagments.add(TechnicianDetailsProjectFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsEvaluateFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());
        // Keeps the tab row in step when the user swipes between pages instead of tapping a tab.
        tranVp.setOnPageChangeListener(new TechnicianDetailsActivity.MyPagerChangeListener());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFagments);
        tranVp.setAdapter(adapter);
        tranVp.setCurrentItem(0);
    }

    /**
     * Renders a technician bean into the header views. It can run more than once, from
     * onDataSuccess and from onEvent, and each run replaces the album adapter and follow icon.
     */
    public void setData(HomeBean.MechanicListBean mechanicBean) {
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        nikeTv.setText(mechanicBean.getNickname());
        infoTv.setText(mechanicBean.getIntroduction());
        technicianTitleTv.setText(mechanicBean.getJobTitle());
        ratingBar.setNumStars(5);
        // The distance line is hidden when the server gives no distance. With a distance but no
        // position name it shows the fixed text; with both, for example "3.2" and any name, it
        // shows "3.2km".
        if (CheckUtils.checkStringNoNull(mechanicBean.getDistanceKm())) {
            distanceTv.setVisibility(View.VISIBLE);
            if (CheckUtils.checkStringNoNull(mechanicBean.getPositionName())) {
                distanceTv.setText(mechanicBean.getDistanceKm() + "km");
            } else {
                distanceTv.setText("未定位");
            }
        } else {
            distanceTv.setVisibility(View.GONE);
        }
        // A count of 0 shows "<5单"; any other count is shown as is, so 12 becomes "12单".
        if (mechanicBean.getOrderNumber() == 0) {
            numberTv.setText("<5单");
        } else {
            numberTv.setText(mechanicBean.getOrderNumber() + "单");
        }
        List<String> list = mechanicBean.getTagList();
        // Tags are displayed only; the click callback does nothing.
        flowLayout.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {

            }
        });
        // The album grid is shown only when there is at least one photo, so a null or empty list
        // hides it.
        if (mechanicBean.getAlbumList() != null && mechanicBean.getAlbumList().size() > 0) {
            photoRlv.setVisibility(View.VISIBLE);
            // Three photos per row.
            photoRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
            imageItemAdapter = new TechnicianDetailsImageItemAdapter(mechanicBean.getAlbumList(), mContext);
            photoRlv.setAdapter(imageItemAdapter);
            imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Builds absolute URLs by prefixing the server base to each album path and
                    // opens the browser at the tapped index, so with three photos a tap on the
                    // second passes index 1.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < mechanicBean.getAlbumList().size(); i++) {
                        urls.add(UrlAddress.URL + mechanicBean.getAlbumList().get(i));
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
        } else {
            photoRlv.setVisibility(View.GONE);
        }
        // The order-status text follows the bean's isResv flag.
        if (mechanicBean.isResv()) {
            orderStatusTv.setText(mContext.getResources().getString(R.string.technucian_text23));
        } else {
            orderStatusTv.setText(mContext.getResources().getString(R.string.technician_text27));
        }
        if (mechanicBean.isFavor()) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
        } else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
        // favorFlag is seeded from the loaded data here. After this it only takes the sent value in
        // onFollowSuccess.
        favorFlag = mechanicBean.isFavor();
    }

    @Override
    public void onFail(int flag) {

    }

    /**
     * Stores the bean before rendering so click handlers can read it.
     */
    @Override
    public void onDataSuccess(HomeBean.MechanicListBean mechanicBean) {
        mechanicListBean = mechanicBean;
        setData(mechanicBean);
    }

    @Override
    public void onProjectDataSuccess(List<ProjectBean> projectBeanList) {

    }

    @Override
    public void onGetAddress(AddressBean addressBean) {

    }

    /**
     * Sets the local follow state to the sent value only when the request succeeds, so one that does not
     * succeed leaves the icon and flag unchanged. The animation plays only when turning follow on.
     */
    @Override
    public void onFollowSuccess() {
        favorFlag = sentFavor;
        if (favorFlag == true) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.collect_anim);
            loveImg.startAnimation(anim);
        } else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
    }

    @Override
    public void onGetTechnician(List<HomeBean.MechanicListBean> technicianList) {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }

    DialogPopwindow dialogPopwindow;//拨打电话

    /**
     * Opens a centered confirm dialog showing the merchant's number; its buttons are handled by
     * onClickListener3, which reads dialogPopwindow. An exception while building or showing the
     * dialog is swallowed.
     */
    private void NormalcallPhone() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3,
                    mechanicListBean.getMerchantUserMobile(), mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Button handler for the call dialog: cancel only dismisses it, confirm dismisses it and then
     * opens the dialer.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancel_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();

                    break;
            }
        }

    };

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mechanicListBean.getMerchantUserMobile());
        intent.setData(data);
        startActivity(intent);

    }


    @OnClick({R.id.right_text, R.id.menu_lv1, R.id.menu_lv2, R.id.menu_lv3, R.id.order_tv, R.id.shop_tv, R.id.chat_tv, R.id.love_lv})
    public void onViewClicked(View view) {
        // Login state is read once per click, but only the order button uses it.
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            case R.id.right_text:
                UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);//资源文件
                String uid = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
                // The share link carries the saved uid plus fixed client and device values, so an
                // empty uid still produces a link with uid=.
                String shareUrl = UrlAddress.URL + "/f/page/redirectDownload?uid=" + uid + "&client=customer&device=android";
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle("分享一个实用的app");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("非常方便");//描述
                // Shares to WeChat only; shareListener handles the result and only logs errors.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();

                break;
            case R.id.shop_tv:
                // Needs the loaded bean for the merchant id, so taps before data arrives are
                // ignored.
                if (mechanicListBean == null) {
                    break;
                }
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);//店铺详情
                intent.putExtra("shopTechType", 1);
                intent.putExtra("merchantId", mechanicListBean.getMerchantId());
                startActivity(intent);
                break;
            // Tab 1 shows page 0 and highlights its own text and marker, resetting the other two.
            case R.id.menu_lv1:
                tranVp.setCurrentItem(0);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg1.setVisibility(View.VISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            // Tab 2 shows page 2, the content fragment, not page 1.
            case R.id.menu_lv2:
                tranVp.setCurrentItem(2);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg2.setVisibility(View.VISIBLE);
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            // Tab 3 shows page 1, the evaluation fragment; the screen order of tabs differs from
            // page order.
            case R.id.menu_lv3:
                tranVp.setCurrentItem(1);
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg3.setVisibility(View.VISIBLE);
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                break;
            case R.id.order_tv:
                // Users who are not logged in go to the login page, marked "1"; logged-in users
                // need a selected project before the order screen opens with the project and
                // technician beans.
                if (loginFlag) {
                    if (selectProjectBean != null) {
                        Intent ite = new Intent(mContext, PlaceOrderActivity.class);//立即下单
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("projectBean", selectProjectBean);
                        bundle.putParcelable("mechanicBean", mechanicListBean);
                        ite.putExtras(bundle);
                        startActivity(ite);
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_text27));
                    }
                } else {
                    CommonUtils.startLogin(this, "1");//登录页
                }

                break;
            case R.id.chat_tv:
                // Without a loaded bean the tap does nothing; with a bean but no merchant phone a
                // toast explains instead of showing the dialog.
                if (mechanicListBean != null) {
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getMerchantUserMobile())) {
                        NormalcallPhone();
                    } else {
                        MyToast.s("商户暂无电话");

                    }

                }
                break;
            case R.id.love_lv:
                if (mechanicListBean == null) {
                    break;
                }
                // Sends the opposite of the current state and keeps it in sentFavor; the icon
                // changes only in onFollowSuccess, so a request that does not succeed leaves the
                // icon as it was.
                sentFavor = !favorFlag;
                if (favorFlag) {
                    mPresenter.onFollowData(false, mechanicListBean.getId());
                } else {
                    mPresenter.onFollowData(true, mechanicListBean.getId());
                }
                break;
        }
    }

    /**
     * Mirrors the tab click styling when a page is selected: page 0 highlights tab 1, page 1
     * highlights tab 3, page 2 highlights tab 2.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case sets the pager to the page it is already on, then applies the same colors
            // and marker visibility as the matching tab click.
            switch (position) {
                case 0:
                    tranVp.setCurrentItem(0);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tranVp.setCurrentItem(1);
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tranVp.setCurrentItem(2);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.VISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Callback for the WeChat share started in onViewClicked.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }


        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        // The error message is logged under the "share" tag; nothing is shown to the user.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyLog.e("share", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    /**
     * Runs on the main thread because it updates views; a technician bean posted on the bus
     * replaces the current one and is rendered like a presenter result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HomeBean.MechanicListBean eventBus) {
        if (eventBus != null) {
            mechanicListBean = eventBus;
            if (eventBus != null) {
                setData(eventBus);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so the bus keeps no reference to it and
        // posts no events to destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
