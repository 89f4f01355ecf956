/*
 * Holds one shop choice for the filter: its id, its name and whether it is currently ticked.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A shop option of the filter.
 */
public class ShopSelectBean {

    private String id;
    private String name;
    /**
     * False until setSelectFlag(true) is called; nothing here clears the flags of other options.
     */
    private boolean selectFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
