// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a location fix with AMap's error code (0 found, 12 none/no permission).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
