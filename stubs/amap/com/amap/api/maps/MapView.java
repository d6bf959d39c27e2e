// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a plain view holding one AMap; dragging it pans the camera.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map;
    private float lastX, lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.camera = new CameraPosition(new LatLng(savedInstanceState.getDouble("amap.lat"),
                    savedInstanceState.getDouble("amap.lon")), savedInstanceState.getFloat("amap.zoom"));
        }
    }

    /**
     * These lifecycle calls do nothing in this stub, while the AMap SDK's MapView uses them to
     * resume, pause and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.lat", map.camera.target.latitude);
        outState.putDouble("amap.lon", map.camera.target.longitude);
        outState.putFloat("amap.zoom", map.camera.zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                map.pan(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.panFinished();
                return true;
            default:
                return true;
        }
    }
}
