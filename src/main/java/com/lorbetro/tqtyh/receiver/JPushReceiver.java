/*
 * Reacts to push broadcasts by comparing the intent action with four fixed action strings, logging
 * each case. Only the notification-opened action does more: it reads the extras JSON, then either
 * brings MainActivity forward in a new task when the app process is alive but that activity is not
 * in front, or starts the package's launch activity when the app is not alive. If MainActivity is
 * already in the foreground, nothing is started.
 */
package com.lorbetro.tqtyh.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.utils.MyLog;
import com.lorbetro.tqtyh.utils.SystemUtil;

import org.json.JSONObject;

/**
 * 极光推送广播
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "TalkReceiver";

    /**
     * Fetched lazily on the first broadcast this receiver instance handles, then reused.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        MyLog.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
                + "");
        // The constant is on the left of equals, so a null action falls through to the final else
        // branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            MyLog.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            MyLog.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            MyLog.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            MyLog.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            MyLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void openNotification(Context context, Bundle bundle){
        // A missing or malformed extras string makes the JSONObject constructor throw, which the
        // catch below absorbs.
        String extrasJson = bundle.getString("cn.jpush.android.EXTRA");
        MyLog.d(TAG, extrasJson);
        String type="";
        try {
            JSONObject object=new JSONObject(extrasJson);
            // optString returns an empty string when the key is missing, so type never becomes
            // null here.
            type=object.optString("type");
        }catch (Exception e){
            // If the extras JSON does not parse, the type stays empty and the app is still
            // opened below.
            MyLog.d(TAG, "extras parse failed: " + e);
        }

        // Three outcomes: alive and in the background starts MainActivity; alive and already in
        // front does nothing; not alive starts the launcher activity.
        if (SystemUtil.isAppAlive(context, "com.lorbetro.tqtyh")) {
            // 如果app是活的，就跳转到首页
            if (!SystemUtil.isForeground(context, MainActivity.class.getName())) {
                //说明app在后台。就得跳转到首页
                Intent intent = new Intent(context, MainActivity.class);
                //不是从Activity中启动，必须加入new task标识
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A one-element array, so startActivities behaves like a single start with the
                // NEW_TASK flag set above.
                Intent[]intents={intent};
                context.startActivities(intents);
            }
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                    "com.lorbetro.tqtyh");
            // 设置 FLAG_ACTIVITY_NEW_TASK 标志位，否则会出现 android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            context.startActivity(launchIntent);
        }
    }
}
