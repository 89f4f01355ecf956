/*
 * Holds a filter's name, its count as a string, and a select flag. There is only the
 * three-argument constructor, so every instance is built with all three fields set.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A comment filter with its count.
 */
public class EvaluateTypeBean {

    private boolean select;
    private String name;
    private String count;

    public EvaluateTypeBean(boolean select, String name, String count) {
        this.select = select;
        this.name = name;
        this.count = count;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
