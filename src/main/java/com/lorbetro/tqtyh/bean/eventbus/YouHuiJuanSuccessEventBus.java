/*
 * Carries one success flag that stays false until set and is read back through isSucess.
 */
package com.lorbetro.tqtyh.bean.eventbus;

public class YouHuiJuanSuccessEventBus {
    private boolean isSucess;

    public boolean isSucess() {
        return isSucess;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
