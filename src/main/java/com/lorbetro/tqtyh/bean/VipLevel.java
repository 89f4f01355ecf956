/*
 * Holds two DictListByTypeBean entries, current and next, which are both null until set, so
 * callers must check next before reading its fields.
 */
package com.lorbetro.tqtyh.bean;

public class VipLevel {

    private DictListByTypeBean current;
    private DictListByTypeBean next;

    public DictListByTypeBean getCurrent() {
        return current;
    }

    public void setCurrent(DictListByTypeBean current) {
        this.current = current;
    }

    public DictListByTypeBean getNext() {
        return next;
    }

    public void setNext(DictListByTypeBean next) {
        this.next = next;
    }
}
