/*
 * Lets the user pay an existing order by WeChat, Alipay or account balance. initViews reads
 * orderId, money, flagType and isMechant from the launching Intent. Tapping a payment row records
 * the choice in type, and the confirm button shows a loading dialog and asks the presenter for
 * payment data: onMoreTimePay when flagType passes CheckUtils.checkStringNoNull, onGetData
 * otherwise. The presenter answers through onSuccess, onMoreTimeSuccess or onFail, which dismiss
 * the dialog and then hand the returned string to the WeChat or Alipay SDK, or treat a balance
 * payment as already complete. Success paths post an OrderSucessEventBus, open an order screen and
 * finish this activity.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.OrderPayContract;
import com.lorbetro.tqtyh.businessmodel.order.OrderDetailsNewActivity;
import com.lorbetro.tqtyh.businessmodel.order.PhysicalStoreActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderPayPresenter;
import com.lorbetro.tqtyh.pay.alipay.PayResult;
import com.lorbetro.tqtyh.pay.weixin.WXPay;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**订单支付
 * */
public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements
        OrderPayContract.orderPayView {

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.weixin_lv)
    LinearLayout weixinLv;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;
    @BindView(R.id.balance_img)
    ImageView balanceImg;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.sure_tv)
    TextView addTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.zfb_lv)
    LinearLayout zfbLv;

    /**
     * Order id from the Intent; it is sent to the presenter and passed on as the "id" extra of the
     * screen opened after payment.
     */
    String orderId;
    /**
     * Used only for display here and never sent to the presenter.
     */
    String money;
    /**
     * Created anew on each confirm tap and dismissed by whichever presenter callback arrives; the
     * null checks cover a callback arriving before any tap.
     */
    ZLoadingDialog dialog;
    /**
     * Only its presence matters: it decides between onMoreTimePay and onGetData.
     */
    String flagType;
    /**
     * "0" leads to PhysicalStoreActivity after payment and "1" to OrderDetailsNewActivity; any
     * other value opens no follow-up screen in the isMechant checks.
     */
    String isMechant;

    /**
     * 类型，默认为微信
     * 0:微信 1：支付宝 2：余额
     */
    private int type = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected OrderPayPresenter onCreatePresenter() {
        return new OrderPayPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.order_text25));
        toolbar.setBackgroundColor(0);
        // getStringExtra gives null for any extra the caller did not supply.
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        flagType = getIntent().getStringExtra("flagType");
        isMechant = getIntent().getStringExtra("isMechant");
        // For example, money "25.00" is shown as "25.00元".
        moneyTv.setText(money + "元");
    }

    @Override
    protected void loadData() {
    }


    /**
     * The three rows only move the highlighted icon and set type; nothing is sent until sure_tv is
     * tapped, so with no row chosen the default type 0 pays by WeChat.
     */
    @OnClick({R.id.weixin_lv, R.id.sure_tv, R.id.zfb_lv, R.id.balance_lv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_lv://微信
                weixinImg.setImageResource(R.mipmap.cz_on);
                zfbImg.setImageResource(R.mipmap.cz_off);
                balanceImg.setImageResource(R.mipmap.cz_off);
                type = 0;
                break;
            case R.id.zfb_lv://支付宝
                weixinImg.setImageResource(R.mipmap.cz_off);
                zfbImg.setImageResource(R.mipmap.cz_on);
                balanceImg.setImageResource(R.mipmap.cz_off);
                type = 1;
                break;
            case R.id.balance_lv://余额支付
                weixinImg.setImageResource(R.mipmap.cz_off);
                zfbImg.setImageResource(R.mipmap.cz_off);
                balanceImg.setImageResource(R.mipmap.cz_on);
                type = 2;
                break;
            case R.id.sure_tv:
                // The dialog is created before the request so that the callbacks have something to
                // dismiss.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                // Every inner branch passes the same orderId and current type, so which presenter
                // method runs depends only on flagType, and the presenter learns the method from
                // type.
                if (CheckUtils.checkStringNoNull(flagType)) {
                    if (type == 0) {
                        //微信支付
                        mPresenter.onMoreTimePay(orderId, type);
                    } else if (type == 1) {
                        //支付宝支付
                        mPresenter.onMoreTimePay(orderId, type);
                    } else if (type == 2) {
                        //余额
                        mPresenter.onMoreTimePay(orderId, type);
                    }

                } else {
                    if (type == 0) {
                        //微信支付
                        mPresenter.onGetData(orderId, type);
                    } else if (type == 1) {
                        //支付宝支付
                        mPresenter.onGetData(orderId, type);
                    } else if (type == 2) {
                        //余额
                        mPresenter.onGetData(orderId, type);
                    }
                }
                break;
        }
    }


    //支付
    private void aliPay(final String dataAlipay) {
        // dataAlipay is the order string returned by the presenter, passed to the SDK unchanged.
        Log.i("aaaa", "aliPay: 支付宝订单信息" + dataAlipay);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on the separate
                // thread started below.
                Map<String, String> result = alipay.payV2(dataAlipay, true);
                // The result map is posted back to mHandler tagged SDK_PAY_FLAG, because the
                // toast, EventBus post and navigation must run on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tag that marks Alipay results on mHandler; messages with any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Log.i("aaa", "handleMessage: " + resultStatus + "***" + resultInfo);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.s(mContext, "支付成功");
                        OrderSucessEventBus eventBus = new OrderSucessEventBus();
                        eventBus.setSucess(true);
                        EventBus.getDefault().post(eventBus);

                        // setPaySuccess starts the next screen before finish closes this one.
                        setPaySuccess();
                        finish();
                    } else {
                        MyToast.s(mContext, "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 支付成功跳转
     */
    public void setPaySuccess() {

        // The literals are compared against isMechant: "0" opens PhysicalStoreActivity and "1"
        // opens OrderDetailsNewActivity, both with orderId as "id". Any other value starts
        // nothing, and the caller still finishes.
        if (isMechant.equals("0") ) {
            //到店服务
            Intent intent = new Intent(mContext, PhysicalStoreActivity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);
        } else if (isMechant.equals("1")){
            //上门服务
            Intent intent = new Intent(mContext, OrderDetailsNewActivity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);

        }

    }


    /**
     * 微信支付
     *
     * @param pay_param
     */
    private void doWXPay(String pay_param) {

        // WXPay is initialised on every payment before its shared instance is used.
        WXPay.init(this, "YOUR_WX_APP_ID");
        // pay_param is the presenter's payment string. A successful result follows the same path
        // as an Alipay success: toast, OrderSucessEventBus, setPaySuccess, finish.
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {

                MyToast.s(mContext, "支付成功");
                OrderSucessEventBus eventBus = new OrderSucessEventBus();
                eventBus.setSucess(true);
                EventBus.getDefault().post(eventBus);

                setPaySuccess();
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Error codes not listed here show no message. Both errors and cancel leave the
                // screen open.
                switch (error_code) {
                    case WXPay.NO_OR_LOW_WX:
                        MyToast.s(mContext, "未安装微信或微信版本过低");
                        break;
                    case WXPay.ERROR_PAY_PARAM:
                        MyToast.s(mContext, "参数错误");
                        break;
                    case WXPay.ERROR_PAY:
                        MyToast.s(mContext, "支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                MyToast.s(mContext, "支付取消");
            }
        });

    }


    //获取数据成功
    @Override
    public void onSuccess(String data) {
        if (dialog != null) dialog.dismiss();

        // type still holds the method chosen at tap time. WeChat and Alipay treat data as SDK
        // payment parameters, while a balance payment treats this callback itself as the completed
        // payment and ignores data.
        if (type == 0) {
            doWXPay(data);
        } else if (type == 1) {
            aliPay(data);
        } else if (type == 2) {
            //订单详情跳转

            MyToast.s(mContext, "支付成功");
            OrderSucessEventBus eventBus = new OrderSucessEventBus();
            eventBus.setSucess(true);
            EventBus.getDefault().post(eventBus);

            // finish only schedules closing, so the startActivity calls after it still run.
            finish();

            if (isMechant.equals("0") ) {
                //到店服务
                Intent intent = new Intent(mContext, PhysicalStoreActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
            } else if (isMechant.equals("1")){
                //上门服务
                Intent intent = new Intent(mContext, OrderDetailsNewActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);

            }

        }
    }

    @Override
    public void onMoreTimeSuccess(String data) {
        if (dialog != null) dialog.dismiss();

        // Same flow as onSuccess, except that a balance payment always opens
        // OrderDetailsNewActivity, whatever isMechant holds.
        if (type == 0) {
            doWXPay(data);
        } else if (type == 1) {
            aliPay(data);
        } else if (type == 2) {
            //订单详情跳转

            MyToast.s(mContext, "支付成功");
            OrderSucessEventBus eventBus = new OrderSucessEventBus();
            eventBus.setSucess(true);
            EventBus.getDefault().post(eventBus);

            finish();
            Intent intent = new Intent(mContext, OrderDetailsNewActivity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);
        }
    }

    @Override
    public void onFail(int flag) {
        if (dialog != null) dialog.dismiss();

        // Only failure flag 1 during a balance payment shows a message; every other failure just
        // closes the dialog and leaves the chosen method in place.
        if (flag == 1 && type == 2) {
            MyToast.s("余额付款失败");
        }
    }
}
