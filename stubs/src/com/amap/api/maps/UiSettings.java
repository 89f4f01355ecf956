// Stand-in for the AMap map SDK (not served): only the members this app calls.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    /** No button is drawn here. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
