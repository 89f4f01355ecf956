/*
 * Carries a success flag, false by default, and a time string, null until set, whose format is not
 * checked here.
 */
package com.lorbetro.tqtyh.bean.eventbus;

public class SelexrTimeSelectSuccessEventBus {
    private boolean isSucess;
    private String time;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
