/*
 * Plain holder for a placed order's id and amount, both kept as strings with no parsing.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A placed order.
 */
public class PlaceOrderBean {

    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
