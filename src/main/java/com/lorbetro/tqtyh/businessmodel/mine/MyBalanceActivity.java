/*
 * Top-up screen: loads the recharge packages and the current balance through MyBalancePresenter.
 * The user picks one package in a two-column grid and a payment channel, then the presenter is
 * asked to create a recharge order. The order string returned in onRechargeSuccess goes to WXPay
 * when type is 0, or to the Alipay SDK's PayTask when type is 1. The Alipay call runs on a worker
 * thread and reports back through mHandler on the main thread. Both channels show the outcome in a
 * toast and close the screen only on success. The right toolbar text opens BalanceBillActivity.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MyBalanceItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.RechargeBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyBalanceContract;
import com.lorbetro.tqtyh.businessmodel.presenter.MyBalancePresenter;
import com.lorbetro.tqtyh.pay.alipay.PayResult;
import com.lorbetro.tqtyh.pay.weixin.WXPay;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyBalanceActivity extends BaseActivity<MyBalancePresenter> implements MyBalanceContract.myBalanceView {
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.weixin_lv)
    LinearLayout weixinLv;
    @BindView(R.id.zfb_lv)
    LinearLayout zfbLv;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    /**
     * Packages backing the grid adapter; the selection lives in each bean's selectedFlag, and
     * every tap leaves exactly one of them set.
     */
    List<RechargeBean> list = new ArrayList<>();
    MyBalanceItemAdapter adapter;
    /**
     * Changed only by the weixin_lv and zfb_lv taps. It is read again when the order comes back in
     * onRechargeSuccess, not stored with the order.
     */
    private int type = 0;//0为微信  1位支付宝

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_balance_text06), true,
                mContext.getResources().getString(R.string.mine_balance_text08));
        // Requests the packages and the balance; their results come back through onDataSuccess and
        // onBalancceSuccess.
        mPresenter.onGetData();
        mPresenter.onGetBalance();
        // Colour 0 is fully transparent ARGB, so the toolbar shows the screen background behind
        // it.
        toolbar.setBackgroundColor(0);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyBalanceItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear every flag, mark the tapped package, then redraw all
                // rows.
                for (RechargeBean bean : list) {
                    bean.setSelectedFlag(false);
                }
                list.get(position).setSelectedFlag(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MyBalancePresenter onCreatePresenter() {
        return new MyBalancePresenter(mContext);
    }


    @OnClick({R.id.right_text, R.id.weixin_lv, R.id.zfb_lv, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                startActivity(new Intent(mContext, BalanceBillActivity.class));
                break;
            case R.id.weixin_lv:
                // Swap the on/off icons of the two channel rows and remember the chosen channel.
                weixinImg.setImageResource(R.mipmap.cz_on);
                zfbImg.setImageResource(R.mipmap.cz_off);
                type = 0;
                break;
            case R.id.zfb_lv:
                weixinImg.setImageResource(R.mipmap.cz_off);
                zfbImg.setImageResource(R.mipmap.cz_on);
                type = 1;
                break;
            case R.id.add_tv:
                // Scans for a flagged package. If several are flagged the last one wins; if none
                // is flagged, a toast asks the user to choose and no order is created.
                RechargeBean selectBean = null;
                for (RechargeBean balanceRechargeBean : list) {
                    if (balanceRechargeBean.isSelectedFlag()) {
                        selectBean = balanceRechargeBean;
                    }
                }
                if (selectBean != null){
                    // Sends the amount, the package id and the channel; the order payload arrives
                    // in onRechargeSuccess.
                    mPresenter.onRecharge(selectBean.getAmount(),selectBean.getId(),type);
                }else {
                    MyToast.s(mContext.getResources().getString(R.string.home_text34));
                }
                break;
        }
    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onDataSuccess(List<RechargeBean> rechargeBeanList) {
        list.clear();
        list.addAll(rechargeBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRechargeSuccess(String data) {
        // A type other than 0 or 1 starts no payment.
        if (type == 0){
            doWXPay(data);
        }else if (type == 1){
            aliPay(data);
        }
    }

    @Override
    public void onBalancceSuccess(String balance) {
        // Shows the balance string as received, followed by the yuan sign.
        balanceTv.setText(balance+"元");
    }

    //支付宝
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler tagged SDK_PAY_FLAG, so that the toasts and finish() run on the main
     * thread.
     */
    private void aliPay(String dataAlipay) {
        Log.i("aaaa", "aliPay: 支付宝订单信息" + dataAlipay);
        final String orderInfo = dataAlipay;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyBalanceActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void doWXPay(String pay_param) {
        // WXPay is initialised with the app id on every payment before the order parameters are
        // handed over; the callback below reports success, error or cancel.
        WXPay.init(this, "YOUR_WX_APP_ID");
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                MyToast.s(mContext,"支付成功");
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Error codes other than the three listed produce no message.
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
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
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
}
