/*
 * Holds one selection flag, false by default, which is read and written through plain accessors.
 */
package com.lorbetro.tqtyh.bean;

public class BalanceRechargeBean {

    private boolean selectedFlag;

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
