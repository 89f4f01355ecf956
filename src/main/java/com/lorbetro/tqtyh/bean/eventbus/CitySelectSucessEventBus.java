/*
 * Carries a success flag, false by default, and a city string that stays null until setCity is
 * called.
 */
package com.lorbetro.tqtyh.bean.eventbus;

public class CitySelectSucessEventBus {
    private boolean isSucess;
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
