/* Stand-in for Huawei HMS Map Kit (com.huawei.hms.maps, served only from Huawei's own repository, not Maven
 * Central): only the members this project calls, written from its callers. No map service here: the
 * MapView shows a plain "Map unavailable" text and never reports a ready map. */
package com.huawei.hms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) { this.latitude = latitude; this.longitude = longitude; }

    @Override public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }

    @Override public String toString() { return "lat/lng: (" + latitude + "," + longitude + ")"; }
}
