// Stand-in for the AMap map SDK (not served): only the members this app calls.
// An icon: a bitmap, or a drawable resource id (kept as the id; it is not decoded here).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap; null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Width in pixels; 0 when unknown (a resource icon). */
    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    /** Height in pixels; 0 when unknown (a resource icon). */
    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() : "res:" + resourceId;
    }
}
