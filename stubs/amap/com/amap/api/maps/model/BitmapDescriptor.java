// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a marker icon, which draws nothing here.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
