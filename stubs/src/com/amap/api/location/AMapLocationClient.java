// Stand-in for the AMap location SDK (not served): only the members this app calls.
// There is no positioning here: the device's position is what a run or a test sets with
// setDeviceLocation (an AMapLocation with latitude, longitude, city, cityCode; error code 0).
// startLocation reports it (a copy) to the listener on the main looper, or, with none set, a
// location with error code 13 and no position.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile AMapLocation deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /**
     * Sets the position the device reports from now on; null: no position can be had.
     */
    public static void setDeviceLocation(AMapLocation location) {
        deviceLocation = location;
    }

    /** The position set with setDeviceLocation, or null. */
    public static AMapLocation getDeviceLocation() {
        return deviceLocation;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                AMapLocation fix = deviceLocation;
                AMapLocation result;
                if (fix != null) {
                    result = new AMapLocation(fix);
                } else {
                    result = new AMapLocation("lbs");
                    result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                    result.setErrorInfo("定位失败，未获得WIFI列表和基站信息，且GPS当前不可用");
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                listener.onLocationChanged(result);
            }
        });
    }
}
