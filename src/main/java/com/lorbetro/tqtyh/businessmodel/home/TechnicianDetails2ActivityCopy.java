/*
 * Shows one technician's profile page and handles the actions offered on it. initViews reads the
 * technician id from the launching intent and asks the presenter for the profile and the default
 * address. The presenter calls back into onDataSuccess and onGetAddress, which fill
 * mechanicListBean and the shop address fields. setData then builds the three tab pages and the
 * header, and an EventBus event can run setData again with a new bean. The click handlers for
 * call, order, favorite, share and video all read that shared state, so most of them do nothing
 * until mechanicListBean is set.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TabFragmentPagerAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsImageItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsContract;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.ShareDialog;
import com.lorbetro.tqtyh.popupwindow.ShareHaibaoDialog;
import com.lorbetro.tqtyh.popupwindow.VideoConfirmDialog;
import com.lorbetro.tqtyh.popupwindow.VideoDetails2Popup;
import com.lorbetro.tqtyh.utils.ActionSheetDialogUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.utils.expand.ExpandableTextView;
import com.lorbetro.tqtyh.view.AutoPollRecyclerView;
import com.lorbetro.tqtyh.view.DragFrameLayout;
import com.lorbetro.tqtyh.view.DragPointView;
import com.lorbetro.tqtyh.view.FlowLayout;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for TechnicianDetailsPresenter: the presenter's callbacks below are the only
 * places, besides onEvent, that fill the technician and address state.
 */
public class TechnicianDetails2ActivityCopy extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {

