/*
 * Shows a login screen where a CheckBox, whose label carries tappable service-agreement and
 * privacy-policy links, must be checked before any of three buttons acts. One button opens
 * LoginActivity. The other two start a Umeng authorization for WeChat or QQ, and the listener
 * passes the platform's identity to a backend login request. A successful reply is rebuilt as a
 * UserBean and handed to onLoginSuccess, which stores the login, registers the user with JPush,
 * picks the next screen, posts a LoginSuccessEventBus and finishes. The QQ and WeChat listeners
 * only receive their results because onActivityResult forwards every result to UMShareAPI.
 */
package com.lorbetro.tqtyh.businessmodel.login_register;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.bean.eventbus.LoginSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LoginNewActivity extends BaseActivity {

    /**
     * Holds the "flag" string extra of the starting intent, or null when that extra is absent.
     */
    String flag ;

    /**
     * Nothing is loaded here; the screen is built entirely in initViews.
     */
    @Override
    protected void loadData() {

    }

    /**
     * No presenter is used; both backend login calls are made directly from this activity.
     */
    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initViews() {
        flag = getIntent().getStringExtra("flag");

        // One clickable span covers the whole link text, so a tap anywhere on it opens
        // ServiceAgreementActivity with a title and the agreement URL as extras.
        SpannableStringBuilder spanString = new SpannableStringBuilder("《服务协议》");
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url",  UrlAddress.FUWUXIEYI);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#21cbfa"));//设置文本颜色
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ForegroundColorSpan repeats the colour set in updateDrawState; 0xFF21cbfa is #21cbfa
        // at full opacity.
        spanString.setSpan(new ForegroundColorSpan(0xFF21cbfa), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Built the same way as the agreement link, but it opens the privacy policy URL.
        SpannableString spanString2 = new SpannableString("《隐私政策》");
        spanString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                mContext.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#21cbfa"));//设置文本颜色
            }
        }, 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(0xFF21cbfa), 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The CheckBox label is put together from plain lead text, the agreement link, a joining
        // word and the policy link, and append keeps each piece's spans.
        xieyiConTv.setText("登录表示本人已经同意");//文本
        xieyiConTv.append(spanString);//点击响应的文字
        xieyiConTv.append("和");
        xieyiConTv.append(spanString2);//点击响应的文字

        xieyiConTv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // A transparent highlight keeps a pressed link from being painted with a background
        // colour.
        xieyiConTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }



    /**
     * Every button checks the agreement CheckBox first; when it is unchecked, a toast is shown and
     * the method returns before the switch.
     */
    @OnClick({R.id.qq_img, R.id.weixin_tv, R.id.mobile_img})
    public void onClick(View v) {
        if (!xieyiConTv.isChecked()){
            MyToast.s("请查看并同意示例服务协议和隐私政策");
            return;
        }
        switch (v.getId()) {
            // The id qq_img opens LoginActivity, weixin_tv starts WeChat authorization, and
            // mobile_img starts QQ authorization.
            case R.id.qq_img:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.weixin_tv://微信登录
                onWXLogin();
                break;
            case R.id.mobile_img://qq登录
                onQQLogin();
                break;
        }
    }

    /**
     * The agreement CheckBox: its text holds the two links, and onClick reads its checked state.
     */
    @BindView(R.id.xieyi_content_tv)
    CheckBox xieyiConTv;

    /**
     * 将授权结果交给友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish a QQ or WeChat authorization and call the
        // UMAuthListener passed to getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * QQ授权
     */
    public void onQQLogin() {
        UMShareConfig config = new UMShareConfig();
        // Requiring authorization on getPlatformInfo makes the user authorize on every call
        // instead of reusing an earlier grant.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(mContext);
        api.setShareConfig(config);
        api.getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // This toast appears as soon as QQ authorization finishes, before the backend has
                // accepted the login.
                MyToast.s("登录成功" + share_media.getName());
                // Of the values read here, only access_token and openid are sent to the backend.
                String uid = map.get("uid");
                String name = map.get("name");//昵称
                String gender = map.get("gender");//性别
                String iconurl = map.get("iconurl");//头像
                String openID = map.get("openid");
                String accessToken = map.get("access_token");//qq的token
                //获得授权后去后台登录
                qqInterfaceLogin(accessToken, openID);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellation are only logged, so the user stays on this screen with
                // no message.
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });
    }

    /**
     * 微信登录授权
     */
    public void onWXLogin() {
        UMShareConfig config = new UMShareConfig();
        // Same configuration as onQQLogin, so WeChat also asks for authorization on every call.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(this);
        api.setShareConfig(config);
        api.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The backend receives openid, name and iconurl, sent as the openid, nickname and
                // avatar parameters.
                String openid = map.get("openid");//微信标识
                String token = map.get("token");//微信授权后返回的token
                String name = map.get("name");//昵称
                String gender = map.get("gender");//性别
                String iconurl = map.get("iconurl");//头像
                MyLog.e("qqlogin", "登录成功" + openid + gender);
                //获得授权后去后台登录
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
     * WXInterfaceLogin微信登录接口
     */
    public void WXInterfaceLogin(String openid, String nickname, String avatar) {

        // Netparameter.initParameter supplies the shared request parameters, and the WeChat
        // identity is added to them; the request is a POST to UrlAddress.onewxLogin.
        final Map<String, String> maps = Netparameter.initParameter(this);
        maps.put("openid", openid);
        maps.put("nickname", nickname);
        maps.put("avatar", avatar);

        RetrofitClient.getInstance(this)
                .createBaseApi()
                .post(UrlAddress.onewxLogin, maps, new BaseSubscriber<BaseResponse>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request failures are only printed; no toast or retry follows.
                        if (e != null) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {

                        // The data payload is turned back into JSON so Gson can rebuild it as a
                        // UserBean, whatever generic form getData returned.
                        String str = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The user is logged in only when FailMsg.showMsg returns true for the
                        // reply's code and message; any other reply shows the failure toast.
                        if (FailMsg.showMsg(LoginNewActivity.this, responseBody.getCode(), responseBody.getMessage())) {

                            MyToast.s("微信登录成功");
                            UserBean userBean = new Gson().fromJson(str, new TypeToken<UserBean>() {
                            }.getType());

                            onLoginSuccess(userBean);
                        } else {
                            MyToast.s("登录失败");


                        }
                    }
                });
    }

    /**
     * The steps of LoginActivity.onLoginSuccess: logged in, user saved, push alias, then the
     * invitation code for a new user or the main screen, and the login event.
     */
    public void onLoginSuccess(UserBean userBean) {
        // The login flag is committed, and the user data is stored, before push setup and before
        // any screen is opened.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        // CommonUtils keeps this bean for the rest of the app, and the JPush alias set next uses
        // its id, with null tags, before push is resumed.
        CommonUtils.setUserData(userBean);
        //设置极光别名
        JPushInterface.setAliasAndTags(getApplicationContext(), userBean.getId(), null, null);

        //极光推送恢复
        JPushInterface.resumePush(mContext);
        // The new-user flag comes from shared preferences, not from the reply, and defaults to
        // false. A new user goes to EnterInvitationCodeActivity. Otherwise MainActivity opens only
        // when CommonUtils.flag fails CheckUtils.checkStringNoNull; if it passes, no screen is
        // started and finishing returns to the screen below.
        Boolean newUser = BaseApplication.mSharedPrefConfigUtil.getBoolean("newUser",false);
        if(newUser){
            Intent intent =new Intent(mContext, EnterInvitationCodeActivity.class);
            startActivity(intent);
        }else{
            if (!CheckUtils.checkStringNoNull(CommonUtils.flag)) {
                startActivity(new Intent(mContext,MainActivity.class));
            }
        }

        // Every successful login posts this event with sucess set to true before finishing,
        // whichever screen was started.
        LoginSuccessEventBus citySelectSucessEventBus = new LoginSuccessEventBus();
        citySelectSucessEventBus.setSucess(true);
        EventBus.getDefault().post(citySelectSucessEventBus);

        finish();
    }

    /**
     * qqInterfaceLogin qq登录接口
     */
    public void qqInterfaceLogin(String accessToken, String openid) {

        // Works like WXInterfaceLogin, but sends the QQ access token and openid as a GET to
        // UrlAddress.oneqqLogin.
        final Map<String, String> maps = Netparameter.initParameter(this);
        maps.put("accessToken", accessToken);
        maps.put("openid", openid);

        RetrofitClient.getInstance(this)
                .createBaseApi()
                .get(UrlAddress.oneqqLogin, maps, new BaseSubscriber<BaseResponse>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {

                        // Same JSON round trip and FailMsg.showMsg check as the WeChat reply; on
                        // success it only logs, because the QQ listener has already shown a toast.
                        String str = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(LoginNewActivity.this, responseBody.getCode(), responseBody.getMessage())) {

                            MyLog.e("qqlogin", "qq登录成功");
                            UserBean userBean = new Gson().fromJson(str, new TypeToken<UserBean>() {
                            }.getType());

                            onLoginSuccess(userBean);
                        } else {
                            MyToast.s("登录失败");


                        }
                    }
                });
    }

}
