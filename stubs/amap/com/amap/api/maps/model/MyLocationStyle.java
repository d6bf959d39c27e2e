// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): how the "my location" dot is shown, which draws nothing here.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}
