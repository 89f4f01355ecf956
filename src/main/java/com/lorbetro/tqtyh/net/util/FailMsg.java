package com.lorbetro.tqtyh.net.util;

import android.content.Context;

import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;

/**
 * Only CODE_SUCCESS counts as success in the checks below. The other codes are not read in this class.
 */
public class FailMsg {


    public static final int CODE_0 = 0;// CODE_0

    public static final int CODE_SUCCESS = 1;// CODE_SUCCESS


    public static final int CODE_100 = -2025;

    public static final int CODE_101 = -2026;
    public static final int CODE_102 = -2027;

    /**
     * @param code
     * @param msg
     * @return true if code is CODE_SUCCESS; otherwise shows msg (when not empty) and returns false
     */
    public static boolean showMsg(Context context, int code, String msg) {
        if (code == CODE_SUCCESS) {
            return true;
        }else{
            // When CheckUtils rejects msg, the call fails silently with no toast.
            if (!CheckUtils.checkStringNoNull(msg)){
                return false;
            }else {
                MyToast.s(msg);
                return  false;
            }
        }

    }
    /**
     * Uses the same success test as showMsg but never shows a toast, so msg has no effect.
     */
    public static boolean isSuccess(Context context, int code, String msg) {
        if (code == CODE_SUCCESS) {
            return true;
        }else{
            return false;
        }

    }

    /**
     * Clears the saved user data
     */
    public static void clearUserData() {
        BaseApplication.mSharedPrefConfigUtil.clear();
    }


}
