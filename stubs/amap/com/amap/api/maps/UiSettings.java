// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): the map's UI switches, which change nothing here.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
