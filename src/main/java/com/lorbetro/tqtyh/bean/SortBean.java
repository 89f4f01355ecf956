/*
 * Pairs a sort label with its selected state; both are given at construction and can be changed
 * later through the setters.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A sort option.
 */
public class SortBean {

    private String name;
    private boolean selectFlag;

    public SortBean(String name, boolean selectFlag) {
        this.name = name;
        this.selectFlag = selectFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
