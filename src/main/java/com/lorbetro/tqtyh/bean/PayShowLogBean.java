/*
 * Plain holder for one log line with a type, an amount and a creation date, all strings; the type
 * text is stored as given, with no mapping to fixed codes here.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A line of the reward account log.
 */
public class PayShowLogBean {

    private String type;
    private String amount;
    private String createDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
