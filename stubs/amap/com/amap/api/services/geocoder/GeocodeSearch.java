// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): reverse geocoding from a small built-in city table, answered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    // name, province, city code; and the city's point
    private static final String[][] CITIES = {
            {"临沂市", "山东省", "0539"},
            {"济南市", "山东省", "0531"},
            {"青岛市", "山东省", "0532"},
            {"北京市", "北京市", "010"},
            {"上海市", "上海市", "021"},
    };
    private static final double[][] POINTS = {
            {35.104, 118.356},
            {36.651, 117.120},
            {36.067, 120.383},
            {39.904, 116.407},
            {31.230, 121.474},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap, which asks its servers, this stub picks the nearest of five built-in cities by
     * squared distance, with longitude scaled by cos(latitude). It always reports code 1000, and
     * the query's radius and type are dropped.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lon = query.point.getLongitude();
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < POINTS.length; i++) {
            double dLat = POINTS[i][0] - lat;
            double dLon = (POINTS[i][1] - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        String[] city = CITIES[best];
        String prefix = "中国" + city[1] + (city[1].equals(city[0]) ? "" : city[0]);
        String address = String.format(Locale.US, "%-9s%s %.5f,%.5f", prefix, city[0], lat, lon);
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address, city[2]));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
