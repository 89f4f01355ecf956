/*
 * Shows one merchant's detail page, identified by the "mechantId" intent extra. initViews starts
 * four loads: the project list, the technicians via the presenter, the comment count and the shop
 * details, which also send the stored "lnglat" user position. Their callbacks fill the lists
 * wrapped by the two RecyclerView adapters, or store shopContentBean and hand it to setData. Click
 * handlers read shopContentBean, shoplnglat and favorFlag, so most actions do nothing, or show a
 * toast, until the details response has arrived. Those actions open other screens, a dial
 * confirmation, the favorite request, or a picker that launches one of two installed map apps.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnoto.lbanners.LMBanners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.BannerImgAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsProjectItemAdapter;
import com.lorbetro.tqtyh.adapter.TechnicianDetailsTechnicianItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.CommentNumsDataBean;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsContract;
import com.lorbetro.tqtyh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.ActionSheetDialogUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's technicianDetailsView, but only onGetTechnician does any work; every
 * other load is requested directly through RetrofitClient in this class.
 */
public class TechnicianDetailsMechantActivity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {
    @BindView(R.id.face_banner)
    LMBanners faceBanner;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.tags_flow)
    FlowLayout tagsFlow;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.rating_tv)
    TextView ratingTv;
    @BindView(R.id.rating_tv2)
    TextView ratingTv2;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.more_img)
    TextView moreTv;
    @BindView(R.id.project_rlv)
    RecyclerView projectRlv;
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    private boolean favorFlag = false;
    TechnicianDetailsProjectItemAdapter projectAdapter;
    @BindView(R.id.technician_rlv)
    RecyclerView technicianRlv;
    TechnicianDetailsTechnicianItemAdapter technicianItemAdapter;
    @BindView(R.id.num_comment_tv)
    TextView numCommentTv;
    /**
     * Both start empty, so the car_tv check fails until setData copies the shop's GPS text and
     * address here.
     */
    String shoplnglat = "";
    String shopaddress = "";
    /**
     * Read once in initViews and used as the id for the project, technician, comment and
     * shop-detail requests.
     */
    String mechantId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_mechant;
    }


    @Override
    protected void initViews() {
        // If the extra is absent this is null, and null is what every request below is sent.
        mechantId = getIntent().getStringExtra("mechantId");
        // The project and technician lists are filled asynchronously into projectList and
        // technicianList, which are the same list objects the adapters below are built on.
        onProjectListData(mechantId);
        List<String> mechantList = new ArrayList<>();
        mechantList.add(mechantId);
        // The technician call takes a list of merchant ids plus a "1" flag; only this page's id is
        // sent, and the result comes back through onGetTechnician.
        mPresenter.onGetTechnician(mechantList, "1");
        onGetComment(mechantId);

        // Position saved in shared preferences under "lnglat"; an empty string is sent when none
        // was stored.
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        onGetShopDetails(mechantId, lnglat);

        // Sizes the rating bar to the height of the star bitmap, with wrapping width, so the stars
        // are not stretched; this assumes the bar sits in a RelativeLayout, since the params are
        // cast to that type.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_details_rating);
        int starsImgHeight = bmp.getHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);

        // Shows five stars and makes the bar read-only until setData replaces the value with the
        // shop's point.
        ratingBar.setRating(5f);
        ratingBar.setIsIndicator(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        projectAdapter = new TechnicianDetailsProjectItemAdapter(projectList, mContext);
        projectRlv.setLayoutManager(mLayoutManager);
        projectRlv.setAdapter(projectAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        projectRlv.setNestedScrollingEnabled(false);

        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.yuyue_tv:
                        // The tapped row's project; booking needs the LOGINFLAG preference to be
                        // true, otherwise the login screen opens with "1".
                        ProjectBean bean = projectList.get(position);
                        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
                        if (loginFlag) {
                            if (bean != null) {
                                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("projectBean", bean);
                                // shopContentBean is whatever the details request last stored, so
                                // it is null here if the booking button is tapped before that
                                // response.
                                bundle.putParcelable("shopContentBean", shopContentBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                MyToast.s(mContext.getResources().getString(R.string.home_text27));
                            }
                        } else {
                            CommonUtils.startLogin(TechnicianDetailsMechantActivity.this, "1");
                        }
                        break;
                }
            }
        });

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        technicianItemAdapter = new TechnicianDetailsTechnicianItemAdapter(technicianList, mContext);
        technicianRlv.setLayoutManager(mLayoutManager2);
        technicianRlv.setAdapter(technicianItemAdapter);
        technicianRlv.setNestedScrollingEnabled(false);
    }

    /**
     * Set only by the shop-details response; the click handlers treat null as "not loaded yet" and
     * ignore the tap.
     */
    ShopContentBean shopContentBean;

    /**
     * Expects a non-null weekday list: the loop below would throw otherwise.
     */
    public void setData(ShopContentBean shopContentBean) {
        // When a distance is present it is shown as "距您" + distance + "千米", so "3.2" becomes
        // 距您3.2千米; otherwise the view keeps its current visibility and reads 未定位.
        if (CheckUtils.checkStringNoNull(shopContentBean.getDistanceKm())) {
            distanceTv.setVisibility(View.VISIBLE);
            distanceTv.setText("距您" + shopContentBean.getDistanceKm() + "千米");
        } else {
            distanceTv.setText("未定位");
        }
        if (shopContentBean.isOpening()) {
            statusTv.setText("营业中");
        } else {
            statusTv.setText("休息中");
        }

        // The icon and the toggle state that the heart uses both follow isFavor.
        if (shopContentBean.isFavor()) {
            likeImg.setImageResource(R.mipmap.icon_details_like_true);
        } else {
            likeImg.setImageResource(R.mipmap.icon_details_like);
        }
        favorFlag = shopContentBean.isFavor();

        // The banner gets an adapter only when there is at least one logo image, but moreTv always
        // shows the image count, with 0 for a null list.
        BannerImgAdapter localImgAdapter = new BannerImgAdapter(mContext);
        if (shopContentBean.getLogoList() != null && shopContentBean.getLogoList().size() > 0) {
            faceBanner.setAdapter(localImgAdapter, shopContentBean.getLogoList());
        }
        moreTv.setText("" + (shopContentBean.getLogoList() != null ? shopContentBean.getLogoList().size() : 0));
        nameTv.setText(shopContentBean.getName());
        timeTv.setText(shopContentBean.getStartTime() + "~" + shopContentBean.getEndTime());
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : shopContentBean.getWeekdayList()) {
            stringBuilder.append(str + " ");
        }
        // Shows only the first and last entries of the weekday list, so ["Mon","Tue","Fri"]
        // becomes "Mon~Fri"; an empty list leaves the previous text.
        if (!shopContentBean.getWeekdayList().isEmpty()) {
            weekTv.setText(shopContentBean.getWeekdayList().get(0) + "~" + shopContentBean.getWeekdayList().get(shopContentBean.getWeekdayList().size() - 1));
        }
        // Auxiliary service names become tags; tapping a tag does nothing.
        tagsFlow.setViews(shopContentBean.getAuxiliaryServiceList(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String showlabel) {
            }
        });
        shoplnglat = shopContentBean.getGps();
        shopaddress = shopContentBean.getAddress();
        addressTv.setText(shopaddress);
        // The same point value is shown as plain text, as text with the 分 suffix, and as the
        // rating bar's star count.
        ratingTv.setText("" + shopContentBean.getPoint());
        ratingTv2.setText(shopContentBean.getPoint() + "分");
        ratingBar.setRating(shopContentBean.getPoint());
    }


    @Override
    protected void loadData() {
    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }

    @Override
    public void onFollowSuccess() {

    }


    @Override
    public void onFail(int error) {

    }

    @Override
    public void onDataSuccess(HomeBean.MechanicListBean list) {

    }

    @Override
    public void onProjectDataSuccess(List<ProjectBean> list) {

    }

    @Override
    public void onGetAddress(AddressBean bean) {

    }

    List<ProjectBean> projectList = new ArrayList<>();
    List<HomeBean.MechanicListBean> technicianList = new ArrayList<>();

    @Override
    public void onGetTechnician(List<HomeBean.MechanicListBean> list) {
        // Appends to whatever the list already holds and refreshes the horizontal list; it never
        // clears the list first.
        technicianList.addAll(list);
        technicianItemAdapter.notifyDataSetChanged();
    }


    /**
     * One handler for all listed views, switched on view id; the login flag read first is not
     * checked by any case below.
     */
    @OnClick({R.id.like_img, R.id.back_img, R.id.technician_more_img, R.id.mobile_tv, R.id.more_img, R.id.car_tv, R.id.eveluate_tv, R.id.business_license_lv})
    public void onViewClicked(View view) {
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            case R.id.technician_more_img:
                Intent intent2 = new Intent(this, MechantTechnicListActivity.class);
                // The cast holds because technicianList is created as an ArrayList; the list
                // screen gets the technicians loaded so far.
                intent2.putParcelableArrayListExtra("technicianList", (ArrayList<? extends Parcelable>) technicianList);
                startActivity(intent2);
                break;
            case R.id.more_img:
                if (shopContentBean != null) {
                    Intent intent = new Intent(this, MechantImageActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) shopContentBean.getLogoList());
                    startActivity(intent);
                }
                break;
            case R.id.car_tv:
                // Opens the map picker only once shop details have supplied a GPS string;
                // otherwise a toast says the location is not available yet.
                if (CheckUtils.checkStringNoNull(shoplnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
                break;
            case R.id.eveluate_tv:
                if (shopContentBean != null) {
                    Intent intent3 = new Intent(mContext, TechnicianDetailsEvaluateActivity.class);
                    intent3.putExtra("merchantId", shopContentBean.getId());
                    startActivity(intent3);
                }
                break;
            case R.id.mobile_tv:
                if (shopContentBean != null) {
                    if (CheckUtils.checkStringNoNull(shopContentBean.getPhone())) {
                        // Goes through a confirmation popup first; the dialer opens only from its
                        // sure button.
                        NormalcallPhone();
                    } else {
                        MyToast.s("商户暂无电话");
                    }
                }
                break;
            case R.id.like_img:
                if (shopContentBean != null) {
                    // Sends the opposite of the current state, so a favorited shop is unfavorited;
                    // favorFlag and the icon change only when the server accepts.
                    if (favorFlag) {
                        onFollowData(false, shopContentBean.getId());
                    } else {
                        onFollowData(true, shopContentBean.getId());
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.business_license_lv:
                if (shopContentBean != null) {
                    Intent intent = new Intent(mContext, ZizhiSelectCheckActivity.class);
                    intent.putExtra("merchantId", shopContentBean.getId());
                    // The business-license screen receives the merchant id and the shop's fax
                    // field under the key "noStr".
                    intent.putExtra("noStr", shopContentBean.getFax());
                    startActivity(intent);
                }
                break;
        }
    }

    DialogPopwindow dialogPopwindow;

    /**
     * Shows the phone number in a popup centered on the root layout, with cancel and confirm
     * labels from string resources; any exception while building or showing it is swallowed, so
     * nothing appears.
     */
    private void NormalcallPhone() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, shopContentBean.getPhone(), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Both buttons dismiss the popup, if it exists, before acting; only sure_tv goes on to dial.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    if (null != dialogPopwindow) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:
                    if (null != dialogPopwindow) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
            }
        }
    };


    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number filled in; the user must still
     * place the call, so no call permission is needed.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + shopContentBean.getPhone());
        intent.setData(data);
        startActivity(intent);
    }

    @BindView(R.id.root_lv)
    LinearLayout rootLv;

    private void ActionSheetDialogNoTitle() {
        // Split at click time; car_tv opens this only once details have set shoplnglat ("lng,lat").
        final String[] lnglats = shoplnglat.split(",");
        // The two items map to positions 0 and 1 in the listener below; each launch first checks
        // the target package is installed and shows a toast if it is not.
        final String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (isAppInstalled("com.autonavi.minimap")) {//判断手机是否安装高德地图
                        // The stored text is in lng,lat order, so index 1 goes in as latitude and
                        // index 0 as longitude; "120.1,30.2" yields lat "30.2" and lon "120.1".
                        goToGaode(lnglats[1], lnglats[0], shopaddress);
                    } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }
                } else if (position == 1) {
                    //跳转百度地图
                    if (isAppInstalled("com.baidu.BaiduMap")) {//判断手机是否安装百度地图
                        // Uses the same swapped indexes as above and asks for a driving route.
                        openBaiDuMap(lnglats[1], lnglats[0], shopaddress, "driving");
                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }

                }
            }
        });

    }


    /**
     * 百度地图
     * 打开百度导航时
     */
    protected void openBaiDuMap(String lat, String lon, String shopName, String type) {
        // Converts the given point by polar form: the radius and angle get small sine/cosine
        // corrections, then fixed offsets are added to x and y. The result becomes the route
        // destination, named with shopName; with no origin, the route starts at the user's position.
        double lon_baidu02 = Double.parseDouble(lon);
        // Both parses throw NumberFormatException if the GPS text is not numeric, and that
        // exception is not caught here.
        double lat_baidu02 = Double.parseDouble(lat);

        double z = Math.sqrt(lon_baidu02 * lon_baidu02 + lat_baidu02 * lat_baidu02) + 0.00002 * Math.sin(lat_baidu02 * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(lat_baidu02, lon_baidu02) + 0.000003 * Math.cos(lon_baidu02 * Math.PI * 3000.0 / 180.0);


        double gg_lon = z * Math.cos(theta) + 0.0065;
        double gg_lat = z * Math.sin(theta) + 0.006;

        // The destination is written latitude first, as "lat,lon", with the shop name appended
        // after "|name:".
        String location = "" + gg_lat + "," + gg_lon;

        Intent i1 = new Intent();
        i1.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + location + "|name:" + shopName + "&mode=" + type));
        startActivity(i1);
    }

    /**
     * 高德地图
     */
    private void goToGaode(String lat, String lon, String shopName) {

        // Builds a route URI from the destination latitude, longitude and shop name; dev and t are
        // fixed at 0.
        StringBuffer stringBuffer  = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(lat)
                .append("&dlon=").append(lon)
                .append("&dname=").append(shopName)
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Setting the package makes the view intent go only to that app, instead of letting
        // Android offer a chooser.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);

    }

    /**
     * 判断各种地图是否安装
     */
    public static boolean isAppInstalled(String PackageName) {

        // PackageManager.getPackageInfo throws NameNotFoundException for a package that is not
        // installed; the catch turns that, and any other failure, into false.
        PackageManager packageManager;
        PackageInfo packageInfo = null;
        try {
            packageManager = BaseApplication.getInstance().getPackageManager();
            packageInfo = packageManager.getPackageInfo(PackageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Converts dp to pixels using the screen density, rounding half away from zero: with density
     * 2.0, 10.3dp gives 20.6+0.5=21.1, so 21, and -10.3dp gives -21.
     */
    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int res =(dpValue < 0) ?
                -(int) (-dpValue * scale + 0.5f) : (int) (dpValue * scale + 0.5f);
        return res;
    }

    /**
     * Posts the merchant id and user position; on an accepted reply it stores the parsed bean and
     * fills the header through setData, while errors are only printed.
     */
    public void onGetShopDetails(String merchantId, String userPosition) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", merchantId);
        maps.put("userPosition", userPosition);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.GETDETAILS, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        // The response data arrives as a generic object, so it is turned back into
                        // JSON and parsed again into the expected bean type.
                        String str = new Gson().toJson(listBaseResponse.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(listBaseResponse));
                        // FailMsg.showMsg decides from the code and message whether to continue;
                        // the data is parsed only when it returns true.
                        if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                            ShopContentBean shopBeans = new Gson().fromJson(str, new TypeToken<ShopContentBean>() {
                            }.getType());
                            shopContentBean = shopBeans;
                            setData(shopContentBean);
                        }
                    }
                });
    }


    public void onProjectListData(String companyId) {
        // Unlike the other requests, this one starts from the shared base parameters and adds the
        // company id with size "-1" and physical "1".
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("companyId", companyId);
        maps.put("size", "-1");
        maps.put("physical", "1");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        String str = new Gson().toJson(listBaseResponse.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(listBaseResponse));
                        if (FailMsg.showMsg(mContext, listBaseResponse.getCode(), listBaseResponse.getMessage())) {
                            List<ProjectBean> projectBeanList = new Gson().fromJson(str, new TypeToken<List<ProjectBean>>() {
                            }.getType());
                            // Clear then addAll replaces the contents while keeping the same list
                            // object that projectAdapter and the booking click handler read.
                            projectList.clear();
                            projectList.addAll(projectBeanList);
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends the wanted state as the string "true" or "false" together with the merchant id; the
     * heart icon is updated only from an accepted reply.
     */
    public void onFollowData(boolean favor, String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("favor", "" + favor);
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FAVORMERCHANT, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String str = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // Set from the sent value rather than flipped, so repeated replies
                            // cannot leave the icon opposite to the value sent.
                            favorFlag = favor;
                            if (favorFlag) {
                                likeImg.setImageResource(R.mipmap.icon_details_like_true);
                            } else {
                                likeImg.setImageResource(R.mipmap.icon_details_like);
                            }
                        }
                    }
                });

    }

    /**
     * A GET request that uses the merchant id as officeId and shows the total followed by 条, so a
     * total of 12 reads 12条.
     */
    public void onGetComment(String officeId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("officeId", officeId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.COMMENTGAIKUANG, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String str = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            CommentNumsDataBean commentNumsConDataBean = new Gson().fromJson(str, new TypeToken<CommentNumsDataBean>() {
                            }.getType());
                            numCommentTv.setText(commentNumsConDataBean.getTotal() + "条");
                        }
                    }
                });
    }

}
