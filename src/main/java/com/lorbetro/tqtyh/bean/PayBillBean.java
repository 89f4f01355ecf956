/*
 * Plain holder for one bill line: a business name, an amount and a date, all kept as strings, so
 * any sorting or summing needs parsing outside this class.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A line of the balance bill.
 */
public class PayBillBean {

    private String bizName;
    private String amount;
    private String date;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
