// Stand-in for the AMap location SDK (not served): only the members this app calls.
// toString() is the SDK's "key=value#key=value..." form, which the map screens split on "#" and
// "=" to read "cityCode".
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No position could be had (no GPS, Wi-Fi or cell information). */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String cityCode = "";
    private String adCode = "";
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            AMapLocation other = (AMapLocation) location;
            province = other.province;
            city = other.city;
            district = other.district;
            address = other.address;
            cityCode = other.cityCode;
            adCode = other.adCode;
            errorCode = other.errorCode;
            errorInfo = other.errorInfo;
        }
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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
                + "#province=" + province
                + "#city=" + city
                + "#district=" + district
                + "#cityCode=" + cityCode
                + "#adCode=" + adCode
                + "#address=" + address
                + "#errorCode=" + errorCode
                + "#errorInfo=" + errorInfo;
    }
}
