/*
 * Shows one order's details, fetched by the presenter from the id passed in the launching intent,
 * and lets the user act on the order according to its status. Each onSuccess call redraws the
 * whole screen, picks the two action buttons and may start a countdown; a handler and an EventBus
 * subscription ask for the details again later. Delete, cancel and finish actions go through one
 * confirmation popup whose confirm step reads the typeFlag set when it opened. Their success
 * callbacks post an OrderSucessEventBus and close the screen. The map links and dialing buttons
 * hand off to outside apps through intents.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.OrderDetailsInfoItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.OrederMoreTimeBean;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.OrderDetailsContract;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderDetailsPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.ActionSheetDialogUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.DateUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.zyao89.view.zloading.ZLoadingDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.orderDetailsView {


    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.technician_photo_img)
    CircleImageView technicianPhotoImg;
    @BindView(R.id.technician_name_tv)
    TextView technicianNameTv;
    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_length_tv)
    TextView projectLengthTv;
    @BindView(R.id.project_money_tv)
    TextView projectMoneyTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.rever_time_tv)
    TextView reverTimeTv;
    @BindView(R.id.other_con_tv)
    TextView otherConTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_mobile_tv)
    TextView shopMobileTv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;
    @BindView(R.id.jishi_address_rl)
    RelativeLayout jishiAddressRl;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.order_btn_1)
    TextView orderbtn01;
    @BindView(R.id.order_btn_2)
    TextView orderbtn02;
    @BindView(R.id.service_type_tv)
    TextView serviceTypeTv;
    @BindView(R.id.project_num_tv)
    TextView projectNumTv;
    @BindView(R.id.cuidan_tv)
    TextView cuidanTv;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Order id read once in initViews; every later refresh (timer, event, confirm actions) reuses
     * it.
     */
    String id;

    OrderDetailsInfoItemAdapter adapter;
    /**
     * Null until the first onSuccess; the button handlers check it before reading status or id.
     */
    OrderDetailsBean orderDetails;
    DialogPopwindow dialogPopwindow;
    /**
     * Chooses what the shared confirm popup does: 1 deletes, 2 cancels, 3 finishes the order. It
     * must be set before the popup opens, because onClickListener reads it only when confirm is
     * tapped.
     */
    private int typeFlag;
    /**
     * Loading dialog created when an action is confirmed; every presenter callback dismisses it if
     * present.
     */
    ZLoadingDialog dialog;
    /**
     * Stored as "longitude,latitude" by in-store orders; it stays empty for home-visit orders, so
     * the address tap shows a toast instead of the map choice.
     */
    String lnglat = "";
    String address = "";
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity, and r
     * runs there.
     */
    Handler mHandler = new Handler();
    /**
     * Refresh loop: after the first run it re-posts itself every three minutes. With the first
     * post after one minute, fetches happen at 0, 1, 4, 7 minutes and so on until onDestroy
     * removes it.
     */
    Runnable r = new Runnable() {
        public void run() {
            mPresenter.onGetDetailsData(id);
            mHandler.postDelayed(this, 1000 * 60 * 3);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.order_text07));
        id = getIntent().getStringExtra("id");
        // The first fetch is immediate; the delayed runnable only adds later refreshes.
        mPresenter.onGetDetailsData(id);
        EventBus.getDefault().register(this);
        // Registration here is paired with unregister in onDestroy.
        mHandler.postDelayed(r, 1000 * 60);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected OrderDetailsPresenter onCreatePresenter() {
        return new OrderDetailsPresenter(mContext);
    }

    @Override
    public void onSuccess(OrderDetailsBean orderDetailsBean) {

        if (dialog != null) {
            dialog.dismiss();
        }
        orderDetails = orderDetailsBean;
        // Both buttons are made visible again first, because an earlier status may have hidden
        // one; each branch below then hides what it does not use.
        orderbtn01.setVisibility(View.VISIBLE);
        orderbtn02.setVisibility(View.VISIBLE);
        // Status 0 offers cancel and pay, 1 cancel only, 4 and -2 delete and a second detail
        // screen, 3 finish only, and 2, 2.5 and 2.6 no buttons. Any other value leaves the status
        // text and button labels as they were.
        if (orderDetailsBean.getStatus() == 0) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text32));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text28));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text27));
        } else if (orderDetailsBean.getStatus() == 1) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text33));
            orderbtn02.setVisibility(View.GONE);
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text28));
        } else if (orderDetailsBean.getStatus() == 4) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text34));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text05));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text06));
        } else if (orderDetailsBean.getStatus() == -2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text31));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text05));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text06));
        } else if (orderDetailsBean.getStatus() == 3) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text35));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text36));
        } else if (orderDetailsBean.getStatus() == 2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text39));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        } else if (orderDetailsBean.getStatus() == 2.5) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text44));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        } else if (orderDetailsBean.getStatus() == 2.6) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text45));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        }
        // Both "0" and "0.0" are accepted, so the type matches whether it arrives in integer or
        // decimal form. Type 1 also fills lnglat and address for navigation; type 0 hides that row
        // and leaves lnglat untouched.
        if (orderDetailsBean.getServiceType().equals("0") || orderDetailsBean.getServiceType().equals("0.0")) {
            serviceTypeTv.setText("技师上门");
            jishiAddressRl.setVisibility(View.GONE);
        } else if (orderDetailsBean.getServiceType().equals("1") || orderDetailsBean.getServiceType().equals("1.0")) {
            serviceTypeTv.setText("到店服务");
            jishiAddressRl.setVisibility(View.VISIBLE);
            lnglat = orderDetailsBean.getMechanicPosition();
            address = orderDetailsBean.getMechanicPositionName();
            addressDetailsTv.setText(address);
        }
        orderNumberTv.setText(orderDetailsBean.getNo());
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderDetailsBean.getMechanic().getAvatar(), technicianPhotoImg);
        technicianNameTv.setText(orderDetailsBean.getMechanic().getNickname());
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderDetailsBean.getMassageItem().getPhoto(), projectImg);
        projectNameTv.setText(orderDetailsBean.getMassageItem().getName());
        projectLengthTv.setText("时长:" + orderDetailsBean.getMassageItem().getLength());
        projectMoneyTv.setText("¥" + orderDetailsBean.getItemPrice());
        // Line total is unit price times count, e.g. 128 with a count of 2 shows ¥256.
        serviceMoneyTv.setText("¥" + orderDetailsBean.getItemPrice() * orderDetailsBean.getItemNumber());
        totalMoneyTv.setText("¥" + orderDetailsBean.getPayAmount());
        // An empty or missing fare is shown as ¥0 rather than printing the raw value.
        if (CheckUtils.checkStringNoNull(orderDetailsBean.getFare())) {
            dachefeiTv.setText("¥" + orderDetailsBean.getFare());
        } else {
            dachefeiTv.setText("¥" + 0);
        }
        projectNumTv.setText("x" + orderDetailsBean.getItemNumber());
        userNameTv.setText(orderDetailsBean.getName());
        reverTimeTv.setText(orderDetailsBean.getResvDate() + " " + orderDetailsBean.getResvTime());
        otherConTv.setText(orderDetailsBean.getRemarks());
        shopNameTv.setText(orderDetailsBean.getMerchant().getName());
        shopMobileTv.setText(orderDetailsBean.getMerchant().getPhone());
        // The countdown runs only for status 3 and 1, and only with a positive remainder. Status 1
        // also shows the cuidanTv link. A timer or link from an earlier status goes first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTv.setVisibility(View.GONE);
        cuidanTv.setVisibility(View.GONE);
        if (orderDetailsBean.getStatus() == 3) {
            if (orderDetailsBean.getCountdown() > 0) {
                countDown(orderDetailsBean.getCountdown());
            }
        } else if (orderDetailsBean.getStatus() == 1) {
            if (orderDetailsBean.getCountdown()>0){
                countDown(orderDetailsBean.getCountdown());
            }
            cuidanTv.setVisibility(View.VISIBLE);

        }
        // The layout manager and adapter are rebuilt on every refresh, so the log list always
        // matches the latest response.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderDetailsInfoItemAdapter(orderDetailsBean.getOrderLogList(), mContext);
        recyclerView.setAdapter(adapter);

    }

    CountDownTimer countDownTimer;
