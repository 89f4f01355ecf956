// Stand-in for the AMap search SDK (not served): only the members this app calls.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The result code of a search that went through. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
