/*
 * Runs the login screen: phone number plus SMS code, with the code request gated by a
 * slider-puzzle captcha, and QQ or WeChat login through the UMeng SDK. onClick checks the
 * agreement checkbox first, then either shows the captcha or logs in with mobile, code and the
 * stored codeId. A solved captcha leads to mPresenter.onSendCode, and results come back through
 * the loginView callbacks. The loginView callbacks onSendCodeSuccess, onLoginSuccess and onFail
 * share the dialog and codeId fields. Every successful path, including both third-party logins,
 * ends in onLoginSuccess, which saves the user, registers the push alias, navigates and finishes.
 */
package com.lorbetro.tqtyh.businessmodel.login_register;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.CaptchaverificationBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.bean.eventbus.LoginSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.contract.LoginContract;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.businessmodel.mine.SettingActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.LoginPresenter;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.utils.RongConnectUtil;
import com.lorbetro.tqtyh.view.yanzhengma.BlockPuzzleDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.loginView, RongConnectUtil.RongInterface {

    /**
     * Button that opens the captcha; it stays unclickable while a send countdown is running and is
     * restored when the countdown finishes.
     */
    @BindView(R.id.code_btn_tv)
    TextView codeBtnTv;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_tv)
    EditText codeTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    /**
     * Checkbox whose label holds both agreement links; onClick refuses every button until it is
     * checked.
     */
    @BindView(R.id.xieyi_content_tv)
    CheckBox xieyiConTv;
    @BindView(R.id.tuijian_set)
    TextView tuijianSet;
    public String TAG = "LoginActivity";
    /**
     * Built fresh on each successful code send; onDestroy cancels it so that no tick touches views
     * after the activity is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Loading dialog shared by the code-send and login requests; each request replaces it, and the
     * callbacks dismiss whichever one is current.
     */
    ZLoadingDialog dialog;
    private BlockPuzzleDialog blockPuzzleDialog;
    private BaseApplication app;
    String flag;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Builds the clickable "service agreement" link that is appended to the checkbox label
        // below.
        SpannableStringBuilder spanString = new SpannableStringBuilder("《服务协议》");
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look: no underline, and the same blue as the
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#21cbfa"));
            }

        }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the text itself as well, so the link stays blue independently of the
        // ClickableSpan's draw state.
        spanString.setSpan(new ForegroundColorSpan(0xFF21cbfa), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanString2 = new SpannableString("《隐私政策》");
        spanString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(mContext, ServiceAgreementActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", UrlAddress.YINSIZHENGCE);
                mContext.startActivity(intent2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#21cbfa"));
            }
        }, 0, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(0xFF21cbfa), 0, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText first and append after it, so the label reads as the fixed sentence followed by
        // the two links joined by "和".
        xieyiConTv.setText("登录表示本人已经同意");
        xieyiConTv.append(spanString);
        xieyiConTv.append("和");
        xieyiConTv.append(spanString2);
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight hides the press background on a tapped link.
        xieyiConTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiConTv.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        ONLINE_SHOPING = true;

        flag = getIntent().getStringExtra("flag");
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        app = (BaseApplication) getApplication();

        // Once the puzzle is solved, its result string and the current phone number are sent to
        // request an SMS code, with a loading dialog shown meanwhile.
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String result) {
                String mobile = mobileEt.getText().toString();
                CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(result);
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(result, mobile);
            }
        });
        //为控件注册监听器并且重写回调方法
        tuijianSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(mContext);
    }

    @OnClick({R.id.code_btn_tv, R.id.login_tv, R.id.wx_login, R.id.qq_login,R.id.tuijian_set})
    public void onClick(View view) {
        // Checked before the switch, so even the WeChat and QQ buttons do nothing until the
        // agreement box is ticked.
        if (!xieyiConTv.isChecked()) {
            MyToast.s("请查看并同意示例平台服务协议和隐私政策");
            return;
        }

        String mobile = mobileEt.getText().toString();
        switch (view.getId()) {
            case R.id.code_btn_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                // Only the dialog is shown here; the actual code request waits until the puzzle
                // result listener set in initViews fires.
                blockPuzzleDialog.show();
                break;
            case R.id.login_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                String code = codeTv.getText().toString();
                if (!CheckUtils.checkStringNoNull(code)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text06));
                    return;
                }
                // codeId stays empty until onSendCodeSuccess stores the server's id, so login is
                // refused with a toast until a code has been sent successfully.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    if (xieyiConTv.isChecked()) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text07));
                        // The app channel doubles as the invitation code, but the channel "putong"
                        // is replaced by an empty string before it is passed to onLogin.
                        String  invitationCode= CommonUtils.getChannel(mContext);
                        if(invitationCode.equals("putong")){
                            invitationCode = "";
                        }
                        mPresenter.onLogin(mobile, code, codeId,invitationCode);
                    } else {
                        MyToast.s("请查看并同意示例平台服务协议和隐私政策");
                    }
                } else {
                    MyToast.s(mContext.getResources().getString(R.string.about_me_text03));
                }
                break;
                case R.id.wx_login:
                //微信登陆
                onWXLogin();
                break;
            case R.id.qq_login:
                //第三方登陆
                onQQLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer may be null when no code was ever sent, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The login flag is committed before anything else, so it is already stored by the time
        // the next screen starts.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(userBean);
        //设置极光别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userBean.getId()));

        //极光推送恢复
        JPushInterface.resumePush(mContext);
        // A stored "newUser" flag sends the user to the invitation-code screen. Otherwise
        // MainActivity is opened only when CommonUtils.flag is empty; when it is set, no screen is
        // started and finish returns to whatever lies beneath.
        Boolean newUser = BaseApplication.mSharedPrefConfigUtil.getBoolean("newUser",false);
        if(newUser){
            Intent intent =new Intent(mContext, EnterInvitationCodeActivity.class);
            startActivity(intent);
        }else{
            if (!CheckUtils.checkStringNoNull(CommonUtils.flag)) {
                startActivity(new Intent(mContext,MainActivity.class));
            }
        }

        // Posted before finish so that registered subscribers learn about the login even though
        // this screen closes.
        LoginSuccessEventBus citySelectSucessEventBus = new LoginSuccessEventBus();
        citySelectSucessEventBus.setSucess(true);
        EventBus.getDefault().post(citySelectSucessEventBus);


        finish();
    }

    @Override
    public void onConnSuccess() {

    }

    @Override
    public void onConnFail() {
    }

    /**
     * Id of the last successfully sent SMS code; it is required by the login case in onClick and
     * is overwritten by each new send.
     */
    String codeId = "";

    @Override
    public void onSendCodeSuccess(String id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        codeId = id;
        // 60 seconds in steps of one second: the first tick shows about 60, and a tick at 59400 ms
        // shows 59400/1000 = 59 by integer division.
        long countdownInterval = 1000;
        long millisInFuture = 60;
        countDownTimer = new CountDownTimer(millisInFuture * 1000, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check guards against the view reference being unset when a tick
                // arrives.
                if (codeBtnTv != null) {
                    codeBtnTv.setText((millisUntilFinished / 1000) + getString(R.string.login_text04));
                    codeBtnTv.setClickable(false);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.text_color5));
                }
            }

            @Override
            public void onFinish() {
                // Restores the clickable state and the active background and colour, allowing a
                // new captcha and send.
                if (codeBtnTv != null) {
                    codeBtnTv.setText(getString(R.string.login_text02));
                    codeBtnTv.setClickable(true);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_true_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_true));
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onFail(int i) {
        // Only the dialog is closed; codeId and any running countdown are left as they are.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Message id used both for the first alias request and for its delayed retry.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // On this code, which the log string describes as a timeout, the same alias is
                // re-posted to mHandler after 60 000 ms; other non-zero codes are only logged.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * Created when the activity is constructed, so it runs on the main thread's looper; a retry
     * that is pending when the activity closes still runs later.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // msg.obj must be a String, because both senders put the user id or the
                    // returned alias there; passing null clears no tags but sets none either.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMeng so that the QQ or WeChat authorization launched from this
        // activity can report back to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onQQLogin() {
        UMShareConfig config = new UMShareConfig();
        // Set so that fetching platform user info also goes through authorization, on both the QQ
        // path and the WeChat path.
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        mShareAPI.setShareConfig(config);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String toast = "登录成功" + share_media.getName();
                MyToast.s(toast);
                String uid = map.get("uid");
                String name = map.get("name");
                String gender = map.get("gender");
                String openID = map.get("openid");
                String toke = map.get("access_token");
                // Only the access token and the openid reach the backend; the other fields read
                // from the map do not.
                qqInterfaceLogin(toke, openID);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });
    }

    public void onWXLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                String token = map.get("token");

                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");

                MyLog.e("qqlogin", "登录成功"+openid + gender);

                // Unlike the QQ path, the WeChat path sends profile data (nickname and avatar URL)
                // together with the openid.
                WXInterfaceLogin(openid, name, iconurl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });
    }

    /**
     * POSTs the WeChat identity plus the common parameters from Netparameter to the backend's
     * WeChat login endpoint.
     */
    public void WXInterfaceLogin(String openid, String nicheng, String iconurl) {
        Map<String, String> maps = Netparameter.initParameter(this);
        maps.put("openid", openid);
        maps.put("nickname", nicheng);
        maps.put("avatar", iconurl);
        RetrofitClient.getInstance(this).createBaseApi().post(UrlAddress.onewxLogin, maps, new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors are only printed; no toast is shown and no dialog is involved on this
                // path.
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                //解析外面一层data()
                final String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + responseBody.getCode());
                //根据message做了一个统一处理
                if (FailMsg.showMsg(LoginActivity.this, responseBody.getCode(), responseBody.getMessage())) {
                    MyToast.s("微信登录成功");
                    // getData is serialized back to JSON and then parsed as a UserBean, because
                    // the response carries its data as an untyped object.
                    UserBean user = new Gson().fromJson(data, new TypeToken<UserBean>() {
                    }.getType());
                    onLoginSuccess(user);
                } else {
                    // Reached when FailMsg.showMsg returns false for the response code; any
                    // message it shows itself comes in addition to this toast.
                    MyToast.s("登录失败");
                }
            }
        });
    }

    /**
     * Same flow as the WeChat path, but it uses a GET request with the QQ access token and openid.
     */
    public void qqInterfaceLogin(String accessToken, String openid) {
        Map<String, String> maps = Netparameter.initParameter(this);
        maps.put("accessToken", accessToken);
        maps.put("openid", openid);
        RetrofitClient.getInstance(this).createBaseApi().get(UrlAddress.oneqqLogin, maps, new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                //解析外面一层data()
                final String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + responseBody.getCode());
                //根据message做了一个统一处理
                if (FailMsg.showMsg(LoginActivity.this, responseBody.getCode(), responseBody.getMessage())) {
                    MyLog.e("qqlogin", "qq登录成功");
                    UserBean user = new Gson().fromJson(data, new TypeToken<UserBean>() {
                    }.getType());
                    // Both third-party paths share onLoginSuccess, so they save the user, set the
                    // push alias and navigate exactly as the phone-code login does.
                    onLoginSuccess(user);
                } else {
                    MyToast.s("登录失败");
                }
            }
        });
    }
}
