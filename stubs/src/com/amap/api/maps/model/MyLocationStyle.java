// Stand-in for the AMap map SDK (not served): only the members this app calls.
// Only the location type has an effect here; nothing is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and only show the position. */
    public static final int LOCATION_TYPE_SHOW = 0;

    private int myLocationType = 5;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
