// Stand-in for the AMap map SDK (not served): only the members this app calls.
// Web Mercator: at zoom z the world is 256 * 2^z pixels wide; the camera target is the centre of
// the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.centerX = mercatorX(camera.target.longitude);
        this.centerY = mercatorY(camera.target.latitude);
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = width / 2.0 + (mercatorX(latLng.longitude) - centerX) * worldSize;
        double y = height / 2.0 + (mercatorY(latLng.latitude) - centerY) * worldSize;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double mx = centerX + (point.x - width / 2.0) / worldSize;
        double my = centerY + (point.y - height / 2.0) / worldSize;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
