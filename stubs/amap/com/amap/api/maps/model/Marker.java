// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a marker on the map, only keeping its position.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
