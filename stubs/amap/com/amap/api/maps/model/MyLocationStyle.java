// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): how the "my location" dot is shown, only kept.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int type;
    private long interval;
    private boolean show = true;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }
}
