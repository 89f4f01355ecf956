/*
 * Holds a title, an icon path stored in remarks, and selectFlag, a plain field for marking the
 * chosen tab; nothing here keeps only one tab selected.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A category tab of the door service; remarks holds its icon path.
 */
public class DoorServiceBean {

    private String title;
    private String remarks;
    private boolean selectFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
