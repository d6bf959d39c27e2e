// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): the map model, holding the camera, and reading the phone's last known location.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener listener;
    CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10f);

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing in this stub, while the AMap SDK draws its live traffic layer when enabled.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * Ignored here, whereas the AMap SDK shows the user's location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Returns a new Marker without drawing anything, unlike the AMap SDK, which adds the marker to
     * the shown map.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCameraChange(moved);
                    listener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public Location getMyLocation() {
        return AMapLocationClient.lastKnownLocation(context);
    }

    void pan(float dx, float dy) {
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        double lat = Math.max(-85, Math.min(85, camera.target.latitude + dy * degreesPerPixel));
        double lon = camera.target.longitude - dx * degreesPerPixel;
        lon = ((lon + 180) % 360 + 360) % 360 - 180;
        camera = new CameraPosition(new LatLng(lat, lon), camera.zoom);
        if (listener != null) {
            listener.onCameraChange(camera);
        }
    }

    void panFinished() {
        if (listener != null) {
            listener.onCameraChangeFinish(camera);
        }
    }
}
