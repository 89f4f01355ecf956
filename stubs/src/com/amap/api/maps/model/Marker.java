// Stand-in for the AMap map SDK (not served): only the members this app calls.
// A marker keeps what it was made with and its animation; nothing is drawn, so the pixel
// placement and the info window change nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final MarkerOptions options;
    private Animation animation;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void setInfoWindowEnable(boolean enable) {
    }

    public void showInfoWindow() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; false when none is set. */
    public boolean startAnimation() {
        return animation != null;
    }
}
