/* Stand-in for the Places SDK (com.google.android.libraries.places; Maven Central serves only 6.x, which needs
 * Compose and androidx newer than this build links): an outside service. Only the members this project
 * calls, written from its callers. No place service: every request fails with "unavailable". */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
