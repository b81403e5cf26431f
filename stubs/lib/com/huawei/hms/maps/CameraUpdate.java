/* Stand-in for Huawei HMS Map Kit (com.huawei.hms.maps, served only from Huawei's own repository, not Maven
 * Central): only the members this project calls, written from its callers. No map service here: the
 * MapView shows a plain "Map unavailable" text and never reports a ready map. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }

    public LatLng getTarget() { return target; }
    public float getZoom() { return zoom; }
}
