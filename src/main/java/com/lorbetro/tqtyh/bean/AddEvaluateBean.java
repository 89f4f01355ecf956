/*
 * Holds one tag's name, its count as a string, and whether the user has selected it. The no-arg
 * constructor leaves select false; the other constructor sets all three fields.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A comment tag with its count.
 */
public class AddEvaluateBean {

    /**
     * A plain field flipped by setSelect; nothing here keeps other tags unselected.
     */
    private boolean select;
    private String name;
    private String nums;

    public AddEvaluateBean() {
    }

    public AddEvaluateBean(boolean select, String name, String nums) {
        this.select = select;
        this.name = name;
        this.nums = nums;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
