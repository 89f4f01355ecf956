/*
 * Plain holder for one recharge choice: an id, a whole-number int amount, and a selectedFlag that
 * starts false; nothing here clears the flag on other options.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A recharge option.
 */
public class RechargeBean {

    private String id;
    private int amount;
    private boolean selectedFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
