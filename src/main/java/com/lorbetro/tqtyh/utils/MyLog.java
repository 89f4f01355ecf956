/*
 * Passes debug and error lines to android.util.Log, or drops them when the build turns logging
 * off.
 */
package com.lorbetro.tqtyh.utils;

import android.util.Log;

import com.lorbetro.tqtyh.BuildConfig;

/**
 * Log output, only while BuildConfig.IS_SHOW_LOG is set.
 */
public class MyLog {

    public static void d(String tag, String msg) {
        if (BuildConfig.IS_SHOW_LOG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.IS_SHOW_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
