/* Stand-in for Huawei HMS Map Kit (com.huawei.hms.maps, served only from Huawei's own repository, not Maven
 * Central): only the members this project calls, written from its callers. No map service here: the
 * MapView shows a plain "Map unavailable" text and never reports a ready map. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() { }

    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng, Float.NaN); }
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom); }
}
