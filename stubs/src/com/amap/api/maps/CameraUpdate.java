// Stand-in for the AMap map SDK (not served): only the members this app calls.
// A camera change: a new target and/or a new zoom (null = keep the current one).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
