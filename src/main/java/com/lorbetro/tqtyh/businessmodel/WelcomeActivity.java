/*
 * Start screen that first clears SELECT_CITY when a CITY value is stored, then opens MainActivity.
 * On a run where XIEYIFLAG is not yet true it shows a WelcomeDialog after 10 ms, and confirming it
 * saves the flag, calls setSdk and moves on; otherwise it waits 1 s. Every path through loadData,
 * as well as onConnSuccess, ends by starting MainActivity and finishing this screen.
 */
package com.lorbetro.tqtyh.businessmodel;

import android.content.Intent;
import android.os.Handler;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.popupwindow.WelcomeDialog;
import com.lorbetro.tqtyh.popupwindow.WelcomeDialogPopwindow;
import com.lorbetro.tqtyh.utils.RongConnectUtil;

/**
 * 欢迎页
 */

public class WelcomeActivity extends BaseActivity implements RongConnectUtil.RongInterface {

    public static boolean MainFlag = false;

    boolean isMoniterRun = false;

    Handler handler = new Handler();

    WelcomeDialogPopwindow welcomeDialogPopwindow;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            WelcomeDialog welcomeDialog = new WelcomeDialog(mContext);
            welcomeDialog.setCancelable(false);
            welcomeDialog.onStartDiglog();
            welcomeDialog.setSubinface(new WelcomeDialog.subInface() {
                @Override
                public void onSure() {
                    // Once XIEYIFLAG is saved, later starts take the 1-second branch and skip the
                    // dialog.
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).commit();
                    welcomeDialog.dismiss();
                    BaseApplication.getInstance().setSdk();
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
        // CITY defaults to "未知", so SELECT_CITY is reset only when a real CITY value has been
        // stored.
        String locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        if (!locationStr.equals("未知")) {
            BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "");
            BaseApplication.mSharedPrefConfigUtil.commit();
        }
    }


    @Override
    protected void loadData() {
        boolean xieyiFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false);
        if (!xieyiFlag) {
            // Posting through the handler rather than showing the dialog inline lets onDestroy
            // cancel it if the screen closes first.
            handler.postDelayed(runnable,10);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
                    // Both branches start MainActivity, so the login state does not change where
                    // this screen goes.
                    if (loginFlag) {

                        //跳转
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    } else {
                        //未登录
                        //跳转
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }

                }
            }, 1000);
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onConnSuccess() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onConnFail() {

    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback, so a delayed step cannot start MainActivity after this
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
