/*
 * Pairs a name with a check flag that starts false, so each entry can be marked as checked or not.
 */
package com.lorbetro.tqtyh.bean;

public class TechnicianDetailsProjectBean {
    private String name;
    private boolean checkFlag;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
