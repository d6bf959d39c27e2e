// Stand-in for the AMap SDK (map renderer, phone location and AMap's servers can't be had here): the answer to a forward geocoding query, which this stand-in never makes (the list stays empty).
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private final List<String> addresses = new ArrayList<>();

    public List<String> getGeocodeAddressList() {
        return addresses;
    }
}
