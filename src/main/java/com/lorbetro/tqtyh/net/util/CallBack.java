/*
 * Callback contract: subclasses must implement onError and onSucess, while onStart, onCompleted
 * and onProgress default to doing nothing, so overriding them is optional.
 */
package com.lorbetro.tqtyh.net.util;

public abstract class CallBack {


    /**
     * Start
     */
    public void onStart() {

    }

    /**
     * Completed
     */
    public void onCompleted() {

    }


    public abstract void onError(Throwable e);

    /**
     * callBack
     */
    public abstract void onSucess(String message, String s, long length);


    /**
     * @param fileSizeDownloaded :Downloaded file size
     */
    public void onProgress(long fileSizeDownloaded) {

    }


}
