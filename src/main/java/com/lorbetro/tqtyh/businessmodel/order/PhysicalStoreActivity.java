/*
 * Shows one in-store service order: it reads the order id from the launching intent, asks the
 * presenter for the details, and fills the page when onSuccess delivers them, keeping the order,
 * shop coordinates and address in fields for later taps. A handler re-requests the details every
 * three seconds, starting six seconds after setup, until onDestroy removes the task, so the status
 * title and QR panel follow order changes. Taps go through onViewClicked to a refund screen, a
 * confirm-then-dial flow for the merchant phone, a map chooser that hands the shop's point to an
 * installed map app, customer chat, or the mini-program share page.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.OrederMoreTimeBean;
import com.lorbetro.tqtyh.businessmodel.contract.OrderDetailsContract;
import com.lorbetro.tqtyh.businessmodel.home.WebViewChatActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ShareXcxActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderDetailsPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.ActionSheetDialogUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.utils.ZXingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/*
* @Description:线下服务订单预约
* @fileName: PhysicalStoreActivity.java
*
*/
public class PhysicalStoreActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.orderDetailsView {

    @BindView(R.id.project_img)
    RoundedImageView projectImg;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_des_tv)
    TextView projectDesTv;
    @BindView(R.id.service_money_tv)
    TextView moneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.mechant_img)
    RoundedImageView mechantImg;
    @BindView(R.id.mechant_name_tv)
    TextView mechantNameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.user_mobile_tv)
    TextView userMobileTv;
    @BindView(R.id.rever_time_tv)
    TextView reverTimeTv;
    @BindView(R.id.other_con_tv)
    TextView otherConTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.create_date_tv)
    TextView createDateTv;
    /**
     * Order id from the launching intent; every detail request, the first one and each periodic
     * one, uses it.
     */
    String id;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    DialogPopwindow dialogPopwindow;
    @BindView(R.id.ercode_img)
    ImageView erCodeImg;
    @BindView(R.id.mechant_name_tv2)
    TextView mechantNameTv2;
    /**
     * Last order delivered to onSuccess; it stays null until the first response, which is why the
     * refund and call taps check it first.
     */
    OrderDetailsBean orderDetails;
    @BindView(R.id.code_lv)
    LinearLayout codeLv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rating_tv)
    TextView ratingTv;
    @BindView(R.id.xcx_img)
    RoundedImageView xcxImg;
    /**
     * Shop position as "longitude,latitude" text, replaced by each onSuccess; index 0 is passed on
     * as longitude and index 1 as latitude.
     */
    String lnglat = "";
    String address = "";
    /**
     * Created with the activity, so it posts to the main thread's looper and the runnable's
     * presenter calls run there.
     */
    Handler mHandler = new Handler();
    /**
     * Requests fresh details, then reposts itself for three seconds later, so once started it
     * loops until removed from mHandler; each response goes through onSuccess, which overwrites
     * every shown field.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.onGetDetailsData(id);
            mHandler.postDelayed(this, 3 * 1000);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_physical_store;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        // The first fetch happens at once; the periodic runnable only starts later, so the two do
        // not overlap at startup.
        mPresenter.onGetDetailsData(id);
        // The decoded star image only supplies a height, so the RatingBar is exactly one star tall
        // instead of using its default size.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.icon_xing_true);
        // 获得图片的高度
        int starsImgHeight = bmp.getHeight();
        // The cast assumes the RatingBar sits directly in a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 设置RatingBar的高度
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
        // 6秒后开始，每3秒刷新一次当前页面订单数据
        mHandler.postDelayed(refreshRunnable, 6 * 1000);
        // Height is (screen width − 100) / 5.5, truncated: on a 1080-pixel-wide screen, 980 / 5.5
        // = 178.18, so 178 pixels.
        ViewGroup.LayoutParams params = xcxImg.getLayoutParams();
        params.height = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 100) / 5.5);
        xcxImg.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the runnable keeps reposting itself and calling the presenter after the
        // activity is gone.
        mHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected OrderDetailsPresenter onCreatePresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void onSuccess(OrderDetailsBean orderDetailsBean) {
        // Status 0, 4 and -2 hide the QR panel; every other value, unknown ones included, shows
        // the to-be-used title and the code so it can be scanned.
        if (orderDetailsBean.getStatus() == 0) {
            codeLv.setVisibility(View.GONE);
            titleTv.setText("待支付");
        } else if (orderDetailsBean.getStatus() == 4) {
            codeLv.setVisibility(View.GONE);
            titleTv.setText("已消费");
        } else if (orderDetailsBean.getStatus() == -2) {
            titleTv.setText("已取消");
            codeLv.setVisibility(View.GONE);
        } else {
            titleTv.setText("待使用");
            codeLv.setVisibility(View.VISIBLE);
        }
        // Merchant and item are read without null checks, so a response lacking either throws
        // here.
        ratingBar.setRating(orderDetailsBean.getMerchant().getPoint());
        ratingTv.setText(orderDetailsBean.getMerchant().getPoint() + "分");
        orderDetails = orderDetailsBean;
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderDetailsBean.getMassageItem().getPhoto(), projectImg);
        projectNameTv.setText(orderDetailsBean.getMassageItem().getName());
        projectDesTv.setText(orderDetailsBean.getMassageItem().getDesc());
        timeTv.setText(orderDetailsBean.getMassageItem().getLength() + "分钟");
        moneyTv.setText("¥" + orderDetailsBean.getItemPrice());
        // Logo holds comma-separated paths; only the first is loaded, prefixed with the server
        // base URL like the item photo.
        String[] mechantLogo = orderDetailsBean.getMerchant().getLogo().split(",");
        if (mechantLogo.length > 0) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechantLogo[0], mechantImg);
        }
        mechantNameTv.setText(orderDetailsBean.getMerchant().getName());
        mechantNameTv2.setText(orderDetailsBean.getMerchant().getName());
        // Both fields are replaced on every refresh, so navigation uses whatever the latest
        // response held.
        lnglat = orderDetailsBean.getMechanicPosition();
        address = orderDetailsBean.getMechanicPositionName();
        addressTv.setText(address);
        userMobileTv.setText(orderDetailsBean.getMobile());
        reverTimeTv.setText(orderDetailsBean.getResvDate() + " " + orderDetailsBean.getResvTime());
        otherConTv.setText(orderDetailsBean.getRemarks());
        orderNumberTv.setText(orderDetailsBean.getNo());
        createDateTv.setText(orderDetailsBean.getCreateDate());
        // The QR image encodes the order number, drawn black on white at 150 by 150.
        Bitmap bitmap = ZXingUtils.createQRCodeBitmap(orderDetailsBean.getNo(), 150, 150, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        erCodeImg.setImageBitmap(bitmap);
    }

    @Override
    public void onSelectMoretimeSuccess(OrederMoreTimeBean orederMoreTimeBean) {

    }

    @Override
    public void onFinishSuccess() {

    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onFail(int code) {

    }

    /**
     * One handler serves six views, each given a click listener by the view binding; the view id
     * picks the branch.
     */
    @OnClick({R.id.back_img, R.id.tuikuan_tv, R.id.contact_mechant_tv, R.id.daohang_tv, R.id.kefu_tv, R.id.xcx_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tuikuan_tv:
                if (orderDetails != null) {
                    // Only the four listed status values open the refund screen; any other shows a
                    // no-refund toast, and before the first response the tap does nothing.
                    if (orderDetails.getStatus() == 1 || orderDetails.getStatus() == 2 || orderDetails.getStatus() == 2.5 || orderDetails.getStatus() == 2.6) {
                        Intent intent = new Intent(mContext, OrderRefundActivity.class);
                        intent.putExtra("orderId", orderDetails.getId());
                        intent.putExtra("faceImg", orderDetails.getMassageItem().getPhoto());
                        intent.putExtra("desc", orderDetails.getMassageItem().getDesc());
                        intent.putExtra("name", orderDetails.getMassageItem().getName());
                        intent.putExtra("money", orderDetails.getItemPrice());
                        intent.putExtra("time", orderDetails.getMassageItem().getLength());
                        intent.putExtra("status", orderDetails.getStatus());
                        startActivity(intent);
                    } else {
                        MyToast.s("不支持退款");
                    }
                }
                break;
            case R.id.contact_mechant_tv:
                // The number is kept in the phone field because the dialog's confirm button, not
                // this branch, starts the dialer.
                if (orderDetails != null && orderDetails.getMerchant().getPhone() != null) {
                    phone = orderDetails.getMerchant().getPhone();
                    NormalcallPhone();
                }
                break;
            case R.id.daohang_tv:
                // The map sheet opens only when CheckUtils.checkStringNoNull accepts lnglat;
                // otherwise a toast says no position is available yet.
                if (CheckUtils.checkStringNoNull(lnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
                break;
            case R.id.kefu_tv:
                // Chat and mini-program share screens take no extras from the order, so they open
                // even before the first response arrives.
                Intent intent = new Intent(mContext, WebViewChatActivity.class);
                startActivity(intent);
                break;
            case R.id.xcx_img:
                startActivity(new Intent(mContext, ShareXcxActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 手机拨打电话
     */
    private void NormalcallPhone() {
        try {
            // Popup text comes from string resources; its cancel and confirm buttons report to
            // dialogClickListener, and it is shown centred over rootLv.
            dialogPopwindow = new DialogPopwindow(mContext, dialogClickListener,
                    mContext.getResources().getString(R.string.mine_address_text34),
                    mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    private String phone;
    /**
     * Both buttons dismiss the popup; only the confirm button goes on to open the dialer with the
     * stored phone.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener()//拨打电话确认框的监听
    {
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

    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 功能:ActionSheetDialog 两个按钮 选择地图--标题不可见
     */
    private void ActionSheetDialogNoTitle() {
        // Split once up front; the item listener reads index 0 and 1, so a position without a
        // comma throws ArrayIndexOutOfBoundsException once a map is picked.
        final String[] lnglats = lnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is Amap and row 1 Baidu, matching stringItems; each is used only if its
                // package is installed, otherwise a toast reports the app missing.
                if (position == 0) {
                    if (CommonUtils.appIsInstalled(PhysicalStoreActivity.this, "com.autonavi.minimap")) {
                        // Index 1 goes in as latitude and index 0 as longitude, e.g.
                        // "116.40,39.90" gives lat 39.90 and lon 116.40.
                        goToGaode(lnglats[1], lnglats[0], address);
                    } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }
                } else if (position == 1) {
                    if (CommonUtils.appIsInstalled(PhysicalStoreActivity.this, "com.baidu.BaiduMap")) {
                        openBaiDuMap(lnglats[1], lnglats[0], address, "driving");
                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }
                }
            }
        });
    }

    //调用百度app
    protected void openBaiDuMap(String lat, String lon, String destination, String mode) {
        // x is longitude and y latitude; the point is moved to polar form, its radius and angle
        // are nudged by small sine and cosine terms, then converted back and shifted.
        double x = Double.parseDouble(lon), y = Double.parseDouble(lat);
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI * 3000.0 / 180.0);
        //加0.0065和0.006 是把高德地图坐标转为百度地图坐标
        double bd_lon = z * cos(atan2(y, x) + 0.000003 * cos(x * PI * 3000.0 / 180.0)) + 0.0065;
        // For lon 116.40, lat 39.90 the small terms move the point by well under 0.001 degree, so
        // the result lands near 116.4065, 39.906.
        double bd_lat = z * sin(atan2(y, x) + 0.000003 * cos(x * PI * 3000.0 / 180.0)) + 0.006;
        // The shop's point, latitude first, is the destination; with no origin, the route starts
        // at the user's position.
        String bdLatLng = bd_lat + "," + bd_lon;
        Intent i1 = new Intent();
        // The query carries the converted point, the shop address as its name, and the travel
        // mode, which the only caller sets to driving.
        i1.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + bdLatLng + "|name:" + destination + "&mode=" + mode));
        startActivity(i1);
    }

    private void goToGaode(String lat, String lon, String address) {
        // Amap's route URI takes destination latitude, longitude and name; unlike the Baidu path,
        // the coordinates pass through unconverted.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(lat)
                .append("&dlon=").append(lon)
                .append("&dname=").append(address)
                .append("&dev=").append(0)
                .append("&t=").append(0);

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Pinning the package sends the intent only to Amap, which the caller has already checked
        // is installed.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }
}
