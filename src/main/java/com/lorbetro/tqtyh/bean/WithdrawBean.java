/*
 * Holds two double amounts, invalid and valid, each 0.0 until set. Nothing here sums them or
 * checks their signs.
 */
package com.lorbetro.tqtyh.bean;

public class WithdrawBean {

    private double invalid;
    private double valid;

    public double getInvalid() {
        return invalid;
    }

    public void setInvalid(double invalid) {
        this.invalid = invalid;
    }

    public double getValid() {
        return valid;
    }

    public void setValid(double valid) {
        this.valid = valid;
    }
}
