/*
 * Four int counts: total, content, positive and negative; each is 0 when unset.
 */
package com.lorbetro.tqtyh.bean;

/**
 * Comment counts.
 */
public class CommentNumsDataBean {

    /**
     * Nothing here checks that the other counts add up to total.
     */
    private int total;
    private int content;
    private int positive;
    private int negative;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public int getNegative() {
        return negative;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }
}
