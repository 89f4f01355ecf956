/*
 * Serializable, so a whole address can travel in an Intent or Bundle; otherwise it has plain
 * getters and setters only.
 */
package com.lorbetro.tqtyh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service address of the user.
 */
public class AddressBean implements Serializable {

    private String id;
    private String name;
    private String mobile;
    private String area;
    private String detail;
    /**
     * Kept as one string; this class does not split or check it.
     */
    private String gps;
    /**
     * The JSON key is default, a Java keyword, so Gson maps it onto defaultX instead.
     */
    @SerializedName("default")
    private boolean defaultX;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Gson fills this from the default key; it is false when the key is absent.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
