// Stand-in for the AMap map SDK (not served): only the members this app calls.
// Nothing is drawn. The map keeps its markers, camera and my-location settings and tells the
// listeners, always on the main looper:
// - onMapLoaded once after MapView.onCreate;
// - camera moves (animateCamera, a drag on the view, the my-location fix) settle at once and are
//   reported as onCameraChange + onCameraChangeFinish with the final position;
// - turning my-location on reports the fix the device has (AMapLocationClient.setDeviceLocation;
//   none set: no report) to onMyLocationChange and, unless the style only shows it, moves the
//   camera there;
// - a tap on the view over a marker's icon goes to the marker-click listener; if that answers
//   false the marker shows its info window and the camera moves to it.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera, the markers and the listeners as plain state on the main looper, and answers
 * camera moves, drags and taps by posting listener calls rather than drawing or animating anything
 * as the real map does.
 */
public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;
    /** Size assumed for an icon whose size is not known (a resource icon), in pixels. */
    private static final int DEFAULT_ICON_SIZE = 60;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean loaded;
    private boolean destroyed;
    private boolean settlePending;

    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * The fix is reported once for each turn from off to on, while the real my-location layer
     * keeps reporting at the style's interval for its continuous types.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportMyLocation();
                }
            });
        }
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void animateCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)) : camera.zoom;
        camera = new CameraPosition(target, zoom, 0f, 0f);
        settleCamera();
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers on screen: those placed by pixels, and those whose position lies inside the view
     * (all of them while the view has no size yet).
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        Projection projection = getProjection();
        boolean sized = view.getWidth() > 0 && view.getHeight() > 0;
        for (Marker marker : markers) {
            if (marker.getPosition() == null || !sized) {
                onScreen.add(marker);
            } else {
                Point p = projection.toScreenLocation(marker.getPosition());
                if (p.x >= 0 && p.y >= 0 && p.x < view.getWidth() && p.y < view.getHeight()) {
                    onScreen.add(marker);
                }
            }
        }
        return onScreen;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && !destroyed) {
                    loaded = true;
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            }
        });
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    void onViewTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only a one-finger drag and a tap are understood; the pinch and double-tap zooms of the
        // real map have no effect here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    panBy(lastX - x, lastY - y);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settleCamera();
                } else {
                    tap(x, y);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void panBy(float dx, float dy) {
        Point center = new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy));
        camera = new CameraPosition(getProjection().fromScreenLocation(center), camera.zoom, 0f, 0f);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    private void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            MarkerOptions options = marker.getOptions();
            BitmapDescriptor icon = options.getIcon();
            // A resource icon is not decoded, so its hit box is an assumed 60-pixel square rather
            // than the drawn size; with the default anchor (0.5, 1), a marker at pixel (200, 300)
            // takes taps from x 170 to 230 and y 240 to 300.
            int w = icon != null && icon.getWidth() > 0 ? icon.getWidth() : DEFAULT_ICON_SIZE;
            int h = icon != null && icon.getHeight() > 0 ? icon.getHeight() : DEFAULT_ICON_SIZE;
            Point p = projection.toScreenLocation(marker.getPosition());
            float left = p.x - options.getAnchorU() * w;
            float top = p.y - options.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    animateCamera(new CameraUpdate(marker.getPosition(), null));
                }
                return;
            }
        }
    }

    private void settleCamera() {
        // Moves made before the posted report runs merge into one onCameraChange and
        // onCameraChangeFinish pair that carries the latest camera.
        if (settlePending) {
            return;
        }
        settlePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                settlePending = false;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(camera);
                    cameraChangeListener.onCameraChangeFinish(camera);
                }
            }
        });
    }

    private void reportMyLocation() {
        AMapLocation fix = AMapLocationClient.getDeviceLocation();
        if (!myLocationEnabled || fix == null) {
            return;
        }
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(new AMapLocation(fix));
        }
        if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            animateCamera(new CameraUpdate(new LatLng(fix.getLatitude(), fix.getLongitude()), null));
        }
    }
}
