/*
 * Shows a technician's profile screen. It loads the profile and shop address through the
 * presenter, using the intent's "id" extra. The callbacks onDataSuccess, onGetAddress and
 * onFollowSuccess, plus profiles posted on EventBus, feed shared fields, with mechanicListBean at
 * the centre. setData turns a profile into header views, a three-tab ViewPager and a photo strip.
 * Click handlers read mechanicListBean, so most of them do nothing until a profile has arrived.
 * Playing the video is a two-step path: a confirm dialog starts a share, and only the share
 * listener's success callback opens the video popup.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract, so the presenter calls back into this activity with
 * results. EventBus registration is tied to initViews and onDestroy.
 */
public class TechnicianDetails2Activity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Tab titles, indexed in step with mFagments; getPageTitle reads position straight from this
     * array, so both must have the same length.
     */
    private String[] mTitles;
    /**
     * Fragments backing the pager, in tab order: projects, content, evaluations. setData clears
     * and refills this list, and MyPagerAdapter reads it live.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    /**
     * Technician id taken from the intent's "id" extra. It is passed to the presenter and to the
     * project and evaluation fragments.
     */
    String mechanicId;
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    @BindView(R.id.top_image)
    ImageView topImg;
    @BindView(R.id.nike_tv)
    TextView nikeTv;
    @BindView(R.id.like_tv)
    TextView likeTv;
     @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.experience_tv)
    TextView experienceTv;
     @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.recyclerview)
    AutoPollRecyclerView photoRlv;
    @BindView(R.id.info_tv)
    ExpandableTextView infoTv;

    /**
     * Latest profile, assigned by onDataSuccess or onEvent before setData runs. Click handlers,
     * the share listener and the share and permission helpers all read it.
     */
    HomeBean.MechanicListBean mechanicListBean;
    @BindView(R.id.kefu_img)
    DragFrameLayout kefuLayout;
    @BindView(R.id.message_num)
    DragPointView dragPointView;
     @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.video_fl)
    FrameLayout videoFl;
      DialogPopwindow dialogPopwindow;
     /*****分享*****/
     ShareHaibaoDialog shareHaibaoDialog;
    TechnicianDetailsEvaluateFragment technicianDetailsEvaluateFragment;
    /**
     * Follow state as last confirmed, either by the loaded profile or by a successful follow
     * reply.
     */
    private boolean favorFlag = false;
    /**
     * Follow state sent with the pending request, copied into favorFlag only when onFollowSuccess
     * arrives.
     */
    private boolean sentFavor;
    AddressBean shopAddress;
    /**
     * Shop coordinates as a "longitude,latitude" string from AddressBean.getGps.
     * ActionSheetDialogNoTitle splits it on the comma and needs both parts present.
     */
    String shoplnglat="";
    String shopaddress="";
    /**
     * Slider puzzle dialog; its success callback opens the certificate screen for the loaded
     * profile.
     */
    private BlockPuzzleDialog blockPuzzleDialog;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details2;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        // A null id skips both presenter requests, so the screen then stays unfilled.
        mechanicId=getIntent().getStringExtra("id");
        // Last saved location from shared preferences, empty if none was stored; the presenter
        // uses it for the distance shown in setData.
        String lonlat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        if (mechanicId!=null){
            mPresenter.onGetData(mechanicId,lonlat);
            //查询绑定默认地址
            mPresenter.onGetDefaultAddress(mechanicId);
        }
               //验证码
        blockPuzzleDialog=new BlockPuzzleDialog(TechnicianDetails2Activity.this);
        // Runs after the puzzle is solved and reads mechanicListBean.getCertificate(), so it needs
        // the profile to have loaded first.
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String data) {
                Intent intent=new Intent(mContext,ZizhiSelectActivity.class);
                intent.putExtra("zizhiPath",mechanicListBean.getCertificate());
                startActivity(intent);

            }
        });
        // Only pull-to-refresh is enabled. It is forwarded to the evaluation fragment, because
        // only that tab pages data.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
              // The fragment reference is null until setData runs, so a pull before the profile
              // loads does nothing.
              if (refreshLayout!=null&&technicianDetailsEvaluateFragment!=null){
                  technicianDetailsEvaluateFragment.onRefresh(refreshLayout);
              }
            }
        });
        // The top image starts fully transparent and fades in as the app bar collapses.
        topImg.setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (topImg!=null){
                    // Alpha grows 30 times faster than the collapse fraction. For example, a
                    // scroll range of 300 and an offset of -5 gives 5*30/300 = 0.5.
                    topImg.setAlpha(Math.abs(verticalOffset * 1.0f)*30 / appBarLayout.getTotalScrollRange());
                }
                // Past 150 px of collapse the name and follow label appear and the back icon
                // switches to its dark variant; at 150 or less the header reverts.
                if (Math.abs(verticalOffset)>150){
                    nikeTv.setVisibility(View.VISIBLE);
                    likeTv.setVisibility(View.VISIBLE);
                    backImg.setImageResource(R.mipmap.icon_black_cu);
                }else {
                    nikeTv.setVisibility(View.GONE);
                    likeTv.setVisibility(View.GONE);
                    backImg.setImageResource(R.mipmap.icon_white_cu);
                }
            }
        });
        // The draggable support button reports taps through this callback instead of a normal
        // click listener, so a drag does not open feedback.
        kefuLayout.setCallback(new DragFrameLayout.Callback() {
            @Override
            public void onClick() {
                startActivity(new Intent(mContext, FeedBackActivity.class));
            }
        });
      }

    /**
     * Rebuilds the tabs and every header view from one profile, and it may run more than once,
     * from onDataSuccess and from onEvent. Its video check reads mechanicListBean rather than the
     * argument, so callers assign that field first.
     */
    public void setData(HomeBean.MechanicListBean mechanicBean){
        // Three titles to match the three fragments added below.
        mTitles = new String[3];
        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = getResources().getString(R.string.technucian_text05);
        // A positive average star rating is shown; zero or below falls back to the text "5.0".
        if (mechanicBean.getAvgStar()>0){
            mTitles[2] = "评分 "+Html.fromHtml("<font color= '#d550ab'>" +mechanicBean.getAvgStar()+"</font> " );
        }else {
            mTitles[2] = "评分 "+Html.fromHtml("<font color= '#d550ab'>" +"5.0"+"</font> " );
        }
         technicianDetailsEvaluateFragment = TechnicianDetailsEvaluateFragment.newInstance(mechanicId);

        // Clearing first keeps a repeat call from stacking extra fragments onto the pager.
        mFagments.clear();
        mFagments.add(TechnicianDetailsProjectFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());
        mFagments.add(technicianDetailsEvaluateFragment);
        // A new adapter is attached on each call, so the pager re-reads mFagments and mTitles.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        tranVp.setAdapter(pagerAdapter);
        // Use the fragment the pager actually shows, which may be a restored instance.
        pagerAdapter.startUpdate(tranVp);
        technicianDetailsEvaluateFragment = (TechnicianDetailsEvaluateFragment) pagerAdapter.instantiateItem(tranVp, 2);
        pagerAdapter.finishUpdate(tranVp);
        // A limit equal to the tab count (3) keeps every tab's fragment alive while the user
        // switches tabs.
        tranVp.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(tranVp);
        tranVp.setCurrentItem(0);
        // Avatar paths are relative and get UrlAddress.URL prepended; default_bg is used both
        // while loading and on error.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+mechanicBean.getAvatar(), photoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        ageTv.setText("年龄："+mechanicBean.getAge());
        heightTv.setText("身高："+mechanicBean.getHeight()+"cm");
        weightTv.setText("体重："+mechanicBean.getWeight()+"kg");
        experienceTv.setText("经验："+mechanicBean.getExperience()+"年");
        shopNameTv.setText(mechanicBean.getMerchantName());
        // The distance row is hidden when the distance is empty. When a distance exists but no
        // position name does, "未定位" is shown instead of a number.
        if (CheckUtils.checkStringNoNull(mechanicBean.getDistanceKm())){
            distanceTv.setVisibility(View.VISIBLE);
            if (CheckUtils.checkStringNoNull(mechanicBean.getPositionName())){
               distanceTv.setText("距离："+mechanicBean.getDistanceKm()+"km");
            }else {
                distanceTv.setText("未定位");
             }
        }else {
            distanceTv.setVisibility(View.GONE);
        }
        nikeTv.setText(mechanicBean.getNickname());
        // The expandable text is given the screen width minus 30 dp so it can work out where its
        // single line ends. For example, a 1080 px screen at density 3.0 gives 1080 - 90 = 990 px.
        int infoWidth = getWindowManager().getDefaultDisplay().getWidth()-dp2px(this,30);
        infoTv.initWidth(infoWidth);
        // Collapsed to one line with no animation; the expand and collapse suffixes use the accent
        // color.
        infoTv.setMaxLines(1);
        infoTv.setHasAnimation(false);
        infoTv.setCloseInNewLine(false);
        infoTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        infoTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        if (CheckUtils.checkStringNoNull(mechanicBean.getIntroduction())){
             infoTv.setVisibility(View.VISIBLE);
            infoTv.setOriginalText(mechanicBean.getIntroduction());
        }else {
            infoTv.setVisibility(View.GONE);
        }

        // A null or empty album hides the photo strip entirely.
        if (mechanicBean.getAlbumList()!=null&&mechanicBean.getAlbumList().size()>0){
            photoRlv.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager= new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            photoRlv.setLayoutManager(layoutManager);
            // With more than three photos the list is repeated ten times and auto-scrolled, so the
            // strip keeps moving. For example, 4 photos become 40 items.
            if (mechanicBean.getAlbumList().size()>3){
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
                imageItemAdapter=new TechnicianDetailsImageItemAdapter(albums,mContext);
                photoRlv.setAdapter(imageItemAdapter);
                photoRlv.start();
            }else {
                imageItemAdapter = new TechnicianDetailsImageItemAdapter(mechanicBean.getAlbumList(), mContext);
                photoRlv.setAdapter(imageItemAdapter);
            }

            // The click builds the full URL list from the original album, not the repeated one.
            imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> urls = new ArrayList<String>();
                    for (int i = 0; i < mechanicBean.getAlbumList().size(); i++) {
                        urls.add(UrlAddress.URL + mechanicBean.getAlbumList().get(i));
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    // The modulo maps a position in the repeated list back to the original photo.
                    // For example, item 37 with 4 photos opens index 37 % 4 = 1.
                    intent.putExtra("image_index", position % urls.size());
                    startActivity(intent);
                }
            });
        }else {
            photoRlv.setVisibility(View.GONE);
        }

        // The video frame shows only when a video path exists and its status equals 2; the same
        // test guards the video click and the share callback.
        if (CheckUtils.checkStringNoNull(mechanicListBean.getVideo())&&mechanicListBean.getVideoStatus()==2){
            videoFl.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+mechanicBean.getVideo(), videoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        }else {
            videoFl.setVisibility(View.GONE);
        }
        if (mechanicBean.isFavor()){
            likeTv.setText("已关注");
        }else {
            likeTv.setText("+关注");
        }

        // Stored last so the next follow tap sends the opposite of what the profile reported.
        favorFlag=mechanicBean.isFavor();
    }

    @Override
    public void onFail(int code) {

    }

    /**
     * Stores the profile before calling setData, which setData's video check and later click
     * handlers rely on.
     */
    @Override
    public void onDataSuccess(HomeBean.MechanicListBean mechanicBean) {
        mechanicListBean=mechanicBean;
        setData(mechanicBean);
    }

    @Override
    public void onProjectDataSuccess(List<ProjectBean> projectBeanList) {

    }

    /**
     * Keeps the shop address and splits out the coordinates and detail text used by the map
     * chooser.
     */
    @Override
    public void onGetAddress(AddressBean addressBean) {
         shopAddress=addressBean;
        shoplnglat=addressBean.getGps();
        shopaddress=addressBean.getDetail();
    }

    @Override
    public void onFollowSuccess() {
        // Takes the state that was sent rather than toggling, so two replies cannot leave the
        // button opposite to it, then relabels the button to match.
        favorFlag=sentFavor;
        if (favorFlag){
            likeTv.setText("已关注");
        }else {
            likeTv.setText("+关注");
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


    /**
     * One handler for all bound clicks, dispatched by view id. Most branches need mechanicListBean
     * and do nothing while it is null.
     */
    @OnClick({R.id.back_img, R.id.kefu_img, R.id.like_tv,R.id.shop_name_tv, R.id.video_fl,R.id.ptdb_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.kefu_img:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.like_tv:
                // The request asks for the opposite of the current state. favorFlag itself takes
                // the sent value only in onFollowSuccess.
                if (mechanicListBean==null) {
                    break;
                }
                sentFavor = !favorFlag;
                // Sends false to unfollow when currently followed, and true to follow otherwise.
                if (favorFlag){
                     mPresenter.onFollowData(false,mechanicListBean.getId());
                }else {
                    mPresenter.onFollowData(true,mechanicListBean.getId());
                }

                break;
            // The badge text and the shop name open the same certificate view. Nothing happens
            // when there is no profile or no certificate.
            case R.id.ptdb_tv:
            case R.id.shop_name_tv:
                if (mechanicListBean!=null&&CheckUtils.checkStringNoNull(mechanicListBean.getCertificate())){
                    Intent intent=new Intent(mContext,ZizhiSelectCheckActivity.class);
                    intent.putExtra("zizhiPath",mechanicListBean.getCertificate());
                    intent.putExtra("merchantId",mechanicListBean.getMerchantId());
                    intent.putExtra("noStr",mechanicListBean.getNo());
                    startActivity(intent);
                }
                break;
            // The video plays only after a share completes: confirming the dialog shares an image
            // to the WEIXIN platform, and shareListener.onResult then opens the player.
            case R.id.video_fl:
                if (mechanicListBean!=null) {
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getVideo())&&mechanicListBean.getVideoStatus()==2){
                        VideoConfirmDialog videoConfirmDialog=new VideoConfirmDialog(mContext);
                        // Not cancelable, so the dialog closes only through its own buttons.
                        videoConfirmDialog.setCancelable(false);
                        videoConfirmDialog.show();
                        videoConfirmDialog.setSubinface(new VideoConfirmDialog.subInface() {
                            @Override
                            public void onSure() {
                                 // The shared image uses itself as its thumbnail.
                                 UMImage image = new UMImage(TechnicianDetails2Activity.this, R.mipmap.share_kh_bg);//资源文件
                                 image.setThumb(image);
                                 new ShareAction(TechnicianDetails2Activity.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(shareListener)
                                        .withMedia(image).share();
                             }
                        });
                    }else {
                        MyToast.s("暂未上传视频");
                    }
                }
                break;
        }
    }

    /**
     * Shared by the video share and setShare. Only a successful share does anything; start, error
     * and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param share_media 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Re-checks the video condition at the time of the callback, then shows the player
            // centred over the root layout.
            if (mechanicListBean!=null) {
                if (CheckUtils.checkStringNoNull(mechanicListBean.getVideo())&&mechanicListBean.getVideoStatus()==2){
                     VideoDetails2Popup videoDetailsPopup2 = new VideoDetails2Popup(TechnicianDetails2Activity.this, UrlAddress.URL+mechanicListBean.getVideo());
                    videoDetailsPopup2.showAtLocation((View) findViewById(R.id.root_lv), Gravity.CENTER, 0, 0);
                }else {
                    MyToast.s("暂未上传视频");
                }
            }
        }

        /**
         * @param platform 平台类型
         * @param throwable 错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Shares a web link with the technician's avatar as thumbnail and a text built from the
     * nickname label, so it must run after setData has set that label. A flag of 1 targets WEIXIN,
     * 2 targets QQ, and any other value shares nothing.
     */
    public void setShare(int flag, String url) {
         UMImage image = new UMImage(mContext, UrlAddress.URL+mechanicListBean.getAvatar());
         UMWeb web = new UMWeb(url);
         String textShare = "梦之蓝-"+nikeTv.getText().toString()+"，提供上门按摩服务，欢迎预约体验。";
         web.setTitle(textShare);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(textShare);//描述
        if (flag == 1) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else if (flag == 2) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }

    }
     /**
      * Delivered on the main thread while registered, between initViews and onDestroy. A posted
      * profile replaces the current one and re-runs setData.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBean.MechanicListBean eventBus) {
         if (eventBus!=null){
             mechanicListBean=eventBus;
             if (eventBus!=null){
                 setData(eventBus);
             }
         }

    }


    /**
     * 普通弹窗，直接打电话
     */
    private void NormalcallPhone() {
         // Shows a confirm popup with the merchant's mobile number, wired to onClickListener3. If
         // building or showing the popup throws, the exception is caught and nothing is shown.
         try {
             dialogPopwindow = new DialogPopwindow(mContext, onClickListener3,
                    mechanicListBean.getMerchantUserMobile(), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));

            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }

    //打电话功能的弹窗事件监听
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        // Cancel only dismisses the popup; confirm dismisses it and then opens the dialer.
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancel_tv:    //取消
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:     //确定
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
            }
        }
    };
    /**
     * ACTION_DIAL fills in the dialer with the merchant's number without placing the call.
     */
    public void callPhone() {
        Intent telIntent = new Intent(Intent.ACTION_DIAL);
        Uri u = Uri.parse("tel:" + mechanicListBean.getMerchantUserMobile());
        telIntent.setData(u);
        startActivity(telIntent);
    }

    /**
     * Fixed-order adapter over mFagments and mTitles; its count and titles follow whatever setData
     * last put in them.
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

    TabFragmentPagerAdapter adapter;

    /**
     * Builds a two-item chooser of map apps for routing to the shop. Choice 0 and choice 1 each
     * first check that their app's package is installed.
     */
    private void ActionSheetDialogNoTitle() {
        // Index 1 is passed as latitude and index 0 as longitude, matching the
        // "longitude,latitude" order of the stored string.
        final String[] lnglats = shoplnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);
         dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (isAppInstalled("com.autonavi.minimap")) {
                         goToGaode(lnglats[1], lnglats[0], shopaddress);
                     } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }
                } else if (position == 1) {
                    if (isAppInstalled("com.baidu.BaiduMap")) {
                         openBaiDuMap(lnglats[1], lnglats[0], shopaddress, "driving");
                   } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }
                }

            }
        });
    }
    /**
     * Shifts the given point with small sine and cosine terms in polar form, then adds fixed
     * offsets. It passes the result as the origin and the address text as the destination, with
     * the given travel mode.
     */
    protected  void openBaiDuMap(String lat, String lon, String destination,String mode) {
           double d_1 = Double.parseDouble(lon);//经度
           double d_2 =Double.parseDouble(lat);//纬度
           double pi = 3.14159265358979324;
           // z is the distance from the origin plus a tiny sine term; theta is the angle plus a
           // tiny cosine term. These are converted back to x and y below.
           double z = Math.sqrt(d_1 * d_1 + d_2 * d_2) + 0.00002 * Math.sin(d_2 * pi * 3000.0 / 180.0);
           double theta = Math.atan2(d_2, d_1) + 0.000003 * Math.cos(d_1 * pi * 3000.0 / 180.0);
           double bd_lon = z * Math.cos(theta) + 0.0065;
           double bd_lat = z * Math.sin(theta) + 0.006;
           // The converted point is written latitude first, as "lat,lon".
           String s = bd_lat+","+bd_lon;
           Intent intent = new Intent();
           intent.setData(Uri.parse("baidumap://map/direction?&origin="+s +
                    "&destination="+destination+
                    "&mode="+mode));
           startActivity(intent);
    }
    //跳转到高德地图
    private void goToGaode(String latitude, String longitude, String address) {
        // Builds a route URI with the destination latitude, longitude and name, dev=0 and t=0 as
        // described below.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        //dlat 终点纬度,dlon 终点经度，dev 起终点是否进行加密,t 算路方式
        stringBuffer.append("&dlat=").append(latitude)
                .append("&dlon=").append(longitude)
                .append("&dname=").append(address)
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(stringBuffer)));
        // Limiting the intent to this package makes it open only in that app.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }
    /**
     * 通过PackageManager查询某应用，以确定是否安装了该应用
     * */
    private boolean isAppInstalled(String packageName) {
        // Delegates the installed-package check to CommonUtils with this activity as context.
        return CommonUtils.appIsInstalled(this, packageName);
    }
     /**
      * Rounds half away from zero for both signs. For example, at density 2.0, 30.25 dp gives 61
      * px and -30.25 dp gives -61.
      */
     public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Negative values are converted via their absolute value so the +0.5 rounds away from zero
        // instead of toward it.
        if (dpValue < 0) {
            return -(int) (-dpValue * scale + 0.5f);
        } else {
            return (int) (dpValue * scale + 0.5f);
        }
    }
    /**
     * Posts a message to the user id given in "to", on top of the common parameters from
     * Netparameter. The server's code and message are shown through FailMsg.
     */
    public void setSendMessage(String id,String msgString){
        //{"to":"3","content":"你要发送的消息"}
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("to", id);
        maps.put("content", msgString);
        // The response arrives on onNext; errors are only printed.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.IMMESSAGE,
                maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String content = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                    }

                });
    }
    /**
     * Asks for both storage permissions, then opens the poster-share screen with the loaded
     * profile's name, avatar, introduction and the given link.
     */
    private void rxPermissionTest(final String shareUrl) {
        RxPermissions rxPerm = new RxPermissions(this);
        rxPerm.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits one combined result here, true only when every
                        // requested permission is granted; otherwise a toast asks for permission.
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

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so EventBus stops delivering profiles to a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
