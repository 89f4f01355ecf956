/*
 * Plain holder pairing a minutes string with a price string for one extra-time choice; neither
 * value is parsed or checked here.
 */
package com.lorbetro.tqtyh.bean;

/**
 * An extra-time option of an order.
 */
public class OrederMoreTimeBean {

    private String minutes;
    private String price;

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
