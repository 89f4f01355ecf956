/*
 * Hosts the five bottom tabs, switching between lazily created fragments in one container, and
 * runs the start-up work: a channel report, an update check, WeChat API registration and, when the
 * launching intent asks for it, a QQ or WeChat login. Tab clicks go through setSelect, which
 * resets every tab, hides all created fragments and adds or shows the chosen one in one
 * transaction. The order and mine tabs also open a not-logged-in popup that leads back to the home
 * tab. Third-party login runs through static methods that use the static mainActivity reference:
 * the platform profile goes to the app server, and a successful reply saves the user and posts a
 * login event that this activity itself receives. EventBus events from other screens are passed on
 * to whichever fragments already exist.
 */
package com.lorbetro.tqtyh.businessmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.bean.eventbus.CitySelectSucessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.LoginSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.center.MapTechnicianListFragment;
import com.lorbetro.tqtyh.businessmodel.contract.MainContract;
import com.lorbetro.tqtyh.businessmodel.main_fragment.HomeFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.MineFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.OrderFragment;
import com.lorbetro.tqtyh.businessmodel.main_fragment.TechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.mine.EnterInvitationCodeActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.MainPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.popupwindow.ChouJiangDialog;
import com.lorbetro.tqtyh.popupwindow.NotLoginPopupwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.CustomUpdateParser;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.utils.RongConnectUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xupdate.XUpdate;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the presenter view callbacks only onChannelSuccess does any work, and the
 * RongConnectUtil.RongInterface callbacks are empty here.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements RongConnectUtil.RongInterface, MainContract.mainView {

    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.tab01_lv)
    RadioButton tab01Lv;
    @BindView(R.id.tab02_lv)
    RadioButton tab02Lv;
    @BindView(R.id.tab03_lv)
    RadioButton tab03Lv;
    @BindView(R.id.tab04_lv)
    RadioButton tab04Lv;
    @BindView(R.id.tab05_lv)
    RadioButton tab05Lv;
    @BindView(R.id.img_protruding)
    ImageView producdImg;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    /**
     * Each tab fragment stays null until its tab is first selected and is then kept and only
     * hidden or shown, so null also means it has not been added to id_content.
     */
    HomeFragment homeFragment;
    TechnicianFragment technicianFragment;
    OrderFragment orderFragment;
    MineFragment mineFragment;
    MapTechnicianListFragment centerFragment;

    /**
     * Index of the last tab clicked, 0 to 4; setSelect does not update it, so calls like
     * setSelect(0) from the popup leave it unchanged.
     */
    int selectIndex = 0;
    /**
     * Static handle to the live instance, set at the start of initViews and cleared in onDestroy;
     * the static login methods use it as their context, so they depend on it being non-null.
     */
    public static MainActivity mainActivity;
    ChouJiangDialog chouJiangDialog;
    private String onLogin;

    // 弹出窗
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tiaozhuanChoujiang();
                    break;
            }
        }
    };

    /**
     * Replaced by a new popup each time setPopShow runs; the close callback dismisses whichever
     * one is current.
     */
    NotLoginPopupwindow notOpenPopupwindow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Must come before the login calls at the end of this method, because onWXLogin and
        // onQQLogin read this static field.
        mainActivity = this;
        // FIRST_LOGIN defaults to false, so the channel is reported on each start until
        // onChannelSuccess stores true; the channel "putong" is never reported.
        boolean flag = BaseApplication.mSharedPrefConfigUtil.getBoolean("FIRST_LOGIN", false);
        if (!flag && !CommonUtils.getChannel(mContext).equals("putong")) {
            mPresenter.onChannel(CommonUtils.getChannel(mContext));
        }
        // Shows the home tab first, which also creates homeFragment; the city event handler calls
        // it without a null check and relies on this.
        setSelect(0);
        // Registered once the first tab is in place and unregistered in onDestroy; every
        // @Subscribe method below runs on the main thread.
        EventBus.getDefault().register(this);

        //app版本更新
        XUpdate.newBuild(mContext)
                .updateUrl(UrlAddress.VERSIONLATEST)
                .isWifiOnly(false)
                .updateParser(new CustomUpdateParser())
                .update();

        // The WeChat API object is kept in the shared Constants field, so other screens use this
        // same instance.
        Constants.wx_api = WXAPIFactory.createWXAPI(mainActivity, "YOUR_WECHAT_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WECHAT_APP_ID");

        // The launching intent may carry onLogin: "wxlogin" starts WeChat login and "qqlogin"
        // starts QQ login; a missing or other value does nothing.
        onLogin = getIntent().getStringExtra("onLogin");
        if (CheckUtils.checkStringNoNull(onLogin)) {
            if (onLogin.equals("wxlogin")) {
                onWXLogin();
            } else if (onLogin.equals("qqlogin")) {
                onQQLogin();
            }
        }
    }


    /**
     * Shows the dialog only when LOGINFLAG is true and no dialog from this activity is showing, so
     * repeated triggers while it is open do not stack a second one.
     */
    public void tiaozhuanChoujiang() {
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        if (loginFlag) {
            if(chouJiangDialog == null || !chouJiangDialog.isShowing()) {
                chouJiangDialog = new ChouJiangDialog(MainActivity.this);
                chouJiangDialog.show();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MainPresenter onCreatePresenter() {
        return new MainPresenter(mContext);
    }


    /**
     * The centre image and tab03 both select index 2.
     */
    @OnClick({R.id.tab01_lv, R.id.tab02_lv, R.id.img_protruding, R.id.tab03_lv, R.id.tab04_lv, R.id.tab05_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab01_lv:
                selectIndex = 0;
                setSelect(0);
                break;
            case R.id.tab02_lv:
                selectIndex = 1;
                setSelect(1);
                break;
            case R.id.tab03_lv:
            case R.id.img_protruding:
                selectIndex = 2;
                setSelect(2);
                break;
            case R.id.tab04_lv:
                selectIndex = 3;
                setSelect(3);
                break;
            case R.id.tab05_lv:
                selectIndex = 4;
                setSelect(4);
                break;
            default:
                break;
        }
    }

    /**
     * LOGINFLAG is read before the transaction is built; for index 3 or 4 without login the
     * fragment is still shown and the popup then opens over it. An index outside 0 to 4 leaves
     * every tab reset and every fragment hidden.
     */
    public void setSelect(int index) {
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        // Resetting all tab styles and hiding every fragment first means each case below only has
        // to mark and show its own tab.
        resetImgs();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_true, 0, 0);
                tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                // The first visit adds the fragment to id_content and later visits only show it,
                // so each fragment is added once and keeps its state across tab switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_true, 0, 0);
                tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (technicianFragment == null) {
                    technicianFragment = new TechnicianFragment();
                    transaction.add(R.id.id_content, technicianFragment);
                } else {
                    transaction.show(technicianFragment);
                }
                break;
            case 2:
                // The centre image is icon_bottom_03 in both states (see resetImgs), so only the
                // tab03 text colour marks it as selected.
                tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                producdImg.setImageResource(R.mipmap.icon_bottom_03);
                if (centerFragment == null) {
                    centerFragment = new MapTechnicianListFragment();
                    transaction.add(R.id.id_content, centerFragment);
                } else {
                    transaction.show(centerFragment);
                }
                break;
            case 3:

                tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_true, 0, 0);
                tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.id_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                // Not logged in: the popup opens, and closing it returns to tab 0.
                if (!loginFlag) {
                    setPopShow();
                }

                break;
            case 4:

                tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_true, 0, 0);
                tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }

                if (!loginFlag) {
                    setPopShow();
                }
                break;
        }
        // One commit applies all the hides together with the add or show.
        transaction.commit();

    }

    /**
     * Fragments that are still null are skipped because they were never added.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (technicianFragment != null) {
            transaction.hide(technicianFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    public void resetImgs() {//重置底部选项的颜色和图片

        tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_false, 0, 0);
        tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_false, 0, 0);
        producdImg.setImageResource(R.mipmap.icon_bottom_03);
        tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_false, 0, 0);
        tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_false, 0, 0);

        tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
    }


    /**
     * Saves the chosen city as SELECT_CITY, passes it to the home fragment and asks the technician
     * fragment to refresh if it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectSucessEventBus eventBus) {
        if (eventBus != null) {
            if (eventBus.isSucess()) {
                BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", eventBus.getCity());
                BaseApplication.mSharedPrefConfigUtil.commit();
                homeFragment.setCity(eventBus.getCity());
                if (technicianFragment != null) {
                    technicianFragment.setRefreshData();
                }

            }
        }
    }

    /**
     * Passes the selected map location to the centre fragment; the event is dropped if that tab
     * has not been opened yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapLocationSelectSuccessEventBus eventBus) {
        if (eventBus != null) {
            if (eventBus.isSucess()) {
                if (centerFragment != null) {
                    centerFragment.setData(eventBus);
                }
            }
        }
    }

    /**
     * Refreshes the order list only when the order fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus eventBus) {
        if (eventBus != null) {
            if (eventBus.isSucess()) {
                if (orderFragment != null) {
                    orderFragment.setRefreshData();
                }
            }
        }
    }

    /**
     * Also receives the event posted by onLoginSuccess in this class, so a login finished on this
     * screen refreshes the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEventBus eventBus) {
        if (eventBus != null) {
            if (eventBus.isSucess()) {
                if (orderFragment != null) {
                    orderFragment.setRefreshData();
                }
            }
        }
    }

    @Override
    public void onConnSuccess() {

    }

    @Override
    public void onConnFail() {

    }

    /**
     * Time of the last back press that only showed the hint; 0 means there has been none yet.
     */
    private long mExitTime = 0;

    @Override
    public void onBackPressed() {
        // Example: mExitTime 0 and a press at 10000 ms gives a gap of 10000, over 2000, so the
        // hint shows and mExitTime becomes 10000. A press at 11500 (gap 1500) finishes the
        // activity, and a press at 12500 (gap 2500) would show the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            MyToast.s(mContext, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            CommonUtils.flag = "123";
            finish();
        }
    }

    /**
     * Both the close button and any other dismissal end in setSelect(0), so the user is sent back
     * to the home tab.
     */
    private void setPopShow() {
        notOpenPopupwindow = new NotLoginPopupwindow(this, new NotLoginPopupwindow.CloseListener() {
            @Override
            public void onClickClose() {
                if (notOpenPopupwindow != null) {
                    notOpenPopupwindow.dismiss();
                }
                setSelect(0);
            }
        });
        // rootLv only supplies the window to attach to; the popup is centred on screen with no
        // offset.
        notOpenPopupwindow.setAnimationStyle(R.style.caozuo_popuwindow);
        notOpenPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        notOpenPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelect(0);
            }
        });
    }
    @Override
    public void onChannelSuccess() {
        //防止两次请求
        BaseApplication.mSharedPrefConfigUtil.putBoolean("FIRST_LOGIN", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
    }
    @Override
    public void onFail(int loginvalid) {

    }
    @Override
    public void onGetAddressSuccess(String address) {

    }

    /**
     * Unregisters before super.onDestroy. The static reference is cleared only if it still points
     * at this instance, so a newer MainActivity that has already replaced it keeps it.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Passes results on to UMShareAPI, so the QQ or WeChat authorization started by the login
     * methods reaches their UMAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * qq 登录
     */
    public static void onQQLogin() {
        // With isNeedAuthOnGetUserInfo(true), getPlatformInfo authorizes each time before it
        // fetches the profile.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(mainActivity);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(mainActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                MyToast.s("登录成功" + platform.getName());
                String uid = data.get("uid");
                String gender = data.get("gender");
                String openID = data.get("openid");
                String accessToken = data.get("access_token");

                // The platform's access_token and openid are sent to the app server as accessToken
                // and openid.
                qqInterfaceLogin(accessToken, openID);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellation are only logged, so the user sees no message.
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });
    }


    /**
     * wx登录
     */
    public static void onWXLogin() {
        // Same profile request as onQQLogin, but for WeChat.
        UMShareConfig config2 = new UMShareConfig();
        config2.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI2 = UMShareAPI.get(mainActivity);
        umShareAPI2.setShareConfig(config2);
        umShareAPI2.getPlatformInfo(mainActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                MyToast.s("微信登录成功");
                String openid = data.get("openid");
                String token = data.get("token");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                MyLog.e("qqlogin", "登录成功" + openid + gender);

                // The WeChat openid, name and iconurl are posted as openid, nickname and avatar.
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
     * Starts from the common parameters of Netparameter.initParameter, adds the WeChat profile and
     * POSTs it; it needs mainActivity to be set for the map, the client and the subscriber.
     */
    public static void WXInterfaceLogin(String openid, String nickname, String avatar) {
        Map<String, String> maps = Netparameter.initParameter(mainActivity);
        maps.put("openid", openid);       //openId 唯一标识
        maps.put("nickname", nickname);           //微信返回信息
        maps.put("avatar", avatar);         //微信返回信息
        RetrofitClient.getInstance(mainActivity).createBaseApi().post(UrlAddress.onewxLogin, maps,
                new BaseSubscriber<BaseResponse>(mainActivity) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) e.printStackTrace();
                        MyToast.s("登录失败");
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // getData() is written back to JSON and parsed as a UserBean, a round trip
                        // that turns the untyped data into the typed bean.
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + responseBody.getCode());
                        // A true result from FailMsg.showMsg counts as success; a false one shows
                        // the failure toast.
                        if (FailMsg.showMsg(mainActivity, responseBody.getCode(), responseBody.getMessage())) {
                            MyToast.s("微信登录成功");
                            UserBean userBean = new Gson().fromJson(data, new TypeToken<UserBean>() {
                            }.getType());
                            onLoginSuccess(userBean);
                        } else {
                            MyToast.s("登录失败");
                        }
                    }
                });
    }

    /**
     * The steps of LoginActivity.onLoginSuccess, on this screen: logged in, user saved, push
     * alias, the invitation code for a new user, and the login event.
     */
    private static void onLoginSuccess(UserBean userBean) {
        // LOGINFLAG true is what setSelect and tiaozhuanChoujiang check, so after this the order
        // and mine tabs no longer open the popup.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(userBean);
        // The user id becomes the JPush alias, and resumePush turns delivery back on.
        JPushInterface.setAliasAndTags(mainActivity.getApplicationContext(), userBean.getId(), null, null);
        JPushInterface.resumePush(mainActivity);
        // newUser defaults to false, so the invitation-code screen opens only when true has been
        // stored.
        if (BaseApplication.mSharedPrefConfigUtil.getBoolean("newUser", false)) {
            mainActivity.startActivity(new Intent(mainActivity, EnterInvitationCodeActivity.class));
        }
        LoginSuccessEventBus loginSuccessEventBus = new LoginSuccessEventBus();
        loginSuccessEventBus.setSucess(true);
        // Posted last, after the login flag and user data are stored, so subscribers that react to
        // it see the logged-in state.
        EventBus.getDefault().post(loginSuccessEventBus);
    }

    /**
     * Unlike the WeChat path this sends a GET with accessToken and openid; the reply is handled
     * the same way and ends in onLoginSuccess.
     */
    public static void qqInterfaceLogin(String accessToken, String openid) {
        Map<String, String> maps = Netparameter.initParameter(mainActivity);
        maps.put("accessToken", accessToken);
        maps.put("openid", openid);

        RetrofitClient.getInstance(mainActivity).createBaseApi().get(UrlAddress.oneqqLogin, maps,
                new BaseSubscriber<BaseResponse>(mainActivity) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) e.printStackTrace();
                        MyToast.s("登录失败");
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + responseBody.getCode());
                        // Same success test as the WeChat path, but here success is only logged,
                        // not shown as a toast.
                        if (FailMsg.showMsg(mainActivity, responseBody.getCode(), responseBody.getMessage())) {
                            MyLog.e("qqlogin", "qq登录成功");
                            UserBean userBean = new Gson().fromJson(data, new TypeToken<UserBean>() {
                            }.getType());
                            onLoginSuccess(userBean);
                        } else {
                            MyToast.s("登录失败");
                        }
                    }
                });
    }
}
