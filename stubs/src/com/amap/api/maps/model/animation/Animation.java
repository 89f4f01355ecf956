// Stand-in for the AMap map SDK (not served): only the members this app calls.
package com.amap.api.maps.model.animation;

public abstract class Animation {

    long duration;
    int fillMode;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
