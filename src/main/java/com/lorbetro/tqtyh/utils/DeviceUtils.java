package com.lorbetro.tqtyh.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device number sent at login and channel registration.
 */
public class DeviceUtils {

    /**
     * The device's ANDROID_ID; where the system has none, an id made from the build's fixed
     * fields, so the answer is never empty and stays the same on the device.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        }
        String fields = Build.BRAND + Build.MODEL + Build.DEVICE + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
    }
}
