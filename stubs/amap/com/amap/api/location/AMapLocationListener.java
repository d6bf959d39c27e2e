// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): receives location fixes from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
