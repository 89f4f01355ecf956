/*
 * onCreate sets the static instance and the settings store first, since getInstance() callers and
 * the flag check below depend on them. The activity list is filled and trimmed by lifecycle
 * callbacks and emptied by removeActivity().
 */
package com.lorbetro.tqtyh.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amap.api.maps.MapsInitializer;
import com.lorbetro.tqtyh.BuildConfig;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: saved settings, the list of open activities, and the start of the third-party
 * SDKs, which waits until the user has accepted the agreement ("XIEYIFLAG").
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Public and static, created in onCreate; it is null before that.
     */
    public static SharedPrefConfigUtil mSharedPrefConfigUtil;

    /**
     * Holds each activity from its onActivityCreated callback until its onActivityDestroyed
     * callback, in creation order.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must exist before the flag is read below.
        mSharedPrefConfigUtil = new SharedPrefConfigUtil(this, "config");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
        // 已同意协议时直接初始化
        if (mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false)) {
            // With the flag false or unset, nothing is started here; setSdk() must then be called
            // later.
            setSdk();
        }
    }

    /**
     * Starts the SDKs; called once the agreement is accepted.
     */
    public void setSdk() {
        //极光推送
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        // Debug mode is set before init so the setting applies from the start of push.
        JPushInterface.init(this);
        //友盟分享
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", CommonUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //高德地图隐私合规
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Records consent with the map library; together with the call above it reports the
        // privacy notice as shown and accepted.
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    /**
     * Finishes every open activity (exit the app).
     */
    public static void removeActivity() {
        // Loops over a copy, so changes to activityList during the loop cannot raise
        // ConcurrentModificationException; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared right away; the later onActivityDestroyed removals then find nothing, which is
        // harmless.
        activityList.clear();
    }
}
