/*
 * Holds fare and distance, both as strings, with no parsing or unit conversion here.
 */
package com.lorbetro.tqtyh.bean;

/**
 * Travel fare of a door service.
 */
public class FareBean {

    private String fare;
    private String distance;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
