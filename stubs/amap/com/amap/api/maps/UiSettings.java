// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): the map's UI switches, only kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