/**
 * Takes the remaining time in seconds; it is called only when that value is above zero.
 */
public void countDown(long seconds){
    countDownTv.setVisibility(View.VISIBLE);

     // Total length is seconds times 1000 with one tick per second; 90 gives a 90000 ms timer.
     countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            if (countDownTv != null) {
                // Remaining milliseconds are turned into whole seconds by integer division, e.g.
                // 89500 becomes 89, before formatting.
                countDownTv.setText("" + DateUtils.GetMinutes((long) millisUntilFinished / 1000));
            }
        }

        // At zero, the same finish confirmation that status 3 offers on order_btn_2 opens,
        // whichever status started the timer.
        public void onFinish() {
            if (countDownTv != null) {
                countDownTv.setText("");
                // Sets typeFlag to 3 so confirming in the popup calls onFinishOrder.
                typeFlag = 3;
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text36), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);

            }
        }
    }.start();
}

    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSelectMoretimeSuccess(OrederMoreTimeBean orederMoreTimeBean) {

    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This activity is itself subscribed, so the post also reaches onEvent here before finish;
        // every other registered subscriber receives it too.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onCancelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same ending as a delete: notify subscribers, then close.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onFinishSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same ending as a delete: notify subscribers, then close.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @OnClick({R.id.address_details_tv, R.id.cuidan_tv, R.id.order_btn_1, R.id.order_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_details_tv:
                // Navigation is offered only when coordinates are present, which happens only for
                // in-store orders.
                if (CheckUtils.checkStringNoNull(lnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
                break;
            case R.id.cuidan_tv:
                // Opens a dial confirmation only when the merchant has a phone number.
                if (orderDetails.getMerchant().getPhone()!=null){
                    NormalcallPhone();
                }
                break;
            case R.id.order_btn_1:
                if (orderDetails != null) {
                    // Statuses 0 and 1 map to cancel (typeFlag 2); -2 and 4 map to delete
                    // (typeFlag 1). Other statuses leave the tap without effect.
                    if (orderDetails.getStatus() == 0 || orderDetails.getStatus() == 1) {
                        typeFlag = 2;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text29), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    } else if (orderDetails.getStatus() == -2 || orderDetails.getStatus()==4) {
                        typeFlag = 1;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text30), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.order_btn_2:
                if (orderDetails != null) {
                    // Status 0 goes to payment with the order id and amount as strings; -2 and 4
                    // open SubscribeDetailsActivity with the id; 3 asks to finish the order.
                    if (orderDetails.getStatus() == 0) {
                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderDetails.getId());
                        bundle.putString("money", "" + orderDetails.getPayAmount());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (orderDetails.getStatus() == -2 || orderDetails.getStatus() == 4) {
                        Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderDetails.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (orderDetails.getStatus() == 3) {
                        typeFlag = 3;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text31), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    }
                }
                break;
        }
    }

    private void ActionSheetDialogNoTitle() {
        // The stored pair is longitude first, so "116.40,39.90" passes "39.90" as latitude and
        // "116.40" as longitude below.
        final String[] lnglats = lnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        // This local dialog shadows the loading-dialog field, which this method leaves untouched.
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);
        dialog
                .setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the first item, the Gaode app, and position 1 the Baidu
                        // app; each is opened only after its package is found installed, otherwise
                        // a toast is shown.
                        if (position == 0) {
                            if (isAppInstalled("com.autonavi.minimap")) {
                                goToGaode(lnglats[1], lnglats[0], address);
                            } else {
                                MyToast.s("您没有安装高德地图客户端");
                            }
                        } else if (position == 1) {
                            if (isAppInstalled("com.baidu.BaiduMap")){
                                openBaiDuMap(lnglats[1], lnglats[0], address, "driving");
                            }else {
                                MyToast.s("您没有安装百度地图客户端");
                            }
                        }
                    }
                });
    }

    protected void openBaiDuMap(String lat, String lon, String destination, String mode) {
        //对坐标进行偏移转换后再用百度地图打开
        double gcjLon = Double.parseDouble(lon);
        // Double.parseDouble throws NumberFormatException if either part of the stored pair is not
        // a number.
        double gcjLat = Double.parseDouble(lat);
        // Converts the GCJ-02 point to BD-09 with the usual offset formula. It applies a tiny
        // radius and angle correction, then adds 0.0065 to longitude and 0.006 to latitude.
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * Math.PI * 3000.0 / 180.0);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Holds BD-09 coordinates in "lat,lon" order.
        String bdLatLng = bd_lat + "," + bd_lon;

        Intent intent = new Intent();
        // The converted point is the destination, named with the address text; with no origin,
        // the route starts at the user's position. Mode is the travel mode, which the one caller
        // passes as "driving".
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + bdLatLng + "|name:" + destination + "&mode=" + mode));
        // startActivity throws ActivityNotFoundException if nothing handles the baidumap scheme,
        // which is why the caller checks the install first.
        startActivity(intent);
    }

    private void goToGaode(String lat, String lon, String address) {
        // Coordinates go in unchanged here; the GCJ-02 to BD-09 shift applies only to the Baidu
        // route.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(lat)
                .append("&dlon=").append(lon)
                .append("&dname=").append(address)
                .append("&dev=").append(0)
                .append("&t=").append(0);

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Limits the intent to that single package, so no other app can take the route link.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 通过PackageManager查询某应用，以确定是否安装了该应用
     */
    private boolean isAppInstalled(String packageName) {
        // Both map choices call this before launching, so neither startActivity runs for a missing
        // package.
        return CommonUtils.appIsInstalled(this, packageName);
    }

    /**
     * Listener for the dial popup only; it shares the dialogPopwindow field with the order-action
     * popups, and each new popup replaces the reference.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {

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
                    // Dismisses first, then hands the number to the dialer.
                    callPhone();
                    break;
                default:
                    break;
            }
        }
    };

    private void NormalcallPhone() {
        try {
            // Any exception while building or showing the popup is swallowed, so the tap then does
            // nothing.
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, mContext.getResources().getString(R.string.mine_address_text34), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    public void callPhone() {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + orderDetails.getMerchant().getPhone());
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * Confirm handler for delete, cancel and finish. It shows a loading dialog, starts the
     * matching presenter request and closes the popup. The success or fail callback later
     * dismisses the loading dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    // If typeFlag holds none of 1, 2 or 3, confirming only closes the popup.
                    if (typeFlag == 1) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text11));
                        mPresenter.onDelOrder(orderDetails.getId());
                    } else if (typeFlag == 2) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text12));
                        mPresenter.onCancelOrder(orderDetails.getId());
                    } else if (typeFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                        mPresenter.onFinishOrder(orderDetails.getId());
                    }
                    // Dismissed after the request starts, whichever action ran.
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };


    /**
     * Delivered on the main thread, so the refresh and the UI updates after it run there. Success
     * events from this screen's own actions or from other screens both trigger a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus bus) {
        if (bus != null) {
            if (bus.isSucess()) {
                mPresenter.onGetDetailsData(id);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot open a popup after the screen is gone.
        if (countDownTimer !=null){
            countDownTimer.cancel();
        }
        // Removes the pending refresh; without it r would keep re-posting itself every three
        // minutes.
        mHandler.removeCallbacks(r);
        // Matches the register in initViews so the bus stops delivering events here.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
