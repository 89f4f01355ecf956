/*
 * Plain holder for one nearby shop: an id and name, a list of logo strings and a numeric point.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

/**
 * A shop near the user.
 */
public class NearByBean {

    private String id;
    private String name;
    private List<String> logoList;
    private double point;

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

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean; it is
     * null until set.
     */
    public List<String> getLogoList() {
        return logoList;
    }

    public void setLogoList(List<String> logoList) {
        this.logoList = logoList;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }
}
