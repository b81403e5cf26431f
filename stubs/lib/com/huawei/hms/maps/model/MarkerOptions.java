/* Stand-in for Huawei HMS Map Kit (com.huawei.hms.maps, served only from Huawei's own repository, not Maven
 * Central): only the members this project calls, written from its callers. No map service here: the
 * MapView shows a plain "Map unavailable" text and never reports a ready map. */
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
}
