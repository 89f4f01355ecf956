/*
 * Shows one service order's details, keeps them up to date and lets the user act on the order. The
 * order id from the launching intent drives every request. The presenter's onGetDetailsData result
 * arrives in onSuccess, which rebuilds the status text, address block, item info, step indicator
 * and countdowns, and keeps the bean in orderDetails for all click handlers. Fresh data comes from
 * an immediate fetch, a self-reposting 3 s poll and an EventBus subscription that refetches on
 * success events. onDestroy must stop the timers, the poll and the EventBus registration that
 * initViews started.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.OrderDetailsInfoItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.OrderDetailsBean;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.bean.OrederMoreTimeBean;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.OrderDetailsContract;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.home.WebViewChatActivity;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ShareXcxActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderDetailsPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.JiazhongDialogPopwindow;
import com.lorbetro.tqtyh.popupwindow.MobileTechnicianDialog;
import com.lorbetro.tqtyh.utils.ActionSheetDialogUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.DateUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Screen that implements the presenter's view callbacks (onSuccess, onFail and the delete, cancel,
 * finish and add-time successes) and turns each into UI updates or navigation.
 */
public class OrderDetailsNewActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.orderDetailsView {

    OrderDetailsInfoItemAdapter adapter;
    @BindView(R.id.jishi_tel_img)
    CircleImageView jishiImg;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.create_date_tv)
    TextView createDateTv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;
    @BindView(R.id.project_img)
    RoundedImageView projectImg;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_des_tv)
    TextView projectDesTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.user_mobile_tv)
    TextView userMobileTv;
    @BindView(R.id.rever_time_tv)
    TextView reverTimeTv;
    @BindView(R.id.other_con_tv)
    TextView otherConTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.fuwuzhong_tv)
    TextView fuwuzhongTv;
    @BindView(R.id.daoda_tv)
    TextView daodaTv;
    @BindView(R.id.jiedan_tv)
    TextView jiedanTv;
    @BindView(R.id.wancheng_tv)
    TextView wanchengTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.count_down_tv2)
    TextView countDownTv2;
    @BindView(R.id.contact_jishi_tv)
    TextView contactJishiTv;
    @BindView(R.id.cuidan_tv)
    TextView cuidanTv;
    @BindView(R.id.service_type_tv)
    TextView serviceTypeTv;
    @BindView(R.id.xcx_img)
    RoundedImageView xcxImg;
    @BindView(R.id.update_address_tv)
    TextView updateAddressTv;
    /**
     * Latest order returned by the presenter, replaced on every poll. It stays null until the
     * first onSuccess. The click handlers other than the refund button dereference it without a
     * check, so they rely on the first load having finished.
     */
    OrderDetailsBean orderDetails;
    @BindView(R.id.jishi_address_rl)
    LinearLayout jishiAddressRl;
    @BindView(R.id.weijiedan_tv)
    TextView weijiedanTv;
    @BindView(R.id.daohang)
    TextView daohangTv; // 导航
    @BindView(R.id.copy_tv)
    TextView copyTv;
    /**
     * Order id read once from the "id" intent extra. Every detail fetch, the address update and
     * the refetch on events use this same value.
     */
    String id;
    @BindView(R.id.daodaLv)
    LinearLayout daodaLv;
    @BindView(R.id.chufaLv)
    LinearLayout chufaLv;
    @BindView(R.id.chufa_tv)
    TextView chufaTv;


    /**
     * Number that callPhone dials. Both the hurry path (merchant phone) and the contact dialog
     * (mechanic mobile) write it just before dialing, so it always holds the last number chosen.
     */
    private String phone;
    /**
     * Shop coordinates as "longitude,latitude". They are set only for in-shop orders, and the
     * navigation button checks that the string is non-empty before using it. address holds
     * whichever place onSuccess last displayed, and the copy button copies it.
     */
    String lnglat = "";
    String address = "";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the poll runs where views may be touched.
     */
    Handler mHandler = new Handler();
    /**
     * Each run requests the details and then reposts itself. The loop continues until onDestroy
     * removes the callback. Without that removal it would keep firing and keep the activity
     * reachable.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.onGetDetailsData(id);
            // 每隔3s轮询
            mHandler.postDelayed(this, 3000);
        }
    };
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details_new;
    }

    @Override
    protected void initViews() {
        // The last argument becomes the right-hand title text (apply for refund). Its click
        // behaviour is attached just below through rightText.
        initTitle(true, true, mContext.getResources().getString(R.string.order_text07), true, "申请退款");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first load are ignored. After that, refund is offered only for
                // statuses 1, 2, 2.5, 2.6 and 4, and every other status shows a "refund not
                // supported" toast. The comparisons against 2.5 and 2.6 show that getStatus
                // returns a fractional number, not an int.
                if (orderDetails != null) {
                    if (orderDetails.getStatus() == 1 ||
                            orderDetails.getStatus() == 2 ||
                            orderDetails.getStatus() == 4 ||
                            orderDetails.getStatus() == 2.5 ||
                            orderDetails.getStatus() == 2.6) {
                        // The refund screen gets the item photo, name, description, length, paid
                        // amount and status as separate extras, so it can render without fetching
                        // the order again.
                        Intent intent = new Intent(mContext, OrderRefundActivity.class);
                        intent.putExtra("orderId",orderDetails.getId());
                        intent.putExtra("faceImg",orderDetails.getMassageItem().getPhoto());
                        intent.putExtra("desc",orderDetails.getMassageItem().getDesc());
                        intent.putExtra("name",orderDetails.getMassageItem().getName());
                        intent.putExtra("money",orderDetails.getPaidAmount());
                        intent.putExtra("time",orderDetails.getMassageItem().getLength());
                        intent.putExtra("status",orderDetails.getStatus());
                        startActivity(intent);
                    } else {
                       MyToast.s("不支持退款");
                    }
                }
            }
        });
        id = getIntent().getStringExtra("id");
        mPresenter.onGetDetailsData(id);
        // Registered here and unregistered in onDestroy. Each successful OrderSucessEventBus then
        // triggers a refetch through onEvent.
        EventBus.getDefault().register(this);
        // The first fetch runs immediately above. Polling starts 10 s later and then repeats every
        // 3 s. The countdown timers are restarted on every poll, which is why startWaitingCountdown and
        // startServiceCountdown cancel their old timer first.
        mHandler.postDelayed(pollRunnable, 10000);

        // 设置图片高度
        ViewGroup.LayoutParams ps = xcxImg.getLayoutParams();
        // Sizes the mini-program banner from the screen width. For example, a 1080 px wide screen
        // gives (1080 − 100) / 5.5 = 178.18, truncated to 178 px of height.
        int total = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 100) / 5.5);
        ps.height = total;
        xcxImg.setLayoutParams(ps);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected OrderDetailsPresenter onCreatePresenter() {
        return new OrderDetailsPresenter(mContext);
    }

    OrederMoreTimeBean orederMoreTimeBean;

    @Override
    public void onSuccess(OrderDetailsBean orderDetailsBean) {
        // Most actions open a loading dialog and then cause a refetch, so this dismisses it once
        // fresh data arrives.
        if (dialog != null) {
            dialog.dismiss();
        }
        orderDetails = orderDetailsBean;
        // completeTv and cuidanTv are hidden first on every call. Only a matching status turns one
        // back on, so a status change between polls cannot leave a stale button visible.
        completeTv.setVisibility(View.GONE);
        // Status values used here: 0 unpaid, 1 waiting for acceptance, 2 accepted, 2.5 and 2.6 the
        // two steps after acceptance, 3 in service, 4 completed, -2 cancelled. Status 1 clears the
        // status text (weijiedan_tv below says so) and reveals the hurry button.
        cuidanTv.setVisibility(View.GONE);
        if (orderDetailsBean.getStatus() == 0) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text32));
        } else if (orderDetailsBean.getStatus() == 1) {
            statusTv.setText("");
            //显示催单
            cuidanTv.setVisibility(View.VISIBLE);
        } else if (orderDetailsBean.getStatus() == 4) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text34));
        } else if (orderDetailsBean.getStatus() == -2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text31));
        } else if (orderDetailsBean.getStatus() == 3) {
            statusTv.setText("服务中");
            completeTv.setVisibility(View.GONE);
        } else if (orderDetailsBean.getStatus() == 2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text39));
        }else if (orderDetailsBean.getStatus() == 2.5) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text44));
        }else if (orderDetailsBean.getStatus() == 2.6) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text45));
        }
        // The service type is compared as a string in both integer ("0") and float ("0.0") forms.
        // Home service shows the user's address with the change-address button. Shop service shows
        // the shop address with navigate and copy, and it alone fills lnglat. Any other value
        // leaves the address views as they were.
        if (orderDetailsBean.getServiceType().equals("0") ||
                orderDetailsBean.getServiceType().equals("0.0")) {
            //技师上门
            serviceTypeTv.setText("技师上门");
            address = orderDetailsBean.getUserPositionName();
            daohangTv.setVisibility(View.GONE);
            copyTv.setVisibility(View.GONE);
            updateAddressTv.setVisibility(View.VISIBLE);
            addressDetailsTv.setText(orderDetailsBean.getUserPositionName());
        } else if (orderDetailsBean.getServiceType().equals("1") ||
                orderDetailsBean.getServiceType().equals("1.0")) {
            //到店服务
            serviceTypeTv.setText("到店服务");
            daohangTv.setVisibility(View.VISIBLE);
            copyTv.setVisibility(View.VISIBLE);
            updateAddressTv.setVisibility(View.GONE);
            lnglat = orderDetailsBean.getMechanicPosition();
            address = orderDetailsBean.getMechanicPositionName();
            addressDetailsTv.setText(address);
        }

        orderNumberTv.setText(orderDetailsBean.getNo());
        createDateTv.setText(orderDetailsBean.getCreateDate());

        // Avatar and item photo paths are relative. UrlAddress.URL is prefixed to them before
        // loading.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderDetailsBean.getMechanic().getAvatar(), jishiImg);

        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderDetailsBean.getMassageItem().getPhoto(), projectImg);

        projectNameTv.setText(orderDetailsBean.getMassageItem().getName());
        projectDesTv.setText(orderDetailsBean.getMassageItem().getDesc());
        timeTv.setText(orderDetailsBean.getMassageItem().getLength() + "分钟");
        serviceMoneyTv.setText("¥" + orderDetailsBean.getItemPrice());

        userMobileTv.setText(orderDetailsBean.getUser().getMobile());
        reverTimeTv.setText(orderDetailsBean.getResvDate() + " " + orderDetailsBean.getResvTime());
        otherConTv.setText(orderDetailsBean.getRemarks());

        // Countdown handling by status. In service (3), the waiting timer is cancelled and the
        // service timer runs only while the countdown is positive. Waiting for acceptance (1)
        // restarts the waiting timer when positive. Every other status hides both labels and
        // cancels both timers, so no countdown outlives its phase.
        if (orderDetailsBean.getStatus() == 3) {
            //服务中
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTv.setVisibility(View.GONE);

            if (orderDetailsBean.getCountdown() > 0) {
                countDownTv2.setVisibility(View.VISIBLE);
                countDownTv2.setTextColor(mContext.getResources().getColor(R.color.app_color));
                startServiceCountdown(orderDetailsBean.getCountdown());
                weijiedanTv.setVisibility(View.GONE);
            } else {
                countDownTv2.setVisibility(View.GONE);
                weijiedanTv.setVisibility(View.GONE);
            }
        } else if (orderDetailsBean.getStatus() == 1) {
            if (orderDetailsBean.getCountdown() > 0) {
               countDownTv.setTextColor(mContext.getResources().getColor(R.color.text_color9));
                startWaitingCountdown(orderDetailsBean.getCountdown());
            }
            // The waiting label is made visible even when the countdown is zero. It then keeps
            // whatever text it last showed, or none.
            countDownTv.setVisibility(View.VISIBLE);
            weijiedanTv.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            countDownTv.setVisibility(View.GONE);
            countDownTv2.setVisibility(View.GONE);
            weijiedanTv.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (serviceCountDownTimer != null) {
                serviceCountDownTimer.cancel();
            }

        }

        // In-shop orders hide the depart and arrive steps, so the indicator's service and complete
        // steps are renumbered 2 and 3 to stay consecutive.
        if (orderDetailsBean.getServiceType().equals("0") ||
                orderDetailsBean.getServiceType().equals("0.0")) {
            //技师上门
            daodaLv.setVisibility(View.VISIBLE);
            chufaLv.setVisibility(View.VISIBLE);

        } else if (orderDetailsBean.getServiceType().equals("1") ||
                orderDetailsBean.getServiceType().equals("1.0")) {
            //到店服务
            daodaLv.setVisibility(View.GONE);
            chufaLv.setVisibility(View.GONE);
            fuwuzhongTv.setText("2");
            wanchengTv.setText("3");
        }
        // Step indicator. Each status marks its own step and every earlier one with the check
        // image and clears their numbers. For example, 2.6 checks accept, depart and arrive and
        // leaves service and complete numbered. Statuses 0, 1 and -2 change nothing here.
        if(orderDetailsBean.getStatus() == 2){
            jiedanTv.setBackgroundResource(R.mipmap.order_status_true);
            jiedanTv.setText("");
        }else if(orderDetailsBean.getStatus() == 2.5){
            jiedanTv.setBackgroundResource(R.mipmap.order_status_true);
            chufaTv.setBackgroundResource(R.mipmap.order_status_true);
            jiedanTv.setText("");
            chufaTv.setText("");
        }else if(orderDetailsBean.getStatus() == 2.6){
            jiedanTv.setBackgroundResource(R.mipmap.order_status_true);
            chufaTv.setBackgroundResource(R.mipmap.order_status_true);
            daodaTv.setBackgroundResource(R.mipmap.order_status_true);
            jiedanTv.setText("");
            chufaTv.setText("");
            daodaTv.setText("");
        } else if(orderDetailsBean.getStatus() == 3){
            jiedanTv.setBackgroundResource(R.mipmap.order_status_true);
            chufaTv.setBackgroundResource(R.mipmap.order_status_true);
            daodaTv.setBackgroundResource(R.mipmap.order_status_true);
            fuwuzhongTv.setBackgroundResource(R.mipmap.order_status_true);
            jiedanTv.setText("");
            chufaTv.setText("");
            daodaTv.setText("");
            fuwuzhongTv.setText("");
        }else if(orderDetailsBean.getStatus() == 4){
            jiedanTv.setBackgroundResource(R.mipmap.order_status_true);
            chufaTv.setBackgroundResource(R.mipmap.order_status_true);
            daodaTv.setBackgroundResource(R.mipmap.order_status_true);
            fuwuzhongTv.setBackgroundResource(R.mipmap.order_status_true);
            wanchengTv.setBackgroundResource(R.mipmap.order_status_true);
            jiedanTv.setText("");
            chufaTv.setText("");
            daodaTv.setText("");
            fuwuzhongTv.setText("");
            wanchengTv.setText("");
        }
    }

    /**
     * The waiting timer (status 1) and the service timer (status 3) are held separately, so each
     * can be cancelled on its own when the status changes or the screen is destroyed.
     */
    CountDownTimer countDownTimer;
    CountDownTimer serviceCountDownTimer;

    public void startWaitingCountdown(long seconds) {
        countDownTv.setVisibility(View.VISIBLE);
        // 轮询会重复调用，先停掉旧的计时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The server countdown is in seconds and CountDownTimer takes milliseconds. For example,
        // 90 s becomes 90000 ms, ticking every 1000 ms. Each tick turns the remaining milliseconds
        // back into whole seconds for DateUtils.GetMinutes.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks on the label guard the callbacks in case they fire after the
                // views have gone.
                if (countDownTv != null) {
                    countDownTv.setText(DateUtils.GetMinutes(millisUntilFinished / 1000) + "");
                }
            }

            @Override
            public void onFinish() {
                if (countDownTv != null) {
                    countDownTv.setText("");
                    // Primes typeFlag so the shared dialog's sure button runs the finish request.
                    // The dialog appears only if the most recently polled status is 3 when the
                    // timer runs out.
                    typeFlag = 3;
                    if (orderDetails.getStatus() == 3) {
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.home_text36),
                                mContext.getResources().getString(R.string.cancel),
                                mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    }

                }

            }
        }.start();
    }

    /**
     * Service countdown, with the same seconds-to-milliseconds rule as startWaitingCountdown. It ends by
     * offering the same completion dialog.
     */
    public void startServiceCountdown(long seconds) {
        countDownTv2.setVisibility(View.VISIBLE);
        // 轮询会重复调用，先停掉旧的计时器
        if (serviceCountDownTimer != null) {
            serviceCountDownTimer.cancel();
        }
        // The same 90 s example gives 90000 ms here. Because onSuccess calls this on every poll in
        // status 3, the countdown restarts from the server's latest value each time.
        serviceCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownTv2 != null) {
                    countDownTv2.setText(DateUtils.GetMinutes(millisUntilFinished / 1000) + "");
                }

            }

            @Override
            public void onFinish() {
                if (countDownTv2 != null) {
                    countDownTv2.setText("");
                    // Same completion prompt as the waiting timer. The sure button reaches
                    // onFinishOrder through onClickListener with typeFlag 3.
                    typeFlag = 3;
                    if (orderDetails.getStatus() == 3) {
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.home_text36),
                                mContext.getResources().getString(R.string.cancel),
                                mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);

                    }

                }
            }
        }.start();
    }


    /**
     * A failed fetch only closes the loading dialog. The screen keeps the last data, and the poll
     * continues, so the next attempt comes 3 s later.
     */
    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Tells other subscribers that the order changed before closing the screen, so they can
        // refresh their own data.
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
        // 通知订单已变化
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);

        // 刷新详情
        mPresenter.onGetDetailsData(id);

        // The review screen is opened straight away with id, mechanic name and avatar taken from
        // the orderDetails held at this moment.
        OrderListBean orderListBean = new OrderListBean();
        orderListBean.setId(orderDetails.getId());
        orderListBean.setMechanicName(orderDetails.getMechanic().getNickname());
        orderListBean.setMechanicAvatar(orderDetails.getMechanic().getAvatar());
        Intent intent2 = new Intent(mContext, AddEvaluateActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("mechanicInfo", orderListBean);
        intent2.putExtras(bundle2);
        startActivity(intent2);
    }

    @Override
    public void onSelectMoretimeSuccess(OrederMoreTimeBean orederMoreTimeBean) {
        // Stored for the add-time dialog's sure handler, which reads the price from it when
        // opening the payment screen.
        this.orederMoreTimeBean = orederMoreTimeBean;
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
             // Shows the returned price and minutes for confirmation. Any exception while building
             // or showing the popup is swallowed, so the user then sees no dialog.
             jiazhongDialogPopwindow = new JiazhongDialogPopwindow(mContext, jiazhongClilck,
                     orederMoreTimeBean.getPrice() + "", orederMoreTimeBean.getMinutes());
            jiazhongDialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }


    }

    JiazhongDialogPopwindow jiazhongDialogPopwindow;
    DialogPopwindow dialogPopwindow;
    ZLoadingDialog dialog;
    private int typeFlag;//1、删除 2、取消 3、完成

    @OnClick({R.id.update_address_tv, R.id.contact_jishi_tv, R.id.daohang, R.id.element_tv, R.id.copy_tv, R.id.fenhong_tv,
            R.id.complete_tv, R.id.kefu_rl, R.id.cuidan_tv, R.id.xcx_img, R.id.jiazhong_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_address_tv:
                //判断状态
                if (orderDetails.getStatus() == 3 || orderDetails.getStatus() == 4) {
                    MyToast.s("当前状态不支持修改地址");
                } else {
                    //修改地址
                    Intent intent2 = new Intent(mContext, MyAddressActivity.class);
                    intent2.putExtra("typeFlag", "1");
                    startActivityForResult(intent2, 1);
                }

                break;
            case R.id.complete_tv:
                //确认完成
                typeFlag = 3;
                // Manual completion uses the same shared dialog and typeFlag 3 as the countdown
                // expiry, but a different prompt text (home_text31).
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                        mContext.getResources().getString(R.string.home_text31),
                        mContext.getResources().getString(R.string.cancel),
                        mContext.getResources().getString(R.string.home_text06));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
            case R.id.fenhong_tv:
                //投诉建议
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                intent.putExtra("title","投诉建议");
                startActivity(intent);
                break;
            case R.id.element_tv:
                //评价技师
                if (orderDetails.getStatus() == 4) {
                    if (orderDetails.isComment()) {
                        MyToast.s("已评价");
                    } else {
                        OrderListBean orderListBean = new OrderListBean();
                        orderListBean.setId(orderDetails.getId());
                        orderListBean.setMechanicName(orderDetails.getMechanic().getNickname());
                        orderListBean.setMechanicAvatar(orderDetails.getMechanic().getAvatar());
                        Intent intent2 = new Intent(mContext, AddEvaluateActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("mechanicInfo", orderListBean);
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                    }
                } else {
                    MyToast.s("暂时不能评分");
                }

                break;
            case R.id.copy_tv:
                //地址复制
                CommonUtils.copyClipboard(mContext, address);
                MyToast.s("复制成功");
                break;
            case R.id.daohang:
                //导航
                if (CheckUtils.checkStringNoNull(lnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
                break;
            case R.id.contact_jishi_tv:
                //联系技师
                if (orderDetails.getStatus() >= 2) {
                    MobileTechnicianDialog dialog = new MobileTechnicianDialog(mContext);
                    dialog.setCancelable(false);
                    dialog.setData(orderDetails.getUser().getMobile());
                    dialog.show();
                    dialog.setSubinface(new MobileTechnicianDialog.subInface() {
                        @Override
                        public void onSure() {
                            phone = orderDetails.getMechanic().getMobile();
                            callPhone();
                        }
                    });
                } else {
                    MyToast.s("接单后才可联系");
                }

                break;
            case R.id.cuidan_tv:
                //催单
                if (orderDetails.getStatus() == 0) {
                    MyToast.s("订单未支付");
                } else if (orderDetails.getStatus() == 1 ||
                        orderDetails.getStatus() == 2 ||
                        orderDetails.getStatus() == 3 ||
                        orderDetails.getStatus() == 2.5 ||
                        orderDetails.getStatus() == 2.6) {
                    // 拨打商家电话
                    if(orderDetails.getMerchant().getPhone()!=null){
                        phone = orderDetails.getMerchant().getPhone();
                        NormalcallPhone();
                    }

                } else if (orderDetails.getStatus() == 4) {
                    MyToast.s("订单已完成");
                } else if (orderDetails.getStatus() == -2) {
                    MyToast.s("订单已取消");
                }

                break;
            case R.id.kefu_rl:
                Intent intent1 = new Intent(mContext, WebViewChatActivity.class);
                startActivity(intent1);
                break;
            case R.id.xcx_img:
                //小程序
                Intent intent3 = new Intent(mContext, ShareXcxActivity.class);
                startActivity(intent3);
                break;
            case R.id.jiazhong_tv:
                // Add-time is offered only while the order has no moreTimeId. The query result
                // arrives in onSelectMoretimeSuccess, which closes this loading dialog.
                if(!CheckUtils.checkStringNoNull(orderDetails.getMoreTimeId())){
                    dialog = CommonUtils.getDialog(mContext, "正在查询");
                    mPresenter.onSelectMoreTime(orderDetails.getId());
                }else{
                    MyToast.s("已加钟");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //更新地址
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's request (code 1) with RESULT_OK is handled. The result must
        // carry a Serializable "address" extra, whose id is sent to the server.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                dialog = CommonUtils.getDialog(mContext, "正在修改");
                updateAddress(addressBean.getId());

            }
        }

    }

    /**
     * Listener for the add-time popup. Confirming opens the payment screen with this order's id,
     * the queried price and flagType "jiazhong". It does nothing if no query result has been
     * stored yet.
     */
    View.OnClickListener jiazhongClilck = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    if (jiazhongDialogPopwindow != null) {
                        jiazhongDialogPopwindow.dismiss();
                    }

                    break;
                case R.id.sure_tv:
                    //去支付加钟
                    if (jiazhongDialogPopwindow != null) {
                        jiazhongDialogPopwindow.dismiss();
                    }
                    if(orederMoreTimeBean!=null){
                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderDetails.getId());
                        bundle.putString("money", orederMoreTimeBean.getPrice() + "");
                        bundle.putString("flagType", "jiazhong");
                        bundle.putString("isMechant", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Shared confirmation handler. The sure button runs delete (1), cancel (2) or finish (3)
     * according to typeFlag, showing the matching loading dialog first. The result returns through
     * the presenter's onDelSuccess, onCancelSuccess or onFinishSuccess.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:

                    if (typeFlag == 1) {
                        //删除
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text11));
                        mPresenter.onDelOrder(orderDetails.getId());
                    } else if (typeFlag == 2) {
                        //取消
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text12));
                        mPresenter.onCancelOrder(orderDetails.getId());
                    } else if (typeFlag == 3) {
                        //完成
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                        mPresenter.onFinishOrder(orderDetails.getId());
                    }

                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Confirmation handler for the merchant call popup. Sure dismisses the popup and dials the
     * number already stored in phone.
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

    private void ActionSheetDialogNoTitle() {
        // lnglat is "longitude,latitude", so index 1 is passed as the latitude and index 0 as the
        // longitude. For example, "116.40,39.90" yields lat "39.90" and lon "116.40".
        String[] lnglats = lnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    //高德地图
                    boolean amapInstalled = CommonUtils.appIsInstalled(mContext, "com.autonavi.minimap");//判断是否安装
                    if (amapInstalled) {
                        goToGaode(lnglats[1], lnglats[0], address);
                    } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }
                } else if (position == 1) {
                    //百度地图
                    boolean baiduInstalled = CommonUtils.appIsInstalled(mContext, "com.baidu.BaiduMap");//判断是否安装
                    if (baiduInstalled) {

                        openBaiDuMap(lnglats[1], lnglats[0], address, "driving");

                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }
                }
            }
        });
    }

    protected void openBaiDuMap(String lat, String lon, String destination, String mode) {

        // 坐标换算为百度坐标
        double x = Double.parseDouble(lon), y = Double.parseDouble(lat);
        // x is the longitude and y the latitude. The point is taken to polar form, the radius and
        // angle are nudged by small sine and cosine terms of the coordinates, and the result is
        // converted back with fixed offsets added to each axis.
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI * 3000.0 / 180.0);
        double theta = atan2(y, x) + 0.000003 * cos(x * PI * 3000.0 / 180.0);
        double bd_lon = z * cos(theta) + 0.0065;
        double bd_lat = z * sin(theta) + 0.006;
        // The string is latitude first, then longitude. It is the shop's
        // point, sent as the destination named with the address; with no origin, the route starts
        // at the user's position.
        String bdLatLng = bd_lat + "," + bd_lon;
        Intent i1 = new Intent();
        // Builds a route request from the current position to the converted point, labelled with
        // the address. mode is "driving" from the only caller.
        i1.setData(Uri.parse("baidumap://map/direction?" + "destination=latlng:" + bdLatLng + "|name:" + destination + "&mode=" + mode));
        startActivity(i1);

    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isAppInstalled(String packageName) {
        // Treats the app as installed when its private data directory exists under /data/data.
        return new File("/data/data/" + packageName).exists();
    }

    private void goToGaode(String lat, String lon, String address) {
        // Builds a route deep link with the destination latitude, longitude and name. The dev and
        // t parameters are fixed at 0. setPackage below sends the intent only to that map app.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(lat)
                .append("&dlon=").append(lon)
                .append("&dname=").append(address)
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }


    private void NormalcallPhone() {
        try {
            // The prompt's sure button is handled by onClickListener3, which dials the stored
            // phone. Any exception while creating or showing the popup is ignored, and then no
            // call is offered.
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3,
                    mContext.getResources().getString(R.string.mine_address_text34),
                    mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }

    }


    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
        // For example, phone "10086" becomes "tel:10086".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Delivered on the main thread. Only events with isSucess true cause a refetch with the
     * current id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus eventBus) {
        if (eventBus != null) {
            if (eventBus.isSucess()) {
                mPresenter.onGetDetailsData(id);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their callbacks stop after the screen closes. The poll
        // callback is removed and the EventBus registration is undone before the base class tears
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (serviceCountDownTimer != null) {
            serviceCountDownTimer.cancel();
        }
        mHandler.removeCallbacks(pollRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Posts the chosen address id with this order's id. Both callbacks close the "updating" dialog
     * opened in onActivityResult. When FailMsg.showMsg accepts the response code, the details are
     * reloaded to show the new address.
     */
    public void updateAddress(String addressId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("addressId", addressId);
        maps.put("orderId", id);
        RetrofitClient.getInstance(mContext).createBaseApi()
                .post(UrlAddress.UPDATEADDRESS, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            mPresenter.onGetDetailsData(id);
                        }
                    }
                });
    }
}
