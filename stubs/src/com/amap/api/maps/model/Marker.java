// Stand-in for the AMap map SDK (not served): only the members this app calls.
// A marker keeps what it was made with, its info-window state and its animation. A marker placed
// with setPositionByPixels stays at that screen point (its geographic position stays as given).
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final MarkerOptions options;
    private Point pixelPosition;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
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
        pixelPosition = new Point(x, y);
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; false when none is set. */
    public boolean startAnimation() {
        return animation != null;
    }
}
