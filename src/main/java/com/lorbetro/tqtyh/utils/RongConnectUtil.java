package com.lorbetro.tqtyh.utils;

/**
 * The chat connection. There is no chat service in this app, so no connection is ever made and
 * nothing reports through RongInterface.
 */
public class RongConnectUtil {

    /**
     * Told whether the chat connection was made.
     */
    public interface RongInterface {
        void onConnSuccess();

        void onConnFail();
    }
}
