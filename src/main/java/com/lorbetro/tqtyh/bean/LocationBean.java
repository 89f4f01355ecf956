/*
 * Plain mutable holder for one place: its name, address, coordinates, province, city and area,
 * plus a selectFlag that callers set and read through its setter and getter.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A place found on the map.
 */
public class LocationBean {

    private String name;
    private String address;
    /**
     * Coordinates are primitive doubles, so a bean never given them reads 0.0 for both rather than
     * null, and an unset position looks the same as a stored 0,0.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String area;
    /**
     * Starts false; nothing in this class clears the flag on other beans, so keeping a single
     * selection across several places is left to the caller.
     */
    private boolean selectFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
