/*
 * Value object for a map pick used in the technician search. Its fields and accessors match
 * LocationSelectSuccessEventBus, but it is a distinct type, so code that dispatches on class
 * handles the two separately.
 */
package com.lorbetro.tqtyh.bean.eventbus;

/**
 * A place chosen on the map to look for technicians near it.
 */
public class MapLocationSelectSuccessEventBus {

    /**
     * Both coordinates default to 0.0, a valid position, so a missing pick looks like a point at
     * the origin.
     */
    private double lat;
    private double lng;
    private String name;
    private String detailsAddress;
    private String province;
    private String city;
    private String area;
    /**
     * False until setSucess(true) is called; nothing in this class changes it.
     */
    private boolean isSucess;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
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

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }
}
