/*
 * Hosts buttons that start an Alipay payment, a WeChat payment, or a Umeng web-link share to
 * WeChat or QQ. The Alipay path runs PayTask.payV2 on a new thread and posts the result map to
 * mHandler. mHandler reads the map through PayResult on the main thread and shows a toast with the
 * outcome. The WeChat path initialises WXPay with an app id and shows toasts from WXPay's
 * callback. Both share buttons build the same web card and report progress through the shared
 * shareListener.
 */
package com.lorbetro.tqtyh;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.lorbetro.tqtyh.pay.alipay.PayResult;
import com.lorbetro.tqtyh.pay.weixin.WXPay;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.utils.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    /**
     * Message what value that marks Alipay results sent to mHandler; handleMessage acts only on
     * messages carrying it.
     */
    private static final int SDK_PAY_FLAG = 1;
    Button loginBtn;
    Button registerBtn;
    Button chatBtn;
    Button zfbBtn;
    Button wxBtn;
    Button wxShareBtn;
    Button qqShareBtn;
    private String photo1 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574328537998&di=2f32a96e943ed5d5b87d9bdc88356856&imgtype=0&src=http%3A%2F%2Fbbs.jooyoo.net%2Fattachment%2FMon_0910%2F29_208696_49f1b016469d48e.jpg";
    private String photo2 = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574329478284&di=11f84ac57a506b408e02e60d1235dc01&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F81177df38e1b3cc037f7ad38a8dad83efc15b88eb5b0-G3sdq6_fw658";
    /**
     * Shared by both share buttons; each Umeng callback shows a short toast naming the stage it
     * reached.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            MyToast.s("onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.s("onResult");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The cause is logged as well, since the toast below only says that an error happened.
            MyLog.e("share", t.getMessage());
            MyToast.s("onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.s("onCancel");
        }
    };
    /**
     * 支付宝
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the
        // activity's main thread during construction, so the toasts below can touch the UI after
        // the background pay thread finishes.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG is handled; any other what value reaches default and is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked because msg.obj is an Object; in this class only
                    // aliPay sends SDK_PAY_FLAG, and it stores the Map returned by payV2.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("aaa", "handleMessage: " + resultStatus+"***"+resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Ends the SDK_PAY_FLAG case so control does not fall into default.
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup finds no view
        // and the setOnClickListener calls fail.
        setContentView(R.layout.activity_main_new);
        loginBtn = findViewById(R.id.login_tv);
        registerBtn = findViewById(R.id.register_tv);
        chatBtn = findViewById(R.id.chat_tv);
        zfbBtn = findViewById(R.id.zfb_btn);
        wxBtn = findViewById(R.id.wx_btn);
        wxShareBtn = findViewById(R.id.wx_share_btn);
        qqShareBtn = findViewById(R.id.qq_share_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Passes a hard-coded order string to aliPay; the string is built here, not fetched at
        // click time.
        zfbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "alipay_sdk=alipay-sdk-php-20180705&amp;app_id=ALIPAY_APP_ID_PLACEHOLDER&amp;biz_content=%7B%22body%22%3A%22%5Cu8da3%5Cu6e2d%5Cu65c5%5Cu6e38%5Cu7cfb%5Cu7edf%5Cu8ba2%5" +
                        "Cu5355%22%2C%22subject%22%3A%22%5Cu8da3%5Cu6e2d%5Cu65c5%5Cu6e38%5Cu7cfb%5Cu7edf%5Cu8ba2%5Cu5355%22%2C%22out" +
                        "_trade_no%22%3A%22154449719815811000%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A0%2C" +
                        "%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&amp;charset=UTF-8&amp;format=json&amp;method=alipay.trad" +
                        "e.app.pay&amp;notify_url=http%3A%2F%2F203.0.113.10%2Findex.php%3Fs%3Dapi%2FPay%2FalipayNotify&amp;sign_typ" +
                        "e=RSA2&amp;timestamp=2018-12-11+18%3A24%3A13&amp;version=1.0&amp;sign=SIGN_PLACEHOLDER";
                aliPay(content);
            }
        });
        // Passes the same hard-coded string as the Alipay button to doWXPay, which hands it
        // unchanged to WXPay.doPay.
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = "alipay_sdk=alipay-sdk-php-20180705&amp;app_id=ALIPAY_APP_ID_PLACEHOLDER&amp;biz_content=%7B%22body%22%3A%22%5Cu8da3%5Cu6e2d%5Cu65c5%5Cu6e38%5Cu7cfb%5Cu7edf%5Cu8ba2%5" +
                        "Cu5355%22%2C%22subject%22%3A%22%5Cu8da3%5Cu6e2d%5Cu65c5%5Cu6e38%5Cu7cfb%5Cu7edf%5Cu8ba2%5Cu5355%22%2C%22out" +
                        "_trade_no%22%3A%22154449719815811000%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A0%2C" +
                        "%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&amp;charset=UTF-8&amp;format=json&amp;method=alipay.trad" +
                        "e.app.pay&amp;notify_url=http%3A%2F%2F203.0.113.10%2Findex.php%3Fs%3Dapi%2FPay%2FalipayNotify&amp;sign_typ" +
                        "e=RSA2&amp;timestamp=2018-12-11+18%3A24%3A13&amp;version=1.0&amp;sign=SIGN_PLACEHOLDER";
                doWXPay(content);
            }
        });
        // Builds a web card with a link, title, description and a thumbnail from the meitu image
        // resource, then shares it to WeChat; progress comes back through shareListener.
        wxShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 UMImage image = new UMImage(MainActivity.this, R.mipmap.meitu);
                 UMWeb web = new UMWeb("http://baidu.com");
                 web.setTitle("This is music title");
                 web.setThumb(image);
                 web.setDescription("my description");

                 new ShareAction(MainActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                 .setCallback(shareListener).share();
            }
        });
        // Same card as the WeChat share, with only the platform changed to QQ, so any edit to the
        // card has to be made in both listeners.
        qqShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 UMImage image = new UMImage(MainActivity.this, R.mipmap.meitu);
                 UMWeb web = new UMWeb("http://baidu.com");
                 web.setTitle("This is music title");
                 web.setThumb(image);
                 web.setDescription("my description");

                 new ShareAction(MainActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                 .setCallback(shareListener).share();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String dataAlipay) {
        Log.i("aaaa", "aliPay: "+"支付宝订单信息"+dataAlipay);
        // payV2 waits for the user to finish the Alipay flow, so the call runs on a separate
        // thread instead of blocking the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MainActivity.this);
                // The result map is not used here; it goes to mHandler because the toasts must be
                // shown on the main thread.
                Map<String, String> result = alipay.payV2(dataAlipay, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the message to mHandler's looper; handleMessage then runs on the main
                // thread with SDK_PAY_FLAG as what.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信
    private void doWXPay(String pay_param) {
        String wx_appid = "WX_APP_ID_PLACEHOLDER";
        // Keep init ahead of getInstance: doPay is reached only through the instance obtained
        // after init with this activity and app id.
        WXPay.init(this, wx_appid);
        // The outcome arrives through the callback as onSuccess, onError with a code, or onCancel,
        // and each of these shows a toast.
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {

                Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // The three WXPay error constants each get their own message; any other code falls
                // to default and shows nothing.
                switch (error_code) {
                    case WXPay.ERROR_PAY_PARAM:
                        Toast.makeText(MainActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.ERROR_PAY:
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case WXPay.NO_OR_LOW_WX:
                        Toast.makeText(MainActivity.this, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                }
            }

            @Override
            public void onCancel() {

                Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
