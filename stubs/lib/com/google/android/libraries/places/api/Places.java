/* Stand-in for the Places SDK (com.google.android.libraries.places; Maven Central serves only 6.x, which needs
 * Compose and androidx newer than this build links): an outside service. Only the members this project
 * calls, written from its callers. No place service: every request fails with "unavailable". */
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.UnavailablePlacesClient;

public final class Places {
    private static String apiKey;

    private Places() { }

    public static synchronized void initialize(Context context, String key) { apiKey = key; }

    public static synchronized boolean isInitialized() { return apiKey != null; }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new UnavailablePlacesClient();
    }
}
