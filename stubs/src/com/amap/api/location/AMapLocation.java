// Stand-in for the AMap location SDK (not served): only the members this app calls.
// toString() is the SDK's "key=value#key=value..." form, which the map screens split on "#" and
// "=" to read "cityCode".
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No position could be had (no GPS, Wi-Fi or cell information). */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private String city = "";
    private String cityCode = "";
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            AMapLocation other = (AMapLocation) location;
            city = other.city;
            cityCode = other.cityCode;
            errorCode = other.errorCode;
            errorInfo = other.errorInfo;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude()
                + "#longitude=" + getLongitude()
                + "#city=" + city
                + "#cityCode=" + cityCode
                + "#errorCode=" + errorCode
                + "#errorInfo=" + errorInfo;
    }
}