    @BindView(R.id.tb_atf_toolbar)
    Toolbar llTop;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.photo_img)
    RoundedImageView photoImg;
    @BindView(R.id.photo_bg_image)
    ImageView photoBgImg;
    @BindView(R.id.nike_tv)
    TextView nikeTv;
    @BindView(R.id.chat_tv)
    TextView chatTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.info_tv)
    ExpandableTextView infoTv;
    @BindView(R.id.similer_tv)
    TextView similerTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.love_tv)
    TextView loveTv;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.technician_title_tv)
    TextView technicianTitleTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.flow)
    FlowLayout flowLayout;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.recyclerview)
    AutoPollRecyclerView photoRlv;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.order_status_tv)
    ImageView orderStatusTv;
    @BindView(R.id.love_img)
    ImageView loveImg;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.top_image)
    ImageView topImg;
    @BindView(R.id.kefu_img)
    DragFrameLayout kefuLayout;
    @BindView(R.id.message_num)
    DragPointView dragPointView;
    /**
     * Holds the tab pages in display order. setData rebuilds it, and MyPagerAdapter reads it live,
     * so its size and order must match mTitles.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Holds the tab titles, one per entry in mFagments at the same index. It is null until setData
     * runs.
     */
    private String[] mTitles;

    TabFragmentPagerAdapter adapter;
    /**
     * Holds the page's own copy of the favorite state. setData sets it from the bean,
     * onFollowSuccess flips it, and the shop_lv click reads it to choose whether to follow or
     * unfollow.
     */
    private boolean favorFlag = false;
    /**
     * Kept so pull-to-refresh can be passed to the evaluation tab. It stays null until setData
     * runs.
     */
    TechnicianDetailsEvaluateFragment technicianDetailsEvaluateFragment;
    private BlockPuzzleDialog blockPuzzleDialog;
    String mechanicId;
    /**
     * Null until onDataSuccess or onEvent delivers a profile. Every click path that reads it
     * either checks for null or is only reachable after a profile has been loaded.
     */
    HomeBean.MechanicListBean mechanicListBean;
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    /**
     * Must be non-null for the order button to open PlaceOrderActivity. Otherwise a toast is shown
     * instead.
     */
    ProjectBean selectProjectBean;
    ShareHaibaoDialog shareHaibaoDialog;
    /**
     * The address fields are filled only by onGetAddress. Because ActionSheetDialogNoTitle passes
     * index 0 of the split shoplnglat as longitude and index 1 as latitude, the text is read as
     * "longitude,latitude".
     */
    AddressBean shopAddress;
    String shoplnglat = "";
    String shopaddress="";
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details2_copy;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }

    /**
     * Registers for EventBus before anything else so that onEvent can receive profile updates. It
     * then starts both presenter requests and sets up the listeners.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mechanicId = getIntent().getStringExtra("id");
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        // With no "id" extra, no request is sent and the page keeps its layout defaults.
        if (mechanicId != null) {
            mPresenter.onGetData(mechanicId, lnglat);
            mPresenter.onGetDefaultAddress(mechanicId);
        }

        // Sets the rating bar's height to the pixel height of the star image, so the bar fits the
        // drawable rather than the default size. Every technician starts at five stars.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true);
        int starsImgHeight = bmp.getHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
        ratingBar.setRating(5);
        // Load-more is turned off; only pull-down refresh is used. It is forwarded to the
        // evaluation tab, so before setData runs a pull does nothing.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (refreshLayout != null && technicianDetailsEvaluateFragment != null) {
                    technicianDetailsEvaluateFragment.onRefresh(refreshLayout);
                }
            }
        });
        // The top image starts invisible. It fades in as the app bar collapses.
        topImg.setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (topImg != null) {
                    //Toolbar透明度
                    float alpha = Math.abs(verticalOffset * 1f);
                    // Alpha is 30 times the fraction of the scroll range covered. For example,
                    // with a total scroll range of 300 px, an offset of -10 gives 10 * 30 / 300 =
                    // 1.0, so the image is fully opaque after a tenth of the collapse.
                    topImg.setAlpha(alpha * 30 / appBarLayout.getTotalScrollRange());
                }
            }
        });
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        // Once the puzzle is passed, the certificate picker opens with the current technician's
        // certificate path, so mechanicListBean must already be loaded.
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String slideValue) {
                Intent intent = new Intent(mContext, ZizhiSelectActivity.class);
                intent.putExtra("zizhiPath", mechanicListBean.getCertificate());
                startActivity(intent);
            }
        });
        // A tap on the draggable support button opens the feedback screen. This is the same target
        // as the kefu_img click case.
        kefuLayout.setCallback(new DragFrameLayout.Callback() {
            @Override
            public void onClick() {
                startActivity(new Intent(mContext, FeedBackActivity.class));
            }
        });
    }

    /**
     * Draws the whole profile from one bean: the tab titles and pages, the images, text, distance,
     * order count, tags, album strip, booking icon and favorite icon. It is called again on every
     * onDataSuccess or onEvent, so each step replaces its earlier state rather than adding to it.
     */
    public void setData(HomeBean.MechanicListBean mechanicBean) {
        mTitles = new String[3];
        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = getResources().getString(R.string.technucian_text05);
        // The third tab shows the average star score. When avgStar is 0 or below, it shows 5.0
        // instead.
        if (mechanicBean.getAvgStar() >0){
            mTitles[2] ="评分 " + Html.fromHtml("<font color= '#d550ab'>" + mechanicBean.getAvgStar() + "</font> ");
        }else {
            mTitles[2] ="评分 " + Html.fromHtml("<font color= '#d550ab'>" + "5.0" + "</font> ");
        }
        // A new evaluation fragment is created on each call, and the refresh listener always uses
        // the newest one.
        technicianDetailsEvaluateFragment = TechnicianDetailsEvaluateFragment.newInstance(mechanicId);
        // Cleared first so that a second call does not leave six pages behind.
        mFagments.clear();
        mFagments.add(TechnicianDetailsProjectFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());
        mFagments.add(technicianDetailsEvaluateFragment);
        tranVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With the limit set to the title count of 3, all three pages stay alive while the user
        // switches tabs.
        tranVp.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(tranVp);

        tranVp.setCurrentItem(0);

        // The same avatar URL is loaded into both the round photo and the background image.
        // default_bg is used as both the placeholder and the error image.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoBgImg, R.mipmap.default_bg, R.mipmap.default_bg);
        similerTv.setText("人脸对比相似度" + mechanicBean.getRealPercent() + "%");
        nikeTv.setText(mechanicBean.getNickname());

        int viewWidth = getWindowManager().getDefaultDisplay().getWidth(); //获取屏幕宽度
        // Makes the text width the screen width minus 30 dp of side margin. For example, a 1080 px
        // screen at density 3 gives 1080 - 90 = 990 px.
        int maxWidth = viewWidth - dp2px(this, 15 + 15);
        infoTv.initWidth(maxWidth);
        // Shows the introduction collapsed to one line, with animated expand and collapse suffixes
        // in the accent color.
        infoTv.setMaxLines(1);
        infoTv.setHasAnimation(true);
        infoTv.setCloseInNewLine(false);
        infoTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        infoTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));

        // An empty introduction hides the view entirely.
        if (CheckUtils.checkStringNoNull(mechanicBean.getIntroduction())) {

            infoTv.setVisibility(View.VISIBLE);
            infoTv.setOriginalText(mechanicBean.getIntroduction());
        } else {
            infoTv.setVisibility(View.GONE);
        }
        technicianTitleTv.setText(mechanicBean.getJobTitle());
        ratingBar.setNumStars(5);
        // The distance row appears only when distanceKm has text. If positionName is empty, it
        // shows "未定位" instead of the kilometres.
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
        // A count of 0 is shown as "<5单". Any other value is shown as the number followed by "单".
        if (mechanicBean.getOrderNumber() == 0) {
            numberTv.setText("<5单");
        } else {
            numberTv.setText(mechanicBean.getOrderNumber() + "单");
        }
        List<String> list = mechanicBean.getTagList();
        // Tags are rendered, and tag taps are ignored.
        flowLayout.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
            }
        });
        if (mechanicBean.getAlbumList() != null && mechanicBean.getAlbumList().size() > 0) {
            photoRlv.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            photoRlv.setLayoutManager(layoutManager);

            // An album with more than 3 images is repeated ten times in a row so that the
            // auto-scrolling strip has a long run. For example, 4 images become 40 items, and
            // start() begins the scroll. With 3 or fewer images the strip is a plain list that
            // does not auto-scroll.
            if (mechanicBean.getAlbumList().size() > 3) {
                List<String> albums = new ArrayList<>();
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                albums.addAll(mechanicBean.getAlbumList());
                imageItemAdapter = new TechnicianDetailsImageItemAdapter(albums, mContext);
                photoRlv.setAdapter(imageItemAdapter);
                photoRlv.start();
            } else {
                imageItemAdapter = new TechnicianDetailsImageItemAdapter(mechanicBean.getAlbumList(), mContext);
                photoRlv.setAdapter(imageItemAdapter);
            }
            imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> urls = new ArrayList<>();
                    // Builds the viewer URLs from the original album, not the repeated list, so
                    // the viewer gets each image only once.
                    for (int i = 0; i < mechanicBean.getAlbumList().size(); i++) {
                        urls.add(UrlAddress.URL + mechanicBean.getAlbumList().get(i));
                    }

                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    // Maps a position in the repeated strip back to the real image. For example,
                    // with 4 images, item 37 opens index 37 % 4 = 1.
                    intent.putExtra("image_index", position % urls.size());

                    startActivity(intent);
                }
            });
        } else {
            photoRlv.setVisibility(View.GONE);
        }

        // When isResv is true the keyuyue_no image is shown; otherwise keyuyue is shown.
        if (mechanicBean.isResv()) {
            orderStatusTv.setImageResource(R.mipmap.keyuyue_no);
        } else {
            orderStatusTv.setImageResource(R.mipmap.keyuyue);
        }

        if (mechanicBean.isFavor()) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
        } else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
        // Keeps favorFlag in step with the icon just drawn, so the next favorite tap sends the
        // right direction.
        favorFlag = mechanicBean.isFavor();
    }

    @Override
    public void onFollowSuccess() {
        favorFlag = !favorFlag;
        if (favorFlag) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.collect_anim);

            loveImg.startAnimation(anim);
        } else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }

    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onDataSuccess(HomeBean.MechanicListBean mechanicBean) {
        // The bean is stored before rendering, so the click handlers can use it as soon as the
        // page is drawn.
        mechanicListBean = mechanicBean;
        setData(mechanicBean);
    }

    @Override
    public void onProjectDataSuccess(List<ProjectBean> projectBeanList) {

    }

    @Override
    public void onGetAddress(AddressBean addressBean) {
        // Saves the address bean for the order screen, and its GPS and detail text for the map
        // launchers.
        shopAddress = addressBean;
        shoplnglat = addressBean.getGps();
        shopaddress = addressBean.getDetail();
    }

    @Override
    public void onGetTechnician(List<HomeBean.MechanicListBean> technicianList) {

    }

    DialogPopwindow dialogPopwindow;

    /**
     * Handles the two buttons of the call confirmation popup. Both dismiss it, and only sure_tv
     * goes on to open the dialer.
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
                default:
                    break;
            }
        }
    };

    /**
     * Shows a centred confirmation popup with the merchant's mobile number. Any exception while
     * creating or showing it is caught, and in that case no popup appears.
     */
    private void NormalcallPhone() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, mechanicListBean.getMerchantUserMobile(), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // the call-phone permission is not needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mechanicListBean.getMerchantUserMobile());
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.back_img, R.id.chat_tv, R.id.order_tv, R.id.right_icon, R.id.shop_lv, R.id.video_lv, R.id.zizhi_renzheng_tv, R.id.ptdb_tv, R.id.realname_renzheng_tv, R.id.sybt_tv, R.id.zpzs_tv, R.id.sftm_tv, R.id.kefu_img})
    public void onViewClicked(View view) {
        //读取 userInfo 中的登录标识 loginFlag 如果为 true 说明已经登录
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.chat_tv:
                // The chat button leads to the phone confirmation popup. If there is no mobile
                // number, it shows a toast instead.
                if (mechanicListBean != null) {
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getMerchantUserMobile())) {
                        NormalcallPhone();
                    } else {
                        MyToast.s("商户暂无电话");
                    }
                }
                break;
            case R.id.order_tv:
                // A logged-out user is sent to login with "1". A logged-in user must have a
                // project selected, and then the project, the technician and the shop address are
                // passed together in one bundle.
                if (loginFlag) {
                    if (selectProjectBean != null) {
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("projectBean", selectProjectBean);
                        bundle.putParcelable("mechanicBean", mechanicListBean);
                        bundle.putSerializable("shopAddress", shopAddress);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_text27));
                    }
                } else {
                    CommonUtils.startLogin(TechnicianDetails2ActivityCopy.this, "1");
                }
                break;
            // These four buttons all open the same image activity, and no technician data is
            // passed.
            case R.id.ptdb_tv:
            case R.id.sybt_tv:
            case R.id.zpzs_tv:
            case R.id.sftm_tv:
                startActivity(new Intent(mContext, PtdbRollImageActivity.class));
                break;
            case R.id.shop_lv:
                if (mechanicListBean == null) {
                    break;
                }
                // Requests the opposite of the current favorite state. The icon only changes
                // later, in onFollowSuccess.
                if (favorFlag) {
                    mPresenter.onFollowData(false, mechanicListBean.getId());
                } else {
                    mPresenter.onFollowData(true, mechanicListBean.getId());
                }
                break;
            case R.id.zizhi_renzheng_tv:
            case R.id.realname_renzheng_tv:
                // Both certificate buttons open the checker only when a certificate path exists.
                // They pass the merchant id and the technician's number with it.
                if (mechanicListBean != null && CheckUtils.checkStringNoNull(mechanicListBean.getCertificate())) {
                    Intent intent = new Intent(mContext, ZizhiSelectCheckActivity.class);
                    intent.putExtra("zizhiPath", mechanicListBean.getCertificate());
                    intent.putExtra("merchantId", mechanicListBean.getMerchantId());
                    intent.putExtra("noStr", mechanicListBean.getNo());
                    startActivity(intent);
                }
                break;
            case R.id.right_icon:
                if (mechanicListBean == null) {
                    break;
                }
                String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
                String uid = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
                // The share link carries the stored uid, the technician id from the intent and the
                // user's saved position.
                String shareUrl = "http://h5.share.example?uid=" + uid + "&mechanicId=" + mechanicId + "&userPosition=" + lnglat;
                new ShareDialog(TechnicianDetails2ActivityCopy.this, new ShareDialog.onClickback() {
                    @Override
                    public void onShare(int index) {
                        // Choices 1 and 2 share a web card through setShare. Choice 3 asks for
                        // storage permissions and then opens the poster screen. Any other index is
                        // ignored.
                        switch (index) {
                            case 1:
                                setShare(1, shareUrl);
                                break;
                            case 2:
                                setShare(2, shareUrl);
                                break;
                            case 3:
                                rxPermissionTest(shareUrl);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.video_lv:
                if (mechanicListBean != null) {
                    // The video is offered only when a video path exists and videoStatus equals 2.
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getVideo()) && mechanicListBean.getVideoStatus() == 2) {
                        VideoConfirmDialog videoConfirmDialog = new VideoConfirmDialog(mContext);
                        videoConfirmDialog.setCancelable(false);
                        videoConfirmDialog.show();
                        videoConfirmDialog.setSubinface(new VideoConfirmDialog.subInface() {
                            @Override
                            public void onSure() {
                                // Confirming shares a fixed image to WeChat. The video itself is
                                // shown from shareListener.onResult after the share succeeds.
                                UMImage image = new UMImage(TechnicianDetails2ActivityCopy.this, R.mipmap.share_kh_bg);
                                image.setThumb(image);
                                new ShareAction(TechnicianDetails2ActivityCopy.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(image).share();
                            }
                        });

                    } else {
                        MyToast.s("暂未上传视频");
                    }
                }
                break;
            case R.id.kefu_img:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Serves pages and titles straight from mFagments and mTitles. It must only be created after
     * setData has filled both.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Checks the video condition again at the time of the callback and opens the video
            // popup centred on the root layout.
            if (mechanicListBean != null) {
                if (CheckUtils.checkStringNoNull(mechanicListBean.getVideo()) && mechanicListBean.getVideoStatus() == 2) {

                    VideoDetails2Popup videoDetailsPopup2 = new VideoDetails2Popup(TechnicianDetails2ActivityCopy.this, UrlAddress.URL + mechanicListBean.getVideo());
                    videoDetailsPopup2.showAtLocation(findViewById(R.id.root_lv), Gravity.CENTER, 0, 0);
                } else {
                    MyToast.s("暂未上传视频");
                }
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Builds a web card with the avatar as thumbnail and a text that includes the nickname
     * currently shown. Type 1 sends it to WeChat, type 2 to QQ, and any other type does nothing.
     */
    public void setShare(int type, String shareUrl) {
        UMImage image = new UMImage(mContext, UrlAddress.URL + mechanicListBean.getAvatar());
        UMWeb web = new UMWeb(shareUrl);
        String shareText = "梦之蓝-" + nikeTv.getText().toString() + "，提供上门按摩服务，欢迎预约体验。";
        web.setTitle(shareText);//标题
        web.setThumb(image);
        web.setDescription(shareText);//描述
        if (type == 1) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
        } else if (type == 2) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBean.MechanicListBean eventBus) {
        if (eventBus != null) {
            mechanicListBean = eventBus;
            if (eventBus != null) {
                setData(eventBus);
            }
        }
    }


    //选择导航地图（高德/百度）
    private void ActionSheetDialogNoTitle() {
        // Splitting the GPS text needs at least one comma. Otherwise lnglats[1] throws
        // ArrayIndexOutOfBoundsException when a map is chosen.
        String[] lnglats = shoplnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each map app is opened only if its package directory is found. If not, a toast
                // says it is not installed.
                if (position == 0) {//高德地图
                    if (isInstallByread("com.autonavi.minimap")) {
                        goToGaode(lnglats[1], lnglats[0], shopaddress);
                    } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }

                } else if (position == 1) {//百度地图
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        openBaiDuMap(lnglats[1], lnglats[0], shopaddress, "driving");
                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }

                }
            }
        });
    }

    protected void openBaiDuMap(String lat, String lon, String destination, String mode) {

        // Here x comes from lon and y from lat; callers pass index 0 of the GPS text as lon. Both
        // strings must parse as doubles, otherwise a NumberFormatException is thrown.
        double mSrcLatPoint = Double.parseDouble(lon);
        double mSrcLngPoint = Double.parseDouble(lat);
        double x = mSrcLatPoint, y = mSrcLngPoint;
        // Converts the point to a polar radius and angle, applies two small sine and cosine
        // corrections, then converts back and adds fixed offsets. For example, lat "0" and lon "0"
        // give z = 0 and theta = 0.000003, so the result is about (0.006, 0.0065).
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        String startJWDStr = bd_lat + "," + bd_lon;
        Intent i1 = new Intent();
        // The converted point is sent as the route origin, the address text as the destination,
        // and mode as given, "driving" from the caller.
        i1.setData(Uri.parse("baidumap://map/direction?&origin=" +startJWDStr+ "&destination=" + destination + "&mode=" + mode));
        startActivity(i1);
    }


    /**
     * 高德地图
     *
     * @param dlat    终点维度
     * @param dlon    终点经度
     * @param dname   终点名称
     */
    private void goToGaode(String dlat, String dlon, String dname) {
        // Builds a route URI with the destination coordinates and name and with dev and t set to
        // 0. setPackage makes only that map app handle the intent.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(dlat);
        stringBuffer.append("&dlon=").append(dlon);
        stringBuffer.append("&dname=").append(dname);
        stringBuffer.append("&dev=").append(0);
        stringBuffer.append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }


    /**
     * 通过读取文件方式判断是否安装
     *
     * @param packagename 包名
     * @return 是否已安装
     */
    private boolean isInstallByread(String packagename) {
        // Counts a package as installed when its directory under /data/data exists.
        return new File("/data/data/" + packagename).exists();
    }


    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds half away from zero. For example, at density 2.75, 30 dp gives (int)(82.5 + 0.5)
        // = 83 and -1 dp gives -(int)(2.75 + 0.5) = -3.
        final float scale = context.getResources().getDisplayMetrics().density;
        int res;

        if (dpValue < 0) {
            res = -(int) (-dpValue * scale + 0.5f);
        } else {
            res = (int) (dpValue * scale + 0.5f);
        }
        return res;
    }

    //发送 IM 消息
    public void setSendMessage(String to, String content) {
        // Adds the recipient and the content to the common request parameters and posts them to
        // the IM message address. A response is logged and its code and message are passed to
        // FailMsg. Errors are only printed.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("to", to);
        maps.put("content", content);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.IMMESSAGE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                Gson gson = new Gson();
                String json = gson.toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
            }
        });
    }

    private void rxPermissionTest(String shareUrl) {
        // RxPermissions emits one boolean that is true only when both storage permissions are
        // granted. Only then does the poster screen open with the technician's name, avatar,
        // introduction and share link.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

                            Intent intent = new Intent(mContext, ShareHaibaoActivity.class);
                            intent.putExtra("name", mechanicListBean.getNickname());
                            intent.putExtra("avater", mechanicListBean.getAvatar());
                            intent.putExtra("introduction", mechanicListBean.getIntroduction());
                            intent.putExtra("shareUrl", shareUrl);
                            startActivity(intent);

                        } else {
                            MyToast.s("请授权权限");
                        }
                    }
                });
    }

}
