/*
 * Returns the application Context obtained from the BaseApplication singleton instance.
 */
package com.lorbetro.tqtyh.utils.webview;

import android.content.Context;

import com.lorbetro.tqtyh.base.BaseApplication;

public class UIUtil {

    public static Context getContext(){
        //BaseApplication继承Application，初始化一个全局的Application对象
        return BaseApplication.getInstance().getApplicationContext();

    }
}
