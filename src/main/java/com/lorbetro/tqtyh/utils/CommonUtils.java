package com.lorbetro.tqtyh.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lorbetro.tqtyh.BuildConfig;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Set to "123" once the user leaves from the main screen; empty while the main screen is open.
     */
    public static String flag;

    /**
     * Shows a loading dialog with the hint text; the caller dismisses it.
     */
    public static ZLoadingDialog getDialog(Context context, String text) {
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setHintText(text);
        dialog.show();
        return dialog;
    }

    /**
     * Opens the login screen; flag is handed on as the "flag" extra.
     */
    public static void startLogin(Context context, String flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", flag);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Saves the logged-in user. The token is kept when the answer carries none (profile loads).
     */
    public static void setUserData(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        if (CheckUtils.checkStringNoNull(userBean.getToken())) {
            BaseApplication.mSharedPrefConfigUtil.putString("token", userBean.getToken());
        }
        if (CheckUtils.checkStringNoNull(userBean.getRongcloudToken())) {
            BaseApplication.mSharedPrefConfigUtil.putString("rongcloudToken", userBean.getRongcloudToken());
        }
        BaseApplication.mSharedPrefConfigUtil.putString("id ", userBean.getId());
        BaseApplication.mSharedPrefConfigUtil.putString("mobile", userBean.getMobile());
        BaseApplication.mSharedPrefConfigUtil.putString("nikename", userBean.getNickname());
        BaseApplication.mSharedPrefConfigUtil.putString("photo", userBean.getAvatar());
        BaseApplication.mSharedPrefConfigUtil.putBoolean("newUser", userBean.isNewUser());
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    /**
     * The clipboard text, "" when there is none.
     */
    public static String paste() {
        ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (text != null) {
                    return text.toString();
                }
            }
        }
        return "";
    }

    public static void copyClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * The install channel; "putong" is the ordinary one.
     */
    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }

    public static boolean appIsInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens WeChat; with showTip a toast tells when it is not installed.
     */
    public static void jumpWx(Context context, boolean showTip) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            if (showTip) {
                MyToast.s("请先安装微信");
            }
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system notification settings of this app.
     */
    public static void goToSetInfo(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Draws a view that is not on screen into a width x height bitmap.
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
