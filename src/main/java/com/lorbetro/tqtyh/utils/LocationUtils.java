package com.lorbetro.tqtyh.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorbetro.tqtyh.base.BaseApplication;

/**
 * Finds where the user is. Each fix is saved for the screens: "lnglat" as "lng,lat" (longitude
 * first) and "CITY" as the city's name. A failed attempt leaves the saved values as they were.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private AMapLocationClient client;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * Asks for one position fix; the answer is saved when it comes.
     */
    public void startLocalService() {
        if (client == null) {
            client = new AMapLocationClient(BaseApplication.getInstance().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    save(location);
                }
            });
        }
        client.startLocation();
    }

    private void save(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            MyLog.e("location", location == null ? "no location" : location.getErrorInfo());
            return;
        }
        BaseApplication.mSharedPrefConfigUtil.putString("lnglat", location.getLongitude() + "," + location.getLatitude());
        if (CheckUtils.checkStringNoNull(location.getCity())) {
            BaseApplication.mSharedPrefConfigUtil.putString("CITY", location.getCity());
        }
        BaseApplication.mSharedPrefConfigUtil.commit();
    }
}
