/*
 * Shows short toasts, either with the application's own context or with the application context of
 * the one it is given.
 */
package com.lorbetro.tqtyh.utils;

import android.content.Context;
import android.widget.Toast;

import com.lorbetro.tqtyh.base.BaseApplication;

/**
 * Short toasts through the application context.
 */
public class MyToast {

    public static void s(String msg) {
        Toast.makeText(BaseApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void s(Context context, String msg) {
        // Uses the application context of the given one, so the toast keeps no reference to a
        // screen.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
