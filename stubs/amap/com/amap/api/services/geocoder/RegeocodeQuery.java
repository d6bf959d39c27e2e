// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a reverse geocoding query for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
    }
}
