// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): a marker icon wrapping a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
