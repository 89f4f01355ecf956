/*
 * Holds summary figures as plain fields: four int counts and two amounts kept as strings, each
 * with a getter and setter and no checks.
 */
package com.lorbetro.tqtyh.bean;

public class FanlizhongxinHomeBean {

    /**
     * The four counts default to 0 until set, so an unset value cannot be told apart from a real
     * zero.
     */
    private int customerNumber;
    private int mechanicNumber;
    private int orderNumber;
    private int userNumber;
    /**
     * shareBalance and shareReward stay as strings, null until set, and nothing here parses or
     * formats them.
     */
    private String shareBalance;
    private String shareReward;

    public int getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    public int getMechanicNumber() {
        return mechanicNumber;
    }

    public void setMechanicNumber(int mechanicNumber) {
        this.mechanicNumber = mechanicNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getShareBalance() {
        return shareBalance;
    }

    public void setShareBalance(String shareBalance) {
        this.shareBalance = shareBalance;
    }

    public String getShareReward() {
        return shareReward;
    }

    public void setShareReward(String shareReward) {
        this.shareReward = shareReward;
    }
}
